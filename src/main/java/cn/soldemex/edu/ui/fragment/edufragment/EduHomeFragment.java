/*
 * Builds a home screen with a header section, a paged content list, a grade picker and a floating
 * promo window. loadHomeData fetches the header rows into homeDataList, which EduHomeAdapter
 * renders, and on success calls loadHomePageList to append rows for the current page;
 * pull-to-refresh and a grade change reset page to 1, and load-more increments it. When no grade
 * name is stored, the grade list is fetched and a selection dialog opens; confirming saves the
 * grade (through the server when logged in) and reloads from page 1. A scroll listener on nesv
 * tints the top bar, pauses or resumes the banner, and hides the promo window while the page
 * moves, with a 100 ms timer bringing it back. Adapter callbacks turn item and banner clicks into
 * activity launches chosen by jumpType, and without a network the last cached header JSON is shown
 * instead.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.annotation.NonNull;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.db.gen.DaoManager;
import cn.soldemex.edu.dialog.LoginDialog;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.bean.DbBean;
import cn.soldemex.edu.model.databean.LiveInfoBean;
import cn.soldemex.edu.model.databean.UserSelectModeVO;
import cn.soldemex.edu.model.eduBean.EduHomeBaseDataModel;
import cn.soldemex.edu.model.eduBean.EduhomeContentVosBean;
import cn.soldemex.edu.model.eduBean.EduhometopicContentVos;
import cn.soldemex.edu.model.eduBean.EdusearchBean;
import cn.soldemex.edu.model.eduBean.GradeBean;
import cn.soldemex.edu.model.eduBean.SuspendcontentVosBean;
import cn.soldemex.edu.ui.AdultsearchActivity;
import cn.soldemex.edu.ui.EduLoginActivity;
import cn.soldemex.edu.ui.MainActivity;
import cn.soldemex.edu.ui.activity.EduActivity;
import cn.soldemex.edu.ui.activity.EduSzjyActivity;
import cn.soldemex.edu.ui.eduactivity.EduVideoDetailsActivity;
import cn.soldemex.edu.ui.eduactivity.MxmsdetailsActivity;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;
import cn.soldemex.edu.ui.fragment.edu.eduview.EduBannerPopularView;
import cn.soldemex.edu.ui.fragment.edu.eduview.ScrollText;
import cn.soldemex.edu.video.EduFullScreenActivity;
import cn.soldemex.edu.view.MyScrollView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.fastshape.MyEditText;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhouwei.mzbanner.MZBannerView;

import app.common.core.ui.base.BaseFragment;
import app.edu.home.EduHomeAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.util.CastManager;
import app.common.module.util.ExposureReporter;
import app.util.JumpUtils;
import app.util.PlaceholderHelper;
import app.util.ToastUtils2;

import com.blankj.utilcode.util.ActivityUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Implements EduHomeAdapter.EduHomeListener, so the adapter's banner, item and "more" callbacks
 * are routed to the on... methods near the end of this class.
 */
public class EduHomeFragment extends BaseFragment implements EduHomeAdapter.EduHomeListener {
    /**
     * Passed to onWindowState: TYPE_ONE shows the promo window, and any other value, such as
     * TYPE_TWO, hides it.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    /**
     * Static flag that onVisible sets to true and onInvisible sets to false; M0 and N0 read it so
     * that code outside the fragment can tell whether the home screen is showing.
     */
    public static boolean eduVisible = true;
    /**
     * Assigned by casting getActivity() in initView; most handlers below dereference it without a
     * null check, so it must be set before they run.
     */
    public MainActivity activity;

    @BindView(R.id.re)
    public RecyclerView re;

    @BindView(R.id.refreshLayout)
    public RefreshLayout refreshLayout;

    @BindView(R.id.ll_no)
    public LinearLayout ll_no;

    @BindView(R.id.iv_no)
    public ImageView iv_no;

    @BindView(R.id.tv_no)
    public TextView tv_no;

    @BindView(R.id.nesv)
    public MyScrollView nesv;

    @BindView(R.id.text)
    public TextView toptext;

    @BindView(R.id.eduhome_search)
    public MyEditText eduhome_search;

    @BindView(R.id.imgtop_three)
    public ImageView imgtop_three;

    @BindView(R.id.topbg)
    public LinearLayout topbg;

    public EduHomeAdapter homeAdapter;
    /**
     * The one list that backs homeAdapter: loadHomeData and loadCachedHome clear and refill it
     * with header rows, and loadHomePageList appends each page after them, so the adapter shows
     * header rows followed by every loaded page.
     */
    public List<EduHomeBaseDataModel> homeDataList = new ArrayList<>();
    public LoginDialog loginDialog;
    public List<UserSelectModeVO> userSelectModes = new ArrayList<>();

    public UserSelectModeVO userSelectMode;

    /**
     * The grades returned by the grade list request, in server order; each index lines up with
     * gradeSelected.
     */
    public List<GradeBean> gradeList = new ArrayList<>();

    /**
     * One flag per entry of gradeList, rebuilt in loadGradeList to the same size; the grid's bind
     * code indexes it by adapter position, and a tap in the grid leaves exactly one entry true.
     */
    public List<Boolean> gradeSelected = new ArrayList<>();

    /**
     * The pending choice in the grade dialog, not the saved grade; it is persisted only when
     * applyGrade receives it, and the Finish button refuses to proceed while either value is
     * empty.
     */
    public String gradeCode = "";
    public String gradeName = "";

    /**
     * One-based page number sent to the list request: it is reset to 1 on refresh or grade change,
     * incremented before each load-more, and decremented again if that request fails.
     */
    public int page = 1;

    public String searchKeyword = "";

    @BindView(R.id.rl_windows)
    public RelativeLayout rl_windows;

    @BindView(R.id.lin_kkone)
    public LinearLayout lin_kkone;

    @BindView(R.id.imagelife)
    public ImageView imagelife;

    @BindView(R.id.imgtop_one)
    public ImageView imgtop_one;

    @BindView(R.id.imgtop_two)
    public ImageView imgtop_two;

    @BindView(R.id.view_blank)
    public View view_blank;

    @BindView(R.id.imageright)
    public ImageView imageright;

