/*
 * Runs the top part of the education home screen: the grade title and grade-picking dialog, the
 * search box, and a TabLayout bound to a ViewPager of child fragments. Setup starts in
 * onInitViewsAndData. With no saved grade name, it goes loadGrade → parseGradeList →
 * showGradeDialog, and confirming goes through updateGrade (logged in) or straight to
 * applyGradeSelection, which then calls loadNavigation(true). loadNavigation takes pages from the
 * "nav_top" argument or from a server request and hands them to setupNavTabs, falling back to
 * showDefaultTabs. setupNavTabs fills the shared lists and calls setupViewPager and updateTabViews
 * to bind and style the tabs. gardeList and gradeSelected are parallel by index, and so are pages,
 * tabTitles and navIds; the dialog field guards against a second dialog.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.HomeAreaEduPageVo;
import cn.soldemex.edu.model.HomeNavigationVo;
import cn.soldemex.edu.model.databean.UserSelectModeVO;
import cn.soldemex.edu.model.eduBean.EduHomeBaseDataModel;
import cn.soldemex.edu.model.eduBean.EduhomeContentVosBean;
import cn.soldemex.edu.model.eduBean.GradeBean;
import cn.soldemex.edu.model.eduBean.SuspendcontentVosBean;
import cn.soldemex.edu.pay.BuswxBean;
import cn.soldemex.edu.ui.AdultsearchActivity;
import cn.soldemex.edu.ui.EduLoginActivity;
import cn.soldemex.edu.ui.activity.EduActivity;
import cn.soldemex.edu.ui.eduactivity.EduMineActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.adult.home.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.fastshape.MyEditText;
import com.github.fastshape.MyRelativeLayout;
import com.github.fastshape.MyTextView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import app.ui.adapter.StringTitlePagerAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.common.core.ui.base.BaseFragment;
import app.util.AppConfig;
import app.util.CastManager;
import app.common.module.util.ExposureReporter;
import app.util.ImageLoader;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;

import g.c0.a.Subscribe;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class EduHomeTopFragment extends BaseFragment {

    @BindView(R.id.tab)
    public TabLayout tabLayout;
    @BindView(R.id.vp)
    public ViewPager vp;
    @BindView(R.id.text)
    public TextView toptext;
    @BindView(R.id.topbg)
    public LinearLayout topbg;
    @BindView(R.id.fl)
    public FrameLayout fl;

    @BindView(R.id.eduhome_search)
    public MyEditText eduhome_search;

    @BindView(R.id.iv_right_photo)
    public ImageView iv_right_photo;


    @BindView(R.id.ll_search)
    public LinearLayout ll_search;
    @BindView(R.id.lin_kkone)
    public LinearLayout lin_kkone;
    public  EduActivity eduActivity;
    @BindView(R.id.ll_home)
    public RelativeLayout ll_home;
    @BindView(R.id.tv_login)
    public MyTextView tv_login;
    @BindView(R.id.rl_login)
    public MyRelativeLayout rl_login;
    @BindView(R.id.rl_my)
    public RelativeLayout rl_my;
    public List<EduHomeBaseDataModel> baseDataList = new ArrayList<>();
    public List<UserSelectModeVO> userSelectModes = new ArrayList<>();
    /**
     * Grades from the latest grade-list response. gradeSelected holds one flag per entry at the
     * same index, and the dialog adapter reads it by item position, so both are rebuilt together
     * in parseGradeList.
     */
    public List<GradeBean> gardeList     = new ArrayList<>();
    public List<Boolean>   gradeSelected = new ArrayList<>();
    /**
     * The grade currently picked in the dialog, either by tapping an item or prefilled from the
     * saved grade code. The dialog's confirm button reads these three fields.
     */
    public String gradeCode     = "";
    public String gradeName     = "";
    public String gradeId       = "";
    /**
     * Paging counter; set back to 1 by resetPageIndex and whenever a grade is applied.
     */
    public int    pageNumber    = 1;
    public int    screenType;

    public UserSelectModeVO          userSelectMode;

    public List<SuspendcontentVosBean> suspendContents;

    public List<EduhomeContentVosBean> contentList = new ArrayList<>();

    @BindView(R.id.imv_close)
    public ImageView                   imv_close;

    /**
     * Static, so it is shared by all instances; onHide sets it false after the first hide.
     */
    public static boolean isFirstShow = true;

    // 动态Tab管理
    public boolean isDynamic = true;
    /**
     * Titles used by showDefaultTabs, one EduHomeViewFragment per entry.
     */
    public String[] tabs = {"首页"}; // 默认Tab
    /**
     * tabTitles and fragments are the lists handed to the pager adapter. They are cleared and
     * refilled in place rather than replaced, so a later notifyDataSetChanged on the same adapter
     * sees the new contents.
     */
    public List<String> tabTitles = new ArrayList<>();
    public List<BaseFragment> fragments = new ArrayList<>();
    public List<HomeAreaEduPageVo> pages = new ArrayList<>();

    /**
     * The grade dialog while it exists. showGradeDialog refuses to open another while it is
     * showing, and applyGradeSelection sets it back to null.
     */
    public AlertDialog dialog = null;

    @BindView(R.id.ll_no)
    public LinearLayout ll_no;
    @BindView(R.id.iv_no)
    public ImageView         iv_no;
    @BindView(R.id.tv_no)
    public TextView         tv_no;
    @BindView(R.id.view_blank)
    public View view_blank;
    @BindView(R.id.rl_tab)
    public RelativeLayout    rl_tab;
    @Override
    public int getLayoutId() {

        return R.layout.fragment_edu_home_new;
    }
    public static  boolean isEduActivityReady() {
        // True only when eduVisible, wifi and NetworkUtils.isWifiConnected() all hold and the class name
        // compared here equals EduActivity's, ignoring case.
        return EduHomeFragment.eduVisible && SleafApplication.getInstance().isWifiOpen()
                && NetworkUtils.isWifiConnected()
                && EduActivity.class.getName().equalsIgnoreCase(ActivityUtils.getTopActivity().getComponentName().getClassName());
    }
    /**
     * Same as isEduActivityReady without the two wifi checks.
     */
    public static  boolean isEduActivityForeground() {
        return EduHomeFragment.eduVisible
                && EduActivity.class.getName()
                .equalsIgnoreCase(ActivityUtils.getTopActivity().getComponentName().getClassName());
    }
    /**
     * Null until showDefaultTabs or the first setupViewPager creates it. setupViewPager reuses it
     * only when its tab listener has also been added.
     */
    public StringTitlePagerAdapter pagerAdapter;

    @Override
    @SuppressLint("ResourceType")
    public void onInitView() {
       // Casts the host directly, so this fragment must be hosted by an EduActivity or a
       // ClassCastException is thrown.
       eduActivity= (EduActivity) getActivity();
    }

    /**
     * 显示年级选择弹窗（只允许选择一个年级）
     */
    public void showGradeDialog(List<GradeBean> list) {
        // A second load, such as tapping the title twice, would otherwise stack another dialog
        // over the open one.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        View                v      = View.inflate(getContext(), R.layout.topgarde, null);
        RecyclerView        rv     = v.findViewById(R.id.re);
        TextView            text   = v.findViewById(R.id.text);
        TextView            cancel = v.findViewById(R.id.cancel);
        View view_line = v.findViewById(R.id.view_line);
        // When no grade is saved yet, the cancel button and its divider are hidden. Together with
        // setCancelable(false) below, the user can only leave by confirming a grade.
        if (!gradeIdSaved) {
            cancel.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
        // Binds the list together with the gradeSelected flags built for it in parseGradeList.
        setupGradeList(rv, list);

        cancel.setOnClickListener(v1 -> {
            dialog.dismiss();
        });

        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm needs a picked grade. Logged-in users save it on the server first and
                // apply it locally only when that succeeds; guests apply it locally at once.
                if (!TextUtils.isEmpty(gradeName) && !TextUtils.isEmpty(gradeCode)) {
                    if (SleafApplication.getInstance().isLoggedIn()) {
                        updateGrade(gradeCode, gradeName, gradeId);
                    }else{
                        applyGradeSelection(gradeCode, gradeName, gradeId);
                    }
                } else {
                    ToastUtils2.showToast("请选择年级");
                }
            }
        });

        dialog = builder.create();
        // Back and outside touches can't close it; only cancel or a confirmed selection does.
        dialog.setCancelable(false);
        // The first-run dialog gets a solid colour window background. Later ones get an empty
        // ColorDrawable, which is transparent, so only the inflated layout shows.
        if (gradeIdSaved == false) {
            dialog.getWindow().setBackgroundDrawableResource(R.color.c1579D7);
        } else {
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable());
        }
        // Zero spacing on all four sides lets the inflated layout fill the dialog window without
        // default padding.
        dialog.setView(v, 0, 0, 0, 0);
        dialog.show();
        // While no grade id is stored in preferences, the activity's update check runs right after
        // the dialog opens.
        if (TextUtils.isEmpty(AppConfig.getPreference("GRADEID"))) {
            eduActivity.checkForUpdate();
        }
    }



    public void resetPageIndex() {
        pageNumber = 1;
        vp.getCurrentItem();
    }

    /**
     * Records the argument of the latest loadNavigation call; it is true only after a grade has
     * been applied.
     */
    public boolean forceReload;
    @Override
    @SuppressLint("WrongConstant")
    public void onInitViewsAndData() {
        // The search box is wired first. initTopBarState may then show the no-network panel or
        // start the grade request.
        initSearchBox();
        initTopBarState();

        applyGrayscale(fl);

        // 断网后点击刷新
        ll_no.setBackgroundResource(R.color.white);
        ll_no.setLayoutParams(new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        // Retry from the no-network panel. With no saved grade name it goes back through
        // initTopBarState, which fetches grades; otherwise it only reloads navigation. tv_no below
        // repeats the same steps.
        iv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnected()) {
                    ll_no.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(SleafApplication.getInstance().getGradeName())) {
                        initTopBarState();

                    }else{
                        loadNavigation(false);
                    }
                } else {
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }
        });
        tv_no.setOnClickListener(view -> {
            if (NetworkUtils.isConnected()) {
                ll_no.setVisibility(View.GONE);
                if (TextUtils.isEmpty(SleafApplication.getInstance().getGradeName())) {
                    initTopBarState();
                }else{
                    loadNavigation(false);
                }
            } else {
                ToastUtils2.showShortToast("无法连接到网络");
            }
        });

        // Setting any click listener makes the bar clickable, so taps on it are consumed instead
        // of reaching views behind it.
        topbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        rl_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(EduMineActivity.class);//个人中心
            }
        });
        // Online, navigation comes from the "nav_top" argument or the server. Offline, it comes
        // only from the argument, and the single default tab is used when that is missing.
        if (NetworkUtils.isConnected()) {
            loadNavigation(false);
        } else {
            loadNavigationFromArguments();
        }
    }

    /**
     * Offline counterpart of loadNavigation: it never makes a request. Malformed JSON is caught
     * and only logged, so in that case no tabs are set up.
     */
    private void loadNavigationFromArguments() {
        try {
            Bundle args = getArguments();
            if (args != null) {
                String nav_top = args.getString("nav_top");
                if (TextUtils.isEmpty(nav_top)) {
                    showDefaultTabs();
                } else {
                    HomeAreaEduPageVo parse = new Gson().fromJson(nav_top, HomeAreaEduPageVo.class);
                    // A null or empty page list falls back to the single default tab.
                    if (ObjectUtils.isEmpty(parse.getHomeAreaEduPageVoList())) {
                        showDefaultTabs();
                    } else {
                        setupNavTabs(parse.getHomeAreaEduPageVoList());
                    }
                }
            } else {
                showDefaultTabs();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    private void initSearchBox() {

        eduhome_search
                .g(R.mipmap.editclear);//清除按钮图标
        // Not focusable, so a tap never opens the keyboard; the box works as a button that opens
        // the search screen with an empty keyword.
        eduhome_search.setFocusable(false);//不能聚焦，捕捉点击
        eduhome_search.setOnClickListener(view -> {
            // Guests go to login with the source tag "search" after three CastManager values are
            // set. Logged-in users open search with scope "全部".
            if (!SleafApplication.getInstance().isLoggedIn()) {
                CastManager.getInstance().setAlbumId("按钮");
                CastManager.getInstance().setResolution("0");
                CastManager.getInstance().setQuality("首页-搜索");
                //如果没有登录，跳转登录
                EduLoginActivity.start(getContext(), "search");
                return;
            }
            AdultsearchActivity.start(getContext(), "全部", "");
        });

        eduhome_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard's search action, the keyboard is hidden and results open for the
                // trimmed text. Any other action returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(eduActivity);
                    //处理搜索逻辑
                    searchText = "输入词";
                    openSearchResult(eduhome_search.getText().toString().trim());

                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 黑白模式下将视图置灰
    **/
    public static void applyGrayscale(View view) {
        // A null view or a disabled black-and-white mode leaves the view untouched. Nothing here
        // removes the filter later.
        if (null != view) {
            if (SleafApplication.getInstance().isBlackWhite()) {
                Paint paint = new Paint();
                ColorMatrix colorMatrix = new ColorMatrix();
                // Saturation 0 maps every colour to grey. Drawing through a hardware layer with
                // this paint applies the filter to the whole view subtree, children included.
                colorMatrix.setSaturation(0);
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
                paint.setColorFilter(colorFilter);
                view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            }
        }
    }

    public String searchText = "";

    private void initTopBarState() {

        // Offline: shows the no-network panel with placeholder state 2 and stops, so no grade
        // request or title update happens.
        if (!NetworkUtils.isConnected()){
            ll_no.setVisibility(View.VISIBLE);
            PlaceholderHelper.setSupplementState(iv_no, tv_no, 2);
            return;
        }
        // No saved grade name: gradeIdSaved becomes false, which hides the dialog's cancel button
        // and picks its solid background. Grades are then fetched and view_blank is shown.
        if (TextUtils.isEmpty(SleafApplication.getInstance().getGradeName())) {
            //选择年级弹窗
            gradeIdSaved = false;
            loadGrade();
            view_blank.setVisibility(View.VISIBLE);
        }else{
            gradeIdSaved = true;
            toptext.setText((SleafApplication.getInstance().getGradeName()));
            // Re-reads the host activity before handing it the title view.
            if (getActivity() instanceof EduActivity) {
                eduActivity = (EduActivity) getActivity();
            }
            if (toptext != null) {
                eduActivity.bindTitleView(toptext);
            }
            view_blank.setVisibility(View.GONE);

        }
    }
    private void setupGradeList(RecyclerView re, List<GradeBean> list) {
        // Three columns. Each item carries two TextViews with the same name, one for the selected
        // style and one for normal; exactly one is visible, chosen by gradeSelected at the item's
        // position.
        re.setLayoutManager(new GridLayoutManager(getContext(), 3));
        BaseQuickAdapter<GradeBean, BaseViewHolder> adapter = new BaseQuickAdapter<GradeBean, BaseViewHolder>(R.layout.hometopgardeitem) {
            @Override
            public void convert(BaseViewHolder helper, GradeBean item) {
                TextView text       = helper.itemView.findViewById(R.id.text);
                TextView textselect = helper.itemView.findViewById(R.id.textselect);
                text.setText(item.gradeName);
                textselect.setText(item.gradeName);
                if (gradeSelected.get(helper.getAdapterPosition())) {
                    textselect.setVisibility(View.VISIBLE);
                    text.setVisibility(View.GONE);
                } else {
                    textselect.setVisibility(View.GONE);
                    text.setVisibility(View.VISIBLE);
                }
            }
        };
        re.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Sets the tapped flag and clears every other one, so at most one grade is marked.
                // For example, flags [false, true, false] become [false, false, true] after
                // tapping position 2.
                for (int i = 0; i < gradeSelected.size(); i++) {
                    if (i == position) {
                        gradeSelected.set(i, true);
                    } else {
                        gradeSelected.set(i, false); // 非选中项置为 false
                    }
                }
                gradeCode = list.get(position).gradeCode;
                gradeName = list.get(position).gradeName;
                // The numeric id is turned into a string for AppConfig.saveGradeId.
                gradeId = list.get(position).id + "";
                // Rebinds all items so the previous selection loses its highlight.
                adapter.notifyDataSetChanged();

            }
        });
    }
    private void loadGrade() {
        // An empty map is sent as the body. On failure, the string from
        // SleafApplication.getGardenJson() is parsed instead, so the dialog can still be built
        // from a stored list.
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/edu/gradeList", new HashMap<>(), new ApiCallback() {
            @Override
            public void onFail(String message) {
                parseGradeList(SleafApplication.getInstance().getGardenJson());
            }

            @Override
            public void onSuccess(String info) {
                parseGradeList(info);
            }
        });
    }
    /**
     * True once a grade name exists. It decides whether the dialog shows cancel and which window
     * background it uses.
     */
    public boolean gradeIdSaved = false;
    /**
     * Set when a title tap starts a grade request and checked to ignore further taps. Both
     * callbacks end in parseGradeList, which clears it first.
     */
    public boolean gradeLoading = false;

    // -- helper for local grade save/update
    private void applyGradeSelection(String gradeCode, String gradeName, String gradeId) {
        // The dialog is dismissed and the field nulled before anything else, so showGradeDialog's
        // guard lets a later dialog open.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        gradeIdSaved = true;
        view_blank.setVisibility(View.GONE);
        refreshState();
        toptext.setText(gradeName);
        // Persists the code, name and id and sets two AppConfig flags. Navigation is then reloaded
        // with forceReload true, and the common parameters are reported last.
        AppConfig.saveGrade(gradeCode, gradeName);
        AppConfig.saveGradeId(gradeId);
        AppConfig.loginPending     = true;
        AppConfig.gradeChanged = true;
        pageNumber              = 1;
        if (getActivity() instanceof EduActivity) {
            eduActivity = (EduActivity) getActivity();
        }
        eduActivity.bindTitleView(toptext);
        loadNavigation(true);
        ExposureReporter.trackCommonParams(getActivity());
    }

    @Override
    public void onHide() {
        // After the first hide, the shared flag stays false for every instance.
        isFirstShow = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only hides the login row; nothing here makes it visible again.
        if (SleafApplication.getInstance().isLoggedIn()){
            rl_login.setVisibility(View.GONE);
        }
    }

    @OnClick({ R.id.lin_kkone, R.id.image_back, R.id.text})
    public void onViewClick(View v) {
        switch (v.getId()) {

            // Closes this banner, hides the activity's bottom bar and stores "ISEDUHOM" = true in
            // preferences.
            case R.id.lin_kkone:

                lin_kkone.setVisibility(View.GONE);
                if (getActivity() instanceof EduActivity) {
                    eduActivity = (EduActivity) getActivity();
                }
                if (eduActivity != null) {
                    eduActivity.setBottomVisible(false);
                }
                AppConfig.preferences.putBoolean("ISEDUHOM", true);
                break;

            // Tapping the grade title re-fetches the grade list, which reopens the dialog. An open
            // dialog or a request already in flight makes the tap do nothing.
            case R.id.text:
                if (dialog != null && dialog.isShowing()) {
                    return;
                }
                if (gradeLoading) {
                    return;
                }
                gradeLoading = true;
                loadGrade();
                break;
            // Back is delegated to the host activity's onBackPressed.
            case R.id.image_back:
                if (getActivity() instanceof EduActivity) {
                    eduActivity = (EduActivity) getActivity();
                }
                if (eduActivity != null) {
                    eduActivity.onBackPressed();
                }
                break;
        }
    }


    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // Sets the episode id to "首页" and reports a page view under this class's name each time
        // the fragment is shown.
        CastManager.getInstance().setEpisodeId("首页");//tab
        ExposureReporter.trackPageUrl(getContext(), "首页", EduHomeTopFragment.class.getName());
    }

    private void loadNavigation(boolean forceReload) {
        // Kept in a field for the current load. An existing adapter with its tab listener is
        // refreshed rather than rebuilt.
        this.forceReload = forceReload;
        // With no arguments at all, the default tab is shown without any request.
        Bundle args = getArguments();
        if (args != null){

            // A nav_top argument is parsed as a single HomeAreaEduPageVo holding the page list.
            // loadNavigationFromArguments parses the same key the same way.
            String nav_top = args.getString("nav_top");
            if(TextUtils.isEmpty(nav_top)){
                //网络请求
                Map<String, Object> map = new HashMap<>();
                // The navigation request sends an empty body.
                ApiClient.postJson(false,"https://edu-api.example/cms/api/c/edu/bars/findNavigationBarVoByPage",map, new ApiCallback() {
                    @Override
                    public void onFail(String message) {
                        // The no-network panel appears only when no tabs exist yet, so an existing
                        // tab set stays usable. The message is shown as a toast in either case.
                        if (fragments != null&&fragments.size()==0){
                            ll_no.setVisibility(View.VISIBLE);
                        }
                        ToastUtils2.showToast(message);
                    }

                    @Override
                    public void onSuccess(String resultString) {
                        // Pages are read from the TAR_HOME entry of the parsed data. A null data
                        // object or an empty page list leads to the default tab.
                        Entity parse = HomeNavigationVo.parse(resultString);
                        if (parse.dt != null) {
                            if (!ObjectUtils.isEmpty(((HomeNavigationVo) parse.dt).getTAR_HOME().getHomeAreaEduPageVoList())){
                                setupNavTabs(((HomeNavigationVo) parse.dt).getTAR_HOME().getHomeAreaEduPageVoList());
                            }else{
                                showDefaultTabs();
                            }
                        }else{
                            showDefaultTabs();
                        }

                    }
                });

            }else{
                HomeAreaEduPageVo parse = new Gson().fromJson(nav_top, HomeAreaEduPageVo.class);
                if (ObjectUtils.isEmpty(parse.getHomeAreaEduPageVoList())){
                    showDefaultTabs();
                }else{
                    setupNavTabs(parse.getHomeAreaEduPageVoList());
                }
            }
        }else{
            showDefaultTabs();
        }
    }

    /**
     * Always builds a new adapter from the fixed tabs array, unlike setupViewPager, which reuses
     * one. pages is left empty, and lastHomeViewFragment ends up as the fragment of the last
     * default tab.
     */
    public void showDefaultTabs() {
        // Tab信息清空
        tabTitles.clear();
        fragments.clear();
        pages.clear();

        tabTitles.clear();
        fragments.clear();
        vp.removeAllViews();
        for (String tabName : tabs) {
            tabTitles.add(tabName);
            EduHomeViewFragment eduHomeFragment = new EduHomeViewFragment();
            fragments.add(eduHomeFragment);
            lastHomeViewFragment = eduHomeFragment;

        }
        pagerAdapter = new StringTitlePagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        // 设置数据
        vp.setOffscreenPageLimit(fragments.size());
        vp.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(vp);
        vp.setCurrentItem(0);
        // Hidden once tabs exist. INVISIBLE keeps the view in the layout but stops drawing it.
        ll_no.setVisibility(View.INVISIBLE);
        hideLoading();
    }

    public List<String> navIds = new ArrayList<>();

    /**
     * Refills pages, navIds, tabTitles and fragments from the list. Titles and ids get one entry
     * per page, but fragments get one only for types "0" to "3", so indexes match only while every
     * page has one of those types.
     */
    public void setupNavTabs(List<HomeAreaEduPageVo> list) {
        pages.clear();
        pages.addAll(list);
        navIds.clear();
        tabTitles.clear();
        fragments.clear();
        vp.removeAllViews();
        // A single page hides the tab row.
        if (list.size() == 1){
            rl_tab.setVisibility(View.GONE);
        }
        for (HomeAreaEduPageVo vo : list) {
            tabTitles.add(vo.getTitle());
            navIds.add(vo.getId() + "");
            // Type mapping: "0" → WebFragment with "url" and "isHome"; "1" → EduZixunFragment and
            // "2" → EduCommonFragment, both with "pageId" and "isNav"; "3" → EduHomeViewFragment
            // with no arguments.
            if ("0".equalsIgnoreCase(vo.getType())){
                Fragment homeWebFragment = new WebFragment();//首页web
                Bundle bundle = new Bundle();
                bundle.putString("url", vo.getH5Url());
                bundle.putBoolean("isHome", true);
                homeWebFragment.setArguments(bundle);
                ((List) fragments).add(homeWebFragment);

            }else if ("1".equalsIgnoreCase(vo.getType())){
                Fragment zixunFragment = new EduZixunFragment();//资讯
                Bundle bundle = new Bundle();
                bundle.putString("pageId",vo.getId());
                bundle.putBoolean("isNav", true);
                zixunFragment.setArguments(bundle);
                ((List) fragments).add(zixunFragment);
            }else if ("2".equalsIgnoreCase(vo.getType())){
                Fragment zixunFragment = new EduCommonFragment();//频道列表
                Bundle bundle = new Bundle();
                bundle.putString("pageId",vo.getId());
                bundle.putBoolean("isNav", true);
                zixunFragment.setArguments(bundle);
                ((List) fragments).add(zixunFragment);

            }
            else if ("3".equalsIgnoreCase(vo.getType())){
                EduHomeViewFragment eduHomeFragment = new EduHomeViewFragment();//首页
                fragments.add(eduHomeFragment);
                lastHomeViewFragment = eduHomeFragment;

            }
        }
        setupViewPager(list);
        ll_no.setVisibility(View.INVISIBLE);
        hideLoading();
    }

    public EduHomeViewFragment lastHomeViewFragment;
    private List<HomeAreaEduPageVo> tabPages;
    private boolean tabListenerAdded;

    /**
     * The first call creates the adapter, binds the tabs, styles them and adds one selection
     * listener. Later calls keep both and only notify the adapter of the refilled lists.
     * showDefaultTabs creates an adapter but never sets tabListenerAdded, so the first call after
     * default tabs still takes the full branch.
     */
    public void setupViewPager(List<HomeAreaEduPageVo> list2) {
        // Replaced on every call, so the single listener always reads the newest pages by tab
        // position.
        tabPages = list2;
        if (pagerAdapter == null || !tabListenerAdded) {
            // 初始化adapter
            pagerAdapter = new StringTitlePagerAdapter(getChildFragmentManager(), fragments,tabTitles);
            vp.setOffscreenPageLimit(fragments.size());
            vp.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(vp);

            // 设置当前页
            vp.setCurrentItem(0);

            // 设置自定义布局
            updateTabViews(list2);

            tabListenerAdded = true;
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Tabs without a custom view get tab_item_text inflated on demand before their
                    // views are looked up.
                    if (tab.getCustomView() == null) {
                        tab.setCustomView(LayoutInflater.from(getContext()).inflate(R.layout.tab_item_text, null));
                    }

                    final int          position  = tab.getPosition();
                    HomeAreaEduPageVo  vo     = tabPages.get(position);
                    TextView           textView  = tab.getCustomView().findViewById(R.id.tv_tab);
                    ImageView          imageView  = tab.getCustomView().findViewById(R.id.iv_tab);


                    // Selected style: text at 20sp, bold and white when the title picture is off
                    // or empty; otherwise the picture replaces the text.
                    if(vo.getTitleShow() ==0|| TextUtils.isEmpty(vo.getTitlePic())){
                        imageView.setVisibility(View.GONE);
                        textView.setVisibility(View.VISIBLE);
                        textView.setTextSize(20);
                        // 设置选中状态
                        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        textView.setText(tab.getText());
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                    }else{
                        imageView.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE); // 隐藏文本
                        ImageLoader.loadImage(getContext(),imageView,vo.getTitlePic());

                    }

                    // The tab title is stored as the media URL. The click is then reported with
                    // the nav id at the tab's position, or "0" when navIds is empty, as with
                    // default tabs.
                    CastManager.getInstance().setMediaUrl(tab.getText().toString());
                    // Any exception from reporting is caught, so tab switching continues.
                    try {
                        ExposureReporter.trackTabClick(getActivity(),"cn.soldemex.edu.ui.fragment.edufragment.EduHomeNewFragment","首页",tab.getText().toString(),"0",navIds.isEmpty()?"0": "" + navIds.get(tab.getPosition()),"0","首页运营tab点击");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (tab.getCustomView() == null) {
                        tab.setCustomView(LayoutInflater.from(getContext()).inflate(R.layout.tab_item_text, null));
                    }

                    final int          position  = tab.getPosition();
                    HomeAreaEduPageVo  vo     = tabPages.get(position);
                    TextView           textView  = tab.getCustomView().findViewById(R.id.tv_tab);
                    ImageView          imageView  = tab.getCustomView().findViewById(R.id.iv_tab);

                    // Unselected style: a picture when the title picture is on and present;
                    // otherwise text at 16sp in the normal weight and text_home_tab colour.
                    if(vo.getTitleShow() ==1&& !TextUtils.isEmpty(vo.getTitlePic())){
                        imageView.setVisibility(View.VISIBLE);
                        textView.setVisibility(View.GONE); // 隐藏文本
                        ImageLoader.loadImage(getContext(),imageView,vo.getTitlePic());
                    }else{
                        imageView.setVisibility(View.GONE);
                        textView.setVisibility(View.VISIBLE);
                        textView.setTextSize(16);
                        // 设置未选中状态
                        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_home_tab));
                        textView.setTypeface(Typeface.DEFAULT);
                        textView.setText(tab.getText());
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }else{
            // The adapter re-reads the refilled lists in place; the pager then returns to the
            // first page.
            pagerAdapter.notifyDataSetChanged();
            vp.setOffscreenPageLimit(fragments.size());
            vp.setCurrentItem(0);
            // 设置自定义布局
            updateTabViews(list2);
        }
    }

    /**
     * 更新Tab视图
     */
    private void updateTabViews(List<HomeAreaEduPageVo> list) {
        // A null or empty list leaves the tabs untouched. Otherwise the TabLayout must already
        // hold at least list.size() tabs, because each getTabAt result is used directly.
        if (!ObjectUtils.isEmpty(list)){
            for (int i = 0; i < list.size(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab.getCustomView() == null) {
                    tab.setCustomView(LayoutInflater.from(getContext()).inflate(R.layout.tab_item_text, null));
                }
                ImageView iv = tab.getCustomView().findViewById(R.id.iv_tab);
                TextView textView = tab.getCustomView().findViewById(R.id.tv_tab);
                HomeAreaEduPageVo vo = list.get(i);
                if(vo.getTitleShow() ==1&&!TextUtils.isEmpty(vo.getTitlePic())){
                    iv.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    ImageLoader.loadImage(getContext(), iv,vo.getTitlePic());

                }else{
                    iv.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(tab.getText());
                    // 设置默认状态
                    if (i == 0) {
                        textView.setTextSize(20);
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    } else {
                        textView.setTextSize(16);
                        textView.setTypeface(Typeface.DEFAULT);
                        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_home_tab));
                    }
                }
            }
        }
    }

    @Subscribe
    public void onWxPayEvent(BuswxBean bean) {

    }

    /**
     * 启动搜索界面
     */
    private void openSearchResult(String key) {
        AdultsearchActivity.start(getContext(), "全部", key);
    }

    /**
     * Called only from the dialog's confirm button, for logged-in users.
     */
    private void updateGrade(String grade, String gradeName, String gradeId) {
        Map<String, Object> params = new HashMap<>();
         params.put("grade", grade);
        // Only the grade code is sent. On failure a toast is shown, the local grade stays
        // unchanged and the dialog stays open.
        ApiClient.postJson(true, "https://edu-api.example/cms/api/u/updateGrade", params, new ApiCallback() {
            @Override
            public void onFail(String message) {
                ToastUtils2.showToast(message);
            }

            @Override
            public void onSuccess(String info) {
                applyGradeSelection(grade, gradeName, gradeId);
            }
        });
    }

    /**
     * Both grade-list callbacks end here. An empty string returns right after gradeLoading is
     * cleared, before hideLoading and before any list is touched.
     */
    private void parseGradeList(String info) {
        gradeLoading = false;
        if (TextUtils.isEmpty(info)) return;
        hideLoading();
        Entity parse = GradeBean.parse(info);
        gardeList.clear();
        // Replaced and rebuilt in step with gardeList, one flag per grade. For example, with saved
        // code B and grade codes [A, B, C], the flags become [false, true, false] and the picked
        // fields take B's values.
        gradeSelected = new ArrayList<>();
        try {
            // The raw response is stored under "gardejson" before the list is parsed.
            AppConfig.preferences.putString("gardejson", info);
            // If the parsed data is not a collection, the resulting exception is caught below and
            // no dialog opens.
            gardeList.addAll((Collection) parse.dt);
            if (gardeList.size() > 0) {
                for (int i = 0; i < gardeList.size(); i++) {
                    // With no saved grade code, every flag is false and the picked fields keep
                    // their earlier values.
                    if (!TextUtils.isEmpty(SleafApplication.getInstance().getGradeCode())) {
                        if ((SleafApplication.getInstance().getGradeCode()).equals(gardeList.get(i).gradeCode)) {
                            gradeSelected.add(true);
                            gradeCode = gardeList.get(i).gradeCode;
                            gradeName = gardeList.get(i).gradeName;
                            gradeId = gardeList.get(i).id + "";
                            Log.e("log", "--" + gradeCode + "---" + gradeName + "--" + i);
                        } else {
                            gradeSelected.add(false);
                        }
                    } else {
                        gradeSelected.add(false);
                    }
                }
                // Opens the dialog with the refreshed list, unless one is already showing. An
                // empty grade list opens no dialog.
                showGradeDialog(gardeList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
