/*
 * Runs the app's main screen: a ViewPager of fragments above a grid RecyclerView of bottom tabs,
 * whose labels and icons depend on which of four AppConfig mode checks is true. onCreate posts
 * message 0 to the handler, which chains through messages 1 to 4 to set the background, build the
 * tab grid, fill tabItems and create the fragments, and scheduleModeRefresh re-enters that chain
 * at message 1 after a role change. Tab state lives in tabItems, currentTab and tabIndex:
 * selectTab maps a tab name to a pager index and marks the matching item, and grid clicks come
 * back through onEduSelected and onHomeClick. A startup server check may show an update dialog and
 * a notice popup before the kid guide dialog, whose child-mode button leads to fetchUserRoles
 * either at once or from onRestart.
 */
package cn.soldemex.edu.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.MainVO;
import cn.soldemex.edu.model.User;
import cn.soldemex.edu.model.databean.GreyModelBean;
import cn.soldemex.edu.model.databean.GuideKidVO;
import cn.soldemex.edu.model.databean.SpotBean;
import cn.soldemex.edu.model.databean.UserSelectModeVO;
import cn.soldemex.edu.ui.fragment.HomeFragment;
import cn.soldemex.edu.ui.fragment.MineFragment;
import cn.soldemex.edu.ui.fragment.edufragment.EduHomeFragment;
import cn.soldemex.edu.ui.fragment.edufragment.EduLiveFragment;
import cn.soldemex.edu.ui.fragment.edufragment.EduMxmsFragment;
import cn.soldemex.edu.ui.fragment.edufragment.EduSzjyFragment;

