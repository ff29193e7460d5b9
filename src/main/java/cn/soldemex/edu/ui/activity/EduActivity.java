/*
 * Runs the main screen of the education module: a bottom tab grid drives a ViewPager of fragments
 * built from a navigation response. onCreate stores a default grade list, checks for an update
 * only when a grade id is stored, and schedules a countdown when an end time was passed in. It
 * then either fetches the navigation from the network, caching the raw JSON, or reads the cached
 * copy. buildTabs and setupPages apply the same conditions in the same order, so position i in
 * tabTitles is page i in the pager. Tab clicks go through onTabSelected to selectTab, which moves
 * the pager and updates the selection flags the adapter draws from.
 */
package cn.soldemex.edu.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.db.gen.DaoManager;
import cn.soldemex.edu.dialog.LoginDialog;
import cn.soldemex.edu.model.HomeNavigationVo;
import cn.soldemex.edu.model.MainVO;
import cn.soldemex.edu.model.bean.DbBean;
import cn.soldemex.edu.model.databean.UpdateBean;
import cn.soldemex.edu.ui.BaseActivity;
import cn.soldemex.edu.ui.fragment.edufragment.EduHomeBottomFragment;
import cn.soldemex.edu.ui.fragment.edufragment.EduHomeTopFragment;
import cn.soldemex.edu.ui.fragment.edufragment.EduMineFragment;

import com.blankj.utilcode.util.NetworkUtils;

import app.ui.adapter.ChapterPagerAdapter;
import app.ui.adapter.TabAdapter;
import app.net.AesCrypto;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.ApiUrls;
import app.util.AppConfig;
import app.common.core.util.CountdownHelper;
import app.util.DialogManager;
import app.util.JumpUtils;
import app.util.TimeFormatUtil;
import app.util.ToastUtils2;

