package cn.soldemex.edu.ui;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.dialogfragment.ChatroomFragment;
import cn.soldemex.edu.model.ChartTimeBean;
import cn.soldemex.edu.model.LiveinteractionBean;
import cn.soldemex.edu.model.PaymentBean;
import cn.soldemex.edu.model.databean.LiveInfoBean;
import cn.soldemex.edu.model.livebean.LiveBean;
import cn.soldemex.edu.model.livebean.LiveMenuBean;
import cn.soldemex.edu.model.livebean.LiveStudioStreamRelVoList;
import cn.soldemex.edu.model.livebean.LiveStudioUserPenaltyDtoList;
import cn.soldemex.edu.model.livebean.LiveactivityCommentVoList;
import cn.soldemex.edu.model.livebean.LiveadvertisementBean;
import cn.soldemex.edu.ui.fragment.LivebroadcastFragment;
import cn.soldemex.edu.ui.fragment.LiveinteractionFragment;
import cn.soldemex.ljy.movi.model.ZhibojianTjBean;
import cn.soldemex.ljy.movi.videocontrol.BaseVideoPlayControl2;
import cn.soldemex.ljy.movi.videocontrol.ExoVideoPlayControl;
import cn.soldemex.ljy.movi.widget.BaseVideoDanmakuView;
import cn.soldemex.ljy.movi.windows.PortraitBottomView2;
import cn.soldemex.ljy.movi.windows.ProgramRightTipView2;
import com.blankj.utilcode.util.NetworkUtils;
import app.ui.adapter.LiveContentAdapter;
import app.core.main.data.time.CalendarTimeUtil;
import app.util.SpaceItemDecoration;
import app.chapter.RewardDialog;
import app.core.main.live.task.LivePageHelper;
import app.util.AppConfig;
import app.util.CalendarPermissionHelper;
import app.core.main.util.CommentInputDialog;
import app.util.DialogManager;
import app.core.main.util.LiveActionHelper;
import app.util.SettingsDialog;
import app.movi.adapter.RecommendAdapter;
import app.core.media.player.listener.LocalCastController;
import app.player.popup.DanmakuPopup;
import app.player.popup.VipChatPopup;

import g.h.a.d.b1;
import g.h.a.d.f1;
import g.h.a.d.t;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 直播详情页
 */
public class ExoSportsDateLiveActivity extends BaseActivity implements CommentInputDialog.OnSendListener, CalendarPermissionHelper.PermissionCallback {