import app.common.core.ui.base.BaseFragment;
import app.ui.adapter.ChapterPagerAdapter;
import app.ui.adapter.GuideKidAdapter;
import app.ui.adapter.MainEduAdapter;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.common.module.util.ExposureReporter;
import app.util.ImageLoader;
import app.util.ToastUtils2;
import module.config.layout.mainLayout;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class MainActivity extends BaseActivity implements MainEduAdapter.EduListener {
    @BindView(R.id.rl_bg)
    public RelativeLayout rl_bg;
    @BindView(R.id.vp)
    public ViewPager viewPager;

    /**
     * Created in setupFragments and null before then; onActivityResult forwards results to it only
     * once it exists.
     */
    public MineFragment mineFragment;
    /**
     * Pager index chosen by selectTab; a name that matches no case leaves the previous value in
     * place.
     */
    public int tabIndex;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always shows the toast.
     */
    public long lastBackPressTime;
    // 标签名称
    public String[] adultTabNames = {"首页", "看点", "全部", "直播", "我的"};
    /**
     * These names are both labels and switch keys in buildTabItems and selectTab, so a renamed
     * entry must be renamed in those switches too, or its tab gets no icons and no page index.
     */
    public String[] childTabNames = {"首页", "儿歌", "全部", "成长", "我的"};
    public String[] eduTabNames = {"首页", "直播", "校师佳课", "素质教育", "我的"};
    /**
     * Only three entries, which is why setupMainRecycler uses three grid columns in the fourth
     * mode.
     */
    public String[] eldTabNames = {"金色学堂", "戏曲", "我的"};
    /**
     * Rebuilt by buildTabItems and handed to mainAdapter; selectTab and onEduSelected change the
     * isSelect flags of these same objects, then redraw the adapter.
     */
    public List<MainVO> tabItems = new ArrayList<>();
    @BindView(R.id.rv_main)
    public RecyclerView rv_main;
    /**
     * Created in setupMainRecycler (message 2); buildTabItems, selectTab and setCurrentTab use it
     * without a null check, so they must run after that step.
     */
    public MainEduAdapter mainAdapter;
    //引导开启引导页
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.rl_next)
    public RelativeLayout rl_next;
    @BindView(R.id.rl_submit)
    public RelativeLayout rl_submit;
    //跳转区域
    @BindView(R.id.iv_card)
    public ImageView iv_card;
    @BindView(R.id.icon_cover)
    public ImageView icon_cover;
    @BindView(R.id.tv_zp_title)
    public TextView tv_zp_title;
    @BindView(R.id.tv_tag)
    public TextView tv_tag;
    @BindView(R.id.lin_kkone)
    public LinearLayout lin_kkone;
    // 引导
    public List<GuideKidVO> guideKidList = new ArrayList<>();
    /**
     * Paired with guideNames by index in initKidGuide; the loop bound is guideNames.length, so
     * this array needs at least as many entries.
     */
    public int[] guideImages = {R.drawable.child_guide1, R.drawable.child_guide2, R.drawable.child_guide3, R.drawable.child_guide4, R.drawable.child_guide5};
    public String[] guideNames = {"同一账号管理","一键切换身份","看·经典IP","听·儿歌电台","选·成长计划"};
    public GuideKidAdapter guideAdapter;
    /**
     * Horizontal manager built in initKidGuide and attached to the guide dialog's list in
     * showKidGuideDialog.
     */
    public LinearLayoutManager linearLayoutManager;
    public HomeFragment homeFragment;
    /**
     * Set in setupFragments; getEduHomeTabName and onHomeClick read it.
     */
    public EduHomeFragment eduHomeFragment;
    /**
     * Holds the update dialog; a non-forced cancel sets it back to null, so the next
     * showUpdateDialog builds a fresh dialog.
     */
    public AlertDialog dialog = null;
    // 按顺序初始化：背景、底部列表、标签数据、页面
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    noOp();
                    handler.sendEmptyMessageDelayed(1, 0);
                    break;
                case 1:
                    // In the third mode the reporter gets onPause and then onPageStop; in every
                    // other mode it gets onPause and then onResume.
                    ExposureReporter.onPause(MainActivity.this);
                    if (AppConfig.isTypeThree()) {
                        ExposureReporter.onPageStop(MainActivity.this);
                    } else {
                        ExposureReporter.onResume(MainActivity.this);
                    }
                    updateBackground();
                    handler.sendEmptyMessageDelayed(2, 0);
                    break;
                case 2:
                    setupMainRecycler();
                    handler.sendEmptyMessageDelayed(3, 0);
                    break;
                case 3:
                    buildTabItems();
                    handler.sendEmptyMessageDelayed(4, 0);
                    break;
                case 4:
                    setupFragments();
                    break;
            }
        }
    };
    /**
     * Created lazily in showKidGuideDialog and set back to null by either of its buttons.
     */
    public AlertDialog guideDialog = null;
    /**
     * Set when the user picks child mode in the guide dialog; if no lock password exists yet it
     * stays true, so onRestart can fetch roles after the user returns from PwdKidActivity.
     */
    public boolean pendingKidModeCheck = false;
    public final String[] requestedPermissions = {Manifest.permission.ACCESS_WIFI_STATE};
    public final int permissionRequestCode = 1;

    /**
     * checkGreyModel is called right after message 0 is posted, so its request starts before any
     * chained setup step runs, because those steps only run once onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSwipeEnabled(false);
        SleafApplication.getInstance().addMainActivity(this);
        beforeLoad();
        handler.sendEmptyMessageDelayed(0, 0);
        checkGreyModel();
    }

    /**
     * Static helpers that take the activity explicitly and forward to its private methods or
     * return its handler.
     */
    public static void initKidGuideFromHandler(MainActivity activity){
        activity.initKidGuide();
    }

    public static void callNoOp(MainActivity activity){
        activity.noOp();
    }

    public static Handler getHandler(MainActivity activity){
        return activity.handler;
    }

    public static void callSetupMainRecycler(MainActivity activity){
        activity.setupMainRecycler();
    }

    public static void callBuildTabItems(MainActivity activity){
        activity.buildTabItems();
    }

    public static void callSetupFragments(MainActivity activity){
        activity.setupFragments();
    }

    /**
     * Uses three columns in the fourth mode and five otherwise, matching the tab counts so all
     * tabs fit in one row. A new adapter is made on each call, with this activity as its listener,
     * so grid clicks reach onEduSelected and onHomeClick.
     */
    private void setupMainRecycler() {
        GridLayoutManager gridLayoutManager;
        if (AppConfig.isTypeFour()) {
            gridLayoutManager = new GridLayoutManager(this, 3);
        } else {
            gridLayoutManager = new GridLayoutManager(this, 5);
        }
        rv_main.setLayoutManager(gridLayoutManager);
        mainAdapter = new MainEduAdapter(this);
        mainAdapter.setListener(this);
        rv_main.setAdapter(mainAdapter);
    }

    /**
     * The null check covers calls made before message 2 has created the adapter. It sets
     * selectable to true before redrawing, while onEduSelected sets it to false.
     */
    private void refreshMainAdapter(){
        if(null != mainAdapter){
            mainAdapter.setSelectable(true);
            mainAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears tabItems, then builds one MainVO per name for the active mode, filling only that
     * mode's text field and its selected and unselected icon pair; the other modes' fields keep
     * their defaults. If none of the four checks is true, the list stays empty.
     */
    private void buildTabItems(){
        tabItems.clear();
        if (AppConfig.isTypeOne()) {
            for (int i = 0; i < adultTabNames.length; i++) {
                MainVO mainDataBean = new MainVO();
                mainDataBean.adultText = adultTabNames[i];
                // A name with no case here keeps default icon values. For example, in the second
                // mode "儿歌" gets w_erge as its selected icon and w_erge_no as its unselected one.
                switch (adultTabNames[i]) {
                    case "首页":
                        mainDataBean.selectAdult = R.drawable.b_home_show;
                        mainDataBean.unSelectAdult = R.drawable.b_home0;
                        break;
                    case "看点":
                        mainDataBean.selectAdult = R.drawable.b_spot_show;
                        mainDataBean.unSelectAdult = R.drawable.spot_0;
                        break;
                    case "全部":
                        mainDataBean.selectAdult = R.drawable.b_all_show;
                        mainDataBean.unSelectAdult = R.drawable.all_0;
                        break;
                    case "直播":
                        mainDataBean.selectAdult = R.drawable.b_live_show;
                        mainDataBean.unSelectAdult = R.drawable.live_0;
                        break;
                    case "我的":
                        mainDataBean.selectAdult = R.drawable.b_my_show;
                        mainDataBean.unSelectAdult = R.drawable.my_0;
                        break;
                }
                tabItems.add(mainDataBean);
            }
        } else if (AppConfig.isTypeTwo()) {
            for (int i = 0; i < childTabNames.length; i++) {
                MainVO mainDataBean = new MainVO();
                mainDataBean.childText = childTabNames[i];
                switch (childTabNames[i]) {
                    case "首页":
                        mainDataBean.selectChild = R.mipmap.w_home;
                        mainDataBean.unSelectChild = R.mipmap.w_home_no;
                        break;
                    case "儿歌":
                        mainDataBean.selectChild = R.mipmap.w_erge;
                        mainDataBean.unSelectChild = R.mipmap.w_erge_no;
                        break;
                    case "全部":
                        mainDataBean.selectChild = R.mipmap.w_all;
                        mainDataBean.unSelectChild = R.mipmap.w_all_no;
                        break;
                    case "成长":
                        mainDataBean.selectChild = R.mipmap.w_scene;
                        mainDataBean.unSelectChild = R.mipmap.w_scene_no;
                        break;
                    case "我的":
                        mainDataBean.selectChild = R.mipmap.w_mine;
                        mainDataBean.unSelectChild = R.mipmap.w_mine_no;
                        break;

                }
                tabItems.add(mainDataBean);
            }
        } else if (AppConfig.isTypeThree()) {
            for (int i = 0; i < eduTabNames.length; i++) {
                MainVO mainDataBean = new MainVO();
                mainDataBean.eduText = eduTabNames[i];
                switch (eduTabNames[i]) {
                    case "首页":
                        mainDataBean.selectEdu = R.mipmap.homeselect;
                        mainDataBean.unSelectEdu = R.mipmap.homeno;
                        break;
                    case "直播":
                        mainDataBean.selectEdu = R.mipmap.liveselect;
                        mainDataBean.unSelectEdu = R.mipmap.liveno;
                        break;
                    case "校师佳课":
                        mainDataBean.selectEdu = R.mipmap.mxmsselect;
                        mainDataBean.unSelectEdu = R.mipmap.mxmsno;
                        break;
                    case "素质教育":
                        mainDataBean.selectEdu = R.mipmap.szjyselect;
                        mainDataBean.unSelectEdu = R.mipmap.szjyno;
                        break;
                    case "我的":
                        mainDataBean.selectEdu = R.mipmap.myselect;
                        mainDataBean.unSelectEdu = R.mipmap.myno;
                        break;
                }
                tabItems.add(mainDataBean);
            }
        } else if (AppConfig.isTypeFour()) {
            for (int i = 0; i < eldTabNames.length; i++) {
                MainVO mainDataBean = new MainVO();
                mainDataBean.eldText = eldTabNames[i];
                switch (eldTabNames[i]){
                    case "金色学堂":
                        mainDataBean.selectEld = R.mipmap.eldschoolselect;
                        mainDataBean.unSelectEld = R.mipmap.eldschoolno;
                        break;
                    case "戏曲":
                        mainDataBean.selectEld = R.mipmap.eldhomeselect;
                        mainDataBean.unSelectEld = R.mipmap.eldhomeno;
                        break;
                    case "我的":
                        mainDataBean.selectEld = R.mipmap.eldmyselect;
                        mainDataBean.unSelectEld = R.mipmap.eldmyno;
                        break;
                }
                tabItems.add(mainDataBean);
            }
        }
        mainAdapter.q();
        mainAdapter.m(tabItems);
    }

    /**
     * Opens the app store page for the given package; if no activity can handle the intent, the
     * exception is caught and printed, and nothing is shown to the user.
     */
    public static void openMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The guide adapter and its list are rebuilt on every call, but the dialog is shown only in
     * the first mode and only when the application's kid-guide check is true. "kid_guide" is
     * stored as false before the dialog opens.
     */
    private void initKidGuide() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        guideAdapter = new GuideKidAdapter(this);
        guideKidList.clear();
        for(int i = 0; i < guideNames.length; i++){
            GuideKidVO guide = new GuideKidVO();
            guide.name = guideNames[i];
            guide.img = guideImages[i];
            guideKidList.add(guide);
        }
        if (AppConfig.isTypeOne() && SleafApplication.getInstance().isKidGuide()) {
            AppConfig.preferences.putBoolean("kid_guide", false);
            showKidGuideDialog();
        }
    }

    /**
     * The button listeners read the guideDialog field, which is assigned below before show(), so
     * it is set by the time a click can happen.
     */
    private void showKidGuideDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View pop = View.inflate(this, R.layout.dialog_guide_kid, null);
        RecyclerView recyclerView = pop.findViewById(R.id.rv);
        TextView tvChildMode = pop.findViewById(R.id.tv_child_mode);
        ImageView ivOk = pop.findViewById(R.id.iv_ok);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(guideAdapter);
        guideAdapter.q();
        guideAdapter.m(guideKidList);

        ivOk.setOnClickListener(v -> {
            guideDialog.dismiss();
            guideDialog = null;
        });
        // With a children-lock password already set, roles are fetched at once and both the
        // pending flag and "check_new_mode" are cleared. Otherwise PwdKidActivity opens and
        // pendingKidModeCheck stays true for onRestart.
        tvChildMode.setOnClickListener(v -> {
            pendingKidModeCheck = true;
            if(SleafApplication.getInstance().getUserResponse().dt.hasChildrenLockPsw){
                fetchUserRoles();
                pendingKidModeCheck = false;
                AppConfig.preferences.putBoolean("check_new_mode", false);
            }else {
                PwdKidActivity.start(this);
            }
            guideDialog.dismiss();
            guideDialog = null;
        });

        // Touching outside the dialog closes it without clearing the field, so a later call reuses
        // that dialog and does not attach the newly inflated view.
        if (guideDialog == null) {
            guideDialog = builder.create();
            guideDialog.setCanceledOnTouchOutside(true);
            Objects.requireNonNull(guideDialog.getWindow()).setBackgroundDrawable(new ColorDrawable());
            guideDialog.setView(pop, 0, 0, 0, 0);
        }
        guideDialog.show();
    }

    /**
     * 创建Fragment集合
     */
    private void setupFragments() {
        // Pager indices 0 to 4 follow the order these five fragments are added, which is the set
        // of tabIndex values selectTab can produce.
        List<BaseFragment> mFragments = new ArrayList<>();
        eduHomeFragment = new EduHomeFragment();
        EduLiveFragment eduLiveFragment = new EduLiveFragment();
        EduMxmsFragment eduMxmsFragment = new EduMxmsFragment();
        EduSzjyFragment eduSzjyFragment = new EduSzjyFragment();
        mineFragment = new MineFragment();
        mFragments.add(eduHomeFragment);
        mFragments.add(eduLiveFragment);
        mFragments.add(eduMxmsFragment);
        mFragments.add(eduSzjyFragment);
        mFragments.add(mineFragment);

        ChapterPagerAdapter adapter = new ChapterPagerAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(adapter);
        // A limit of 5 keeps every page alive, so switching tabs does not recreate fragments.
        viewPager.setOffscreenPageLimit(5);

        // 设置默认标签
        if (TextUtils.isEmpty(currentTab)) {
            // With no current tab yet, the first item's label for the active mode is selected. On
            // a rerun through scheduleModeRefresh, currentTab is already set and is selected
            // again.
            if (AppConfig.isTypeOne()) {
                selectTab(tabItems.get(0).adultText);
            } else if (AppConfig.isTypeTwo()) {
                selectTab(tabItems.get(0).childText);
            } else if (AppConfig.isTypeThree()) {
                selectTab(tabItems.get(0).eduText);
            } else if (AppConfig.isTypeFour()){
                selectTab(tabItems.get(0).eldText);
            }
        } else {
            selectTab(currentTab);
        }
    }

    /**
     * Asks the server for version and popup settings. Failure shows the error text as a toast and
     * hides the loading state.
     */
    private void checkGreyModel() {
        beforeLoad();
        HashMap<String, String> map = new HashMap<>();
        ApiClient.postJson(false, "https://api.learning.example/cms/api/free/isGreyModel", map, new ApiCallback() {
            @Override
            public void onFail(String errorMsg) {
                ToastUtils2.showToast(errorMsg);
                dismissLoading();
            }

            @Override
            public void onSuccess(String success) {
                final GreyModelBean greyModelBean = GreyModelBean.parse(success);
                // The server version string is parsed as an int and compared with the installed
                // version code. For example, a server value of "120" against an app version of 118
                // shows the update dialog, with the force flag from the response.
                int i = Integer.parseInt(greyModelBean.getDt().getAndroidVerson());
                if (i > AppUtils.getAppVersionCode()) {
                    showUpdateDialog(greyModelBean.getDt().getIsUpdateForceForAndroid());
                }
                // When the popup flag is 1, the popup appears only in the first mode, while the
                // application's popup check is true, and with non-empty content; "POPUPCONTENT" is
                // cleared first, and the popup's buttons then start the kid guide. Any other flag
                // value starts the kid guide directly.
                if (greyModelBean.getDt().getIsPopup() == 1) {
                    if (AppConfig.isTypeOne() && SleafApplication.getInstance().isPopupContent()) {
                        AppConfig.preferences.putBoolean("POPUPCONTENT", false);
                        if (!TextUtils.isEmpty(greyModelBean.getDt().getPopupContent())) {
                            showPopupDialog(greyModelBean.getDt().getPopupContent());
                        }
                    }
                }else {
                    initKidGuideFromHandler(MainActivity.this);
                }
                dismissLoading();
            }
        });
    }

    /**
     * The context is cast to Activity for the transition animation, so callers must pass an
     * Activity.
     */
    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * Each value is applied only when it is non-empty, so an empty cover, title or tag leaves the
     * view as it was.
     */
    public void applySpotBean(SpotBean spotBean) {
        if (!TextUtils.isEmpty(spotBean.getJumpCover())) {
            ImageLoader.loadImageWithDefault(this, icon_cover, spotBean.getJumpCover());
        }
        if (!TextUtils.isEmpty(spotBean.getJumpTitle())) {
            tv_zp_title.setText(spotBean.getJumpTitle());
        }
        if (!TextUtils.isEmpty(spotBean.getSubTags())) {
            tv_tag.setText(spotBean.getSubTags());
        }
    }

    /**
     * Stores the tab and tells the adapter which tab is selected, but does not move the pager;
     * mainAdapter must already exist.
     */
    public void setCurrentTab(String currentTab){
        this.currentTab = currentTab;
        mainAdapter.setSelectedEdu(currentTab);
    }

    /**
     * Shows the loading state and reruns the setup chain from message 1, skipping message 0, so
     * the background, grid, tab list and fragments are all rebuilt for the current mode.
     */
    public void scheduleModeRefresh(){
        beforeLoad();
        handler.sendEmptyMessageDelayed(1, 0);
    }

    // 获取首页标题
    public String getEduHomeTabName(){
        // Any exception, including one from a null eduHomeFragment, is caught and the fixed
        // fallback label is returned.
        try {
            return eduHomeFragment.getTopTitle();
        }catch (Exception e){
            e.printStackTrace();
            return "直播";
        }
    }

    @Override
    public void onEduSelected(MainVO tab) {
        for (MainVO item : tabItems) {
            item.isSelect = false;
        }
        tab.isSelect = true;
        mainAdapter.setSelectable(false);
        mainAdapter.notifyDataSetChanged();
        String label;
        if (AppConfig.isTypeOne()){
            label = tab.adultText;
        }else {
            if (AppConfig.isTypeTwo()){
                label = tab.childText;
            }else {
                if (AppConfig.isTypeThree()){
                    label = tab.eduText;
                }else {
                    label = tab.eldText;
                }
            }
        }
        selectTab(label);
    }

    // 查询角色信息
    public void fetchUserRoles() {
        beforeLoad();
        HashMap<String, String> map = new HashMap<>();
        ApiClient.postJson(true, "https://api.learning.example/cms/api/u/userRole/list", map, new ApiCallback() {
            @Override
            public void onFail(String errorMsg) {
                dismissLoading();
                ToastUtils2.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String success) {
                Entity<List<UserSelectModeVO>> entity = UserSelectModeVO.parse(success);
                try {
                    //获取当前模式并赋值
                    for (UserSelectModeVO role : entity.dt){
                        if (role.mode == 2){
                            AppConfig.cachedString = role.id;
                            AppConfig.playerType = role.mode;
                            AppConfig.preferences.putInt("exit_mode", AppConfig.playerType);
                            AppConfig.preferences.putString("exit_role", AppConfig.cachedString);
                            break;
                        }
                    }
                    // Runs even when no role has mode 2. An exception from the loop, such as one
                    // caused by a missing list, skips this refresh, but the catch still lets
                    // dismissLoading run.
                    scheduleModeRefresh();
                }catch (Exception e){
                    e.printStackTrace();
                }
                dismissLoading();
            }
        });
    }


    // 首页点击刷新
    @Override
    public void onHomeClick() {
        if (AppConfig.isTypeThree()){
            // 首页刷新
            if (null != eduHomeFragment){
                eduHomeFragment.refreshHome();
            }
        }else if (!AppConfig.isTypeFour()){
            // 回到顶部
            if (null != homeFragment){
                homeFragment.scrollToTopAndRefresh();
            }
        }
    }

    // 根据身份更换背景色
    public void updateBackground(){
        if (AppConfig.isTypeOne()){
            rl_bg.setBackgroundResource(R.color.black);
        }else if (AppConfig.isTypeTwo()){
            rl_bg.setBackgroundResource(R.color.child_split);
        }else {
            rl_bg.setBackgroundResource(R.color.child_split_new);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwarding lets mineFragment receive results for requests that come back through this
        // activity.
        super.onActivityResult(requestCode, resultCode, data);
        if (mineFragment != null) {
            mineFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending messages stops chained setup steps from touching views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    //退出应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key (repeat count 0) is handled; repeats fall through to
        // super. mainLayout gets the first chance to consume the press, and a press handled here
        // returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                if (!mainLayout.getInstance().onBackPressed()) {
                    // Two back presses within 2000 ms count as a second press. For example,
                    // presses at 0 ms and 1500 ms reach AppUtils.exitApp(). A press at 2500 ms shows the
                    // toast again and restarts the window.
                    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                        ToastUtils2.showToast("再按一次返回键退出程序");
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        AppUtils.exitApp();
                    }
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if(SleafApplication.getInstance().isCheckNewMode()){
            if(pendingKidModeCheck){
                fetchUserRoles();
            }
        }
        pendingKidModeCheck = false;
        AppConfig.preferences.putBoolean("check_new_mode", false);
    }

    @OnClick({R.id.text_next, R.id.text_submit, R.id.iv_card, R.id.icon_cover, R.id.tv_zp_title,
            R.id.tv_tag})
    public void onViewClick(View view) {
        // "Next" swaps the two guide panels; "submit" hides the whole guide layout and stores
        // "ISSPORT" as true.
        switch (view.getId()) {
            case R.id.text_next:
                rl_next.setVisibility(View.GONE);
                rl_submit.setVisibility(View.VISIBLE);
                break;
            case R.id.text_submit:
                rl.setVisibility(View.GONE);
                AppConfig.preferences.putBoolean("ISSPORT", true);
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Empty until the first selectTab; setupFragments restores it after a rebuild.
     */
    public String currentTab;

    /**
     * A name outside the active mode's list keeps the previous tabIndex. In the first mode the
     * adapter is enabled only on "看点" (index 1).
     */
    public void selectTab(String tabName) {
        currentTab = tabName;
        if (AppConfig.isTypeOne()) {
            switch (tabName) {
                case "首页":
                    tabIndex = 0;
                    break;
                case "看点":
                    tabIndex = 1;
                    break;
                case "全部":
                    tabIndex = 2;
                    break;
                case "直播":
                    tabIndex = 3;
                    break;
                case "我的":
                    tabIndex = 4;
                    break;
            }
            if (tabIndex == 1) {
                mainAdapter.setEnabled(true);
            } else {
                mainAdapter.setEnabled(false);
            }
        } else if (AppConfig.isTypeTwo()) {
            switch (tabName) {
                case "首页":
                    tabIndex = 0;
                    break;
                case "儿歌":
                    tabIndex = 1;
                    break;
                case "全部":
                    tabIndex = 2;
                    break;
                case "成长":
                    tabIndex = 3;
                    break;
                case "我的":
                    tabIndex = 4;
                    break;
            }
        } else if (AppConfig.isTypeThree()) {
            switch (tabName) {
                case "首页":
                    tabIndex = 0;
                    break;
                case "直播":
                    tabIndex = 1;
                    break;
                case "校师佳课":
                    tabIndex = 2;
                    break;
                case "素质教育":
                    tabIndex = 3;
                    break;
                case "我的":
                    tabIndex = 4;
                    break;
            }
        }else if (AppConfig.isTypeFour()) {
            switch (tabName) {
                case "金色学堂":
                    tabIndex = 0;
                    break;
                case "戏曲":
                    tabIndex = 1;
                    break;
                case "我的":
                    // Maps to 4 rather than 2 because pager index 4 holds mineFragment, the fifth
                    // fragment added in setupFragments.
                    tabIndex = 4;
                    break;
            }
        }

        viewPager.setCurrentItem(tabIndex);
        // Sets items before the match to false and stops at the match, so later items keep their
        // old flags. For example, in the third mode "校师佳课" gives tabIndex 2, items 0 and 1 become
        // false, item 2 becomes true, and items 3 and 4 are untouched; onEduSelected clears all
        // flags first.
        for (MainVO mainDataBean : tabItems) {
            if (AppConfig.isTypeOne()) {
                mainDataBean.isSelect = currentTab.equals(mainDataBean.adultText);
                if (mainDataBean.isSelect) break;
            } else if (AppConfig.isTypeTwo()) {
                mainDataBean.isSelect = currentTab.equals(mainDataBean.childText);
                if (mainDataBean.isSelect) break;
            } else if (AppConfig.isTypeThree()) {
                mainDataBean.isSelect = currentTab.equals(mainDataBean.eduText);
                if (mainDataBean.isSelect) break;
            } else if (AppConfig.isTypeFour()) {
                mainDataBean.isSelect = currentTab.equals(mainDataBean.eldText);
                if (mainDataBean.isSelect) break;
            }
        }
        // The second mode redraws through refreshMainAdapter, which also turns selectable back on;
        // other modes only redraw.
        if (AppConfig.isTypeTwo()){
            refreshMainAdapter();
        }else {
            mainAdapter.notifyDataSetChanged();
        }
    }

    //升级对话框
    public void showUpdateDialog(final int isForce) {
        // The cancel label reads "退出" for a forced update and "取消" otherwise. The confirm button
        // opens the store but leaves the dialog open.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View pop = View.inflate(this, R.layout.update, null);
        TextView title = (TextView) pop.findViewById(R.id.title);
        title.setText("有新版本需要更新！");
        //升级取消按钮
        TextView cancel = (TextView) pop.findViewById(R.id.tv_cancel);
        //升级确认按钮
        TextView ok = (TextView) pop.findViewById(R.id.tv_ok);

        if (isForce == 1) {
            cancel.setText("退出");
        } else {
            cancel.setText("取消");
        }
        cancel.setOnClickListener(v -> {
            // A forced update clears the stored login and mode keys before calling ActivityUtils.finishAllActivities(). A
            // normal update only closes the dialog.
            if (isForce == 1) {
                AppConfig.preferences.remove("user_info");
                AppConfig.preferences.remove("user_login");
                AppConfig.preferences.remove("exit_mode");
                AppConfig.preferences.remove("exit_role");
                ActivityUtils.finishAllActivities();
            } else {
                dialog.dismiss();
                dialog = null;
            }
        });
        ok.setOnClickListener(v -> {
            //跳转应用商店
            openMarket(MainActivity.this, AppUtils.getAppPackageName());
        });

        // The dialog field holds the update dialog. If a dialog is already set, the new
        // view is not attached and the existing dialog is shown again.
        if (dialog == null) {
            dialog = builder.create();
            // Not cancelable, so the back key cannot close the update dialog; only its buttons act
            // on it.
            dialog.setCancelable(false);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable());
            dialog.setView(pop, 0, 0, 0, 0);
        }
        dialog.show();
    }

    //弹窗对话框
    public void showPopupDialog(String title) {
        // Built without a title; both buttons dismiss it and then call initKidGuide, so the guide
        // always follows the popup.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog popupDialog = builder.create();
        @SuppressLint("InflateParams") View pop = View.inflate(this, R.layout.fl, null);
        LinearLayout lin_close = (LinearLayout) pop.findViewById(R.id.lin_close);
        //弹窗内容
        TextView content = (TextView) pop.findViewById(R.id.content);
        //确认按钮
        TextView confirmed = (TextView) pop.findViewById(R.id.confirmed);
        //加载内容
        content.setText(title);

        //点击已知晓
        confirmed.setOnClickListener(v -> {
            popupDialog.dismiss();
            initKidGuide();
        });
        //点击关闭
        lin_close.setOnClickListener(v -> {
            popupDialog.dismiss();
            initKidGuide();
        });

        // This dialog is kept apart from the field used by showUpdateDialog, so an open update
        // dialog does not block it.
        popupDialog.setCancelable(false);
        Objects.requireNonNull(popupDialog.getWindow()).setBackgroundDrawable(new ColorDrawable());
        popupDialog.setView(pop, 0, 0, 0, 0);
        popupDialog.show();
    }

    /**
     * GONE also removes the layout's space, while VISIBLE restores it.
     */
    public void setKkoneVisible(boolean visible){
        if(visible){
            lin_kkone.setVisibility(View.VISIBLE);
        }else {
            lin_kkone.setVisibility(View.GONE);
        }
    }

    /**
     * Empty step run by message 0 and by callNoOp.
     */
    private void noOp() {}
}
