/*
 * Drives the home tab: a RecyclerView inside an XRefreshView shows HomeVO sections fetched from
 * the network, and each home response received in onSuccess is stored through DaoManager so
 * loadLocalCache can replay it offline. Pull-to-refresh, the placeholder retry and one onRefresh
 * branch reset pageNum to 0 and call loadHomeContent and loadSuspendContent, while load-more
 * increments pageNum and appends pages of up to 10 via loadMoreHomeList. homeList is shared by
 * reference with HomeAdapter, so each load mutates it and then calls notifyDataSetChanged, and
 * loadUserRoles later inserts a USERS section at index 1. bindClickListeners must run before any
 * load because it sets mainActivity, layoutManager and homeAdapter. Role picks arrive through
 * onSelect, which either applies them at once or parks them in pendingMode for the next onRefresh.
 */
package cn.soldemex.edu.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.db.gen.DaoManager;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.ModeBean;
import cn.soldemex.edu.model.User;
import cn.soldemex.edu.model.bean.DbBean;
import cn.soldemex.edu.model.databean.HomeVO;
import cn.soldemex.edu.model.databean.LiveInfoBean;
import cn.soldemex.edu.model.databean.ShowVo;
import cn.soldemex.edu.model.databean.UserSelectModeVO;
import cn.soldemex.edu.model.eduBean.SusPendBean;
import cn.soldemex.edu.model.eduBean.SuspendcontentVosBean;
import cn.soldemex.edu.ui.MainActivity;
import cn.soldemex.edu.ui.ModeEditActivity;
import cn.soldemex.edu.ui.PwdCheckActivity;
import cn.soldemex.edu.ui.PwdKidActivity;
import cn.soldemex.edu.ui.eduactivity.EduWelcomeActivity;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;
import cn.soldemex.edu.video.EduFullScreenActivity;
import cn.soldemex.edu.video.TestFullScreenActivity;
import cn.soldemex.edu.view.XRefreshViewFooter;
import cn.soldemex.edu.view.XRefreshViewHeaderHome;
import cn.soldemex.edu.view.banner.BannerHeadView;
import cn.soldemex.edu.view.banner.BannerPopularView;

import com.andview.refreshview.XRefreshView;
import com.blankj.utilcode.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import app.common.core.ui.base.BaseFragment;
import app.ui.adapter.HomeAdapter;
import app.net.ApiClient;
import app.net.ApiCallback;
import app.util.EventBus;
import app.util.ToastUtils2;
import app.util.DrawableAnimator;
import app.util.ImageLoader;
import app.util.JumpUtils;
import app.common.module.util.ExposureReporter;
import app.util.AppConfig;
import app.util.CastManager;
import app.util.PlaceholderHelper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.BarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Implements HomeAdapter.OnHomeSelectListener so the adapter's role row can call onSelect; the
 * instance is registered with setListener in initRecyclerView.
 */