    /**
     * 10000 ms is 10 seconds.
     */
    public static final long INTERVAL_MS = 10000L;
    public CommentInputDialog commentPresenter;
    public LiveContentAdapter adapter;
    public BaseVideoDanmakuView danmakuView;
    public ExecutorService executor;
    public DanmakuPopup commentPanel;
    public String liveSubtitle;
    public String studioId;
    public int lastCommentId;
    public String noticeText;
    public String liveTitle;
    public String liveDescription;
    public String flowId;
    public int liveType;
    public RecommendAdapter chatPresenter;
    public List<PaymentBean> paymentList;
    public int streamPosition;
    public ChatroomFragment chatroomFragment;
    public boolean reminderSet;
    public LivebroadcastFragment broadcastFragment;
    public LivePageHelper livePageHelper;
    @BindView(R.id.iv_live)
    public ImageView iv_live;
    public LiveinteractionFragment interactionFragment;
    public VipChatPopup vipChatPopup;
    @BindView(R.id.ll_danmu)
    public LinearLayout ll_danmu;
    @BindView(R.id.ll_ip_info)
    public LinearLayout ll_ip_info;
    public boolean danmakuEnabled;
    public RewardDialog rewardDialog;
    @BindView(R.id.mv)
    public ExoVideoPlayControl mv;
    public OrientationSensorListener orientationListener;
    public LiveBean liveBean;
    @BindView(R.id.protrait_bottom_view)
    public PortraitBottomView2 portraitBottomView;
    @BindView(R.id.rl_mv)
    public RelativeLayout rlMv;
    @BindView(R.id.rl_live_error)
    public RelativeLayout rl_live_error;
    @BindView(R.id.rl_right_vip)
    public ProgramRightTipView2 rl_right_vip;
    @BindView(R.id.rv_content)
    public RecyclerView rv_content;
    @BindView(R.id.rv_tj)
    public RecyclerView rv_tj;
    @BindView(R.id.tv_advance)
    public TextView tv_advance;
    public LiveInfoBean.CardInfo cardInfo;
    @BindView(R.id.viewstub_danma_view)
    public ViewStub viewstub_danma_view;
    public DialogManager activityHelper;
    public String playUrl;
    public LiveActionHelper liveActionHelper;
    public List<LiveMenuBean> menuList = new ArrayList<>();
    public boolean firstLoad = true;
    public boolean isLoading = false;
    public LiveStudioStreamRelVoList currentStream = new LiveStudioStreamRelVoList();
    public List<LiveStudioStreamRelVoList> streamList = new ArrayList<>();
    public List<LiveactivityCommentVoList> commentVoList = new ArrayList<>();
    public boolean inited = false;
    public CalendarPermissionHelper calendarHelper = new CalendarPermissionHelper();
    public boolean canSee = false;
    public boolean liveEnded = false;
    public boolean adShown = false;
    public boolean danmakuOpen = true;
    public boolean fullScreen = false;
    public List<LiveStudioUserPenaltyDtoList> penaltyList = new ArrayList<>();
    public boolean commentBanned = false;
    public String cardTitle = "";
    public int retryCount = 0;
    public boolean firstPlay = true;
    public int loadedCount = 0;
    public Handler handler = new Handler();
    public long lastClickTime = 0L;
    public List<Long> timestampList = new ArrayList<>();
    /**
     * Both permissions are requested together, and the result counts only if both are granted.
     */
    public final String[] calendarPermissions = {"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"};
    public LiveadvertisementBean advertisementBean;
    public long startTime;
    public Runnable refreshRunnable;
    public List<ZhibojianTjBean> recommendList;
    public boolean recommendLoaded;