    /**
     * The banner position and items last reported by onBannerPageSelected; toggleBanner reads both
     * to restore the header colour when the banner resumes.
     */
    public int  bannerIndex;
    public List<EduhomeContentVosBean> contentVos = new ArrayList<>();
    /**
     * True while the page-1 view is current; loadHomePageList sets it from page, and the scroll
     * listener sets it back to true near the top. onBannerPageSelected recolours the header only
     * while it is true.
     */
    public boolean firstPage    = true;
    //是否在滑动时
    public boolean scrolling    = false;
    /**
     * Compared with 2 in the scroll handler; while it holds any other value, each scroll change
     * asks onWindowState to hide the window.
     */
    public int           windowState  = 1;
    //停止滑动后显示窗口的计时器
    public CountDownTimer scrollTimer = new CountDownTimer(100, 1) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            onWindowState(TYPE_ONE);
        }
    };

    /**
     * Hex colour digits without a leading '#', as stored by applyBannerColor.
     */
    public String topColor;

    /**
     * Created in initAnimations; setWindowVisible starts them, so initAnimations must have run
     * before the window is shown or hidden.
     */
    public ScaleAnimation showAnimation, hideAnimation;

    @BindView(R.id.image)
    public ImageView image;

    /**
     * Content for the floating image button; its click handler reads only the first element.
     */
    public List<SuspendcontentVosBean> suspendContents;

    //判断窗口是否在关闭过程中
    public boolean windowClosing = false;
    /**
     * 显示选择年级dialog
     */
    public AlertDialog gradeDialog        = null;
    /**
     * True once a grade name is stored or applied; showGradeDialog uses it to decide whether the
     * dialog may be cancelled and whether to tint the dialog window.
     */
    public boolean     hasSelectedGrade   = false;
    public boolean     pendingFlag        = false;
    /**
     * Lets onVisible skip resuming the banner on its first call and resume it on every later call.
     */
    public boolean     hasResumed         = false;

    /**
     * 搜索输入框：配置清除按钮
     * 未登录时不可编辑，点击打开登录页
     */
    private void initSearch() {
        eduhome_search.g(R.mipmap.editclear);
        // When logged out, the field is made unfocusable so no keyboard appears; a tap records the
        // cast fields and opens the login screen with this class's canonical name.
        if (!SleafApplication.getInstance().isLoggedIn()) {
            eduhome_search.setFocusable(false);
            eduhome_search.setOnClickListener(v -> {
                CastManager.getInstance().setAlbumId("按钮");
                CastManager.getInstance().setResolution("0");
                CastManager.getInstance().setQuality("首页-搜索");
                EduLoginActivity.startWithTitle(getActivity(), "首页-搜索", EduHomeFragment.class.getCanonicalName());
            });
        }
        // On the keyboard's search action, the keyboard is hidden and the trimmed field text is
        // searched; returning true consumes the action, and every other action returns false so
        // default handling continues.
        eduhome_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(activity);
                    // searchKeyword receives a fixed label; the query that is sent is the field
                    // text, not this value.
                    searchKeyword="输入词";
                    searchCourses(eduhome_search.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Animates translationY through 0, downY, upY and back to 0 over 1500 ms; a repeat count of -1
     * equals ValueAnimator.INFINITE, so it loops until cancelled.
     */
    @SuppressLint("WrongConstant")
    private void startBounce(View view, float downY, float upY) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, downY, upY, 0);
        animator.setDuration(1500);
        animator.setRepeatCount(-1);
        animator.setRepeatMode(-1);
        animator.start();
    }

    /**
     * Posts a search and treats any non-empty result as success: it clears the field and opens the
     * search result page with the same keyword; an empty result shows a toast instead.
     */
    private void searchCourses(String keyWord) {
        Map<String, Object> params = new HashMap<>();
        // An empty keyword is left out of the request rather than sent as an empty string.
        if (!TextUtils.isEmpty(keyWord)) {
            params.put("keyWord", keyWord);
        }
        params.put("limit", "15");
        params.put("page", "0");
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/edu/search", params, new ApiCallback() {
            @Override
            public void onFail(String error) {
                // A failure stops both the refresh and the load-more spinners, hides the loading
                // view and shows the error text.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                hideLoading();
                ToastUtils2.showToast(error);
            }

            @Override
            public void onSuccess(String json) {
                Entity result = EdusearchBean.parse(json);
                try {
                    List<Object> dataList = new ArrayList<>();
                    // If dt is null or is not a collection, addAll or the cast throws, and the
                    // catch below swallows it, so the search silently does nothing.
                    dataList.addAll((Collection<?>) result.dt);
                    if (dataList.size() > 0) {
                        eduhome_search.setText("");
                        // 搜索成功后跳转搜索结果页
                        AdultsearchActivity.start(activity, "全部", keyWord);

                    }else {
                        ToastUtils2.showShortToast(getResources().getString(R.string.searchno));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载首页顶部板块信息
     */
    private void loadHomeData() {
        // Marks page 1 as current before the request, so banner page callbacks made while the
        // header loads can recolour the top bar.
        firstPage = true;
        Map<String, Object> map = new HashMap<>();
        // The header request is filtered by the grade code saved in the application, the same
        // value that applyGrade writes.
        map.put("gradeCode", SleafApplication.getInstance().getGradeCode());

        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/edu/home", map, new ApiCallback() {
            @Override
            public void onFail(String error) {
                // The error placeholder, state 1, is shown only when refreshLayout is still bound;
                // otherwise only the toast appears.
                ToastUtils2.showToast(error);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    ll_no.setVisibility(View.VISIBLE);
                    PlaceholderHelper.setSupplementState(iv_no, tv_no, 1);
                }
            }

            @Override
            public void onSuccess(String json) {
                // refreshLayout is used here without a null check, unlike in onFail.
                refreshLayout.finishRefresh();
                Entity result = EduHomeBaseDataModel.parse(json);
                // The list is cleared and the adapter notified before the new rows are added, so
                // stale rows from an earlier load are never drawn with the new ones.
                homeDataList.clear();
                homeAdapter.notifyDataSetChanged();
                try {
                    // 缓存首页内容，无网络时读取
                    DaoManager.insert(json, "EduHomeFragment");
                    homeDataList.addAll((Collection<EduHomeBaseDataModel>) result.dt);
                    if (homeDataList.size() > 0) {
                        ll_no.setVisibility(View.GONE);
                        // The adapter is attached only once header rows exist; loadHomePageList
                        // then appends rows for the current page after them. After a refresh that
                        // page is 1.
                        re.setAdapter(homeAdapter);
                        loadHomePageList();
                    } else if (homeDataList.size() == 0) {
                        // An empty header response shows placeholder state 0 and does not fetch
                        // the page list.
                        PlaceholderHelper.setSupplementState(iv_no, tv_no, 0);
                        ll_no.setVisibility(View.VISIBLE);
                    } else {
                        ll_no.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 加载年级信息
     */
    private void loadGradeList() {

        Map<String, Object> map = new HashMap<>();
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/edu/gradeList", map, new ApiCallback() {
            @Override
            public void onFail(String error) {
                hideLoading();
                ToastUtils2.showToast(error);
            }

            @Override
            public void onSuccess(String json) {
                hideLoading();
                Entity result = GradeBean.parse(json);
                gradeList.clear();
                gradeSelected = new ArrayList<>();
                try {
                    gradeList.addAll((Collection<GradeBean>) result.dt);
                    if (gradeList.size() > 0) {

                        for (int i = 0; i < gradeList.size(); i++) {
                            if (!TextUtils.isEmpty(SleafApplication.getInstance().getGradeCode())){
                                if (SleafApplication.getInstance().getGradeCode().equals(gradeList.get(i).gradeCode)) {
                                    gradeSelected.add(true);
                                    gradeCode = gradeList.get(i).gradeCode;
                                    gradeName = gradeList.get(i).gradeName;

                                    Log.e("log", "--" + gradeCode + "---" + gradeName + "--" + i);
                                }else {

                                    gradeSelected.add(false);
                                }
                            }else {
                                gradeSelected.add(false);
                            }


                        }

                        showGradeDialog(gradeList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 加载首页列表内容（轮播图，多格）
     */
    private void loadHomePageList() {
        // Only page 1 counts as the first page; any later page turns off header recolouring from
        // banner callbacks.
        if (page == 1) {
            firstPage = true;
        } else {
            firstPage = false;
        }
        Map<String, Object> map = new HashMap<>();
        // page goes out as an integer while limit is a string; the page size of 15 is also the
        // threshold tested on the response below.
        map.put("page", page);
        map.put("grade", SleafApplication.getInstance().getGradeCode());
        map.put("limit", "15");

        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/edu/homePageList", map, new ApiCallback() {
            @Override
            public void onFail(String error) {
                ToastUtils2.showToast(error);
                // Rolls back the increment made by the load-more listener, so the next load-more
                // asks for the same page again. Page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(String json) {
                Entity result = EduHomeBaseDataModel.parse(json);
                try {
                    // dataList holds only this page's rows and drives the load-more decision,
                    // while the same rows are appended to homeDataList for display.
                    List<EduHomeBaseDataModel> dataList = new ArrayList<>();
                    dataList.addAll((Collection<EduHomeBaseDataModel>) result.dt);
                    homeDataList.addAll((Collection<EduHomeBaseDataModel>) result.dt);

                    if (homeDataList.size() > 0) {

                        homeAdapter.notifyDataSetChanged();
                    }

                    // A page of 15 or more rows and a page of 1 to 14 rows are handled alike: the
                    // spinner stops and load-more stays enabled. Only an empty page takes the last
                    // branch.
                    if (dataList.size() >= 15) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.setEnableLoadMore(true);
                    } else if (dataList.size() > 0) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.setEnableLoadMore(true);

                    } else {

                        // finishLoadMore(false) ends the load-more with a failed result; page
                        // keeps its incremented value.
                        refreshLayout.finishLoadMore(false);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("refreshLayout", "111");

                }
            }
        });
    }


    /**
     * 初始化列表
     */
    private void initHomeList() {
        // With no stored grade name, the grade list is requested, which opens the dialog, and
        // view_blank is shown. With a name, the header shows it and the dialog can be cancelled
        // later.
        if (TextUtils.isEmpty(SleafApplication.getInstance().getGradeName())) {
            hasSelectedGrade = false;
            loadGradeList();
            view_blank.setVisibility(View.VISIBLE);

        } else {
            hasSelectedGrade = true;
            toptext.setText(SleafApplication.getInstance().getGradeName());
            view_blank.setVisibility(View.GONE);
        }
        // The adapter is created over homeDataList here but not attached; loadHomeData and
        // loadCachedHome attach it once rows exist. Its listener is this fragment.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        re.setLayoutManager(manager);
        homeAdapter = new EduHomeAdapter(homeDataList,activity);
        homeAdapter.setListener(this);

    }


    /**
     * Fills the dialog's three-column grid; each cell holds two TextViews with the same grade
     * name, and gradeSelected decides which of the two is visible.
     */
    private void initGradeGrid(RecyclerView re, List<GradeBean> gradeList) {
        re.setLayoutManager(new GridLayoutManager(activity, 3));
        BaseQuickAdapter<GradeBean, BaseViewHolder> gradeAdapter = new BaseQuickAdapter<GradeBean, BaseViewHolder>(R.layout.hometopgardeitem) {
            @Override
            public void convert(BaseViewHolder holder, GradeBean homeGradeBottomBean) {
                TextView text = holder.itemView.findViewById(R.id.text);
                TextView textselect = holder.itemView.findViewById(R.id.textselect);


                text.setText(homeGradeBottomBean.gradeName);
                textselect.setText(homeGradeBottomBean.gradeName);


                // Reads the flag by adapter position, which relies on gradeSelected having been
                // built with one entry per grade in the same order.
                if (gradeSelected.get(holder.getAdapterPosition())) {
                    textselect.setVisibility(View.VISIBLE);
                    text.setVisibility(View.GONE);

                } else {
                    textselect.setVisibility(View.GONE);
                    text.setVisibility(View.VISIBLE);
                }


            }
        };
        re.setAdapter(gradeAdapter);
        // The data is set after the adapter is attached, so the grid binds as soon as this list
        // arrives.
        gradeAdapter.setList(gradeList);

        // 设置条目点击事件
        gradeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Sets the tapped index to true and every other index to false. For example,
                // tapping position 2 of [true,false,false] gives [false,false,true].
                for (int i = 0; i < gradeSelected.size(); i++) {
                    if (i == position) {
                        gradeSelected.set(i, true);
                    } else {
                        gradeSelected.set(i, false);
                    }

                }
                // Stores the tapped grade as the pending choice only; nothing is saved until
                // Finish is pressed.
                gradeCode = gradeList.get(position).gradeCode;
                gradeName = gradeList.get(position).gradeName;

                // Rebinds every cell, because the previously selected cell also has to swap its
                // visible TextView.
                gradeAdapter.notifyDataSetChanged();


            }


        });
    }

    public static boolean M0() {
        // True only when the home screen is visible, the app's Wi-Fi setting is on, Wi-Fi is
        // connected, and the top activity's class name equals EduActivity's, ignoring case.
        return eduVisible && SleafApplication.getInstance().isWifiOpen() && NetworkUtils.isWifiConnected() && EduActivity.class.getName().equalsIgnoreCase(ActivityUtils.getTopActivity().getComponentName().getClassName());
    }

    public static boolean N0() {
        // The same test as M0 without the two Wi-Fi conditions.
        return eduVisible && EduActivity.class.getName().equalsIgnoreCase(ActivityUtils.getTopActivity().getComponentName().getClassName());
    }

    /**
     * 按直播间 id 拉取 liveInfo 后启动大屏直播
     */
    private void openLiveById(String liveId) {
        // Returns without any message when JumpUtils reports the user as logged out.
        if (!JumpUtils.isLoggedIn()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", liveId);
        ApiClient.postJson(false, "https://edu-api.example/cms/api/live/info/idV2", map, new ApiCallback() {
            @Override
            public void onFail(String error) {
                ToastUtils2.showShortToast(error);
            }

            @Override
            public void onSuccess(String json) {
                Entity result = LiveInfoBean.parse(json);
                // Passes the parsed live info straight to the full-screen live launcher; a parse
                // result of a different type would make this cast throw inside the callback.
                LiveInfoBean liveInfo = (LiveInfoBean) result.dt;
                EduFullScreenActivity.launchLive(getContext(), liveInfo, true);
            }
        });
    }

    /**
     * 下拉刷新、上拉加载
     */
    private void initRefreshListeners() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again from page 1 at the top and re-enables load-more, which an
                // earlier empty page may have ended, before any request is sent.
                page = 1;
                nesv.scrollTo(0, 0);
                refreshLayout.setEnableLoadMore(true);
                if (NetworkUtils.isConnected()) {
                    loadHomeData();
                    refreshExtras();
                } else {
                    // Offline, the spinner is stopped at once and a toast is shown; the list keeps
                    // its current rows.
                    refreshLayout.finishRefresh();
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                if (NetworkUtils.isConnected()) {

                    // page is incremented before the request; if it fails, loadHomePageList's
                    // onFail undoes the increment.
                    page++;

                    loadHomePageList();

                } else {

                    refreshLayout.finishLoadMore();
                    ToastUtils2.showShortToast("无法连接到网络");

                }

            }
        });

    }

    /**
     * 保存年级并刷新首页相关数据。
     */
    private void applyGrade(String selectedGradeCode, String selectedGradeName) {
        // Saves the grade, sets the shared change flags and reloads the home data from page 1 at
        // the top.
        // 关闭弹窗并刷新顶部年级信息
        if (gradeDialog != null && gradeDialog.isShowing()) {
            gradeDialog.dismiss();
        }
        // The reference is cleared even when the dialog was not showing, so the next
        // showGradeDialog call builds a new dialog.
        gradeDialog = null;
        // From now on the grade dialog can be cancelled, and the blank view above the list is
        // hidden.
        hasSelectedGrade = true;
        view_blank.setVisibility(View.GONE);
        toptext.setText(selectedGradeName);
        AppConfig.saveGrade(selectedGradeCode, selectedGradeName);
        // These two flags live in AppConfig, where code outside this fragment can read them.
        AppConfig.loginPending = true;
        AppConfig.gradeChanged = true;
        nesv.scrollTo(0, 0);
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        loadHomeData();
        refreshExtras();
        ExposureReporter.onPageStop(activity);
    }

    /**
     * 按顶部轮播色块更新标题栏渐变。
     */
    private void applyBannerColor(String bgColour) {
        // Removes the first character when the value contains '#'. For example, "#1A2B3C" becomes
        // "1A2B3C", which gives an opaque start "#FF1A2B3C" and a transparent end "#001A2B3C" for
        // a top-to-bottom fade.
        try {
            if (bgColour.contains("#")) {
                topColor = bgColour.substring(1, bgColour.length());
            } else {
                topColor = bgColour;
            }
            String startColor = "#FF" + topColor;
            String endColor = "#00" + topColor;
            // A value that does not yield a valid colour string makes parseColor throw; the catch
            // leaves both views unchanged, although topColor has already been overwritten.
            int[] colors = {Color.parseColor(startColor), Color.parseColor(endColor)};
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            // The views may be unbound when a banner callback arrives late, so the colours are
            // applied only when both exist.
            if (imgtop_one != null && imgtop_two != null) {
                imgtop_one.setBackgroundColor(Color.parseColor("#" + topColor));
                imgtop_two.setBackground(gradientDrawable);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 图片上下浮动动画
    private void animateImageY(ImageView targetImage, float startOffsetY, float endOffsetY) {
        if (targetImage != null) {
            // Moves the view vertically from startOffsetY to endOffsetY over 1200 ms, then back;
            // it repeats without end because the repeat mode reverses each cycle.
            TranslateAnimation anim = new TranslateAnimation(0, 0, startOffsetY, endOffsetY);
            anim.setDuration(1200);
            anim.setRepeatCount(Animation.INFINITE);//动画的反复次数
            anim.setRepeatMode(Animation.REVERSE);//设置反方向执行
            targetImage.setAnimation(anim);
            anim.start();
        }
    }

    /**
     * 控制右侧推广窗口的展示与收起。
     * windowClosing 标记避免重复执行收起动画。
     */
    private void setWindowVisible(boolean show) {
        if (show) {
            // Showing clears windowClosing, so a later hide request is honoured again.
            windowClosing = false;
            rl_windows.startAnimation(showAnimation);
            rl_windows.setVisibility(View.VISIBLE);
            // 提示未关闭时显示提示区域
            if (!SleafApplication.getInstance().isTipDismissed()) {
                lin_kkone.setVisibility(View.VISIBLE);
                activity.setKkoneVisible(true);
            } else {
                lin_kkone.setVisibility(View.GONE);
                activity.setKkoneVisible(false);
            }
        } else {
            // A hide is ignored while windowClosing is already true, so repeated scroll events do
            // not restart the collapse; the flag stays set until the next show.
            if (windowClosing) {
                return;
            }
            windowClosing = true;
            // Clears the floating animation before the scale-out starts; hideAnimation's end
            // listener then sets the window to GONE.
            rl_windows.clearAnimation();
            rl_windows.startAnimation(hideAnimation);
        }
    }

    /**
     * 针对窗口容器本身做上下浮动
     */
    private void animateLayoutY(RelativeLayout targetLayout, float fromY, float toY) {
        if (targetLayout != null) {
            // Same floating effect as animateImageY, applied to the whole window container;
            // initAnimations starts it with offsets from 40 down to -40 once the window has scaled
            // in.
            TranslateAnimation anim = new TranslateAnimation(0, 0, fromY, toY);
            anim.setDuration(1200);
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.REVERSE);
            targetLayout.setAnimation(anim);
            anim.start();
        }
    }

    private void onWindowState(int i) {

        // While logged out, both show and hide requests are ignored, so the window keeps whatever
        // state it has.
        if (!SleafApplication.getInstance().isLoggedIn()) {
            return;
        }

        if (i == TYPE_ONE) {

            setWindowVisible(true);


        } else {

            setWindowVisible(false);

        }
    }

    /**
     * 设置顶部背景图高度
     */
    private void setTopImageHeight(boolean bool, float height) {
        // Returns when either header view is unbound; both are touched by the scroll listener.
        if (imgtop_two == null || imgtop_three == null) {
            return;
        }
        // true resizes imgtop_two with LinearLayout params and false resizes imgtop_three with
        // FrameLayout params; each params type has to match the parent of the view it is set on.
        if (bool) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.height = (int) height;
            imgtop_two.setLayoutParams(params);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.height = (int) height;
            imgtop_three.setLayoutParams(params);
        }
    }

    private void toggleScrollText(boolean pause) {
        // Finds the row at list position 4 and its ScrollText; pause stops that text's scrolling
        // and false starts it.
        View viewChild = re.getLayoutManager().findViewByPosition(4);
        ScrollText scrollTextView = viewChild.findViewById(R.id.text);
        if(pause){
            if (scrollTextView != null) {
                scrollTextView.stopScrolling();
            }
        }else{
            if (scrollTextView != null) {
                scrollTextView.startScrolling();
            }
        }
    }

    private void initScrollListener() {
        nesv.setOnScrollChanged(new MyScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
                Log.e("scroll", "---" + top + "--" + oldTop);
                // Past the dp_102 offset, the top image is made fully opaque in the header colour
                // and the banner is paused.
                if (top >= activity.getResources().getDimensionPixelSize(R.dimen.dp_102)) {
                    if (imgtop_three != null) {
                        imgtop_three.setBackgroundResource(R.color.eduhometop);
                        imgtop_three.setAlpha(1);
                    }
                    // 滚动超过头图区域时停止顶部轮播
                    toggleBanner(true);
                } else {
                    // Inside the header area, the compact heights dp_15 and dp_133 are applied
                    // first; the upward branch below may switch them to the taller values.
                    setTopImageHeight(true, activity.getResources().getDimensionPixelSize(R.dimen.dp_15));
                    setTopImageHeight(false, activity.getResources().getDimensionPixelSize(R.dimen.dp_133));

                    if (top > oldTop) {
                        imgtop_three.setBackgroundResource(R.color.eduhometop);
                        // Alpha grows with the scroll offset. For example, if dp_85 resolves to
                        // 170 px, a top of 85 px gives an alpha of 0.5, and larger offsets are
                        // clamped by the view.
                        imgtop_three.setAlpha((float) top / activity.getResources().getDimensionPixelSize(R.dimen.dp_85));
                        // 上滑时停止轮播
                        toggleBanner(true);

                    }
                    if (top < oldTop) {
                        // Near the top, within dp_20, the taller heights are restored, the banner
                        // restarts, firstPage is set so banner callbacks recolour again, and the
                        // top image turns transparent.
                        if (top < activity.getResources().getDimensionPixelSize(R.dimen.dp_20)) {
                            setTopImageHeight(true, activity.getResources().getDimensionPixelSize(R.dimen.dp_32));
                            setTopImageHeight(false, activity.getResources().getDimensionPixelSize(R.dimen.dp_150));
                            // 下滑到顶回到首屏再播放
                            toggleBanner(false);
                            firstPage = true;
                            imgtop_three.setBackgroundResource(R.color.transparent);
                        } else {
                            imgtop_three.setBackgroundResource(R.color.eduhometop);
                            imgtop_three.setAlpha((float) top / activity.getResources().getDimensionPixelSize(R.dimen.dp_85));
                        }
                    }
                }
                //滑动时
                if (scrolling) {
                    // During a drag, onScrollingChanged handles the window. Otherwise each change
                    // hides the window and restarts the 100 ms timer, so the window returns once
                    // changes stop.
                    return;
                }
                scrollTimer.cancel();
                if (windowState != 2) {
                    onWindowState(TYPE_TWO);
                }
                scrollTimer.start();
            }

            //滚动状态变化时触发
            @Override
            public void onScrollingChanged(boolean scrolling) {
                // Stores the drag state for the check above; a drag start cancels the timer and
                // hides the window, and a drag end starts the timer that shows it again.
                EduHomeFragment.this.scrolling = scrolling;
                if (scrolling) {
                    scrollTimer.cancel();
                    onWindowState(TYPE_TWO);

                } else {
                    scrollTimer.start();
                }

            }
        });
    }

    /**
     * 暂停或恢复顶部轮播
     */
    private void toggleBanner(boolean pause) {
        // The banner lives in the row at list position 0; if that row is not laid out, nothing is
        // paused or started.
        View topChild = re.getLayoutManager().findViewByPosition(0);
        if (topChild == null) {
            return;
        }
        MZBannerView bannerView = topChild.findViewById(R.id.banner);
        if (pause) {
            if (bannerView != null) {
                bannerView.pause();
            }
        } else {
            if (bannerView != null) {

                // Before resuming, the header colour is restored from the banner item recorded at
                // bannerIndex, so the top bar matches the page that is showing.
                if (contentVos.size() > 0) {

                    String color = contentVos.get(bannerIndex).bannerBgColour;

                    if (!TextUtils.isEmpty(color)) {
                        applyBannerColor(color);
                    }


                }

                bannerView.start();
            }
        }
    }


    /**
     * 无网络时从本地缓存读取首页数据。
     */
    private void loadCachedHome() {
        // Reads the JSON that loadHomeData cached under the same key. Only the cached header rows
        // are shown; no page list is requested.
        DbBean dbBean = DaoManager.select("EduHomeFragment");
        if (dbBean != null) {
            ll_no.setVisibility(View.GONE);
            refreshLayout.finishRefresh();
            Entity result = EduHomeBaseDataModel.parse(dbBean.getJson());
            homeDataList.clear();
            try {
                homeDataList.addAll((Collection<EduHomeBaseDataModel>) result.dt);
                if (homeDataList.size() > 0) {
                    re.setAdapter(homeAdapter);
                } else if (homeDataList.size() == 0) {
                    PlaceholderHelper.setSupplementState(iv_no, tv_no, 0);
                    ll_no.setVisibility(View.VISIBLE);
                } else {
                    ll_no.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With nothing cached, placeholder state 2 is shown over the empty list.
            ll_no.setVisibility(View.VISIBLE);
            PlaceholderHelper.setSupplementState(iv_no, tv_no, 2);
        }
    }

    /**
     * 提交年级到服务端，成功后保存并刷新
     */
    private void updateGradeOnServer(String selectedGradeCode, String selectedGradeName) {
        Map<String, Object> map = new HashMap<>();
        map.put("grade", selectedGradeCode);

        // This call passes true as the first argument, unlike the other requests here, which pass
        // false.
        ApiClient.postJson(true, "https://edu-api.example/cms/api/u/updateGrade", map, new ApiCallback() {
            @Override
            public void onFail(String error) {
                ToastUtils2.showToast(error);
            }

            @Override
            public void onSuccess(String json) {
                // The grade is saved locally only after the server accepts it; on failure the
                // dialog stays open with the error toast.
                applyGrade(selectedGradeCode, selectedGradeName);
            }
        });
    }

    /**
     * 列表子项挂载或移除时启停轮播
     */
    @Override
    @SuppressLint("ResourceType")
    public void initView() {
        // Sets the activity field that later handlers depend on, then hooks row attach and detach
        // on the list.
        activity = (MainActivity) getActivity();

        re.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // An attached banner row starts auto-play only while the activity's current tab is
                // "首页"; the popular-content view follows the same rule.
                MZBannerView banner = view.findViewById(R.id.banner);
                Log.e("banner","123");
                if (banner != null) {
                    if ("首页".equals(activity.currentTab)) {
                        banner.start();
                    }

                }

                //热度轮播图
                EduBannerPopularView bpv = view.findViewById(R.id.bpv);
                if (bpv != null) {

                    if ("首页".equals(activity.currentTab)) {
                        bpv.startPlay();
                    }

                }

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // A detached banner row is paused only when the current tab is "首页", while a
                // detached popular-content view is stopped in every case.
                MZBannerView banner = view.findViewById(R.id.banner);
                Log.e("banner","456");

                if (banner != null) {
                    if ("首页".equals(activity.currentTab)) {
                        banner.pause();
                    }
                }
                //热度轮播图
                EduBannerPopularView bpv = view.findViewById(R.id.bpv);
                if (bpv != null) {
                    bpv.stopPlay();
                }
            }
        });
    }

    public String getTopTitle() {
        // Returns the grade name currently shown in the header label.
        return toptext.getText().toString();
    }

    /**
     * 返回、年级选择、关闭提示
     */
    @OnClick({R.id.image_back, R.id.text, R.id.lin_kkone})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            case R.id.text://年级选择
                // Tapping the grade label fetches the grade list again, which reopens the dialog
                // with the saved grade preselected.
                loadGradeList();
                break;
            case R.id.lin_kkone:
                lin_kkone.setVisibility(View.GONE);
                activity.setKkoneVisible(false);
                // 记录提示已关闭
                AppConfig.preferences.putBoolean("ISEDUHOM", true);
                break;


        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_edu_home;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initData() {
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first floating item drives this button; with none loaded a tap does
                // nothing.
                if (suspendContents == null || suspendContents.isEmpty()) return;
                // All five fields come from the first floating item; the values decide between
                // switching tabs and launching a screen.
                String jumpType = suspendContents.get(0).jumpType;
                String pageUrl=suspendContents.get(0).jumpUrl;
                String pageId=suspendContents.get(0).jumpId;
                String topicContentName=suspendContents.get(0).topicContentName;
                String typeSubjectId=suspendContents.get(0).typeSubjectId;

                if (!TextUtils.isEmpty(jumpType)) {

                    // A jump type with neither a URL nor an id falls back to the live tab, the
                    // same outcome as having no jump type at all.
                    if (TextUtils.isEmpty(pageUrl)&&TextUtils.isEmpty(pageId)){

                        ExposureReporter.trackEvent(activity, "空课首页", "课程直播入口", EduHomeFragment.class.getCanonicalName(), "空课直播");
                        activity.setCurrentTab("直播");
                        activity.selectTab("直播");


                    }else {

                        int jumpNumber=-1;

                        // Maps "4", "5" and "6" to 0, 1 and 2; any other jump type leaves -1,
                        // which reaches the default case and launches a single video with the raw
                        // jump type.
                        switch (jumpType){
                            case  "4":
                                jumpNumber=0;
                                break;
                            case "5":
                                jumpNumber=1;
                                break;
                            case "6":
                                jumpNumber=2;
                                break;

                            default:


                        }

                        switch (jumpNumber) {
                            case 0: {
                                // 进入校师佳课列表
                                ExposureReporter.trackEvent(activity, "空课首页", "课程直播入口", EduHomeFragment.class.getCanonicalName(), "空课校师佳课");
                                MxmsdetailsActivity.launch(activity, pageId,topicContentName);
                                break;
                            }
                            case 1: {
                                ExposureReporter.trackEvent(activity, "空课首页", "课程直播入口", EduHomeFragment.class.getCanonicalName(), "H5");
                                // Type "5" opens the web page only when a URL is present;
                                // otherwise the event is recorded and nothing opens.
                                if (!TextUtils.isEmpty(pageUrl)) {
                                    WebWActivity.launchWebChasing(getContext(), pageUrl, topicContentName, 0, false, false);
                                }
                                break;
                            }
                            case 2: {
                                ExposureReporter.trackEvent(activity, "空课首页", "课程直播入口", EduHomeFragment.class.getCanonicalName(), "大屏直播");
                                // Type "6" without a URL fetches the live info by id first; with a
                                // URL it launches the live screen directly from it.
                                if (TextUtils.isEmpty(pageUrl)) {
                                    CastManager.getInstance().setPlaySource("悬浮球");
                                    openLiveById(pageId);
                                } else {
                                    CastManager.getInstance().setPlaySource("悬浮球");
                                    EduFullScreenActivity.launchLiveUrl(getContext(), pageUrl, topicContentName, true);
                                }
                                break;
                            }
                            default:{

                                CastManager.getInstance().setPlaySource("悬浮球");
                                EduFullScreenActivity.launchSingleVideo(activity, pageId, typeSubjectId, jumpType, "");

                                break;
                            }

                        }

                    }
                }else{

                    ExposureReporter.trackEvent(activity, "空课首页", "课程直播入口", EduHomeFragment.class.getCanonicalName(), "空课直播");
                    activity.setCurrentTab("直播");
                    activity.selectTab("直播");
                }

                // After any tap that reaches this point, the tip row is hidden and recorded as
                // closed, as if the tip itself had been tapped.
                lin_kkone.setVisibility(View.GONE);
                activity.setKkoneVisible(false);
                AppConfig.preferences.putBoolean("ISEDUHOM", true);

            }
        });

        // 下拉刷新与上拉加载监听
        initRefreshListeners();

        // 搜索框
        initSearch();


        // 首页列表初始化
        initHomeList();


        // Online, the header is requested, followed by the page list when it succeeds; offline,
        // the cached header JSON is shown without a page list.
        if (NetworkUtils.isConnected()) {
            // 首页头部数据
            loadHomeData();
            refreshExtras();
        } else {
            // 无网络时读取首页缓存
            loadCachedHome();
        }


        // 无数据占位
        ll_no.setBackgroundResource(R.color.white);
        // The placeholder is stretched over the whole frame with a white background, so it hides
        // the list behind it.
        ll_no.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Tapping the placeholder image retries the header load when a network is available.
        iv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnected()) {
                    // 首页头部数据
                    loadHomeData();
                    refreshExtras();
                } else {
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }
        });

        // 拦截顶部区域点击
        topbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // 初始化推广窗口的动画（显示/隐藏）
        initAnimations();
    }

    @Override
    public void onInvisible() {
        // Clearing the flag makes M0 and N0 return false while the fragment is hidden; homeAdapter
        // must already exist here.
        eduVisible = false;
        homeAdapter.pauseBanner();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        eduVisible = true;


        // The first onVisible call is skipped. Later calls start the adapter banner again.
        if (hasResumed) {
            homeAdapter.resumeBanner();

        }
        hasResumed = true;


        // Runs on every visible call, including the first, so each return to the screen records
        // the episode id and reports a page view.
        CastManager.getInstance().setEpisodeId("首页");
        ExposureReporter.trackPageUrl(activity,"首页",EduHomeFragment.class.getSimpleName());
    }

    public void initAnimations() {
        // Scales the window from 0 to full size around its centre over 500 ms; fillAfter keeps the
        // final scale, and the end listener starts the 40 to -40 float.
        showAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        showAnimation.setDuration(500);
        showAnimation.setRepeatCount(0);
        showAnimation.setFillAfter(true);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 显示完成后启动上下浮动动画
                animateLayoutY(rl_windows, 40f, -40f);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The mirror of showAnimation: it shrinks to 0 around the centre, and on end sets the
        // window to GONE and clears the animation so the held zero scale is dropped.
        hideAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        hideAnimation.setDuration(500);
        hideAnimation.setRepeatCount(0);
        hideAnimation.setFillAfter(true);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rl_windows.setVisibility(View.GONE);
                rl_windows.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onBannerClick(EduhomeContentVosBean contentBean) {


        // A banner with an empty jump type does nothing when clicked.
        if (TextUtils.isEmpty(contentBean.jumpType)) {

        } else {
            // "4" opens the topic list, "5" opens a web page when a URL exists, "6" opens live by
            // URL or by id, and any other type launches a single video with the raw jump type.
            switch (contentBean.jumpType) {
                case "4": {
                    // 进入校师佳课列表
                    CastManager.getInstance().setPlaySource("空课banner");
                    MxmsdetailsActivity.launch(activity, contentBean.jumpId,contentBean.topicContentName);
                    break;
                }
                case "5": {
                    if (!TextUtils.isEmpty(contentBean.jumpUrl)) {
                        WebWActivity.launchWebChasing(getContext(), contentBean.jumpUrl, contentBean.topicContentName, 0, false, false);
                    }
                    break;
                }
                case "6": {
                    CastManager.getInstance().setPlaySource("空课banner");
                    ExposureReporter.trackEvent(getContext(), "首页头图直播", "直播",
                            EduHomeFragment.class.getCanonicalName(), "");

                    if (TextUtils.isEmpty(contentBean.jumpUrl)) {
                        openLiveById(contentBean.jumpId);
                    } else {
                        EduFullScreenActivity.launchLiveUrl(getContext(), contentBean.jumpUrl, contentBean.topicContentName, true);
                    }
                    break;
                }
                default: {

                    CastManager.getInstance().setPlaySource("空课banner");
                    EduFullScreenActivity.launchSingleVideo(activity, contentBean.jumpId, contentBean.typeSubjectId, contentBean.jumpType, "");

                    break;
                }

            }
        }
    }

    /**
     * 首页顶部 Banner 切换回调：记录当前轮播位置并更新顶部配色。
     */
    @Override
    @SuppressLint("ResourceType")
    public void onBannerPageSelected(int index, String bgColour, List<EduhomeContentVosBean> list) {
        // While scrolled away from the first page, banner page changes are ignored, so the header
        // colour is not changed under the scrolled content.
        if (firstPage) {

            bannerIndex = index;
            contentVos = list;
            applyBannerColor(bgColour);


        }
    }

    @Override
    public void onForItemClick(String sourceName, EduhomeContentVosBean contentVosBean) {
        CastManager.getInstance().setPlaySource(sourceName);
        // Opens the topic list by the item's id, not its contentId.
        MxmsdetailsActivity.launch(activity, contentVosBean.id, contentVosBean.topicContentName);
    }

    @Override
    public void onForMoreClick() {
        // Selects the tab named "校师佳课" inside the current activity.
        activity.setCurrentTab("校师佳课");
        activity.selectTab("校师佳课");
    }

    @Override
    public void onFiveMoreClick() {
        // Records the tab name but, unlike the other "more" handlers, opens a separate activity
        // instead of selecting a tab.
        activity.setCurrentTab("素质教育");
        EduSzjyActivity.start(getActivity());
    }

    @Override
    public void onLiveEntranceClick() {
        ExposureReporter.trackEvent(activity, "空课首页", "课程直播入口", EduHomeFragment.class.getCanonicalName(), "");
        activity.setCurrentTab("直播");
        activity.selectTab("直播");
    }

    @Override
    public void onSixItemClick(String sourceName, EduhometopicContentVos topicVo) {
        CastManager.getInstance().setPlaySource(sourceName);
        // titleId and typeSubjectId are turned into strings by concatenation; the type passed is
        // "1".
        EduFullScreenActivity.launchSingleVideo(activity, topicVo.titleId + "", topicVo.typeSubjectId + "", "1", "");
    }

    @Override
    public void onFiveItemClick(String sourceName, EduhomeContentVosBean contentBean) {
        CastManager.getInstance().setPlaySource(sourceName);
        // Same launcher as course videos, but with type "2".
        EduFullScreenActivity.launchSingleVideo(activity, contentBean.titleId, contentBean.typeSubjectId, "2", "");
    }

    @Override
    public void onEightItemClick(String sourceName, EduhomeContentVosBean contentBean) {
        CastManager.getInstance().setPlaySource(sourceName);
        // Row types eight and nine both open the video details screen by contentId.
        EduVideoDetailsActivity.start(activity, contentBean.contentId);
    }

    @Override
    public void onNineItemClick(String sourceName, EduhomeContentVosBean contentBean) {
        CastManager.getInstance().setPlaySource(sourceName);
        EduVideoDetailsActivity.start(activity, contentBean.contentId);
    }

    @Override
    public void onCourseVideoClick(String sourceName, EduhomeContentVosBean contentBean) {
        CastManager.getInstance().setPlaySource(sourceName);
        EduFullScreenActivity.launchSingleVideo(activity, contentBean.titleId, contentBean.typeSubjectId, "1", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("dsdasd","adasd");
        // The scroll listener is set on every resume, not once in initData, which is why the
        // timers and window logic only start reacting after onResume.
        initScrollListener();
    }

    private void refreshExtras() {}

    public void showGradeDialog(List<GradeBean> gradeList) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Inflates the dialog layout; its own RecyclerView and Finish TextView are looked up from
        // that view, not from the fragment's fields.
        View dialogView = View.inflate(activity, R.layout.topgarde, null);
        RecyclerView re = dialogView.findViewById(R.id.re);
        TextView finish = dialogView.findViewById(R.id.text);


        initGradeGrid(re, gradeList);

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // gradeCode and gradeName are prefilled by loadGradeList when the saved grade is
                // in the list; otherwise the user must tap a grade before Finish goes through.
                if (TextUtils.isEmpty(gradeName) || TextUtils.isEmpty(gradeCode)) {
                    ToastUtils2.showToast("请选择年级");
                    return;
                }

                // Logged-in users send the grade to the server and apply it on success; logged-out
                // users apply it locally at once.
                if (SleafApplication.getInstance().isLoggedIn()) {
                    updateGradeOnServer(gradeCode, gradeName );
                } else {
                    applyGrade(gradeCode, gradeName);
                }
            }
        });

        // 未选择年级时禁止取消弹窗
        gradeDialog = builder.create();
        // The first choice cannot be dismissed by back or an outside tap, because hasSelectedGrade
        // is still false.
        gradeDialog.setCancelable(hasSelectedGrade);
        // A new ColorDrawable has colour 0, which is transparent, so only the inflated layout is
        // visible; getWindow() returning null would throw here.
        Objects.requireNonNull(gradeDialog.getWindow()).setBackgroundDrawable(new ColorDrawable());
        if (!hasSelectedGrade) {
            // When no grade has been chosen yet, the transparent background is replaced by the
            // c1579D7 colour resource.
            gradeDialog.getWindow().setBackgroundDrawableResource(R.color.c1579D7);
        }
        // Zero spacing lets the inflated layout fill the dialog window.
        gradeDialog.setView(dialogView, 0, 0, 0, 0);
        gradeDialog.show();
    }


    public void refreshHome() {
        // Public refresh with the same steps as pull-to-refresh, minus its network check; nesv is
        // null-checked here while refreshLayout is used directly.
        if (nesv != null) {
            nesv.scrollTo(0, 0);
        }
        page = 1;
        refreshLayout.setEnableLoadMore(true);
        loadHomeData();
        refreshExtras();
    }


}