@SuppressLint("InflateParams")
public class HomeFragment extends BaseFragment implements HomeAdapter.OnHomeSelectListener {
    /**
     * Static, so it is shared by every instance and read by the static canPlayOnHome and
     * isHomeShown without a fragment reference; onRefresh sets it true and onHide sets it false.
     */
    public static boolean foreground = true;
    @BindView(R.id.rv_home)
    public RecyclerView mRecyclerView;
    @BindView(R.id.xrefreshview)
    public XRefreshView xRefreshView;
    @BindView(R.id.iv_no)
    public ImageView iv_no;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    /**
     * Placeholder shown when a load ends with no items, a failed request or no cache; a click on
     * it retries the load through onViewClick.
     */
    @BindView(R.id.ll_no)
    public LinearLayout ll_no;
    @BindView(R.id.image_chasing)
    public ImageView image_chasing;
    /**
     * Floating image fed by the first suspend entry; clicking it runs the jump branch of
     * onViewClick.
     */
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.imagelife)
    public ImageView imagelife;
    @BindView(R.id.imageright)
    public ImageView imageright;
    /**
     * Shown for adult type when getYjCount() is 3, then hidden by countdownRunnable or by a tap.
     */
    @BindView(R.id.linyj)
    public LinearLayout linyj;
    /**
     * Top bar made visible once scrollOffset reaches scrollThreshold and hidden again below it.
     */
    @BindView(R.id.v_top)
    public View v_top;
    @BindView(R.id.rl_bg)
    public FrameLayout rl_bg;

    /**
     * Running sum of every vertical dy reported by onScrolled; scrollToTopAndRefresh sets it back
     * to 0.
     */
    public int scrollOffset;
    public int scrollThreshold;
    /**
     * 0 tells loadHomeContent and loadLocalCache to clear homeList before adding; onLoadMore
     * increments it and loadMoreHomeList sends it as "page".
     */
    public int pageNum = 0;
    /**
     * Trace: initViews posts the runnable after 1 s, and each run decrements first, so 3→2, 2→1
     * and 1→0 repost, while 0→-1 hides linyj, about 4 s after the post.
     */
    public int countdown = 3; // 倒计时起始值
    /**
     * Creating a Timer starts its worker thread; onDestroy cancels it.
     */
    public Timer timer = new Timer();
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so the
     * runnable runs there.
     */
    public Handler handler = new Handler();
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdown--;
            if (countdown < 0) {
                // Removes any copy still queued; this run does not repost, so the countdown stops
                // here.
                handler.removeCallbacks(countdownRunnable);
                // The tick is delayed, so the bound view is checked for null before it is hidden.
                if (linyj != null) {
                    linyj.setVisibility(View.GONE);
                }
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Set by loadShowSpot only when the spot status is "1" and the value is non-empty, and opened
     * when image_chasing is clicked.
     */
    public String chasingUrl;
    /**
     * Created in initRecyclerView; null until then, which scrollToTopAndRefresh checks.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Same list instance handed to HomeAdapter and never reassigned, so changes show after
     * notifyDataSetChanged.
     */
    public List<HomeVO> homeList = new ArrayList<>();
    /**
     * Null until loadSuspendContent succeeds; its first entry supplies the floating image and the
     * jump data read in onViewClick.
     */
    public List<SuspendcontentVosBean> suspendList;
    public HomeAdapter homeAdapter;
    /**
     * Set by casting getActivity() in bindClickListeners, so the host must be a MainActivity; most
     * network callbacks use it afterwards.
     */
    public MainActivity mainActivity;

    /**
     * False until the first onRefresh, which lets that call skip resumeBanners.
     */
    public boolean hasResumed = false;
    /**
     * Set by onSelect for any non-add pick of a different role; onRefresh handles pendingMode and
     * pendingModeChange only while it is true.
     */
    public boolean modeSelected = false;
    /**
     * Set when the same player type 1 is picked without a user preference; the next onRefresh with
     * modeSelected applies pendingMode and clears this flag.
     */
    public boolean pendingModeChange = false;
    /**
     * Role held back while a password, kid-lock or welcome screen is open; onRefresh writes it
     * into AppConfig when the matching condition holds.
     */
    public UserSelectModeVO pendingMode;

    /**
     * 首页可见、允许播放、网络已连接且栈顶页面为 MainActivity 时返回 true。
     */
    public static boolean canPlayOnHome() {
        // Also requires NetworkUtils.isWifiAvailable and an exact, case-insensitive match of the
        // top activity's class name with MainActivity's full name.
        return foreground && SleafApplication.getInstance().isAutoPlayEnabled() && NetworkUtils.isWifiAvailable()
                && "cn.soldemex.edu.ui.MainActivity".equalsIgnoreCase(ActivityUtils.getTopActivity().getComponentName().getClassName());
    }

    /**
     * 首页可见且栈顶页面为 MainActivity 时返回 true。
     */
    public static boolean isHomeShown() {
        // Same test as canPlayOnHome without the auto-play and Wi-Fi checks.
        return foreground && "cn.soldemex.edu.ui.MainActivity".equalsIgnoreCase(ActivityUtils.getTopActivity().getComponentName().getClassName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void bindClickListeners() {
        // Hidden at bind time so the placeholder only appears after a load decides it is needed.
        if (ll_no != null) {
            ll_no.setVisibility(View.GONE);
        }
        // Must come before the threshold and initViews, which both read mainActivity.
        mainActivity = (MainActivity) getActivity();
        // Worked example: if ScreenUtils.getScreenWidth() returned 2000, 2000 × 0.992 = 1984 after the int cast, and
        // with dp_60 at 180 px the threshold is 1804 px of accumulated scroll.
        scrollThreshold = ((int) (ScreenUtils.getScreenWidth() * 0.992f)) - mainActivity.getResources().getDimensionPixelSize(R.dimen.dp_60);
        // On attach, banners are destroyed only while mainActivity.currentTab is 首页; on detach,
        // banners are released whatever tab is current.
        final RecyclerView.OnChildAttachStateChangeListener savedListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // findViewById searches the attached item, so only items whose layout contains
                // R.id.banner or R.id.bpv are affected.
                BannerHeadView bannerHead = view.findViewById(R.id.banner);
                if (bannerHead != null && "首页".equals(mainActivity.currentTab)) {
                    bannerHead.onDestroy();
                }
                BannerPopularView bannerPopular = view.findViewById(R.id.bpv);
                if (bannerPopular != null && "首页".equals(mainActivity.currentTab)) {
                    bannerPopular.onDestroy();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                BannerHeadView bannerHead = view.findViewById(R.id.banner);
                if (bannerHead != null) {
                    bannerHead.release();
                }
                BannerPopularView bannerPopular = view.findViewById(R.id.bpv);
                if (bannerPopular != null) {
                    bannerPopular.release();
                }
            }
        };
        // Registered before initRecyclerView sets the adapter, so it sees the first items
        // attached.
        mRecyclerView.addOnChildAttachStateChangeListener(savedListener);
        // initViews must precede initRecyclerView's data use only through mainActivity;
        // initRecyclerView creates layoutManager and homeAdapter that every later load needs.
        initViews();
        initRecyclerView();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Worked example with a threshold of 1804: scrolling down 1000 then 900 gives 1900
                // and shows v_top; scrolling up 200 gives 1700 and hides it.
                if (dy != 0) {
                    scrollOffset += dy;
                }
                Log.i("dev", "mCurrentItemOffset==>" + scrollOffset);
                Log.i("dev", "height==>" + scrollThreshold);
                if (scrollOffset >= scrollThreshold) {
                    // Visibility is only touched when it actually changes, so repeated scroll
                    // events do not reset it.
                    if (v_top.getVisibility() != View.VISIBLE) {
                        v_top.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (v_top.getVisibility() == View.VISIBLE) {
                        v_top.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onInitData() {
        // Online, startRefresh runs the XRefreshView listener, which loads home and suspend
        // content; offline, the cached copy is shown and the chasing icon hidden.
        if (NetworkUtils.isConnected()) {
            xRefreshView.startRefresh();
        } else {
            loadLocalCache();
            setChasingVisible(false);
        }
    }

    @Override
    public void onHide() {
        // Clearing foreground makes canPlayOnHome and isHomeShown return false; homeAdapter must
        // already exist, as it does after bindClickListeners.
        foreground = false;
        homeAdapter.pauseBanners();
    }

    @Override
    public void onRefresh() {
        // This is the BaseFragment callback, not the XRefreshView listener of the same name; it
        // marks the home page for casting and tracking, then sets foreground.
        CastManager.getInstance().setEpisodeId("首页");
        ExposureReporter.trackPageEnter(mainActivity,"首页");
        foreground = true;
        // The first onRefresh call skips resumeBanners; every later call runs it.
        if (hasResumed) {
            homeAdapter.resumeBanners();
        }
        hasResumed = true;
        if (modeSelected) {
            // With the application's check-change flag set and a pending role, the role is
            // applied: id and mode are copied into AppConfig and saved as exit_role and exit_mode,
            // ModeBean is posted, the tab is chosen by type and a mode refresh is scheduled.
            if (SleafApplication.getInstance().isCheckChange() && pendingMode != null) {
                AppConfig.cachedString = pendingMode.id;
                AppConfig.playerType = pendingMode.mode;
                AppConfig.preferences.putInt("exit_mode", AppConfig.playerType);
                AppConfig.preferences.putString("exit_role", AppConfig.cachedString);
                EventBus.getInstance().post(new ModeBean());
                // Type four lands on the 金色学堂 tab; every other type lands on 首页.
                if (AppConfig.isTypeFour()){
                    mainActivity.setCurrentTab("金色学堂");
                }else {
                    mainActivity.setCurrentTab("首页");
                }
                mainActivity.scheduleModeRefresh();
            } else {
                // Without a role to apply, the home list is reloaded from page 0, which clears it
                // first.
                pageNum = 0;
                loadHomeContent();
                loadSuspendContent();
            }
            // Written after either branch, so check_change is stored as false once a selection has
            // been processed.
            AppConfig.preferences.putBoolean("check_change", false);
            // The flag is cleared before applying, so this block runs once per deferred same-type
            // change set by onSelect.
            if (pendingModeChange) {
                pendingModeChange = false;
                // AppConfig fields are updated before the preference writes because the writes
                // read them back.
                AppConfig.cachedString = pendingMode.id;
                AppConfig.playerType = pendingMode.mode;
                AppConfig.preferences.putInt("exit_mode", AppConfig.playerType);
                AppConfig.preferences.putString("exit_role", AppConfig.cachedString);
                EventBus.getInstance().post(new ModeBean());
                if (AppConfig.isTypeFour()){
                    mainActivity.setCurrentTab("金色学堂");
                }else {
                    mainActivity.setCurrentTab("首页");
                }
                mainActivity.scheduleModeRefresh();
            }
        }
    }

    /**
     * 回到列表顶部，隐藏顶部遮罩并触发下拉刷新。
     */
    public void scrollToTopAndRefresh() {
        // Any Throwable from the steps below is only printed, so a partly bound view does not
        // crash the caller.
        try {
            // Reset together with the jump to position 0 so the v_top logic starts again from the
            // top.
            scrollOffset = 0;
            if (layoutManager != null) {
                layoutManager.scrollToPosition(0);
            }
            if (v_top != null) {
                v_top.setVisibility(View.GONE);
            }
            if (xRefreshView != null) {
                xRefreshView.startRefresh();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page name depends on isTypeOne; onResume starts the same name, so the pair matches while
        // the type is unchanged between them.
        MobclickAgent.onPageEnd(AppConfig.isTypeOne() ? "adult_首页" : "kid_首页");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(AppConfig.isTypeOne() ? "adult_首页" : "kid_首页");
    }

    @Override
    public void onDestroy() {
        // Stops the Timer's thread before the base class tears the fragment down.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Handles two views: ll_no retries the load and image follows the first suspend entry's jump.
     */
    @OnClick({R.id.image,R.id.ll_no})
    public void onViewClick(View view) {
        int id = view.getId();
        int jumpKind = 0;
        if (id != R.id.image) {
            if (id == R.id.ll_no) {
                // Same reload as pull-to-refresh, without the header animation; offline it only
                // shows a toast.
                if (NetworkUtils.isConnected()) {
                    pageNum = 0;
                    loadHomeContent();
                    loadSuspendContent();
                } else {
                    ToastUtils2.showShortToast("无法连接到网络");
                }
                return;
            }
        } else {
            // The image is made visible only after loadSuspendContent finds a non-empty list with
            // a cover, which is what gives index 0 here.
            String jumpType = suspendList.get(0).jumpType;
            String jumpUrl = suspendList.get(0).jumpUrl;
            String jumpId = suspendList.get(0).jumpId;
            String topicContentName = suspendList.get(0).topicContentName;
            if (!TextUtils.isEmpty(jumpType)) {
                // A jump needs a type plus at least a URL or an id; otherwise the click does
                // nothing.
                if (!TextUtils.isEmpty(jumpUrl) || !TextUtils.isEmpty(jumpId)) {
                    // Maps "0" to "4" to jumpKind and anything else to -1; kinds 0 and 1 open the
                    // same web page, while 2 and -1 lead to no action below.
                    switch (jumpType) {
                        case "0":
                            jumpKind = 0;
                            break;
                        case "1":
                            jumpKind = 1;
                            break;
                        case "2":
                            jumpKind = 2;
                            break;
                        case "3":
                            jumpKind = 3;
                            break;
                        case "4":
                            jumpKind = 4;
                            break;
                        default:
                            jumpKind = -1;
                            break;
                    }
                    //跳转H5
                    if (jumpKind == 0) {
                        WebWActivity.launchWebWithChild(getContext(), jumpUrl, topicContentName, 0, false,false, true);
                    } else if (jumpKind == 1) {//跳转H5
                        WebWActivity.launchWebWithChild(getContext(), jumpUrl, topicContentName, 0, false, false, true);
                    } else if (jumpKind == 3) {      //跳直播
                        // Example: type "3" with an empty URL and id "42" calls
                        // requestLiveInfo("42"); with a URL present the full-screen player opens
                        // that URL directly.
                        if (TextUtils.isEmpty(jumpUrl)) {
                            requestLiveInfo(jumpId);
                        } else {
                            CastManager.getInstance().setPlaySource("首页");
                            TestFullScreenActivity.launchJumpUrl(getContext(), jumpUrl, topicContentName, true);
                        }
                    } else if (jumpKind == 4) {
                        CastManager.getInstance().setPlaySource("首页");
                        // Column jumps use jumpId only and set the play source first, as the live
                        // branch does.
                        TestFullScreenActivity.launchColumn(getContext(), jumpId, "");

                    }
                }
            }

        }
    }

    @Override
    public void onSelect(UserSelectModeVO vo) {
        if (vo.isAdd) {
            ModeEditActivity.startCreateMode(mainActivity);
        } else {
            if (AppConfig.cachedString.equals(vo.id)) {
                return;
            }
            // Set before branching, so onRefresh will look at pendingMode and pendingModeChange
            // even when this pick is applied at once.
            modeSelected = true;
            if (AppConfig.playerType == vo.mode) {
                // Same player type is applied directly unless it is mode 1 without a user
                // preference, which is deferred to the next onRefresh; the mode and tab stay as
                // they are, so only exit_role and grade are saved.
                if (vo.mode != 1 || vo.hasUserPreference) {
                    AppConfig.cachedString = vo.id;
                    AppConfig.preferences.putString("exit_role", AppConfig.cachedString);
                    AppConfig.preferences.putString("GRADENAME", vo.grade);
                    AppConfig.preferences.putString("GRADECODE", vo.gradeCode);
                    EventBus.getInstance().post(new ModeBean());
                    mainActivity.scheduleModeRefresh();
                } else {
                    pendingModeChange = true;
                    pendingMode = vo;
                }
            } else {
                // Switching types: to 1 is direct only from 4, to 4 is direct only from 1, to 2 is
                // direct when a child-lock password exists, and to 3 is direct when a password
                // exists and a grade is known; other cases store pendingMode and open a password
                // or welcome screen.
                if (vo.mode == 1) {
                    if (AppConfig.playerType == 4) {
                        AppConfig.cachedString = vo.id;
                        AppConfig.playerType = vo.mode;
                        AppConfig.preferences.putString("exit_role", AppConfig.cachedString);
                        AppConfig.preferences.putInt("exit_mode", AppConfig.playerType);
                        EventBus.getInstance().post(new ModeBean());
                        mainActivity.setCurrentTab("首页");
                        mainActivity.scheduleModeRefresh();
                    } else {
                        pendingMode = vo;
                        // The child-lock flag picks the screen: PwdCheckActivity when a password
                        // exists, PwdKidActivity otherwise.
                        if (SleafApplication.getInstance().getUserResponse().dt.hasChildrenLockPsw) {
                            PwdCheckActivity.start(mainActivity, pendingMode);
                        } else {
                            PwdKidActivity.startWithMode(mainActivity, pendingMode);
                        }
                    }
                } else if (vo.mode == 2) {
                    if (SleafApplication.getInstance().getUserResponse().dt.hasChildrenLockPsw) {
                        AppConfig.cachedString = vo.id;
                        AppConfig.playerType = vo.mode;
                        AppConfig.preferences.putString("exit_role", AppConfig.cachedString);
                        AppConfig.preferences.putInt("exit_mode", AppConfig.playerType);
                        EventBus.getInstance().post(new ModeBean());
                        mainActivity.setCurrentTab("首页");
                        mainActivity.scheduleModeRefresh();
                    } else {
                        pendingMode = vo;
                        // Without a password, mode 2 opens PwdKidActivity.start, which unlike the
                        // other branches receives no role.
                        PwdKidActivity.start(mainActivity);
                    }
                } else if (vo.mode == 3) {
                    if (SleafApplication.getInstance().getUserResponse().dt.hasChildrenLockPsw) {
                        // Both grade and gradeCode must be empty to open the welcome screen; if
                        // either is set the role is applied with both values saved.
                        if (TextUtils.isEmpty(vo.grade) && TextUtils.isEmpty(vo.gradeCode)) {
                            pendingMode = vo;
                            // The id and mode are turned into strings by concatenating an empty
                            // string.
                            EduWelcomeActivity.startWelcomeActivityWithRole(mainActivity, true, pendingMode.id + "", pendingMode.mode + "");
                        } else {
                            AppConfig.cachedString = vo.id;
                            AppConfig.playerType = vo.mode;
                            AppConfig.preferences.putString("exit_role", AppConfig.cachedString);
                            AppConfig.preferences.putInt("exit_mode", AppConfig.playerType);
                            AppConfig.preferences.putString("GRADENAME", vo.grade);
                            AppConfig.preferences.putString("GRADECODE", vo.gradeCode);
                            EventBus.getInstance().post(new ModeBean());
                            mainActivity.setCurrentTab("首页");
                            mainActivity.scheduleModeRefresh();
                        }
                    } else {
                        pendingMode = vo;
                        PwdKidActivity.startWithMode(mainActivity, vo);
                    }
                } else if (vo.mode == 4) {
                    if (AppConfig.playerType == 1) {
                        AppConfig.cachedString = vo.id;
                        AppConfig.playerType = vo.mode;
                        AppConfig.preferences.putString("exit_role", AppConfig.cachedString);
                        AppConfig.preferences.putInt("exit_mode", AppConfig.playerType);
                        EventBus.getInstance().post(new ModeBean());
                        // Moving from type 1 to 4 lands on the 金色学堂 tab rather than 首页.
                        mainActivity.setCurrentTab("金色学堂");
                        mainActivity.scheduleModeRefresh();
                    } else {
                        pendingMode = vo;
                        if (SleafApplication.getInstance().getUserResponse().dt.hasChildrenLockPsw) {
                            PwdCheckActivity.start(mainActivity, pendingMode);
                        } else {
                            PwdKidActivity.startWithMode(mainActivity, pendingMode);
                        }
                    }
                }
            }
            // Tracking code per mode: 1→1001, 2→1003, 3→1002, anything else→1004; for mode 3 it
            // sends "1002", and it is sent even when the switch waits on another screen.
            int modeType = vo.mode == 1 ? 1001 : (vo.mode == 2 ? 1003 : (vo.mode == 3 ? 1002 : 1004));
            ExposureReporter.trackModeSwitch(mainActivity, vo.id, modeType+"", true, "");
        }
    }

    /**
     * 请求直播信息
     */
    private void requestLiveInfo(String id) {
        // Returns without sending a request when JumpUtils.canClick() is false.
        if (!JumpUtils.canClick()) {
            return;
        }
        // The live id is the only request parameter.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        ApiClient.postJson(false, "https://edu-api.example/cms/api/live/info/idV2", params, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                ToastUtils2.showShortToast(msg);
            }

            @Override
            public void onSuccess(String result) {
                // The parsed dt is passed straight to the live player after the play source is set
                // to 首页.
                Entity<LiveInfoBean> entity = LiveInfoBean.parse(result);
                CastManager.getInstance().setPlaySource("首页");
                EduFullScreenActivity.launchLive(getContext(), entity.dt, true);
            }
        });
    }


    /**
     * 设置首页HomeFragment中的几个ImageView的显示/隐藏和动画。
     * 当 show=true 时，显示这三个ImageView，并开启上下循环动画。
     * 当 show=false 时，隐藏这三个ImageView，并停止动画。
     *
     * @param show 是否显示悬浮图片及动画
     */
    private void setSuspendImageVisible(boolean show) {
        if (show) {
            image.setVisibility(View.VISIBLE);
            imagelife.setVisibility(View.VISIBLE);
            imageright.setVisibility(View.VISIBLE);
            //添加动画
            startBounce(image, 30, -30);
            // imagelife and imageright travel 40 to -40 px, a larger range than image's 30 to -30.
            startBounce(imagelife, 40, -40);
            startBounce(imageright, 40, -40);
        } else {
            // Each animation is cleared before the view is hidden so the looping translation
            // stops.
            image.clearAnimation();
            image.setVisibility(View.GONE);
            imagelife.clearAnimation();
            imagelife.setVisibility(View.GONE);
            imageright.clearAnimation();
            imageright.setVisibility(View.GONE);
        }
    }

    /**
     * 应用初始布局参数。
     * 设置 ll_no 的尺寸、iv_no 的上边距以及 v_top 的宽高。
     */
    private void applyLayoutParams() {
        // ll_no is given FrameLayout params filling both directions.
        ll_no.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // 动态设置 iv_no 的 margin
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) iv_no.getLayoutParams();
        // The params object is changed in place rather than set again, so requestLayout is needed
        // for the new top margin to apply.
        int marginTop = mainActivity.getResources().getDimensionPixelSize(R.dimen.dp_86);
        marginLayoutParams.setMargins(0, marginTop, 0, 0);
        iv_no.requestLayout();

        // v_top gets RelativeLayout params sized to the app screen width and the navigation bar
        // height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ScreenUtils.getAppScreenWidth(), BarUtils.getNavBarHeight());
        v_top.setLayoutParams(params);
    }

    /**
     * 为给定的ImageView设置上下循环动画，实现一个上下跳动的效果
     *
     * @param view     要应用动画的ImageView控件
     * @param startY   动画开始时的Y轴偏移量
     * @param endY     动画结束时的Y轴偏移量
     */
    private void startBounce(ImageView view, float startY, float endY) {
        // Null views are skipped so callers need not check binding.
        if (view == null) {
            return;
        }
        // 在Y轴上从startY移动到endY
        TranslateAnimation anim = new TranslateAnimation(0, 0, startY, endY);
        // Offsets are absolute pixels with positive Y downward; 30 to -30 moves from 30 px below
        // to 30 px above in 1200 ms, and REVERSE brings it back, a 2400 ms cycle.
        anim.setDuration(1200);
        anim.setRepeatCount(Animation.INFINITE); // 无限循环
        anim.setRepeatMode(Animation.REVERSE); // 每次循环回到原位

        // setAnimation attaches the animation and start begins it from the next drawn frame.
        view.setAnimation(anim);
        anim.start();
    }


    /**
     * 控制追光图标的显示或隐藏。
     * 当 show 为 true 时，显示 image_chasing，并启动帧动画和垂直循环动画；
     * 当 show 为 false 时，停止帧动画及动画，并隐藏 image_chasing。
     *
     * @param show 是否显示追光图标及动画
     */
    private void setChasingVisible(boolean show) {
        // Returns quietly when the view is not bound.
        if (image_chasing == null) return;
        if (show) {
            // Runs the drawable frame animation alongside the same 30 to -30 px bounce used for
            // image.
            DrawableAnimator.startAnimation(image_chasing);
            image_chasing.setVisibility(View.VISIBLE);
            startBounce(image_chasing, 30, -30);
        } else {
            DrawableAnimator.stopAnimation(image_chasing);
            image_chasing.clearAnimation();
            image_chasing.setVisibility(View.GONE);
        }
    }

    private void loadSuspendContent(){
        HashMap<String, Object> params = new HashMap<>();
        // The endpoint depends on isTypeOne, matching the home request; failure only shows a toast
        // and leaves the images as they are.
        ApiClient.postJson(false, AppConfig.isTypeOne() ? "https://edu-api.example/cms/api/c/home/standard/suspend" : "https://edu-api.example/cms/api/c/home/child/suspend", params, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                ToastUtils2.showToast(msg);
            }

            @Override
            public void onSuccess(String result) {
                Entity<SusPendBean> entity = SusPendBean.parse(result);
                if (entity.dt != null) {
                    suspendList = new ArrayList<>();
                    try {
                        // contentVos may be null, in which case the images are hidden and
                        // onViewClick has no entry to read.
                        suspendList = entity.dt.contentVos;
                        if (suspendList != null && suspendList.size() > 0) {
                            // Only a non-empty cover on the first entry shows the floating images.
                            if (!TextUtils.isEmpty(suspendList.get(0).topicContentCover)) {
                                ImageLoader.loadImageFallback(mainActivity, image, suspendList.get(0).topicContentCover);
                                setSuspendImageVisible(true);
                            } else {
                                setSuspendImageVisible(false);
                            }
                        } else {
                            setSuspendImageVisible(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        setSuspendImageVisible(false);
                    }
                } else {
                    setSuspendImageVisible(false);
                }
            }
        });
    }

    /**
     * 加载首页内容（下拉刷新或初次进入时调用），从网络请求首页接口数据并更新 RecyclerView。
     * 过程：
     * 1. 如果页码为 0，清空当前列表。
     * 2. 将返回数据写入本地数据库，合并到列表，并请求用户角色列表。
     * 3. 更新 Adapter，不显示底部空间。
     * 4. 根据数据列表是否为空，显示或隐藏提示视图（ll_no）。
     * 5. 结束刷新并回滚到 RecyclerView 顶部。
     */
    private void loadHomeContent() {
        HashMap<String, Object> params = new HashMap<>();
        // Callers set pageNum to 0 before this request, so a successful response replaces the list
        // rather than extending it.
        ApiClient.postJson(false, AppConfig.isTypeOne() ? "https://edu-api.example/cms/api/c/v2/home" : "https://edu-api.example/cms/api/c/v3/children/home", params, new ApiCallback() {

            @Override
            public void onSuccess(String result) {
                // The list is scrolled back to this position after each successful update.
                int pos = 0;
                Entity<List<HomeVO>> entity = HomeVO.parse(result);
                if (pageNum == 0) {
                    homeList.clear();
                }
                List<HomeVO> list = new ArrayList<>();
                try {
                    // The raw response is stored under this class's name, the key loadLocalCache
                    // reads; if storing or copying dt throws, loadUserRoles is skipped and the
                    // list stays empty.
                    DaoManager.insert(result, HomeFragment.class.getName());
                    list.addAll(entity.dt);

                    // Runs asynchronously; its USERS section is inserted at index 1 after this
                    // update has already been shown.
                    loadUserRoles();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                homeList.addAll(list);
                // Network data hides the bottom space, while cached data in loadLocalCache shows
                // it.
                homeAdapter.setShowBottomSpace(false);
                homeAdapter.notifyDataSetChanged();
                if (ll_no != null) {
                    // Placeholder states used here: 0 for an empty result, 1 for a failed request,
                    // 2 for no cache.
                    if (homeList.size() == 0) {
                        PlaceholderHelper.setSupplementState(iv_no, tv_no, 0);
                        ll_no.setVisibility(View.VISIBLE);
                    } else {
                        ll_no.setVisibility(View.GONE);
                    }
                }
                xRefreshView.stopRefresh();
                mainActivity.dismissLoading();
                layoutManager.scrollToPosition(pos);
            }

            @Override
            public void onFail(String result) {
                mainActivity.dismissLoading();
                // dismissLoading runs regardless; the refresh views are stopped only while
                // xRefreshView is bound, and the existing items stay in homeList under the
                // placeholder.
                if (xRefreshView != null) {
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore();
                    homeAdapter.refreshData();  // 加载失败后刷新适配器数据
                    homeAdapter.notifyDataSetChanged();
                    PlaceholderHelper.setSupplementState(iv_no, tv_no, 1);
                    ll_no.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 用于加载本地缓存的首页内容和用户角色信息，保证无网时仍能显示内容。
     * 流程：
     * 1. 读取本地用户角色（UserSelectModeVO）和首页内容（HomeVO）。
     * 2. 如果本地首页数据非空，解析并加入列表。
     * 3. 如有用户角色数据且列表中还没有，将其插入到列表 index=1 处；已有则直接返回。
     * 4. 更新 Adapter 并处理 ll_no 显示。
     * 5. 回滚到 RecyclerView 顶部。
     */
    private void loadLocalCache() {
        // The role list is read from the key "MineFragment" and the home JSON from this class's
        // name, the key loadHomeContent writes.
        DbBean dbUserSelectModeVoList = DaoManager.select("MineFragment");
        DbBean dbHomeList = DaoManager.select(HomeFragment.class.getName());
        if (dbHomeList != null) {
            Entity<List<HomeVO>> entity = HomeVO.parse(dbHomeList.getJson());
            if (pageNum == 0) {
                homeList.clear();
            }
            List<HomeVO> list = new ArrayList<>();
            try {
                // A null dt makes addAll throw; the exception is caught and the list stays empty.
                list.addAll(entity.dt);
            } catch (Exception e) {
                e.printStackTrace();
            }
            homeList.addAll(list);
            // Builds a USERS section from cached roles, without the reordering loadUserRoles
            // applies.
            if (dbUserSelectModeVoList != null) {
                Entity<List<UserSelectModeVO>> userEntity = UserSelectModeVO.parse(dbUserSelectModeVoList.getJson());
                HomeVO vo1 = new HomeVO();
                vo1.userSelectModeVOList = userEntity.dt;
                vo1.topicType = "USERS";
                // 检查列表是否已经包含 vo1
                for (int i = 0; i < homeList.size(); i++) {
                    if (homeList.get(i).topicType.equals("USERS")) {
                        return;
                    }
                }
                // add(1) needs at least one item; with exactly one, the USERS section is appended
                // after it.
                if (!homeList.isEmpty()) {
                    homeList.add(1, vo1);
                }
            }

            homeAdapter.setShowBottomSpace(true);
            homeAdapter.notifyDataSetChanged();
            if (ll_no != null) {
                if (homeList.size() == 0) {
                    PlaceholderHelper.setSupplementState(iv_no, tv_no, 0);
                    ll_no.setVisibility(View.VISIBLE);
                } else {
                    ll_no.setVisibility(View.GONE);
                }
            }
            layoutManager.scrollToPosition(0);
        } else {
            if (ll_no != null) {
                PlaceholderHelper.setSupplementState(iv_no, tv_no, 2);
                ll_no.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 加载更多首页内容（上拉加载时调用），通过网络请求分页获取数据并更新 RecyclerView。
     * 流程：
     * 1. 网络请求更多页面数据。
     * 2. 解析数据并合并到列表尾部。
     * 3. 更新 Adapter，当返回数量小于页大小时显示底部空间。
     * 4. 如果本页返回不足 10 条，标记加载完成，否则继续加载。
     */
    private void loadMoreHomeList() {
        Map<String, Object> params = new HashMap<>();
        // Pages are requested 10 at a time, starting from page 1 after a refresh because
        // onLoadMore increments pageNum first.
        params.put("page", pageNum);
        params.put("limit", 10);
        ApiClient.postJson(false, "https://edu-api.example/cms/api/c/homePageList", params, new ApiCallback() {
            @Override
            public void onFail(String msg) {
                ToastUtils2.showToast(msg);
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore();
            }

            @Override
            public void onSuccess(String result) {
                Entity<List<HomeVO>> entity = HomeVO.parse(result);
                List<HomeVO> newList = new ArrayList<>();
                try {
                    newList.addAll(entity.dt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                homeList.addAll(newList);
                // Example: 7 items shows the bottom space and marks loading complete; 10 items
                // keeps loading enabled and stops the footer so the next page can be requested.
                homeAdapter.setShowBottomSpace(newList.size() < 10);
                homeAdapter.notifyDataSetChanged();

                if (newList.size() < 10) {
                    xRefreshView.setLoadComplete(true);
                } else {
                    xRefreshView.setLoadComplete(false);
                    xRefreshView.stopLoadMore();
                }
            }
        });
    }

    private void initViews() {
        applyLayoutParams();
        // Adult type uses dark backgrounds and may show linyj; other types use white backgrounds
        // and leave linyj as the layout sets it.
        if (AppConfig.isTypeOne()) {
            rl_bg.setBackgroundResource(R.color.transparent);
            v_top.setBackgroundResource(R.color.black18);
            ll_no.setBackgroundResource(R.color.black18);
            if (SleafApplication.getInstance().getYjCount() == 3) {
                linyj.setVisibility(View.VISIBLE);
                // Starts the countdown that hides linyj about 4 s later; a tap hides it sooner.
                handler.postDelayed(countdownRunnable, 1000);
            } else {
                linyj.setVisibility(View.GONE);
            }
        } else {
            rl_bg.setBackgroundResource(R.color.white);
            v_top.setBackgroundResource(R.color.white);
            ll_no.setBackgroundResource(R.color.nodata);
        }
        linyj.setOnClickListener(view -> linyj.setVisibility(View.GONE));
        image_chasing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the click, then opens chasingUrl, which loadShowSpot sets before it
                // makes the icon visible.
                ExposureReporter.trackEvent(mainActivity,"首页","追光吧!","cn.soldemex.edu.ui.fragment.HomeFragment","");
                WebWActivity.launchWebChasing(mainActivity, chasingUrl, "追光榜", 0, true, false);
            }
        });
    }

    private void initRecyclerView() {
        // Item views cache up to 600 off-screen views before recycling, and the list gets its own
        // RecycledViewPool.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemViewCacheSize(600);
        RecyclerView.RecycledViewPool mRecycledViewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(mRecycledViewPool);
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter receives homeList itself and this fragment as its selection listener.
        homeAdapter = new HomeAdapter(mainActivity, homeList);
        homeAdapter.setListener(this);
        mRecyclerView.setAdapter(homeAdapter);
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size.
        mRecyclerView.setHasFixedSize(true);
        // The header stays pinned 1000 ms after refresh; horizontal moves are allowed and
        // load-more triggers automatically near the end.
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(true);

        XRefreshViewFooter xRefreshViewFooter = new XRefreshViewFooter(mainActivity);
        homeAdapter.setCustomLoadMoreView(xRefreshViewFooter);
        XRefreshViewHeaderHome xRefreshViewHeaderHome = new XRefreshViewHeaderHome(mainActivity);
        xRefreshView.setCustomHeaderView(xRefreshViewHeaderHome);
        xRefreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // The listener can fire after the view is unbound, so a null view ends it.
                if (xRefreshView == null) {
                    return;
                }
                if (!NetworkUtils.isConnected()) {
                    xRefreshView.stopRefresh();
                    ToastUtils2.showShortToast("无法连接到网络");
                    return;
                }
                // Clears a previous load-complete state so load-more works again after the new
                // first page.
                xRefreshView.setLoadComplete(false);
                pageNum = 0;
                loadHomeContent();
                loadSuspendContent();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (!NetworkUtils.isConnected()) {
                    xRefreshView.stopLoadMore();
                    ToastUtils2.showShortToast("无法连接到网络");
                } else {
                    // Incremented before the request, so after a refresh the first load-more asks
                    // for page 1.
                    pageNum++;
                    loadMoreHomeList();
                }
            }
        });
    }


    private void loadShowSpot(){
        // Hides progress on both paths; a null status makes equals throw, which the catch turns
        // into a hidden icon.
        ApiClient.postJson(false, "https://edu-api.example/cms/api/activity/spot/show", new HashMap<>(), new ApiCallback() {
            @Override
            public void onFail(String msg) {
                hideProgress();
            }
            @Override
            public void onSuccess(String result) {
                hideProgress();
                Entity<ShowVo> entity = ShowVo.parse(result);
                try {
                    if (entity.dt != null) {
                        // The icon shows only for status "1" with a non-empty value, and
                        // chasingUrl is stored first so its click has a target.
                        if (entity.dt.getStatus().equals("1") && !TextUtils.isEmpty(entity.dt.getValue())){
                            chasingUrl = entity.dt.getValue();
                            setChasingVisible(true);
                        }else {
                            setChasingVisible(false);
                        }
                    } else {
                        setChasingVisible(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setChasingVisible(false);
                }
            }
        });
    }

    private void loadUserRoles(){
        // Loads the role list for the USERS section shown at index 1 of the home list.
        ApiClient.postJson(true, "https://edu-api.example/cms/api/u/userRole/list", new HashMap<>(), new ApiCallback() {

            @Override
            public void onFail(String errorStr) {
                hideProgress();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    Entity<List<UserSelectModeVO>> entity = UserSelectModeVO.parse(response);
                    // The role matching getExitRole is moved to the front and its name saved as
                    // ROLE_NAME; [A,B,C] matching B becomes [B,A,C], and the loop continues at C,
                    // so each role is visited once.
                    for (int i = 0; i < entity.dt.size(); ++i) {
                        if (entity.dt.get(i).id.equals(SleafApplication.getInstance().getExitRole())) {
                            UserSelectModeVO selected = entity.dt.get(i);
                            entity.dt.remove(i);
                            entity.dt.add(0, selected);
                            AppConfig.preferences.putString("ROLE_NAME", selected.name);
                        }
                    }
                    HomeVO vo1 = new HomeVO();
                    vo1.userSelectModeVOList = entity.dt;
                    vo1.topicType = "USERS";
                    // 检查列表是否已经包含 vo1
                    for (int i = 0; i < homeList.size(); i++) {
                        if (homeList.get(i).topicType.equals("USERS")) {
                            return;
                        }
                    }
                    // Example: [banner, list] becomes [banner, USERS, list]; an empty homeList
                    // makes add(1) throw, which is caught and leaves the list unchanged.
                    homeList.add(1, vo1);
                    homeAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideProgress();
            }
        });
    }
}