    private void initRecyclerViews() {
        // Streams scroll horizontally, and tapping one switches the stream through
        // refreshStreamList.
        LinearLayoutManager contentLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_content.setLayoutManager(contentLayoutManager);
        adapter = new LiveContentAdapter(streamList);
        adapter.setItemClickListener(new LiveContentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(LiveStudioStreamRelVoList item, int position) {
                refreshStreamList(ExoSportsDateLiveActivity.this, item, position);
            }
        });
        rv_content.setAdapter(adapter);
        adapter.setData(streamList);
        // Recommendations sit in a two-column grid, and tapping one switches the studio id.
        GridLayoutManager tjLayoutManager = new GridLayoutManager(this, 2);
        rv_tj.setLayoutManager(tjLayoutManager);
        SpaceItemDecoration gridSpaceDecoration = new SpaceItemDecoration(f1.b(5.0F));
        rv_tj.addItemDecoration(gridSpaceDecoration);
        chatPresenter = new RecommendAdapter(recommendList);
        chatPresenter.setListener(new RecommendAdapter.RecommendClickListener() {
            @Override
            public void onItemClick(ZhibojianTjBean item, int position) {
                ExoSportsDateLiveActivity.this.setStudioId(item.getStudioId());
            }
        });
        rv_tj.setAdapter(chatPresenter);
        chatPresenter.setData(recommendList);
    }

    /**
     * Each call replaces activityHelper with a new DialogManager. Cancel does nothing, and only
     * confirm forwards the chart update.
     */
    private void showChartTimeDialog(String liveName, ChartTimeBean item) {
        DialogManager dialogManager = new DialogManager(this);
        activityHelper = dialogManager;
        dialogManager.showTopTipDialog(this, liveName, item, new DialogManager.TopConfirmListener() {
            @Override
            public void onConfirm() {
                forwardUpdateChart(ExoSportsDateLiveActivity.this, liveName, item);
            }

            @Override
            public void onCancel2() {

            }
        });
    }

    //初始化播放器
    private void initPlayer() {
        // The player height follows from its width, and the wider branch uses the smaller factor.
        // For width 1080 this gives 1080 * 0.56 = 604.8, truncated to 604, or 1080 * 0.3652174 =
        // 394.4, truncated to 394.
        int mvWidth = b1.i();
        int mvHeight;

        if (mvWidth > b1.g()) {
            mvHeight = (int) (((float) mvWidth) * 0.3652174f);
        } else {
            mvHeight = (int) (((float) mvWidth) * 0.56f);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mvWidth, mvHeight);
        int topMargin = this.getResources().getDimensionPixelSize(R.dimen.dp_10);
        layoutParams.topMargin = topMargin;
        rlMv.setLayoutParams(layoutParams);

        mv.setSmallScreen(true);
        mv.setMode(107);
        mv.setType(AppConfig.isTypeOne() ? 1001 : 1002);

        //添加监听
        initPlayListener();

        NetworkUtils.U(subTitleText);

        // net_tip ends up true when no "seven_day" time is stored (0 or below), or when that time
        // is more than 604800000 ms (seven days) old. Otherwise it is false. An exception is only
        // logged, so net_tip keeps whatever was last written.
        try {
            long time = AppConfig.preferences.p("seven_day", 0L);
            if (time > 0L) {
                AppConfig.preferences.F("net_tip", false);
                // For example, a stored time T turns the tip back on once now passes T +
                // 604800000. Exactly at that instant it stays false.
                if (time + 604800000L < System.currentTimeMillis()) {
                    AppConfig.preferences.F("net_tip", true);
                }
            } else {
                AppConfig.preferences.F("net_tip", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ll_danmu.setVisibility(View.VISIBLE);
        // A ViewStub inflates only once, and a second inflate() throws, so initPlayer must run
        // only once per activity. danma_view exists only after this call, so the lookup below has
        // to come after it.
        viewstub_danma_view.inflate();
        danmakuView = findViewById(R.id.danma_view);

        commentPanel = new DanmakuPopup(this, true);
        commentPanel.setSendListener(this);
        // Every call creates a new pool of five threads.
        executor = Executors.newFixedThreadPool(5);

        mv.setFullScreenCastListening(new BaseVideoPlayControl2.FullScreenCastListener() {
            @Override
            public void onFullScreenCast() {
                // 全屏投屏
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        castScreenFor(ExoSportsDateLiveActivity.this);
                    }
                }, 500L);
            }
        });
        // A refresh happens when liveSubtitle is empty or differs from flowId, ignoring case; a
        // null flowId also counts as different. Controls are updated only when the two match and
        // the error overlay is hidden. liveSubtitle then takes flowId, so the next check compares
        // against this value, but an exception skips that assignment.
        mv.setVideoTokenChecking(new BaseVideoPlayControl2.VideoTokenChecker() {
            @Override
            public void onTokenCheck() {
                try {
                    if (TextUtils.isEmpty(liveSubtitle)) {
                        refreshPlayerFor(ExoSportsDateLiveActivity.this);
                    } else if (!liveSubtitle.equalsIgnoreCase(flowId)) {
                        // token 不一致
                        refreshPlayerFor(ExoSportsDateLiveActivity.this);
                    } else if (rl_live_error.getVisibility() == View.GONE) {
                        updatePlayerControls(ExoSportsDateLiveActivity.this, !NetworkUtils.K(), true);
                    }
                    liveSubtitle = flowId;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void showFullWidthDialog() {
        Display displayMetrics = this.getWindowManager().getDefaultDisplay();
        // commentPresenter must already have a window. The dialog is stretched to the full display
        // width and opens with the keyboard visible.
        WindowManager.LayoutParams layoutParams = commentPresenter.getWindow().getAttributes();
        layoutParams.width = displayMetrics.getWidth();
        commentPresenter.getWindow().setAttributes(layoutParams);
        commentPresenter.setCancelable(true);
        commentPresenter.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        commentPresenter.show();
    }

    /**
     * Each static setter stores the value and returns it, so a caller can use the assignment as an
     * expression.
     */
    public static List setPaymentList(ExoSportsDateLiveActivity activity, List list) {
        activity.paymentList = list;
        return list;
    }

    public static List getTimestampList(ExoSportsDateLiveActivity activity) {
        return activity.timestampList;
    }

    public static boolean setPlaying2(ExoSportsDateLiveActivity activity, boolean value) {
        activity.canSee = value;
        return value;
    }

    public static LiveInfoBean.CardInfo setCardInfo(ExoSportsDateLiveActivity activity, LiveInfoBean.CardInfo value) {
        activity.cardInfo = value;
        return value;
    }

    public static void updateLiveTitle(ExoSportsDateLiveActivity activity, String title) {
        activity.requestActivityList(title);
    }

    private void requestCalendarAndRemind(Context context) {

        // Without both calendar permissions, the explanation dialog comes first and the system
        // request follows its confirm. activityHelper is dereferenced here, so it must already
        // exist.
        if (!XXPermissions.isGranted(context, calendarPermissions)) {
            activityHelper.showPermissionDialog(context, calendarPermissions, new DialogManager.PermissionListener() {
                @Override
                public void onConfirm() {
                    XXPermissions.with(ExoSportsDateLiveActivity.this)
                            .permission(getCalendarPermissions(ExoSportsDateLiveActivity.this)).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> granted, boolean all) {
                            // A partial grant writes nothing. Only a full grant of both
                            // permissions reaches the calendar.
                            if (!all) {
                                return;
                            }
                            // Both paths write to the calendar only when liveBean and its dt are
                            // present; otherwise the request ends silently.
                            if (liveBean != null && liveBean.dt != null) {
                                if (isStreamReady(ExoSportsDateLiveActivity.this)) {
                                    getPlayerState2(ExoSportsDateLiveActivity.this).addReminder(context, "示例课堂直播：" + getItemName(ExoSportsDateLiveActivity.this), getPageTitle(ExoSportsDateLiveActivity.this), CalendarTimeUtil.formatTime(getNoticeText(ExoSportsDateLiveActivity.this), 3));
                                    Log.e("reservationStartTime", getNoticeText(ExoSportsDateLiveActivity.this));
                                } else {
                                    getPlayerState2(ExoSportsDateLiveActivity.this).addEvent(context, "示例课堂直播：" + getItemName(ExoSportsDateLiveActivity.this));
                                }
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> denied, boolean never) {
                            // The settings prompt appears only when the user has blocked the
                            // request for good. A plain denial just returns.
                            if (never) {
                                new SettingsDialog(ExoSportsDateLiveActivity.this).showDialog("请前往设置\n打开日历权限");
                            }
                        }
                    });
                }
            });
        } else {
            if (liveBean != null && liveBean.dt != null) {
                // inited selects a timed reminder built from noticeText, or a plain event when it
                // is false.
                if (inited) {
                    calendarHelper.addReminder(context, "示例课堂直播：" + liveTitle, liveDescription, CalendarTimeUtil.formatTime(noticeText, 3));
                    Log.e("reservationStartTime", noticeText);
                } else {
                    calendarHelper.addEvent(context, "示例课堂直播：" + liveTitle);
                }
            }
        }
    }

    //过滤掉当前用户自己发送的互动后交给聊天室
    private void sendInteractionsToChat(List<LiveinteractionBean> data) {
        List<LiveinteractionBean> liveinteractionBeanList = new ArrayList<>();
        for (LiveinteractionBean item : data) {
            // A null user id on an item throws here. Items keep their original order, and empty
            // data sends nothing.
            if (item.getUserId().equals(SleafApplication.getInstance().getLoginUserId())) {
                // 跳过自己发送的
                continue;
            }
            liveinteractionBeanList.add(item);
        }
        // Without a chatroom the filtered list is dropped and no animation plays.
        if (chatroomFragment != null) {
            for (LiveinteractionBean bean : liveinteractionBeanList) {
                chatroomFragment.showGiftAnimation(bean, false);
            }
        }
    }

    public static DialogManager getPayDialog(ExoSportsDateLiveActivity activity) {
        return activity.activityHelper;
    }

    public static String setPlayUrl(ExoSportsDateLiveActivity activity, String value) {
        activity.cardTitle = value;
        return value;
    }

    public static void notifyPlayerBack(ExoSportsDateLiveActivity instance) {
        instance.showPlaybackIfReady();
    }

    private void initPlayListener() {
        try {
            LocalCastController localCastController = new LocalCastController() {

                @Override
                public void onPlayerBack() {
                    notifyPlayerBack(ExoSportsDateLiveActivity.this);
                }

                @Override
                public void onCastStarted() {
                    danmakuEnabled = true;
                    if (danmakuView != null && danmakuView.k()) {
                        if (danmakuView.R()) {
                            danmakuView.a();
                        }
                    }
                    ll_ip_info.setVisibility(View.GONE);
                }

                @Override
                public void onStreamSelected(LiveStudioStreamRelVoList item, int position) {
                    refreshStreamList(ExoSportsDateLiveActivity.this, item, position);

                }

                @Override
                public void onShareRequested() {
                    requestShareInfo();
                }

                @Override
                public void onDanmakuToggle(boolean danmakuOn) {
                    // The danmaku row follows the toggle only while danmaku is enabled and the
                    // player state is 1.
                    if (danmakuEnabled && getPlayerState(ExoSportsDateLiveActivity.this) == 1) {
                        ll_danmu.setVisibility(danmakuOn ? View.VISIBLE : View.GONE);
                    }
                }

                @Override
                public void onCastResumed() {
                    // If the VIP tip is showing, playback is paused even though the cast resumed.
                    // The state refresh below still runs.
                    if (rl_right_vip.getVisibility() == View.VISIBLE) {
                        mv.pausePlayback();
                    }

                    refreshLiveState(ExoSportsDateLiveActivity.this);
                    setPlaying2(ExoSportsDateLiveActivity.this, true);
                    rl_live_error.setVisibility(View.GONE);
                    // The danmaku view is cleared with h() only when danmaku is disabled; while
                    // enabled it keeps showing.
                    if (!danmakuEnabled) {
                        if (danmakuView != null && danmakuView.k()) {
                            danmakuView.h();
                        }
                    }
                }

                @Override
                public void onCastStopped() {
                    if (getChatroomFragment(ExoSportsDateLiveActivity.this) != null) {
                        // The chatroom gets the comment list only when loadedCount equals the size
                        // of that list, and only then scrolls to the bottom.
                        if (loadedCount == getCommentList2(ExoSportsDateLiveActivity.this).size()) {
                            getChatroomFragment(ExoSportsDateLiveActivity.this).setCommentList(getCommentList(ExoSportsDateLiveActivity.this));
                            getChatroomFragment(ExoSportsDateLiveActivity.this).scrollToBottomIfNeeded();
                        }
                    }
                    // This is cleared before the danmaku view is hidden, so toggles arriving
                    // afterwards are ignored.
                    danmakuEnabled = false;
                    if (getPlaybackHelper(ExoSportsDateLiveActivity.this) != null) {
                        if (getPlaybackHelper(ExoSportsDateLiveActivity.this).isShowing()) {
                            getPlaybackHelper(ExoSportsDateLiveActivity.this).dismiss();
                        }
                    }
                    if (danmakuView != null && danmakuView.k()) {
                        if (danmakuView.R()) {
                            danmakuView.h();
                        }
                    }
                    if (liveBean.dt.getStudioPgcVo() != null) {
                        TextUtils.isEmpty(liveBean.dt.getStudioPgcVo().getIpId());
                    }
                }

                @Override
                public void onComplete() {
                    if (mv != null) {
                        // The player is reset first, so the quality list is applied to the fresh
                        // state with the current danmaku flag.
                        resetPlayer(ExoSportsDateLiveActivity.this);
                        if (!t.r(getQualityList(ExoSportsDateLiveActivity.this))) {
                            mv.setQualityList(getQualityList(ExoSportsDateLiveActivity.this), true, danmakuEnabled, false);
                        }
                    }
                }

                @Override
                public void onNetworkRecheck() {
                    // The error overlay takes priority. Controls are updated only while it is
                    // hidden.
                    if (rl_live_error.getVisibility() == View.GONE) {
                        updatePlayerControls(ExoSportsDateLiveActivity.this, !NetworkUtils.K(), true);
                    }

                }

                @Override
                public void onDanmakuTransparency(boolean hasDanmaku, boolean surfaceHidden) {
                    if (danmakuEnabled) {
                        if (danmakuView != null && danmakuView.k()) {
                            danmakuView.setDanmakuTransparency(hasDanmaku);
                            if (getPlayerState(ExoSportsDateLiveActivity.this) == 1) {
                                ll_danmu.setVisibility(surfaceHidden ? View.GONE : View.VISIBLE);
                            }
                            // Hiding the surface turns the user switch off. Nothing here turns it
                            // back on when the surface returns.
                            if (danmakuView.getUserSwitch()) {
                                if (surfaceHidden) {
                                    danmakuView.setUserSwitch(false);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onIdle() {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onStop() {
                }

                @Override
                public void onBack() {
                    onBackPressed();
                }

                @Override
                public void onProgress(int percent, double currentPosition) {
                }

            };
            mv.setPlayListener(localCastController);
            // Any failure while building the listener is caught, which leaves orientationListener
            // null.
            orientationListener = new OrientationSensorListener(this);
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }

    private void updateChatroom(List<LiveinteractionBean> data) {
        if (chatroomFragment != null) {
            chatroomFragment.onLwListReceived(data);
        }
    }

    public static boolean isResumed(ExoSportsDateLiveActivity activity) {
        return activity.canSee;
    }

    public static boolean isFirstLoad(ExoSportsDateLiveActivity activity) {
        return activity.firstLoad;
    }

    public static void triggerClearLiveState(ExoSportsDateLiveActivity activity) {
        activity.clearLiveState();
    }

    public static boolean setStarted(ExoSportsDateLiveActivity activity, boolean loading) {
        activity.isLoading = loading;
        return loading;
    }

    private void initAdvanceToggle() {
        portraitBottomView.setOnShowOrHideAdvanceListening(new PortraitBottomView2.OnShowOrHideAdvanceListener() {
            @Override
            public void onVisibilityChanged(boolean adOnScreen) {
                // The advance text shows only while the ad is on screen and the content is hidden;
                // every other case hides it.
                if (adOnScreen) {
                    if (isContentHidden(ExoSportsDateLiveActivity.this)) {
                        tv_advance.setVisibility(View.VISIBLE);
                    } else {
                        tv_advance.setVisibility(View.GONE);
                    }
                } else {
                    tv_advance.setVisibility(View.GONE);
                }
            }
        });
        iv_live.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.sportlivebg));
        // The live list loads only if the broadcast fragment already exists.
        if (broadcastFragment != null) {
            broadcastFragment.loadLiveList();
        }
    }

}