import com.blankj.utilcode.util.AppUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EduActivity extends BaseActivity implements TabAdapter.TabListener {
    /**
     * Time in milliseconds of the last back press that showed the exit hint; onKeyDown compares
     * the next press against it.
     */
    public long lastBackTime;
    @BindView(R.id.rl_bg)
    public RelativeLayout rl_bg;
    /**
     * Visible tab titles in page order; selectTab and onBackPressed map between titles and pager
     * positions through this list.
     */
    public ArrayList<String> tabTitles = new ArrayList<>();
    public EduHomeTopFragment homeFragment;
    /**
     * Title of the last selected tab; setupPages reselects it when it is not empty.
     */
    public String currentTab;
    /**
     * Current pager position, kept unchanged when selectTab gets a title that is not in tabTitles.
     */
    public int pageIndex;

    @BindView(R.id.vp)
    public ViewPager viewPager;

    @BindView(R.id.rv_main)
    public RecyclerView rv_main;

    /**
     * One item per entry of tabTitles, in the same order, carrying the title, both icons and the
     * selection flag.
     */
    public List<MainVO> tabItems = new ArrayList<>();

    /**
     * Column count of the tab grid; buildTabs resets it to the number of titles so every tab fits
     * in one row.
     */
    public int tabCount = 4;
    public TabAdapter navAdapter;
    /**
     * Countdown inputs read from the launch intent extras "outtime" and "endTime".
     */
    public long outTime;
    public String endTime;
    public CountdownHelper countdown;
    public DialogManager updateHelper;
    @BindView(R.id.lin_kkone)
    public LinearLayout lin_kkone;
    public Dialog updateDialog;
    public LoginDialog loginDialog;
    /**
     * Label chosen in onBackPressed from the tab that is showing when the screen closes.
     */
    public String emptyCourseTab;
    public boolean initialized = false;
    @BindView(R.id.v_b_bg)
    public View v_b_bg;
    public final String[] permissions = {Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    public final int requestCode = 0x01;

    /**
     * Reads the response that fetchNavigation stored under the key "EduActivity". With no stored
     * row, or a parsed result without dt, it builds pages from null, which gives only the first
     * and last tabs.
     */
    private void loadCachedNav() {
        DbBean cached = DaoManager.select("EduActivity");
        if (cached != null) {
            Object dt = HomeNavigationVo.parse(cached.getJson()).dt;
            if (dt != null) {
                setupPages((HomeNavigationVo) dt);
            } else {
                setupPages(null);
            }
        } else {
            setupPages(null);
        }
    }

    @Override
    public void onLoginRequired() {

    }

    public void initViews() {

    }

    public void bindTitleView(TextView textView) {
    }

    private void requestOssSign(String ossSignViewMode) {
        ApiClient.get(ossSignViewMode, new ApiCallback() {
            @Override
            public void onSuccess(final String json) {
                // Decrypt the returned sign and cache it
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!TextUtils.isEmpty(json)) {
                                String deJson = AesCrypto.decryptWithKey("AES_KEY_16_CHARS", json);
                                AppConfig.preferences.putString("ossSign", deJson);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            @Override
            public void onFail(String error) {
            }
        });

    }

    /**
     * Called from checkForUpdate when no sign is stored yet. Decryption and the preference write
     * run on a new thread, so "ossSign" is set some time after onSuccess returns; a decryption
     * error is printed and nothing is stored.
     */
    private void requestOssSignNow(String ossSignViewMode) {
        ApiClient.get(ossSignViewMode, new ApiCallback() {
            @Override
            public void onSuccess(final String json) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!TextUtils.isEmpty(json)) {
                                String deJson = AesCrypto.decryptWithKey("AES_KEY_16_CHARS", json);
                                AppConfig.preferences.putString("ossSign", deJson);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }

            @Override
            public void onFail(String error) {
            }
        });

    }

    /**
     * Posts an empty argument map to the navigation endpoint and builds the tabs from the reply.
     */
    private void fetchNavigation() {
        Map<String, Object> args = new HashMap<>();
        String path = "https://edu-api.example/cms/api/c/edu/bars/findNavigationBarVoByPage";
        ApiCallback callback = new ApiCallback() {

            @Override
            public void onSuccess(String json) {

                try {
                    // The raw reply is stored before parsing so a later start without a network
                    // can rebuild the same tabs; a failed insert is printed and does not stop the
                    // pages being built.
                    DaoManager.insert(json, "EduActivity");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Object dt = HomeNavigationVo.parse(json).dt;
                if (dt != null) {
                    setupPages((HomeNavigationVo) dt);
                } else {
                    setupPages(null);
                }

            }

            @Override
            public void onFail(String msg) {
                Log.e("MyTag", "json:onFail:" + msg);
                // A failed request falls back to the cached reply, which in turn falls back to the
                // two fixed tabs.
                loadCachedNav();
            }
        };
        ApiClient.postJson(false, path, args, callback);

    }

    /**
     * Opens the store page for the package through a market: URI; when no installed app handles
     * that URI the exception is printed and nothing else happens.
     */
    public static void openAppMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 打开应用市场失败
            e.printStackTrace();
        }
    }

    /**
     * The context must be an Activity, since it is cast to apply the enter and exit animations
     * after the start.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, EduActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * Must run after tabCount is final: the grid gets one column per tab, so all tabs sit in a
     * single row.
     */
    private void setupRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, tabCount);
        rv_main.setLayoutManager(gridLayoutManager);
        navAdapter = new TabAdapter(this);
        navAdapter.setListener(this);
        rv_main.setAdapter(navAdapter);
    }

    /**
     * The first and last titles are always added; each middle title is added only when its section
     * is present. Example: a response with the info and course sections but no exhibition section
     * gives four titles and tabCount 4; a null response gives two titles and tabCount 2. The order
     * here must match the page order in setupPages.
     */
    private void buildTabs(HomeNavigationVo vo) {
        tabTitles.add("首页");
        if (vo != null) {
            if (vo.getTAR_NAV_BOTTOM_INFO() != null) {
                tabTitles.add("资讯");
            }
            if (vo.getTAR_NAV_BOTTOM_COURSE() != null) {
                tabTitles.add("课程");
            }
            if (vo.getTAR_NAV_BOTTOM_EXHIBITION() != null) {
                tabTitles.add("展播");
            }
        }
        tabTitles.add("我的");
        tabCount = tabTitles.size();
        setupRecycler();
        tabItems.clear();
        for (int i = 0; i < tabTitles.size(); i++) {
            MainVO vo1 = new MainVO();
            vo1.eduText = tabTitles.get(i);
            // Every title added above matches one of these cases, so each item gets a selected and
            // an unselected icon.
            switch (vo1.eduText) {
                case "首页":
                    vo1.selectEdu = R.mipmap.icon_home_select;
                    vo1.unSelectEdu = R.mipmap.icon_home_unselect;
                    break;
                case "资讯":
                    vo1.selectEdu = R.mipmap.icon_zixun_select;
                    vo1.unSelectEdu = R.mipmap.icon_zixun_unselect;
                    break;
                case "课程":
                    vo1.selectEdu = R.mipmap.icon_course_select;
                    vo1.unSelectEdu = R.mipmap.icon_course_unselect;
                    break;
                case "展播":
                    vo1.selectEdu = R.mipmap.icon_live_select;
                    vo1.unSelectEdu = R.mipmap.icon_live_unselect;
                    break;
                case "我的":
                    vo1.selectEdu = R.mipmap.icon_my_select;
                    vo1.unSelectEdu = R.mipmap.icon_my_unselect;
                    break;
            }
            tabItems.add(vo1);
        }
        navAdapter.q();
        navAdapter.m(tabItems);
    }

    /**
     * Adds pages under the same conditions and in the same order as buildTabs: the home page
     * first, one page per present section, then the mine page last. Each section page gets its
     * section serialised to JSON under "nav_bottom" and its tab title under "type". The home page
     * gets "nav_top" only when the home section is present.
     */
    private void setupPages(HomeNavigationVo vo) {
        buildTabs(vo);
        List<Fragment> pages = new ArrayList<>();
        homeFragment = new EduHomeTopFragment();
        if (vo != null) {
            if (vo.getTAR_HOME() != null) {
                Bundle bundle = new Bundle();
                Gson jsonUtil = new Gson();
                String json = jsonUtil.toJson(vo.getTAR_HOME());
                bundle.putString("nav_top", json);
                homeFragment.setArguments(bundle);
            }
            pages.add(homeFragment);
            if (vo.getTAR_NAV_BOTTOM_INFO() != null) {
                Bundle bundle = new Bundle();
                Gson jsonUtil = new Gson();
                String json = jsonUtil.toJson(vo.getTAR_NAV_BOTTOM_INFO());
                bundle.putString("nav_bottom", json);
                bundle.putString("type", "资讯");
                EduHomeBottomFragment courseFragment = new EduHomeBottomFragment();
                courseFragment.setArguments(bundle);
                pages.add(courseFragment);
            }
            if (vo.getTAR_NAV_BOTTOM_COURSE() != null) {
                Bundle bundle = new Bundle();
                Gson jsonUtil = new Gson();
                String json = jsonUtil.toJson(vo.getTAR_NAV_BOTTOM_COURSE());
                bundle.putString("nav_bottom", json);
                bundle.putString("type", "课程");
                EduHomeBottomFragment courseFragment1 = new EduHomeBottomFragment();
                courseFragment1.setArguments(bundle);
                pages.add(courseFragment1);
            }
            if (vo.getTAR_NAV_BOTTOM_EXHIBITION() != null) {
                Bundle bundle = new Bundle();
                Gson jsonUtil = new Gson();
                String json = jsonUtil.toJson(vo.getTAR_NAV_BOTTOM_EXHIBITION());
                bundle.putString("nav_bottom", json);
                bundle.putString("type", "展播");
                EduHomeBottomFragment courseFragment2 = new EduHomeBottomFragment();
                courseFragment2.setArguments(bundle);
                pages.add(courseFragment2);
            }
        } else {
            pages.add(homeFragment);
        }


        pages.add(new EduMineFragment());

        ChapterPagerAdapter adapter = new ChapterPagerAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        // A limit equal to the tab count keeps every page alive, so switching tabs does not
        // rebuild fragments.
        viewPager.setOffscreenPageLimit(tabTitles.size());
        // On the first build currentTab is empty and the first tab is chosen; on later builds the
        // previous selection is restored by title.
        if (TextUtils.isEmpty(currentTab)) {
            selectTab(tabItems.get(0).eduText);
        } else
            selectTab(currentTab);

    }

    /**
     * Starts the screen only when JumpUtils allows it, and otherwise returns without doing
     * anything; the context must be an Activity for the cast below.
     */
    public static void launchIfAllowed(Context context) {
        if (!JumpUtils.isAllowed()) {
            return;
        }
        Intent intent = new Intent(context, EduActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * The extras are read back in onCreate to start the countdown. FLAG_ACTIVITY_CLEAR_TOP clears
     * any activities above an existing instance of this screen in the task.
     */
    public static void launchWithEndTime(Context context, String endTime, long outtime) {
        Intent intent = new Intent(context, EduActivity.class);
        intent.putExtra("endTime", endTime);
        intent.putExtra("outtime", outtime);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    @OnClick({R.id.lin_kkone})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.lin_kkone:
                break;
        }
    }

    /**
     * Hides the mask, marks only the clicked item as selected, redraws the grid, then moves the
     * pager to the matching page.
     */
    @Override
    public void onTabSelected(MainVO vo) {
        setMaskVisible(false);
        for (MainVO vo1 : tabItems) {
            vo1.isSelect = false;
        }
        vo.isSelect = true;
        navAdapter.notifyDataSetChanged();
        selectTab(vo.eduText);

    }

    /**
     * Lets the home page reset its own paging; it does nothing before setupPages has created the
     * home fragment.
     */
    @Override
    public void onHomeSelected() {
        if (homeFragment != null) {
            homeFragment.resetPageIndex();
        }
    }

    /**
     * Page indices are looked up in tabTitles, which matches the page order built in setupPages.
     * An unrecognised title keeps the previous pageIndex.
     */
    public void selectTab(String tabText) {
        this.currentTab = tabText;
        int index = tabTitles.indexOf(tabText);
        if (index >= 0) {
            pageIndex = index;
        }
        viewPager.setCurrentItem(pageIndex);
        // Items before the matching tab are deselected; the loop stops at the match
        for (MainVO vo : tabItems) {
            // If tabText matches no item, no item breaks the loop and every item ends up
            // unselected while the pager stays on the previous page.
            vo.isSelect = currentTab.equals(vo.eduText);
            if (vo.isSelect) {
                break;
            }
        }
        navAdapter.notifyDataSetChanged();
    }

    /**
     * Errors while changing visibility, such as the view field being null after unbinding, are
     * printed instead of thrown.
     */
    public void setMaskVisible(boolean visible) {
        try {
            v_b_bg.setVisibility(visible ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBottomVisible(boolean show) {
        if (show) {
            lin_kkone.setVisibility(View.VISIBLE);
        } else {
            lin_kkone.setVisibility(View.GONE);
        }
    }

    /**
     * Records the title and tells the adapter about it, without moving the pager or calling
     * selectTab.
     */
    public void updateSelectedTab(String tabText) {
        this.currentTab = tabText;
        navAdapter.setSelectedTab(tabText);

    }

    /**
     * The dialog object is created once and reused, but its content is inflated again on every
     * call. A force flag of 1 hides the close button, and since the dialog is not cancelable it
     * can then only be left through the store link. Closing it stores the current time under
     * "UPDATETIME".
     */
    public void showUpdateDialog(Context context, int isUpdateForceForAndroid) {
        if (updateDialog == null)
            updateDialog = new Dialog(context, R.style.BottomDialog);
        View contentView = View.inflate(context, R.layout.updatelayout, null);
        RelativeLayout rlUpdate = contentView.findViewById(R.id.rl_update);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        if (isUpdateForceForAndroid == 1) {
            ivClose.setVisibility(View.GONE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
        }
        rlUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppMarket(context, AppUtils.getAppPackageName());
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.preferences.putLong("UPDATETIME", System.currentTimeMillis());
                updateDialog.dismiss();
            }
        });
        updateDialog.setContentView(contentView);
        updateDialog.setCancelable(false);
        Window dialogWindow = updateDialog.getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        updateDialog.show();
    }

    /**
     * The sign request is made before the version check, so it runs even when no update is
     * offered.
     */
    public void checkForUpdate() {
        ApiClient.get(ApiUrls.getAppConfigUrl(), new ApiCallback() {
            @Override
            public void onSuccess(final String bean) {
                try {
                    UpdateBean vo = UpdateBean.parse(bean);
                    if (TextUtils.isEmpty(AppConfig.preferences.getString("ossSign"))) {
                        if (!TextUtils.isEmpty(vo.getSign()))
                            requestOssSignNow(vo.getSign());
                    }
                    // Stops here when no dialog helper exists; it is created in onCreate before
                    // this method is called from there.
                    if (updateHelper == null) return;
                    // Example: a server version of "120" against an installed version code of 118
                    // offers the update. A forced update is always shown; an optional one only
                    // when isOverADay is true for the stored update time and now. A version that
                    // is not a number throws NumberFormatException, which is printed, and no
                    // dialog is shown.
                    if (Integer.parseInt(vo.getAndroidVerson()) > AppUtils.getAppVersionCode()) {
                        if (vo.getIsUpdateForceForAndroid() != 1) {
                            long updateTime = SleafApplication.getInstance().getUpdateTime();
                            if (TimeFormatUtil.isOverADay(updateTime, System.currentTimeMillis())) {
                                updateHelper.showUpdateDialogWithContent(EduActivity.this, vo.getIsUpdateForceForAndroid(), vo.getContent());
                            }
                        } else {
                            updateHelper.showUpdateDialogWithContent(EduActivity.this, vo.getIsUpdateForceForAndroid(), vo.getContent());
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String err) {
                // A failed config request only shows the error text as a toast.
                ToastUtils2.showToast(err);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press counts, since a held key repeats with a non-zero repeat
        // count. Example: presses at 0 ms and 1500 ms exit the app; presses at 0 ms and 2500 ms
        // show the hint twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                ToastUtils2.showToast("再按一次返回键退出程序");
                lastBackTime = System.currentTimeMillis();
            } else {
                AppUtils.exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets exit mode 1 and records a label for the tab that is showing, then finishes. When the
     * pager is null, or the lookup throws (for example, a pager position outside tabTitles), the
     * home label is used.
     */
    @Override
    public void onBackPressed() {
        try {
            AppConfig.setExitMode(1);
            if (viewPager != null) {

                switch (tabTitles.get(viewPager.getCurrentItem())) {
                    case "首页":
                        emptyCourseTab = "空课首页";
                        break;
                    case "资讯":
                        emptyCourseTab = "空课资讯";
                        break;
                    case "课程":
                        emptyCourseTab = "空课课程";
                        break;
                    case "展播":
                        emptyCourseTab = "空课展播";
                        break;
                    case "我的":
                        emptyCourseTab = "空课我的";
                        break;
                }
            } else {
                emptyCourseTab = "空课首页";
            }
        } catch (Exception e) {
            e.printStackTrace();
            emptyCourseTab = "空课首页";
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu);
        // Default grade list
        AppConfig.preferences.putString("gardejson", "{\"dt\":[{\"id\":47,\"gradeName\":\"一年级\",\"gradeCode\":\"GRADE_ONE\"},{\"id\":167,\"gradeName\":\"二年级\",\"gradeCode\":\"GRADE_TWO\"},{\"id\":292,\"gradeName\":\"三年级\",\"gradeCode\":\"GRADE_THREE\"},{\"id\":417,\"gradeName\":\"四年级\",\"gradeCode\":\"GRADE_FOUR\"},{\"id\":515,\"gradeName\":\"五年级\",\"gradeCode\":\"GRADE_FIVE\"},{\"id\":589,\"gradeName\":\"六年级\",\"gradeCode\":\"GRADE_SIX\"},{\"id\":707,\"gradeName\":\"七年级\",\"gradeCode\":\"GRADE_SEVEN\"},{\"id\":813,\"gradeName\":\"八年级\",\"gradeCode\":\"GRADE_EIGHT\"},{\"id\":890,\"gradeName\":\"九年级\",\"gradeCode\":\"GRADE_NINE\"},{\"id\":1173,\"gradeName\":\"高一\",\"gradeCode\":\"HIGH_ONE\"},{\"id\":972,\"gradeName\":\"高二\",\"gradeCode\":\"HIGH_TWO\"},{\"id\":1093,\"gradeName\":\"高三\",\"gradeCode\":\"HIGH_THREE\"}],\"code\":0,\"ss\":true}");
        setSwipeEnabled(false);
        updateHelper = new DialogManager(this);
        SleafApplication.getInstance().addMainActivity(this);
        initViews();
        // The update check runs only once a grade id has been stored.
        if (!TextUtils.isEmpty(AppConfig.getPreference("GRADEID"))) {
            checkForUpdate();
        }
        endTime = getIntent().getStringExtra("endTime");
        if (!TextUtils.isEmpty(endTime)) {
            // The countdown starts 800 ms after creation; the helper is created on first use and
            // reused afterwards.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    outTime = getIntent().getLongExtra("outtime", 0);
                    if (countdown == null) {
                        countdown = new CountdownHelper(EduActivity.this);
                    }
                    countdown.start(EduActivity.this, endTime, outTime, () -> {
                    });
                }
            }, 800);
        }
        // With no connection the cached navigation is used at once; with a connection a failed
        // fetch also ends in the cache.
        if (NetworkUtils.isConnected()) {
            fetchNavigation();
        } else {
            loadCachedNav();
        }

    }
}
