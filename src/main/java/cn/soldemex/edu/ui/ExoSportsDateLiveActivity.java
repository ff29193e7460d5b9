/*
 * Runs a sports live-room screen. It loads the room from the server, then chooses between a start
 * countdown with its trailer line, a live line and a replay line. It builds the chosen line's
 * quality list for mv and joins a barrage socket for that line. Socket events arrive through
 * onSocketMessage and drive comments, danmaku, cut-offs, mutes, kicks, pushed notices and room
 * counters, while pay, reservation, follow, share, ad and recommendation requests answer taps.
 * State is shared through fields such as liveBean, streamList, currentStream, flowId, qualityList
 * and the two comment lists, and through per-second runnables on several Handlers. Reloads go
 * through loadLiveInfo or loadLiveStudioInfo, and the reset methods cancel those runnables before
 * reloading.
 */
package cn.soldemex.edu.ui;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.soldemex.edu.dialogfragment.ChatroomFragment;
import cn.soldemex.edu.model.PaymentBean;
import cn.soldemex.edu.model.RefreshBean;
import cn.soldemex.edu.model.databean.LiveInfoBean;
import cn.soldemex.edu.model.followbean.IpTopBean;
import cn.soldemex.edu.model.livebean.LiveBean;
import cn.soldemex.edu.model.livebean.LiveMenuBean;
import cn.soldemex.edu.model.livebean.LiveMessage;
import cn.soldemex.edu.model.livebean.LiveShareBean;
import cn.soldemex.edu.model.livebean.LiveStudioStreamRelVoList;
import cn.soldemex.edu.model.livebean.LiveStudioUserPenaltyDtoList;
import cn.soldemex.edu.model.livebean.LiveactivityCommentVoList;
import cn.soldemex.edu.model.livebean.LiveadvertisementBean;
import cn.soldemex.edu.ui.fragment.LiveTjFragment;
import cn.soldemex.edu.ui.fragment.LivebroadcastFragment;
import cn.soldemex.edu.ui.fragment.LiveinteractionFragment;
import cn.soldemex.edu.ui.fragment.MoreLiveFragment;
import cn.soldemex.edu.ui.fragment.edufragment.WebFragment;
import cn.soldemex.edu.util.SmoothScrollLayoutManager;
import cn.soldemex.edu.view.CustomScrollViewPager;
import cn.soldemex.edu.view.LiveNoticeView;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;
import cn.soldemex.ljy.movi.videocontrol.ExoVideoPlayControl;
import cn.soldemex.ljy.movi.widget.BaseVideoDanmakuView;
import cn.soldemex.ljy.movi.windows.PortraitBottomView2;
import cn.soldemex.ljy.movi.windows.PortraitTopView2;
import cn.soldemex.ljy.movi.windows.ProgramRightTipView2;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.NetworkUtils;
import com.github.fastshape.MyTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.ui.adapter.LiveContentAdapter;
import app.chapter.RewardDialog;
import app.chapter.SportLiveDialog;
import app.chapter.VipDialog;
import app.dialog.VipPayDialog;
import app.util.CalendarPermissionHelper;
import app.core.edu.util.CommentPresenter;
import app.util.DialogManager;
import app.movi.adapter.RecommendAdapter;
import app.player.popup.DanmakuPopup;
import app.player.popup.VipChatPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import app.chapter.ChapterSectionDialog;
import app.common.SpHelper;
import app.common.core.ui.base.BaseFragment;
import app.common.module.util.ExposureReporter;
import app.common.util.ActivityUtils;
import app.core.main.data.time.CalendarTimeUtil;
import app.core.main.fragment.shop.ShoppingDialog;
import app.core.main.ui.dialog.LoadingDialog;
import app.core.main.util.PayHelper;
import app.core.media.common.image.BlurUtils;
import app.core.media.player.listener.DeviceScanController;
import app.dlna.DlnaManager;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.ui.adapter.GiftAdapter;
import app.ui.adapter.LiveMenuPagerAdapter;
import app.util.AppConfig;
import app.util.CastManager;
import app.util.CommentInputDialog;
import app.util.DeviceUtils;
import app.util.EventBus;
import app.util.ImageLoader;
import app.util.JumpUtils;
import app.util.PlaceholderHelper;
import app.util.SettingsDialog;
import app.util.SpaceItemDecoration;
import app.util.TimeFormatUtil;
import app.util.TimeUtils;
import app.util.ToastUtils2;
import butterknife.OnClick;
import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.ChartTimeBean;
import cn.soldemex.edu.model.CommentSaveBan;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.ItemexposureBean;
import cn.soldemex.edu.model.DTBean;
import cn.soldemex.edu.model.LiveMessageBean;
import cn.soldemex.edu.model.LiveinteractionBean;
import cn.soldemex.edu.model.MovititlePointBean;
import cn.soldemex.edu.model.PaydetailBean;
import cn.soldemex.edu.model.PurchaseBean;
import cn.soldemex.edu.model.SceneBean;
import cn.soldemex.edu.model.SportLiveContentBean;
import cn.soldemex.edu.model.StudioTabVo;
import cn.soldemex.edu.model.Universaljump;
import cn.soldemex.edu.model.bean.WebdialogBean;
import cn.soldemex.edu.model.livebean.LiveparticipateBean;
import cn.soldemex.edu.model.livebean.LivequalitysBean;
import cn.soldemex.edu.model.livebean.LivescoketBean;
import cn.soldemex.edu.model.ygbean.YgshareBean;
import cn.soldemex.edu.service.MyWsManager;
import cn.soldemex.edu.ui.activity.EduActivity;
import cn.soldemex.edu.ui.fragment.edu.eduview.MyFooteView;
import cn.soldemex.edu.ui.fragment.edu.eduview.MyHeaderView;
import cn.soldemex.ljy.movi.model.ZhibojianTjBean;
import cn.soldemex.ljy.movi.videocontrol.BaseVideoPlayControl2;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import common.util.CollectionUtils;
import g.c0.a.Subscribe;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;
import lib.tools.android.util.JsonUtils;
import lib.tools.android.util.LogUtil;
import master.flame.danmaku.ui.widget.DanmakuView;

// Live sports broadcast screen: view bindings and state fields, plus the network,
// headset and message handlers that drive playback and the live UI.
public class ExoSportsDateLiveActivity extends BaseActivity implements CommentPresenter.CommentView, CalendarPermissionHelper.PermissionCallback,
        PayHelper.PayListener, CommentPresenter.Listener, CommentInputDialog.OnSendListener {

    public Handler countdownHandler = new Handler();

    /**
     * The ad whose positionCode is "1", set by loadAdvertisements. Tapping iv_advertisement
     * reports a click for it and opens it through openAdvertisement.
     */
    public LiveadvertisementBean topAdvertisement;

    /**
     * Seconds left on the pushed live message of the current flow, computed in
     * updateStreamMessage. noticeRemainingTime starts from the same value and is the copy that
     * noticeRunnable counts down.
     */
    public long noticeCountdown;

    /**
     * Set true once the room has started and a stream list was loaded, and false during the start
     * countdown and in the resets. playStream returns early while it is false, and the orientation
     * listener ignores the sensor. pauseVideoOnLeave skips its pause and restartLivePlay skips its
     * restart while it is true.
     */
    public boolean adShowing;

    /**
     * Period with which announceRunnable reposts itself: 10 × 1000 = 10,000 ms.
     */
    public static final long INTERVAL_MS = 10 * 1000;

    /**
     * Built again on every onResume with this activity as its send listener, so a sent text
     * arrives in onMessageSend. showFullWidthDialog opens it.
     */
    public CommentInputDialog commentInputDialog;

    /**
     * Socket messages for comments, interactions and chat switches are kept only when their flow
     * id equals this value. connectWebSocket sets it from the stream id, or to "0" for a stream
     * without one. loadLiveInfo sets it to liveId when the room has no streams.
     */
    public String flowId;// 直播流id

    public LiveContentAdapter liveContentAdapter;

    public SmoothScrollLayoutManager smoothScrollLayoutManager;

    /**
     * Inflated from viewstub_danma_view in initPlayer. onBackPressed and onDestroy release it and
     * set it to null.
     */
    public BaseVideoDanmakuView danmakuView;

    /**
     * Result of the IP home page request in loadIpHomePage. The callback stores it and does
     * nothing more with it.
     */
    public IpTopBean ipTopBean;

    /**
     * Title used in calendar reminders and reservation tracking. It is set by applyLiveContent,
     * applyLiveContentAsReplay and loadLiveDetailAndBook.
     */
    public String liveTitle;

    /**
     * Room type from the server. In loadLiveInfo, type 2 leaves isPaused false and any other type
     * sets it true before the stream branch decides again.
     */
    public int liveType;

    /**
     * Orientation the sensor listener last switched to: 1 for portrait, 2 for either landscape.
     * Each new reading is compared with it, so mv is told only about changes.
     */
    public int screenMode;

    /**
     * Pool of five worker threads created in initPlayer. sendDanmakuLater runs its one-per-second
     * danmaku loop on it, so its sleeps stay off the main thread.
     */
    public ExecutorService executor;

    public DanmakuPopup danmakuPopup;

    /**
     * Id of the stream whose qualities were last set up; handleCutOffMessage compares incoming
     * stream ids with it. playStream clears it to "" when a viewable stream has no qualities, so
     * cut-off messages stop matching.
     */
    public String currentLiveId;

    public String playLiveId;

    public int commentaryId;

    /**
     * Flow id recorded at the previous token check in initPlayer's VideoTokenChecker. A check that
     * finds it empty or different from flowId reloads the room.
     */
    public String liveSubtitle;

    /**
     * Id of the live that a reservation or cancel request acts on. requestParticipate and
     * cancelSubscribe send it and capture it as the studio id to mark in the schedule lists.
     */
    public String activityId;

    public String price;

    /**
     * Set in onPause when the screen is left without activityPaused, and cleared at the end of
     * onResume. While it is set, onResume restarts or re-pauses the line and resumeVideoIfPaused
     * leaves the player alone. restartLivePlay resets and reloads the qualities instead of calling
     * replay.
     */
    public boolean isAdvanceShown;

    /**
     * Gift dialog opened by showTucaoDialog. dismissInputDialog and dismissDialogIfShowing close
     * it when its dialog is showing.
     */
    public RewardDialog rewardDialog;

    /**
     * Title of the first card of the selected stream, taken wherever a stream's card list is read.
     */
    public String cardTitle;

    public int commentType;

    /**
     * Last pushed message for the current flow, stored by updateStreamMessage. Tapping
     * iv_full_notice opens live_full_notice only when this is non-null.
     */
    public LiveMessage liveMessage;

    /**
     * Starts from the intent's jumptype extra and is replaced by 19 for room type 0 and 25 for
     * room type 1; other types keep the earlier value. It is sent in the socket URL, in
     * activity-list requests and with comments. A value of 25 adds the sport-live parameter to
     * share links.
     */
    public int chatType;

    /**
     * Adapter of the two-column recommendation grid rv_tj, created in initRecyclerViews over
     * recommendList.
     */
    public RecommendAdapter recommendAdapter;

    /**
     * Start date and time used as the reminder time. requestCalendarAndRemind formats it with
     * CalendarTimeUtil before adding a reminder.
     */
    public String noticeText;

    /**
     * Payment packages of the selected stream. checkPaymentAndPlay and selectPaymentByType pick
     * the first package whose payment type matches the tapped button.
     */
    public List<PaymentBean> paymentList;

    /**
     * Minimum seconds between two sent comments, checked in onMessageSend. initLiveStream takes it
     * from the stream and turns 0 into 5.
     */
    public int commentTimeLimit;//评论提示时间

    /**
     * Cut-off state of the selected stream, held as text. "0" makes initLiveStream show the error
     * view and return, makes the refresh tap do nothing and blocks restartLivePlay. "1" lets the
     * delayed start run on a paused line.
     */
    public String cutOffFlag;

    public String liveName;

    public int currentPlayerMode;

    public SportLiveDialog sportLiveDialog;

    /**
     * Chat tab fragment, created by setupTabs for tab value 0. resetPlayControl sets it to null,
     * so callers check it before use.
     */
    public ChatroomFragment chatroomFragment;

    /**
     * True only when the selected stream's type is "1". Comment entry points refuse to open input
     * while it is false. onResume reloads the qualities of a line where it is true and calls
     * pausePlayback2 otherwise, and the focus handlers act only on lines where it is false.
     */
    public boolean danmakuShown;

    /**
     * Broadcast tab fragment. setupTabs creates one for tab values 2 and 3, so when both are
     * present the later tab's fragment is the one kept here.
     */
    public LivebroadcastFragment broadcastFragment;

    @BindView(cn.soldemex.R.id.iv_advertisement)
    public ImageView iv_advertisement;

    @BindView(cn.soldemex.R.id.iv_anim)
    public ImageView iv_anim;

    @BindView(cn.soldemex.R.id.iv_b_advertisement)
    public ImageView iv_b_advertisement;

    @BindView(cn.soldemex.R.id.iv_b_close)
    public ImageView iv_b_close;

    @BindView(cn.soldemex.R.id.iv_back_no)
    public ImageView iv_back_no;

    @BindView(cn.soldemex.R.id.iv_banclose)
    public ImageView iv_banclose;

    /**
     * The field name and the bound id differ: this field is bound to iv_small_bg, while iv_full_bg
     * below is bound to iv_bg.
     */
    @BindView(cn.soldemex.R.id.iv_small_bg)
    public ImageView iv_bg;

    @BindView(cn.soldemex.R.id.iv_center)
    public ImageView iv_center;

    @BindView(cn.soldemex.R.id.iv_danmu)
    public ImageView iv_danmu;

    @BindView(cn.soldemex.R.id.iv_djsbg)
    public ImageView iv_djsbg;

    @BindView(cn.soldemex.R.id.iv_djsshare)
    public ImageView iv_djsshare;

    /**
     * Full-screen cover. playStream shows a stream's cover here while danmakuEnabled is true and
     * hides it together with the small cover after coverHideDelay.
     */
    @BindView(cn.soldemex.R.id.iv_bg)
    public ImageView iv_full_bg;

    @BindView(cn.soldemex.R.id.iv_full_notice)
    public ImageView iv_full_notice;

    @BindView(cn.soldemex.R.id.iv_ip_header)
    public ImageView iv_ip_header;

    @BindView(cn.soldemex.R.id.iv_ipadd)
    public ImageView iv_ipadd;

    @BindView(cn.soldemex.R.id.iv_live)
    public ImageView iv_live;

    /**
     * Blurred cover behind the error layer. showBlurredCover fills it with a blurred copy of the
     * cover bitmap.
     */
    @BindView(cn.soldemex.R.id.iv_live_bg)
    public ImageView iv_live_bg;

    /**
     * Cover over the player while a line starts. Message 1002 on messageHandler and playStream's
     * delayed runnable hide it after coverHideDelay.
     */
    @BindView(cn.soldemex.R.id.iv_live_show_bg)
    public ImageView iv_live_show_bg;

    @BindView(cn.soldemex.R.id.iv_lwtopbg)
    public ImageView iv_lwtopbg;

    @BindView(cn.soldemex.R.id.iv_no)
    public ImageView iv_no;

    /**
     * Unblurred cover shown in the error layer when no refresh tip is needed.
     */
    @BindView(cn.soldemex.R.id.iv_no_blur_live_bg)
    public ImageView iv_no_blur_live_bg;

    /**
     * Background-play toggles for full screen and portrait. updateListenIcons keeps both on the
     * same icon.
     */
    @BindView(cn.soldemex.R.id.iv_top_full_listen)
    public ImageView iv_top_full_listen;

    @BindView(cn.soldemex.R.id.iv_top_portrait_listen)
    public ImageView iv_top_portrait_listen;

    @BindView(cn.soldemex.R.id.iv_verify)
    public ImageView iv_verify;

    /**
     * Filled from the room's default display tab. setupTabs and selectMenuItem select the menu
     * entry whose value equals it.
     */
    public int defaultTab;//默认tab

    /**
     * Interaction tab fragment for tab value 1. Reselecting that tab or calling
     * selectInteractionTab reloads its comments.
     */
    public LiveinteractionFragment interactionFragment;

    public int liveChatType;

    /**
     * Read by the reservation callbacks to mark rows in its contentList. resetPlayControl sets it
     * to null.
     */
    public MoreLiveFragment moreLiveFragment;

    /**
     * Tick counter shared by timerRunnable and timerRunnable2. Both increment it, so when both
     * run, the every-5th-tick callClearPending happens on combined ticks rather than on 5 s of
     * either one.
     */
    public int currentPage;

    /**
     * Recommendation tab fragment created for tab value 4.
     */
    public LiveTjFragment tjFragment;

    /**
     * Paid-comment popup opened by setupChartPanel. Purchases and recharges refresh its balance
     * while it is showing.
     */
    public VipChatPopup vipChatPopup;

    /**
     * Horizontal stream strip. Message 1003 collapses it five seconds after refreshLayout or
     * playStream, and taps on it or on ll_livetitle collapse it at once.
     */
    @BindView(cn.soldemex.R.id.lin_content)
    public LinearLayout lin_content;

    @BindView(cn.soldemex.R.id.lin_djs)
    public LinearLayout lin_djs;

    @BindView(cn.soldemex.R.id.lin_ipsub)
    public LinearLayout lin_ipsub;

    /**
     * Countdown block, shown while the room has not started.
     */
    @BindView(cn.soldemex.R.id.lin_zhibojiandjs)
    public LinearLayout lin_zhibojiandjs;

    @BindView(cn.soldemex.R.id.lintab)
    public LinearLayout lintab;

    @BindView(cn.soldemex.R.id.live_error_content)
    public TextView live_error_content;

    @BindView(cn.soldemex.R.id.live_full_notice)
    public LiveNoticeView live_full_notice;

    @BindView(cn.soldemex.R.id.live_margin)
    public View live_margin;

    @BindView(cn.soldemex.R.id.ll_danmu)
    public LinearLayout ll_danmu;

    @BindView(cn.soldemex.R.id.ll_ip_info)
    public LinearLayout ll_ip_info;

    @BindView(cn.soldemex.R.id.ll_live_logo)
    public LinearLayout ll_live_logo;

    @BindView(cn.soldemex.R.id.ll_livetitle)
    public LinearLayout ll_livetitle;

    /**
     * Placeholder shown when the room request fails or returns no data. Tapping it reloads the
     * room.
     */
    @BindView(cn.soldemex.R.id.ll_no)
    public LinearLayout ll_no;

    @BindView(cn.soldemex.R.id.ll_toppeople)
    public LinearLayout ll_toppeople;

    public boolean isDisconnected;

    public VipDialog vipDialog;

    /**
     * Set to null in onDestroy after its onDestroy and releaseAll calls, which is why most callers
     * check it for null.
     */
    @BindView(cn.soldemex.R.id.mv)
    public ExoVideoPlayControl mv;

    /**
     * Created in initPlayListener. onWindowFocusChanged enables it only when the auto-rotate
     * setting reads 1, and onDestroy disables it.
     */
    public OrientationSensorListener orientationListener;

    /**
     * Replaced by each successful loadLiveInfo or loadLiveStudioInfo. Many methods read
     * liveBean.dt without a null check, so they need a successful load first.
     */
    public LiveBean liveBean;//直播间详情

    @BindView(cn.soldemex.R.id.protrait_bottom_view)
    public PortraitBottomView2 portraitBottomView;

    @BindView(cn.soldemex.R.id.protrait_top_view)
    public PortraitTopView2 portraitTopView;

    @BindView(cn.soldemex.R.id.refreshLayout)
    public RefreshLayout refreshLayout;

    @BindView(cn.soldemex.R.id.rl)
    public RelativeLayout rl;

    @BindView(cn.soldemex.R.id.rl_mv)
    public RelativeLayout rlMv;

    @BindView(cn.soldemex.R.id.rl_advertisement)
    public RelativeLayout rl_advertisement;

    @BindView(cn.soldemex.R.id.rl_b_advertisement)
    public RelativeLayout rl_b_advertisement;

    /**
     * loadLiveInfo, hideBan and the penalty code hide it. applyPenaltyState shows it while
     * tv_bantime counts down.
     */
    @BindView(cn.soldemex.R.id.rl_ban)
    public RelativeLayout rl_ban; // 禁言蒙版

    @BindView(cn.soldemex.R.id.rl_bottomdjs)
    public RelativeLayout rl_bottomdjs;

    @BindView(cn.soldemex.R.id.rl_countdown)
    public RelativeLayout rl_countdown;

    @BindView(cn.soldemex.R.id.rl_hide_b)
    public RelativeLayout rl_hide_b;

    /**
     * Network hint over the player. The connect callback and restartLivePlay check its visibility
     * before restarting.
     */
    @BindView(cn.soldemex.R.id.rl_hint)
    public RelativeLayout rl_hint;

    /**
     * Error and cover layer over the player. Its visibility is read as the sign that playback is
     * stopped: the rotation listener, onResume and the token check all test it.
     */
    @BindView(cn.soldemex.R.id.rl_live_error)
    public RelativeLayout rl_live_error;

    @BindView(cn.soldemex.R.id.rl_live_error_content)
    public RelativeLayout rl_live_error_content;

    @BindView(cn.soldemex.R.id.rl_openorclose)
    public RelativeLayout rl_openorclose;

    @BindView(cn.soldemex.R.id.rl_portrait_dlna_view)
    public RelativeLayout rl_portrait_dlna_view;

    @BindView(cn.soldemex.R.id.rl_relieveban)
    public RelativeLayout rl_relieveban;

    /**
     * Pay prompt for a stream that cannot be seen. While it is visible, showLiveError returns at
     * once, and the delayed start, restartLivePlay and onResume skip playback.
     */
    @BindView(cn.soldemex.R.id.rl_right_vip)
    public ProgramRightTipView2 rl_right_vip;

    @BindView(cn.soldemex.R.id.rl_zhibojiandjs)
    public RelativeLayout rl_zhibojiandjs;

    /**
     * Stream strip list, fed from streamList through adapter.
     */
    @BindView(cn.soldemex.R.id.rv_content)
    public RecyclerView rv_content;

    @BindView(cn.soldemex.R.id.rv_tj)
    public RecyclerView rv_tj;

    /**
     * Tabs bound to viewPager in setupTabs. Custom tab views exist only for tab values 1, 5, 6 and
     * 7.
     */
    @BindView(cn.soldemex.R.id.tab_menu)
    public XTabLayout tab_menu;

    @BindView(cn.soldemex.R.id.tv_advance)
    public TextView tv_advance;

    @BindView(cn.soldemex.R.id.tv_bantime)
    public TextView tv_bantime;

    @BindView(cn.soldemex.R.id.tv_bantimetitle)
    public TextView tv_bantimetitle;

    @BindView(cn.soldemex.R.id.tv_change_player)
    public TextView tv_change_player;

    @BindView(cn.soldemex.R.id.tv_danmu_edit)
    public MyTextView tv_danmu_edit;

    @BindView(cn.soldemex.R.id.tv_ddjs)
    public TextView tv_ddjs;

    @BindView(cn.soldemex.R.id.tv_dlna_change_device)
    public TextView tv_dlna_change_device;

    @BindView(cn.soldemex.R.id.tv_hdjs)
    public TextView tv_hdjs;

    @BindView(cn.soldemex.R.id.tv_ip_nickname)
    public TextView tv_ip_nickname;

    @BindView(cn.soldemex.R.id.tv_ipsub)
    public TextView tv_ipsub;

    @BindView(cn.soldemex.R.id.tv_jieshuo)
    public TextView tv_jieshuo;

    @BindView(cn.soldemex.R.id.tv_live_refresh)
    public TextView tv_live_refresh;

    @BindView(cn.soldemex.R.id.tv_livetitle)
    public TextView tv_livetitle;

    @BindView(cn.soldemex.R.id.tv_no)
    public TextView tv_no;

    @BindView(cn.soldemex.R.id.tv_participatedjs)
    public TextView tv_participatedjs;

    @BindView(cn.soldemex.R.id.tv_peopledjs)
    public TextView tv_peopledjs;

    @BindView(cn.soldemex.R.id.tv_sdjs)
    public TextView tv_sdjs;

    @BindView(cn.soldemex.R.id.tv_shijiao)
    public TextView tv_shijiao;

    @BindView(cn.soldemex.R.id.tv_timedjs)
    public TextView tv_timedjs;

    @BindView(cn.soldemex.R.id.tv_tip)
    public TextView tv_tip;

    @BindView(cn.soldemex.R.id.tv_toppeople)
    public TextView tv_toppeople;

    @BindView(cn.soldemex.R.id.tv_toptitle)
    public TextView tv_toptitle;

    public VipPayDialog vipPayDialog;

    public LiveInfoBean.CardInfo cardInfo;

    /**
     * Pager holding one fragment per menu entry. setupTabs turns swiping off, and
     * setTopBgVisible(true) turns it back on.
     */
    @BindView(cn.soldemex.R.id.viewPager)
    public CustomScrollViewPager viewPager;

    /**
     * Inflated once in initPlayer. A ViewStub leaves the layout when it is inflated, so it cannot
     * be inflated a second time.
     */
    @BindView(cn.soldemex.R.id.viewstub_danma_view)
    public ViewStub viewstub_danma_view;

    public DialogManager dialogManager;

    public String roomId;

    /**
     * Despite its name, this tracks whether the stream strip is expanded. It is true when
     * refreshLayout opens the strip, and false after message 1003, a collapsing tap or the
     * trailer.
     */
    public boolean autoPlay = true;

    /**
     * One entry per created tab, in the same order as the pager's fragments, so tab positions
     * index it directly.
     */
    public List<LiveMenuBean> menuList = new ArrayList<>();

    /**
     * Whether the selected stream can be watched without paying. The static isResumed returns this
     * field.
     */
    public boolean canSee = true;

    /**
     * True while a VIP dialog is open; their close callbacks clear it. The rotation listener and
     * the focus-loss pause skip their work while it is set.
     */
    public boolean isLoading = false;

    /**
     * True while the paid-chat popup, the shopping dialog or the gift dialog is open. It blocks
     * sensor rotation and the focus-loss pause.
     */
    public boolean playing = false;

    /**
     * Set when leaving for a web page or the shopping dialog, and by pauseVideoOnLeave, so onPause
     * skips its pause and resumeVideoIfPaused knows to act. resumeVideoIfPaused and the page-back
     * event clear it.
     */
    public boolean activityPaused = false;

    /**
     * These start as empty instances rather than null, so they can be read before the first live
     * data arrives.
     * Starts non-null, but the trailer branch of initLiveStream can assign null, so readers such
     * as handleCutOffMessage check for it.
     */
    public LiveStudioStreamRelVoList currentStream = new LiveStudioStreamRelVoList();
    //分享bean
    public LiveShareBean shareBean = new LiveShareBean();

    /**
     * The lists here start empty rather than null, so they can be iterated without a null check.
     * Only the first entry marked selected is read when the VIP dialog is built.
     */
    public List<LiveStudioStreamRelVoList> streamList = new ArrayList<>();//视频流列表

    /**
     * Comments shown in the chat. Besides server comments, it holds sent comments and local
     * entries with the ids TipsID, Ban and AnnouncementID. messageRunnable trims it near 100
     * entries.
     */
    public List<LiveactivityCommentVoList> commentList = new ArrayList<>();

    /**
     * Socket comments merged by handleSocketComments and waiting to be shown. messageRunnable
     * moves them into commentList one at a time, with loadedCount as the position reached.
     */
    public List<LiveactivityCommentVoList> pendingCommentList = new ArrayList<>();

    /**
     * True after the first socket-open event has added the connected tip. connectWebSocket,
     * resetPlayControl and a lasting disconnect clear it.
     */
    public boolean firstLoad = false;

    public CalendarPermissionHelper calendarHelper = new CalendarPermissionHelper();

    /**
     * Reservation state of activityId. requestParticipate and the socket's participate flag set
     * it, and cancelSubscribe clears it. requestCalendarAndRemind adds a reminder when it is true
     * and a plain event otherwise.
     */
    public boolean inited = false;

    /**
     * 线路列表
     */
    public List<CurrentMediasBean.QualitysBean> qualityList = new ArrayList<>();

    /**
     * Guards registerHeadsetReceiver against registering twice, and onDestroy against
     * unregistering a receiver that was never registered.
     */
    public boolean receiverRegistered = false;

    public boolean chartLoading = false;

    public boolean adAutoPlay = false;

    public boolean autoPlayPending = false;

    /**
     * Set true by onCastStarted and by the rotation listener before a landscape switch, and false
     * by onCastStopped. Pay, error and dialog paths call mv.exitFullScreen first when it is true.
     * messageRunnable skips chat refreshes while it is set.
     */
    public boolean danmakuEnabled = false;

    public boolean noticeShown = false;

    public boolean showAdvertisement = true;

    public int pageNum = 1;

    public boolean dlnaConnected = false;

    public boolean listenMode = false;

    //禁麦列表
    public List<LiveStudioUserPenaltyDtoList> penaltyList = new ArrayList<>();

    /**
     * Mute state. While it is true, the comment entry points reload the penalties with a prompt
     * instead of opening an input.
     */
    public boolean isBanned = false;

    public int playerType = 1;

    public boolean subscribed = false;

    public String currentQuality = "";

    /**
     * Handles three message codes: 1001 rechecks the network after a disconnect, 1002 hides the
     * start cover, and 1003 collapses the stream strip. hideHandler refers to this same object, so
     * removing 1003 through either name cancels the same message.
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by onDisconnected five seconds after its own one-second check, so it runs
                // about six seconds after the disconnect callback. It repeats the same
                // NetworkUtils.isConnected() test, and if the result has flipped in between, nothing
                // happens.
                case 1001:
                    if (!NetworkUtils.isConnected()){
                        // Only a hidden error layer is built, so a layer already on screen keeps
                        // its state.
                        if (rl_live_error.getVisibility() == View.GONE) {
                            ExoSportsDateLiveActivity.callShowLiveError(ExoSportsDateLiveActivity.this, true, false);
                        }
                    }
                    break;
                // Posted by initLiveStream(boolean) with coverHideDelay. Each call first removes a
                // pending 1002, so only the newest one hides the cover.
                case 1002:
                    iv_live_show_bg.setVisibility(View.GONE);
                    break;
                // Collapses the strip the same way a tap does, leaving rl_openorclose as the way
                // back.
                case 1003:
                    lin_content.setVisibility(View.GONE);
                    ExoSportsDateLiveActivity.setAutoPlay(ExoSportsDateLiveActivity.this, false);
                    rl_openorclose.setVisibility(View.VISIBLE);
                    ll_livetitle.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Registered in initPlayer and unregistered in onDestroy; callbacks come through the utility
     * library's network status listener.
     */
    public NetworkUtils.OnNetworkStatusChangedListener networkStateListener = new NetworkUtils.OnNetworkStatusChangedListener() {

        @SuppressLint({"SourceLockedOrientationActivity"})
        @Override
        public void onConnected(final NetworkUtils.NetworkType networkType) {
            // mv is null after onDestroy, so a late callback does nothing.
            if (mv != null) {
                // callConnectBarrageSocket runs only when isFirstLoad reports false.
                // onDisconnected clears that flag once its check passes, so a connect that follows
                // such a drop reloads unless the flag was set again.
                if (!ExoSportsDateLiveActivity.isFirstLoad(ExoSportsDateLiveActivity.this)) {
                    ExoSportsDateLiveActivity.callConnectBarrageSocket(ExoSportsDateLiveActivity.this);
                }
                ExoSportsDateLiveActivity.setDanmakuEnabled2(ExoSportsDateLiveActivity.this, true);
                // Branch order matters: NetworkUtils.isMobileData() is tested first, so the Wi-Fi branch
                // below runs only when isMobileData() is false. When neither holds, only the reload and
                // danmaku steps above apply.
                if (NetworkUtils.isMobileData()) {
                    // On mobile data with the hint showing, playback resumes only when the error
                    // layer is also visible, and the hint stays up.
                    if (rl_hint != null && rl_hint.getVisibility() == View.VISIBLE) {
                        if (rl_live_error != null && rl_live_error.getVisibility() == View.VISIBLE) {
                            ExoSportsDateLiveActivity.callShowPlaybackIfReady(ExoSportsDateLiveActivity.this);
                            mv.showControls();
                        }
                    } else if (rl_live_error != null && rl_live_error.getVisibility() == View.VISIBLE) {
                        // Error layer without the hint: the hint is hidden anyway and playback is
                        // restarted.
                        rl_hint.setVisibility(View.GONE);
                        ExoSportsDateLiveActivity.callShowPlaybackIfReady(ExoSportsDateLiveActivity.this);
                        mv.showControls();
                    } else {
                        // With neither layer showing, mv decides for itself through
                        // checkWifiAndPlay.
                        mv.checkWifiAndPlay();
                        mv.showControls();
                    }

                } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
                    // Both paths in this branch end in callShowPlaybackIfReady and showControls.
                    // The early return only adds hiding the hint when either layout is visible.
                    if ((rl_hint != null && rl_hint.getVisibility() == View.VISIBLE) || (rl_live_error != null && rl_live_error.getVisibility() == View.VISIBLE)) {
                        ExoSportsDateLiveActivity.callShowPlaybackIfReady(ExoSportsDateLiveActivity.this);
                        rl_hint.setVisibility(View.GONE);
                        mv.showControls();
                        return;
                    }

                    ExoSportsDateLiveActivity.callShowPlaybackIfReady(ExoSportsDateLiveActivity.this);
                    mv.showControls();
                }
            }
        }

        @Override
        public void onDisconnected() {
            // The check runs one second after the callback rather than at once. Only if
            // NetworkUtils.isConnected() is still false then are the tips comment, firstLoad,
            // announceRunnable and danmakuEnabled2 changed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!NetworkUtils.isConnected()) {
                        ExoSportsDateLiveActivity.callAddTipsComment(ExoSportsDateLiveActivity.this, "直播间已断开");
                        ExoSportsDateLiveActivity.setFirstLoad(ExoSportsDateLiveActivity.this, false);
                        // Removing announceRunnable keeps it from firing while offline. It
                        // stays stopped until something posts it again.
                        ExoSportsDateLiveActivity.getTimerHandler(ExoSportsDateLiveActivity.this)
                                .removeCallbacks(ExoSportsDateLiveActivity.getAnnounceRunnable(ExoSportsDateLiveActivity.this));
                        ExoSportsDateLiveActivity.setDanmakuEnabled2(ExoSportsDateLiveActivity.this, false);
                        // Message 1001 then runs five seconds later and, if the network is still
                        // down, shows the error layer with the refresh tip and pauses mv.
                        ExoSportsDateLiveActivity.getMessageHandler(ExoSportsDateLiveActivity.this)
                                .sendEmptyMessageDelayed(1001, 5000L);
                    }
                }
            }, 1000L);
        }
    };

    /**
     * Handles both Bluetooth headset connection changes and wired plug events. A connect calls
     * callResumeVideoIfPaused and a disconnect calls callPauseVideoOnLeave.
     */
    public BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // A connect or disconnect without a device extra is ignored.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);

                if (state == BluetoothHeadset.STATE_CONNECTED) {
                    if (device != null) ExoSportsDateLiveActivity.callResumeVideoIfPaused(ExoSportsDateLiveActivity.this);
                } else if (state == BluetoothHeadset.STATE_DISCONNECTED) {
                    if (device != null) ExoSportsDateLiveActivity.callPauseVideoOnLeave(ExoSportsDateLiveActivity.this);
                }
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // For wired headsets, state 0 means unplugged and 1 means plugged; a broadcast
                // without the extra does nothing.
                if (intent.hasExtra("state")) {
                    if (intent.getIntExtra("state", 0) == 0) {
                        ExoSportsDateLiveActivity.callPauseVideoOnLeave(ExoSportsDateLiveActivity.this);
                    } else if (intent.getIntExtra("state", 0) == 1) {
                        ExoSportsDateLiveActivity.callResumeVideoIfPaused(ExoSportsDateLiveActivity.this);
                    }
                }
            }

        }
    };

    /**
     * Cleared by loadLiveInfo. Reselecting a web tab walks it, reading each value.
     */
    public List<RefreshBean> refreshList = new ArrayList<>();
    public boolean autoRefreshEnabled = true;
    public int danmakuCount = 0;

    /**
     * The start countdown in seconds: loadLiveInfo stores it, tickRunnable shows and decrements it.
     */
    public int pollCount = 0;

    public int retryCount = 0;

    public boolean firstPlay = true;

    /**
     * Runs the per-second tick, timerRunnable, through the tickRunnable alias.
     */
    public Handler uiHandler = new Handler();

    /**
     * Cover chosen by updateStreamCover for the current flow: the given url, else the room's
     * background cover, else "".
     */
    public String coverUrl;
    /**
     * Comes from the intent's liveId extra and is replaced by the id the server returns.
     * setStudioId swaps it to open another room in place.
     */
    public String liveId;//直播id
    public boolean isPlaying = false;
    public boolean isPlaying2 = false;
    /**
     * Read and written through isPlayerReady and setPlayerReady. A false value when the countdown
     * reaches zero makes the tick set up the live line.
     */
    public boolean isPrepared = false;
    public boolean isReload = false;
    /**
     * True while the trailer line is set up before the start. During that time the play module
     * gets the trailer label, comment entry points refuse to open, connectBarrageSocket returns
     * early and the hot count stays hidden.
     */
    public boolean contentHidden = false;
    public Handler handler = new Handler();
    /**
     * Per-second tick on uiHandler, reached through the tickRunnable alias. It drives the start
     * countdown and the switch to the live line.
     */
    public Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            currentPage++;
            // callClearPending runs on ticks 5, 10, 15… Resetting currentPage to 0 further down
            // restarts that cycle.
            if (currentPage % 5 == 0) {
                callClearPending(ExoSportsDateLiveActivity.this);
            }
            // A positive pollCount shows the countdown, zero checks the player, and a negative
            // one does nothing here. Only the final post runs for every value.
            if (getPollCount(ExoSportsDateLiveActivity.this) > 0) {
                decrementPollCount(ExoSportsDateLiveActivity.this);
                // Example: pollCount 90 becomes 89, and TimeUtils.showCountdown writes the
                // countdown for 89 seconds into tv_hdjs, tv_ddjs and tv_sdjs.
                TimeUtils.showCountdown(getPollCount(ExoSportsDateLiveActivity.this), tv_hdjs, tv_ddjs, tv_sdjs);
            } else if (getPollCount(ExoSportsDateLiveActivity.this) == 0) {
                // The decrement moves 0 to -1, so this zero branch runs once per countdown.
                decrementPollCount(ExoSportsDateLiveActivity.this);
                if (isPlayerReady(ExoSportsDateLiveActivity.this) == false) {
                    // Setting liveNotStarted to false first makes callInitLiveStream pick the live
                    // line instead of the trailer.
                    setLiveNotStarted(ExoSportsDateLiveActivity.this, false);
                    callInitLiveStream(ExoSportsDateLiveActivity.this);
                } else {
                    // With the player already prepared and a live first stream, the whole room is
                    // reloaded instead.
                    if (!CollectionUtils.isEmpty(getStreamList(ExoSportsDateLiveActivity.this))
                            && "1".equals(getStreamList(ExoSportsDateLiveActivity.this).get(0).getType())) {
                        setPollCount(ExoSportsDateLiveActivity.this, 0);
                        // Counters, pending tickRunnable and refreshRunnable and the broadcast
                        // messages are cleared before reloadLiveData, so the new data starts from a
                        // clean state.
                        currentPage = 0;
                        getUiHandler(ExoSportsDateLiveActivity.this).removeCallbacks(getTickRunnable(ExoSportsDateLiveActivity.this));
                        if (getRefreshHandler(ExoSportsDateLiveActivity.this) != null) {
                            getRefreshHandler(ExoSportsDateLiveActivity.this).removeCallbacks(getRefreshRunnable(ExoSportsDateLiveActivity.this));
                        }
                        setPlayerReady(ExoSportsDateLiveActivity.this, false);
                        if (getBroadcastFragment(ExoSportsDateLiveActivity.this) != null) {
                            getBroadcastFragment(ExoSportsDateLiveActivity.this).oldlist.clear();
                        }
                        reloadLiveData(ExoSportsDateLiveActivity.this);
                    }
                }
            }
            getUiHandler(ExoSportsDateLiveActivity.this).postDelayed(getTickRunnable(ExoSportsDateLiveActivity.this), 1000);
        }
    };
    public Handler handler2 = new Handler();
    /**
     * Retry tick posted on refreshHandler once the room has started. It only advances currentPage
     * and reposts itself every second.
     */
    public Runnable timerRunnable2 = new Runnable() {
        @Override
        public void run() {
            currentPage++;
            if (currentPage % 5 == 0) {
                callClearPending(ExoSportsDateLiveActivity.this);
            }
            getRefreshHandler(ExoSportsDateLiveActivity.this).postDelayed(getRefreshRunnable(ExoSportsDateLiveActivity.this), 1000);
        }
    };
    public int loadedCount = 0;
    public Handler mHandler2 = new Handler();
    /**
     * Moves entries from pendingCommentList into commentList every 300 ms on delayHandler, reached
     * through the messageRunnable alias.
     */
    public Runnable addMessageTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // loadedCount is the index of the next entry in getPendingCommentList to move into the
            // shown list. Each run handles at most one entry.
            if (loadedCount < getPendingCommentList(ExoSportsDateLiveActivity.this).size()) {
                // Keep the list at about 100 entries by dropping the oldest ordinary message
                if (getCommentList(ExoSportsDateLiveActivity.this).size() > 100) {
                    // The loop breaks right after removing, so the for-each iterator is never
                    // advanced over the changed list.
                    for (Object item : getCommentList(ExoSportsDateLiveActivity.this)) {
                        LiveactivityCommentVoList bean = (LiveactivityCommentVoList) item;
                        // Announcements (type 12) and the local tip, announcement and mute entries
                        // are never dropped by this trim.
                        if (bean.getMsgType() != 12 && !"TipsID".equalsIgnoreCase(bean.getUserId()) && !"AnnouncementID".equalsIgnoreCase(bean.getUserId()) && !"Ban".equalsIgnoreCase(bean.getUserId())) {
                            getCommentList(ExoSportsDateLiveActivity.this).remove(getCommentList(ExoSportsDateLiveActivity.this).indexOf(bean));
                            break;
                        }
                    }
                }
                try {
                    if (!CollectionUtils.isEmpty(getCommentList(ExoSportsDateLiveActivity.this))) {
                        // The pending entry is added only when the scan reaches the last shown
                        // entry without finding its id. Example: with shown ids a and b, pending c
                        // finds no match at b and is appended, while pending b stops the scan at
                        // b.
                        for (int i = 0; i < getCommentList(ExoSportsDateLiveActivity.this).size(); i++) {
                            if (((LiveactivityCommentVoList) getCommentList(ExoSportsDateLiveActivity.this).get(i)).getId()
                                    .equalsIgnoreCase(getPendingCommentList(ExoSportsDateLiveActivity.this).get(loadedCount).getId())) {
                                break;
                            } else {
                                if (i == getCommentList(ExoSportsDateLiveActivity.this).size() - 1) {
                                    // Announcements stay out of the chat list; handleAnnouncement
                                    // shows them separately.
                                    if (getPendingCommentList(ExoSportsDateLiveActivity.this).get(loadedCount).getMsgType() != 12) {
                                        getCommentList(ExoSportsDateLiveActivity.this).add(getPendingCommentList(ExoSportsDateLiveActivity.this).get(loadedCount));
                                        // In full screen the chat fragment is not refreshed here;
                                        // onCastStopped catches it up once all pending entries
                                        // have been moved.
                                        if (!danmakuEnabled && getChatroomFragment(ExoSportsDateLiveActivity.this) != null) {
                                            getChatroomFragment(ExoSportsDateLiveActivity.this).setCommentList(getCommentList(ExoSportsDateLiveActivity.this));
                                            getChatroomFragment(ExoSportsDateLiveActivity.this).scrollToBottomIfNeeded();
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception anr) {
                    // If the comparison throws, for example on an entry without an id, the pending
                    // entry is added without the duplicate check.
                    anr.printStackTrace();
                    if (getPendingCommentList(ExoSportsDateLiveActivity.this).get(loadedCount).getMsgType() != 12) {
                        getCommentList(ExoSportsDateLiveActivity.this).add(getPendingCommentList(ExoSportsDateLiveActivity.this).get(loadedCount));
                    }
                    if (!danmakuEnabled && getChatroomFragment(ExoSportsDateLiveActivity.this) != null) {
                        getChatroomFragment(ExoSportsDateLiveActivity.this).setCommentList(getCommentList(ExoSportsDateLiveActivity.this));
                        getChatroomFragment(ExoSportsDateLiveActivity.this).scrollToBottomIfNeeded();
                    }
                }

                // Moving at most one entry per run spreads a burst of comments out at 300 ms
                // intervals.
                if (loadedCount <= getPendingCommentList(ExoSportsDateLiveActivity.this).size() - 1) {
                    loadedCount++;
                }
            }
            // The run reposts itself whether or not anything was pending, so it keeps polling
            // until a reset removes it.
            getDelayHandler(ExoSportsDateLiveActivity.this).postDelayed(getMessageRunnable(ExoSportsDateLiveActivity.this), 300);
        }
    };
    public long penaltyRemainingTime = 0;
    public Handler mHandler7 = new Handler();
    /**
     * End-of-room countdown on bannerHandler, reached through the countdownRunnable alias.
     * Example: lastEventTime 2 becomes 1, 0 and -1 over three runs, and the fourth run calls
     * callResetPlayState(false), which reloads the room through loadLiveStudioInfo.
     */
    public Runnable addTimerRunnable = new Runnable() {
        @Override
        public void run() {
            if (lastEventTime < 0) {
                callResetPlayState(ExoSportsDateLiveActivity.this, false);
            } else {
                lastEventTime--;
                getBannerHandler(ExoSportsDateLiveActivity.this).postDelayed(getCountdownRunnable(ExoSportsDateLiveActivity.this), 1000);
            }
        }
    };
    public long mstartTime = 0;
    public long mendTime = 0;
    public List<Long> sendCounts = new ArrayList<>();
    public final String[] rechargePermission = {
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR
    };
    public final int rechargeReq;
    /**
     * Storage permissions for saving a share poster; the constructor points grantedPermissions at
     * the same array.
     */
    public String[] permissions;
    public final int storageReq;
    public LiveadvertisementBean topAdBean;
    public LiveadvertisementBean bottomAdBean;
    public boolean isAdTime;
    public List<LiveactivityCommentVoList> commentVoLists;
    public boolean isFirstInit;
    /**
     * Runs announceRunnable; created in the constructor.
     */
    public Handler timerHandler;
    /**
     * Requests the latest activity list over the socket, then again every INTERVAL_MS.
     * connectWebSocket removes it before each new connection.
     */
    public Runnable announceRunnable;
    /**
     * Registered in onCreate. Hiding the keyboard closes the input popups and swaps rl for
     * rl_hide_b; showing it does the reverse and scrolls the chat.
     */
    public KeyboardUtils.OnSoftInputChangedListener keyboardUtilsKeyboardListener;
    public long noticeRemainingTime;
    public Runnable noticeRunnable;
    public long banRemainingTime;
    /**
     * Runs both banRunnable and countdownTask; hideBan removes countdownTask from it.
     */
    public Handler banHandler;
    public Runnable banRunnable;
    /**
     * Counter for delayRunnable, which starts or stops playback when the counter reaches zero,
     * depending on playAfterDelay.
     */
    public long delaySeconds;
    public boolean playAfterDelay;
    public Runnable delayRunnable;
    public List<ZhibojianTjBean> recommendBeen;
    public boolean isInit;
    public boolean isChange;

    /**
     * Sets the final request codes and builds the runnables that refer to this activity. Field
     * initializers have already run, so aliases such as refreshRunnable and countdownRunnable can
     * point at runnables declared earlier. The delayHandler created here replaces the Handler from
     * its declaration.
     */
    public ExoSportsDateLiveActivity() {
        rechargeReq = 1;
        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // The same array object, so both names see one list of permissions.
        grantedPermissions = permissions;
        storageReq = 2;
        calendarPermissionRequestCode = 1;
        permissionDeniedCode = 2;
        permissionRequestCode = 1;
        // refreshRunnable and countdownRunnable are only aliases; removing either name cancels the
        // runnable declared above it.
        refreshRunnable = timerRunnable2;
        countdownRunnable = addTimerRunnable;
        topAdBean = new LiveadvertisementBean();
        bottomAdBean = new LiveadvertisementBean();
        isAdTime = false;
        commentList2 = new ArrayList<>();
        isFirstInit = true;
        timerHandler = new Handler();
        announceRunnable = new Runnable() {
            @Override
            public void run() {
                // Passes "0", which requestActivityList sends as activityType.
                callRequestActivityList(ExoSportsDateLiveActivity.this, "0");
                // Reposts itself, so a single post keeps it running until
                // timerHandler.removeCallbacks.
                getTimerHandler(ExoSportsDateLiveActivity.this).postDelayed(this, INTERVAL_MS);
            }
        };
        keyboardUtilsKeyboardListener = new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // Keyboard closed: the input popups go away and the bottom bar swaps back.
                if (!KeyboardUtils.isSoftInputVisible(ExoSportsDateLiveActivity.this)) {
                    if (getInputPopup(ExoSportsDateLiveActivity.this) != null
                            && getInputPopup(ExoSportsDateLiveActivity.this).isShowing()) {
                        getInputPopup(ExoSportsDateLiveActivity.this).dismiss();
                    }
                    if (getChatPopup(ExoSportsDateLiveActivity.this) != null
                            && getChatPopup(ExoSportsDateLiveActivity.this).isShowing()) {
                        getChatPopup(ExoSportsDateLiveActivity.this).dismiss();
                    }
                    rl.setVisibility(View.GONE);
                    rl_hide_b.setVisibility(View.VISIBLE);
                } else {
                    // Keyboard open: rl replaces rl_hide_b, and the chat scrolls to the newest
                    // entry if needed.
                    rl.setVisibility(View.VISIBLE);
                    rl_hide_b.setVisibility(View.GONE);
                    if (getChatroomFragment(ExoSportsDateLiveActivity.this) != null) {
                        getChatroomFragment(ExoSportsDateLiveActivity.this).scrollToBottomIfNeeded();
                    }
                }
            }
        };
        currentLiveId = "";
        noticeRemainingTime = 0;
        noticeHandler = new Handler();
        // Counts noticeRemainingTime down once a second. When the value goes below zero, it hides
        // the pushed notice in the chat and in mv. Example: 2 remaining hides the notice on the
        // third run.
        noticeRunnable = new Runnable() {
            @Override
            public void run() {
                noticeRemainingTime -= 1;
                Log.e("noticetime", noticeRemainingTime + "-");
                if (noticeRemainingTime < 0) {
                    noticeHandler.removeCallbacks(noticeRunnable);
                    if (getChatroomFragment(ExoSportsDateLiveActivity.this) != null) {
                        getChatroomFragment(ExoSportsDateLiveActivity.this).hideNotices();
                    }
                    ExoVideoPlayControl videoPlayer = mv;
                    if (videoPlayer != null) {
                        videoPlayer.setShowLiveNotice(false);
                    }
                } else {
                    noticeHandler.postDelayed(noticeRunnable, 1000);
                }
            }
        };
        isBanned = false;
        banRemainingTime = 0;
        banHandler = new Handler();
        // Counts banRemainingTime down and shows it formatted with TimeFormatUtil.formatTime.
        // Below zero the mute is lifted and the mask hidden.
        banRunnable = new Runnable() {
            @Override
            public void run() {
                long remaining = banRemainingTime - 1;
                banRemainingTime = remaining;
                if (remaining < 0) {
                    setBanned(ExoSportsDateLiveActivity.this, false);
                    banHandler.removeCallbacks(banRunnable);
                    rl_ban.setVisibility(View.GONE);
                } else {
                    TextView banTimeView = tv_bantime;
                    if (banTimeView != null) {
                        banTimeView.setText(TimeFormatUtil.formatTime(remaining));
                    }
                    banHandler.postDelayed(banRunnable, 1000);
                }
            }
        };
        countdownTask = new Runnable() {
            @Override
            public void run() {
                // A mute's banCountdown, as banRunnable: 01:30 counts down to 00:00 and the mute
                // lifts on the run after.
                banCountdown -= 1;
                if (banCountdown < 0) {
                    isBanCountingDown = false;
                    setBanned(ExoSportsDateLiveActivity.this, false);
                    rl_ban.setVisibility(View.GONE);
                } else {
                    tv_bantime.setText(TimeFormatUtil.formatDuration(banCountdown));
                    banHandler.postDelayed(countdownTask, 1000);
                }
            }
        };
        pollHandler = new Handler();
        pollRunnable = new Runnable() {
            @Override
            public void run() {
                // countdownSeconds after a mute or unmute, once a mute has run out, the penalties
                // are loaded again: the unmute notice goes and what the server holds applies.
                countdownSeconds -= 1;
                if (countdownSeconds > 0 || isBanCountingDown) {
                    pollHandler.postDelayed(pollRunnable, 1000);
                } else {
                    loadUserPenalty(flowId, false);
                }
            }
        };
        delaySeconds = 3;
        playAfterDelay = true;
        delayHandler = new Handler();
        // Pre-decrements delaySeconds, so from 3 it fires on the third run. It then starts
        // playback through restartLivePlay when playAfterDelay is true, and stops it otherwise.
        delayRunnable = new Runnable() {
            @Override
            public void run() {
                if ((delaySeconds -= 1) == 0) {
                    delayHandler.removeCallbacks(delayRunnable);
                    if (playAfterDelay) {
                        startLivePlay(ExoSportsDateLiveActivity.this);
                    } else {
                        stopLivePlay(ExoSportsDateLiveActivity.this);
                    }
                } else {
                    delayHandler.postDelayed(delayRunnable, 1000);
                }
            }
        };
        // Recommendations start at page 0 with an empty list.
        pageIndex = 0;
        recommendList = new ArrayList<>();
        isInit = false;
        isChange = false;
    }

    public static boolean getPlaying2(ExoSportsDateLiveActivity activity) {
        return activity.isPlaying2;
    }

    /**
     * Reaches the private refreshLayout() method, which lays out the stream strip and the IP
     * header.
     */
    public static void callInitLiveLayout(ExoSportsDateLiveActivity activity) {
        activity.initLiveLayout();
    }

    public static boolean getChange(ExoSportsDateLiveActivity activity) {
        return activity.isChange;
    }

    /**
     * Opens the barrage socket for the current flowId without resetting the chat. loadLiveInfo
     * uses it when the room has no streams, and the network-connect callback uses it whenever
     * firstLoad is false. It does nothing without a liveId or while the trailer is set up.
     */
    private void connectBarrageSocket() {
        if (TextUtils.isEmpty(liveId) || contentHidden) {
            return;
        }

        // A failing device-id lookup falls back to an empty udid instead of ending the connection
        // attempt.
        String deviceId;
        try {
            deviceId = DeviceUtils.getUdid(SleafApplication.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
            deviceId = "";
        }
        // Unlike connectWebSocket, this path carries no version parameter.
        String end = "/barrage?groupId=" + liveId + "&userId=" + SleafApplication.getInstance().getLoginUserId()
                + "&activityType=" + liveId + "&liveId=" + liveId + "&chatType=" + chatType
                + "&udid=" + deviceId + "&flowId=" + flowId;
        Log.e("ws", "" + end);
        MyWsManager.getInstance().init(this, end.trim());
        // The first activity-list request follows DELAY_MILLIS after connecting.
        timerHandler.postDelayed(announceRunnable, DELAY_MILLIS);
    }

    /**
     * Covers the player with the error layer. showRefreshTip adds the network error text, the
     * refresh button and the blurred cover, and shouldStopPlayer stops mv instead of pausing it. A
     * visible pay prompt takes precedence, and nothing happens then.
     */
    private void showLiveError(boolean showRefreshTip, boolean shouldStopPlayer) {
        if (rl_right_vip.getVisibility() == View.VISIBLE) {
            return;
        }
        autoPlayPending = false;
        if (rl_live_error == null) return;
        // Full screen is left first, so the layer is seen in the portrait layout.
        if (danmakuEnabled) {
            if (mv != null) {
                mv.exitFullScreen();
            }
        }
        if (mv != null) {
            if (shouldStopPlayer) {
                stopVideo();
            } else {
                mv.pausePlayback();
            }
        }
        // Only a hidden layer is rebuilt, so repeated calls keep the first layout.
        if (rl_live_error.getVisibility() == View.GONE) {
            rl_live_error.setVisibility(View.VISIBLE);
            rl_live_error_content.setVisibility(View.VISIBLE);
            if (showRefreshTip) {
                tv_live_refresh.setVisibility(View.VISIBLE);
                live_error_content.setVisibility(View.VISIBLE);
                live_error_content.setText("网络出错了");
                live_margin.setVisibility(View.VISIBLE);
                iv_no_blur_live_bg.setVisibility(View.GONE);
                iv_live_bg.setVisibility(View.VISIBLE);
            } else {
                rl_live_error_content.setVisibility(View.GONE);
                live_margin.setVisibility(View.GONE);
                iv_no_blur_live_bg.setVisibility(View.VISIBLE);
                iv_live_bg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Like the other static setters here, it returns the value it stored.
     */
    public static boolean setPlaying2(ExoSportsDateLiveActivity activity, boolean playing) {
        activity.isPlaying2 = playing;
        return playing;
    }

    public static boolean setReload(ExoSportsDateLiveActivity activity, boolean reload) {
        activity.isReload = reload;
        return reload;
    }

    public static boolean setChange(ExoSportsDateLiveActivity activity, boolean change) {
        activity.isChange = change;
        return change;
    }

    /**
     * VipPayDialog built by buildVipDialog. getVipDialog returns it, and pay-result events update
     * it.
     */
    public VipPayDialog liveStatus;

    public SmoothScrollLayoutManager layoutManager;
    /**
     * Index passed to applyLiveContent or its replay variant; getPosition returns it.
     */
    public int currentPosition;
    public String extraInfo;
    /**
     * Dialog helper created in onCreate. showChartTimeDialog, showScenePay and showAliPayScene
     * replace it with a new one, and the rotation listener and the focus-loss pause read its
     * dialog.
     */
    public DialogManager activityHelper;
    /**
     * Paid-comment group id of the room, handed to VipChatPopup.
     */
    public String channelId;
    /**
     * The intent's time extra. setupTabs passes it as the time argument to the first broadcast
     * fragment it creates, then clears it so later rebuilds do not get it again.
     */
    public String livePaidStatus;

    public boolean receiverRegistered2 = false;
    public boolean fullscreen = false;

    /**
     * Runs refreshRunnable once the room has started; the countdown branch of the room load
     * removes it.
     */
    public Handler refreshHandler = new Handler();
    /**
     * Runs messageRunnable and delayRunnable; the constructor replaces this initial Handler.
     */
    public Handler delayHandler = new Handler();
    /**
     * Millisecond timestamps parsed from the room. initLiveStream uses their difference as the
     * duration of type "5" streams, and a startTime of 0 makes loadLiveDetailAndBook show its wait
     * toast when inited is false.
     */
    public long startTime = 0L;
    public long endTime = 0L;
    public long watchTime = 0L;
    public List<Long> timeList = new ArrayList<>();
    /**
     * Storage permissions requested before saving a poster; the same array as permissions.
     */
    public String[] grantedPermissions;
    public KeyboardUtils.OnSoftInputChangedListener keyboardListener;
    public Runnable pollRunnable;
    public Runnable countdownTask;

    /**
     * Builds one menu entry and one fragment per server tab, in server order: 0 chat, 1
     * interaction, 2 and 3 broadcast, 4 recommendations, 5 to 7 web pages. Other values get
     * neither, so menuList and the fragment list stay aligned. It then wires the pager, styles the
     * custom tabs and selects the default tab. With no tab list, only menuList is cleared.
     */
    private void setupTabs() {
        // Cleared first so a reload does not append a second set of entries.
        menuList.clear();
        List studioTabVoList = new ArrayList();
        List<BaseFragment> fragments = new ArrayList<>();
        if (!ObjectUtils.isEmpty(this.liveBean.dt.getStudioTabVoList())) {
            studioTabVoList.addAll(this.liveBean.dt.getStudioTabVoList());
            for (int i = 0; i < studioTabVoList.size(); i++) {
                if (((StudioTabVo) studioTabVoList.get(i)).getValue() == 0) {
                    LiveMenuBean liveMenuBean = new LiveMenuBean();
                    liveMenuBean.setName(((StudioTabVo) studioTabVoList.get(i)).getName());
                    liveMenuBean.setValue(((StudioTabVo) studioTabVoList.get(i)).getValue());
                    // The entry matching defaultTab is marked; the loop at the end of the method
                    // selects it in the pager.
                    if (((StudioTabVo) studioTabVoList.get(i)).getValue() == this.defaultTab) {
                        liveMenuBean.setIsselect(true);
                    } else {
                        liveMenuBean.setIsselect(false);
                    }


                    menuList.add(liveMenuBean);
                    ChatroomFragment fragment = new ChatroomFragment();
                    chatroomFragment = fragment;
                    fragments.add(fragment);


                } else if (((StudioTabVo) studioTabVoList.get(i)).getValue() == 1) {
                    LiveMenuBean liveMenuBean = new LiveMenuBean();
                    liveMenuBean.setName(((StudioTabVo) studioTabVoList.get(i)).getName());
                    liveMenuBean.setValue(((StudioTabVo) studioTabVoList.get(i)).getValue());
                    if (((StudioTabVo) studioTabVoList.get(i)).getValue() == this.defaultTab) {
                        liveMenuBean.setIsselect(true);
                    } else {
                        liveMenuBean.setIsselect(false);
                    }


                    menuList.add(liveMenuBean);
                    LiveinteractionFragment interationFragment = new LiveinteractionFragment();
                    interactionFragment = interationFragment;
                    fragments.add(interationFragment);


                } else if (((StudioTabVo) studioTabVoList.get(i)).getValue() == 2) {
                    LiveMenuBean liveMenuBean = new LiveMenuBean();
                    liveMenuBean.setName(((StudioTabVo) studioTabVoList.get(i)).getName());
                    liveMenuBean.setValue(((StudioTabVo) studioTabVoList.get(i)).getValue());
                    if (((StudioTabVo) studioTabVoList.get(i)).getValue() == this.defaultTab) {
                        liveMenuBean.setIsselect(true);
                    } else {
                        liveMenuBean.setIsselect(false);
                    }
                    menuList.add(liveMenuBean);
                    broadcastFragment = new LivebroadcastFragment();
                    // Only the first broadcast fragment built after onCreate gets the time
                    // argument, because the field is cleared here.
                    if (!TextUtils.isEmpty(livePaidStatus)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("time", livePaidStatus);
                        broadcastFragment.setArguments(bundle);
                        livePaidStatus = "";
                    }
                    fragments.add(broadcastFragment);

                } else if (((StudioTabVo) studioTabVoList.get(i)).getValue() == 3) {
                    LiveMenuBean liveMenuBean = new LiveMenuBean();
                    liveMenuBean.setName(((StudioTabVo) studioTabVoList.get(i)).getName());
                    liveMenuBean.setValue(((StudioTabVo) studioTabVoList.get(i)).getValue());
                    if (((StudioTabVo) studioTabVoList.get(i)).getValue() == this.defaultTab) {
                        liveMenuBean.setIsselect(true);
                    } else {
                        liveMenuBean.setIsselect(false);
                    }
                    menuList.add(liveMenuBean);
                    LivebroadcastFragment sportbroadcastFragment = new LivebroadcastFragment();
                    broadcastFragment = sportbroadcastFragment;
                    if (!TextUtils.isEmpty(this.livePaidStatus)) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("time", this.livePaidStatus);
                        broadcastFragment.setArguments(bundle2);
                        this.livePaidStatus = "";
                    }
                    fragments.add(broadcastFragment);


                } else if (((StudioTabVo) studioTabVoList.get(i)).getValue() == 4) {
                    LiveMenuBean liveMenuBean = new LiveMenuBean();
                    liveMenuBean.setName(((StudioTabVo) studioTabVoList.get(i)).getName());
                    liveMenuBean.setValue(((StudioTabVo) studioTabVoList.get(i)).getValue());
                    if (((StudioTabVo) studioTabVoList.get(i)).getValue() == this.defaultTab) {
                        liveMenuBean.setIsselect(true);
                    } else {
                        liveMenuBean.setIsselect(false);
                    }
                    menuList.add(liveMenuBean);
                    LiveTjFragment tjFragment = new LiveTjFragment();
                    this.tjFragment = tjFragment;
                    fragments.add(tjFragment);

                } else if (((StudioTabVo) studioTabVoList.get(i)).getValue() == 5 || ((StudioTabVo) studioTabVoList.get(i)).getValue() == 6
                        || ((StudioTabVo) studioTabVoList.get(i)).getValue() == 7) {
                    LiveMenuBean liveMenuBean = new LiveMenuBean();
                    liveMenuBean.setName(((StudioTabVo) studioTabVoList.get(i)).getName());
                    liveMenuBean.setValue(((StudioTabVo) studioTabVoList.get(i)).getValue());
                    if (((StudioTabVo) studioTabVoList.get(i)).getValue() == this.defaultTab) {
                        liveMenuBean.setIsselect(true);
                    } else {
                        liveMenuBean.setIsselect(false);
                    }
                    menuList.add(liveMenuBean);
                    Bundle bundle3 = new Bundle();
                    // Web tabs get their address, name and room id. isRadius is set for values 5
                    // and 7 and left out for 6.
                    bundle3.putString("url", ((StudioTabVo) studioTabVoList.get(i)).getAddress());
                    bundle3.putString("sportlivetabName", ((StudioTabVo) studioTabVoList.get(i)).getName());
                    bundle3.putString("liveroomId", this.liveId);
                    if (((StudioTabVo) studioTabVoList.get(i)).getValue() == 5) {
                        bundle3.putBoolean("isRadius", true);
                    } else if (((StudioTabVo) studioTabVoList.get(i)).getValue() != 6) {
                        if (((StudioTabVo) studioTabVoList.get(i)).getValue() == 7) {
                            bundle3.putBoolean("isRadius", true);
                        }
                    }
                    // The web tab's page, so each menu entry has its fragment.
                    WebFragment webFragment = new WebFragment();
                    webFragment.setArguments(bundle3);
                    fragments.add(webFragment);
                }
            }
            // Setting the offscreen limit to the tab count keeps all fragments alive; swiping
            // stays off until setTopBgVisible(true).
            LiveMenuPagerAdapter LiveMenuPagerAdapter = new LiveMenuPagerAdapter(getSupportFragmentManager(), fragments, menuList);
            viewPager.setAdapter(LiveMenuPagerAdapter);
            viewPager.setOffscreenPageLimit(menuList.size());
            viewPager.setScrollable(false);
            // Old tabs are removed before setupWithViewPager, so a reload does not stack tab sets.
            tab_menu.removeAllTabs();
            tab_menu.setupWithViewPager(viewPager);



            try {

                // Tab values 1, 5, 6 and 7 get a custom view. At position 0 it shows the refresh
                // icon instead of the name, matching the selected style below.
                for (int i = 0; i < menuList.size(); i++) {
                    if (menuList.get(i).getValue() == 1 || this.menuList.get(i).getValue() == 5 || this.menuList.get(i).getValue() == 6 || this.menuList.get(i).getValue() == 7) {
                        XTabLayout.Tab tablayout = this.tab_menu.getTabAt(i);
                        tablayout.setCustomView(R.layout.exolivetablayout);
                        ImageView iv_refresh = (ImageView) tablayout.getCustomView().findViewById(R.id.iv_refresh);
                        TextView tv_name = (TextView) tablayout.getCustomView().findViewById(R.id.tv_name);
                        tv_name.setText(this.menuList.get(i).getName());
                        if (i == 0) {
                            iv_refresh.setVisibility(View.VISIBLE);
                            tv_name.setVisibility(View.GONE);


                        } else {
                            iv_refresh.setVisibility(View.GONE);
                            tv_name.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // The listener styles only the custom tabs; other tabs just move the pager.
                tab_menu.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(final XTabLayout.Tab tab) {

                        // A selected custom tab shows its refresh icon and hides its name; the red
                        // 17 sp styling is set on the name while it is hidden.
                        if (getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition()).getValue() == 1 || getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition()).getValue() == 5 || getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition()).getValue() == 6 || getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition()).getValue() == 7) {
                            ImageView iv_refresh = (ImageView) tab.getCustomView().findViewById(R.id.iv_refresh);
                            TextView tv_name = (TextView) tab.getCustomView().findViewById(R.id.tv_name);
                            tv_name.setTextColor(Color.parseColor("#ED0022"));
                            tv_name.setTextSize(17);
                            tv_name.setTypeface(SleafApplication.getInstance().getTypefaceLight());
                            iv_refresh.setVisibility(View.VISIBLE);
                            tv_name.setVisibility(View.GONE);
                        }
                        // Animated move to the tapped page.
                        viewPager.setCurrentItem(tab.getPosition(), true);


                    }

                    @Override
                    public void onTabUnselected(XTabLayout.Tab tab) {
                        // An unselected custom tab goes back to a white 15 sp name with the icon
                        // hidden.
                        if (getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition()).getValue() == 1 || getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition()).getValue() == 5 || getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition()).getValue() == 6 || getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition()).getValue() == 7) {
                            ImageView iv_refresh = (ImageView) tab.getCustomView().findViewById(R.id.iv_refresh);
                            TextView tv_name = (TextView) tab.getCustomView().findViewById(R.id.tv_name);
                            tv_name.setTextColor(Color.parseColor("#FFFFFF"));
                            tv_name.setTextSize(15);
                            tv_name.setTypeface(SleafApplication.getInstance().getTypefaceRegular());
                            iv_refresh.setVisibility(View.GONE);
                            tv_name.setVisibility(View.VISIBLE);
                        }


                    }

                    @Override
                    public void onTabReselected(final XTabLayout.Tab tab) {
                        // Reselecting a custom tab refreshes it: the interaction tab reloads its
                        // comments, web tabs walk refreshList, and the refresh icon spins once
                        // over one second.
                        if (getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition()).getValue() == 1 || getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition()).getValue() == 5 || getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition()).getValue() == 6 || getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition()).getValue() == 7) {
                            final ImageView iv_refresh = (ImageView) tab.getCustomView().findViewById(R.id.iv_refresh);
                            TextView tv_name = (TextView) tab.getCustomView().findViewById(R.id.tv_name);

                            if (getMenuList(ExoSportsDateLiveActivity.this).get(tab.getPosition()).getValue() == 1) {
                                if (getInteractionFragment(ExoSportsDateLiveActivity.this) != null) {
                                    getInteractionFragment(ExoSportsDateLiveActivity.this).reloadComments();
                                }
                            } else {
                                if (!ObjectUtils.isEmpty(getRefreshList(ExoSportsDateLiveActivity.this))) {
                                    for (int i = 0; i < getRefreshList(ExoSportsDateLiveActivity.this).size(); i++) {
                                        getRefreshList(ExoSportsDateLiveActivity.this).get(i).getValue();
                                    }
                                }
                            }
                            final ObjectAnimator rotation = ObjectAnimator.ofFloat(iv_refresh, "rotation", 0f, 360f);
                            rotation.setInterpolator(new LinearInterpolator());
                            rotation.setDuration(1000L);
                            rotation.start();
                            rotation.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                // Only setup errors are caught here; the listener bodies run later, outside this
                // try.
                e.printStackTrace();
            }
            // Selects the first marked entry without animation. With none marked, the pager stays
            // on its first page.
            for (int i = 0; i < menuList.size(); i++) {
                if (menuList.get(i).isIsselect()) {
                    viewPager.setCurrentItem(i, false);
                    break;
                }
            }
        }
    }

    /**
     * Opens the paid-comment popup under lintab. Sending asks for confirmation through
     * showChartTimeDialog, closing reports pay details, and paying opens the recharge dialog with
     * "0". playing stays true until dismissLoadingDialog clears it.
     */
    private void setupChartPanel() {
        vipChatPopup = new VipChatPopup(this, channelId, lintab, new VipChatPopup.ChatListener() {
            @Override
            public void onSend(final String message,final ChartTimeBean chartTimeBean) {
                forwardShowChartTime( ExoSportsDateLiveActivity.this,message, chartTimeBean);


            }

            @Override
            public void onClose() {
                triggerReportPayDetail( ExoSportsDateLiveActivity.this);
            }

            @Override
            public void onPay() {
                showScenePay("0");
            }
        });
        vipChatPopup.show(0, 0);
        playing = true;
    }

    /**
     * commentEnabled is set by updateStatus. While it is true, the pause and restart paths leave
     * the player alone.
     */
    public static boolean isCommentEnabled(ExoSportsDateLiveActivity activity) {
        return activity.commentEnabled;
    }

    public static void callUpdateStatus(ExoSportsDateLiveActivity activity, boolean enabled) {
        activity.updateStatus(enabled);
    }

    public static void callHandlePayment(ExoSportsDateLiveActivity activity, PaymentBean bean) {
        activity.handlePayment(bean);
    }

    /**
     * Shows the share poster after checking storage permission. Without permission, an explanation
     * dialog leads to the XXPermissions request, and only a grant of both permissions continues; a
     * permanent denial points to the settings. Both paths need share data from loadShareInfo and
     * leave full screen first.
     */
    private void requestStoragePermission(final Context context){
        if(!XXPermissions.isGranted(context,grantedPermissions)){
            activityHelper.showPermissionDialog(context,grantedPermissions, new DialogManager.PermissionListener() {
                @Override
                public void onConfirm() {
                    XXPermissions.with(ExoSportsDateLiveActivity.this)
                            .permission(getPermissionList(ExoSportsDateLiveActivity.this))
                            .request( new OnPermissionCallback() {
                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean all) {
                                    // A partial grant shows nothing.
                                    if(!all){
                                       return;
                                    }
                                    if (getShareBean(ExoSportsDateLiveActivity.this) == null||getShareBean(ExoSportsDateLiveActivity.this).dt==null) {
                                        return;
                                    }

                                    if (danmakuEnabled && mv != null) {

                                        mv.exitFullScreen();
                                    }
                                    getActivityHelper(ExoSportsDateLiveActivity.this).showLivePosterDialog(ExoSportsDateLiveActivity.this,
                                            getShareBean(ExoSportsDateLiveActivity.this).dt,
                                            liveBean.dt.getStartTimestamp(),getYgShare(ExoSportsDateLiveActivity.this),false);

                                }
                                @Override
                                public void onDenied(@NonNull List<String> permissions, boolean never) {
                                    if(never){
                                        SettingsDialog settingsDialog = new SettingsDialog(ExoSportsDateLiveActivity.this);
                                        settingsDialog.showDialog("请前往设置\n打开手机存储权限");
                                    }
                                }
                            });
                }
            });
        }else{
            if (shareBean == null || shareBean.dt == null) {
                return;
            }
            if (danmakuEnabled && mv != null) {
                mv.exitFullScreen();
            }

            activityHelper.showLivePosterDialog(ExoSportsDateLiveActivity.this,
                    shareBean.dt, liveBean.dt.getStartTimestamp(),buildShareBean(),false);
        }
    }

    public static int getScreenMode(ExoSportsDateLiveActivity activity) {
        return activity.screenMode;
    }

    public static void callRefreshData(ExoSportsDateLiveActivity activity) {
        activity.refreshData();
    }

    /**
     * Returns liveStatus, the VipPayDialog, not the VipDialog field named dialog.
     */
    public static VipPayDialog getVipDialog(ExoSportsDateLiveActivity activity) {
        return activity.liveStatus;
    }

    /**
     * Requests the IP home page, with ipId when the room has one. The parsed result is only stored
     * in ipTopBean.
     */
    private void loadIpHomePage() {
        Map<String, Object> map = new HashMap<>();

        if (!TextUtils.isEmpty(liveBean.dt.getStudioPgcVo().getIpId())) {
            map.put("ipId", liveBean.dt.getStudioPgcVo().getIpId());
        }
        ApiClient.postJson(false,"https://api.example/cms/api/pgc/ipHomePage",
                map, new ApiCallback() {
                    @Override
                    public void onSuccess(String json) {
                        setIpTopBean(ExoSportsDateLiveActivity.this,IpTopBean.parse(json));
                        if (getIpTop(ExoSportsDateLiveActivity.this) != null) {
                            if( getIpTop(ExoSportsDateLiveActivity.this).dt!=null){
                            }
                        }

                    }
                    @Override
                    public void onFail(String msg) {

                    }

                });
    }

    /**
     * Opens the single-purchase VIP dialog for cardInfo, which must be set. The arguments carry
     * the room and the first selected stream for tracking. isLoading stays true until the dialog
     * reports it was dismissed.
     */
    private void buildVipDialog(){
        liveStatus = new VipPayDialog();
        liveStatus.setPayCallback(new VipPayDialog.PayCallback() {
            @Override
            public void onPaid() {
                // Payment runs callResetPlayState before the dialog call that follows.
                callResetPlayState(ExoSportsDateLiveActivity.this,true);
                getVipDialog(ExoSportsDateLiveActivity.this).dismiss();

            }

            @Override
            public void onDismissed() {
                setIsLoading(ExoSportsDateLiveActivity.this,false);

            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("cardId", cardInfo.id);
        bundle.putString("classname", "");
        bundle.putString("live_room_id", liveId);
        if (liveBean != null) {
            if (liveBean.dt!=null) {
                bundle.putString("live_room", liveBean.dt.getTitle());
            }
        }
        // Only the first stream marked selected is added.
        if (!ObjectUtils.isEmpty(streamList)) {
            for (int i = 0; i < streamList.size(); i++) {
                if (streamList.get(i).isIsselect()) {
                    bundle.putString("live_scene", liveBean.dt.getTitle());
                    bundle.putString("video_id", streamList.get(i).getTitleId());
                    bundle.putString("video_name", streamList.get(i).getTitle());
                    break;
                }
            }
        }
        liveStatus.setArguments(bundle);
        liveStatus.show(getSupportFragmentManager(), "mysinglevip");
        isLoading=true;
    }

    public static int setScreenMode(ExoSportsDateLiveActivity activity, int position) {
        activity.screenMode = position;
        return position;
    }

    public static int getPollCount(ExoSportsDateLiveActivity activity) {
        return activity.pollCount;
    }

    public static boolean setFullscreen(ExoSportsDateLiveActivity activity, boolean enabled) {
        activity.fullscreen = enabled;
        return enabled;
    }

    public LiveContentAdapter adapter;
    /**
     * Last sensor angle seen by the rotation listener, or -1 when the device lay flat.
     */
    public int pageOffset;
    public int selectedPosition;
    /**
     * The rotation listener's last target as passed to mv: 0 for landscape, 8 for the other
     * landscape, 1 for portrait. A landscape reading that flips between 0 and 8 triggers a switch.
     */
    public int errorCount;
    public boolean danmakuEnabled2 = true;
    /**
     * VipDialog opened by showVipDialog.
     */
    public VipDialog dialog;
    /**
     * Delay in milliseconds before the stream cover is hidden.
     * Delay in milliseconds before playback is posted after a stream is set up.
     * Delay in milliseconds for message 1002, so the cover-hide message fires after about 1 ms.
     */
    public int coverHideDelay = 1;
    /**
     * Seconds until the room ends, from the server's end and current timestamps. countdownRunnable
     * counts it down and resets the room once it drops below zero.
     */
    public long lastEventTime = 0L;
    /**
     * Runs countdownRunnable.
     */
    public Handler bannerHandler = new Handler();
    /**
     * In-player danmaku input created in initPlayer. getInputPopup returns it, and tv_danmu_edit
     * opens it.
     */
    public DanmakuPopup commentPanel;
    public final int calendarPermissionRequestCode;
    public final int permissionDeniedCode;
    /**
     * Runs pollRunnable; created in the constructor.
     */
    public Handler pollHandler;

    /**
     * Lays out the stream strip and the IP header after a room load. The strip is shown only for
     * two or more streams and not for the trailer, and when shown it collapses five seconds later
     * through message 1003. Rooms without an IP id hide the IP block.
     */
    private void refreshLayout() {
        // A pending collapse is removed first, so the new five-second window starts fresh.
        hideHandler.removeMessages(1003);
        rl_openorclose.setVisibility(View.GONE);
        if (CollectionUtils.isEmpty(streamList) || streamList.size() <= 1) {
            lin_content.setVisibility(View.GONE);
            tv_shijiao.setVisibility(View.GONE);
            rl_openorclose.setVisibility(View.GONE);
            ll_livetitle.setVisibility(View.GONE);
        } else {
            if (contentHidden) {
                lin_content.setVisibility(View.GONE);
                autoPlay = false;
                rl_openorclose.setVisibility(View.GONE);
                ll_livetitle.setVisibility(View.GONE);
                tv_shijiao.setVisibility(View.GONE);
            } else {
                lin_content.setVisibility(View.VISIBLE);
                autoPlay = true;
                ll_livetitle.setVisibility(View.VISIBLE);
                tv_shijiao.setVisibility(View.VISIBLE);
                hideHandler.sendEmptyMessageDelayed(1003, 5000);
            }
            // adapter comes from initRecyclerViews, which onCreate runs before the first load.
            adapter.updateData(streamList);
        }
        if (liveBean.dt.getStudioPgcVo() != null && !TextUtils.isEmpty(liveBean.dt.getStudioPgcVo().getIpId())) {
            // Asks the server whether the IP is followed, which sets the subscribe button.
            checkFollowIp();
            LinearLayout.LayoutParams lpt = (LinearLayout.LayoutParams) tv_ip_nickname.getLayoutParams();
            if (TextUtils.isEmpty(liveBean.dt.getStudioPgcVo().getNickName())) {
                tv_ip_nickname.setText("");
                lpt.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tv_ip_nickname.setLayoutParams(lpt);
            } else {
                tv_ip_nickname.setText("" + liveBean.dt.getStudioPgcVo().getNickName());

                // Nicknames longer than six characters get the fixed width dp_84; tv_ip_nickname
                // was made selected in onCreate. Example: a seven-character name is capped, while
                // a six-character one wraps its content.
                if (liveBean.dt.getStudioPgcVo().getNickName().length() > 6) {
                    lpt.width = getResources().getDimensionPixelSize(R.dimen.dp_84);
                } else {
                    lpt.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                tv_ip_nickname.setLayoutParams(lpt);
            }
            if (!TextUtils.isEmpty(liveBean.dt.getStudioPgcVo().getVerifyUrl())) {
                ImageLoader.loadImageWithDefault(ExoSportsDateLiveActivity.this, iv_verify, liveBean.dt.getStudioPgcVo().getVerifyUrl());
            }
            ImageLoader.loadImageWithDefault(this, iv_ip_header, liveBean.dt.getStudioPgcVo().getAvatar());
        } else {
            ll_ip_info.setVisibility(View.GONE);
        }
    }

    /**
     * Turns an ad into a Universaljump and follows it. Only ad types 1, 2, 3, 4, 8 and 9 jump; a
     * null ad or any other type does nothing.
     */
    private void openAdvertisement(LiveadvertisementBean bean) {
        if (bean == null) {
            return;
        }
        Universaljump temp = new Universaljump();
        temp.setType(bean.getType());
        temp.setJumpId(bean.getJumpId());
        temp.setJumpType(bean.getJumpType());
        temp.setMessageUrl(bean.getH5Url());
        temp.setAppletId(bean.getAppletId());
        temp.setContentMode(bean.getContentMode());
        temp.setContentTopicId(bean.getContentTopicId());
        temp.setTitleId(bean.getTitleId());
        temp.setStyleString(bean.getStyleString());
        temp.setForceLogin(bean.getForceLogin());
        temp.setContentId(bean.getContentId());
        temp.setAppletPath(bean.getAppletPath());
        temp.setAdolescentLimit(bean.isAdolescentLimit());
        temp.setResource_type("广告");
        String type = bean.getType();
        if ("1".equals(type) || "2".equals(type) || "3".equals(type) || "4".equals(type) || "8".equals(type) || "9".equals(type)) {
            temp.liveadvertisementjump(this, getSupportFragmentManager(), ExoSportsDateLiveActivity.class.getName());
        }
    }

    /**
     * Opens the VIP dialog for a card id after reporting pay details. Closing clears isLoading,
     * and paying marks the card as paid through setChatEnabled before the payment check below.
     */
    private void showVipDialog(String id) {
        reportPayDetail();
        dialog = new VipDialog(ExoSportsDateLiveActivity.class.getName());
        dialog.setListener(new VipDialog.VipDialogListener() {
            @Override
            public void onClose() {
                setIsLoading(ExoSportsDateLiveActivity.this, false);
            }

            @Override
            public void onPaid() {
                // setChatEnabled stores into isBan, which getChatEnabled reads as the paid flag.
                setChatEnabled(ExoSportsDateLiveActivity.this, true);
                // A payment whose payExtra is 1 is forwarded. Any other successful payment runs
                // callResetPlayState instead, and the dialog closes in both cases.
                if (CastManager.getInstance().getPayment() != null
                        && CastManager.getInstance().getPayment().getPayExtra() == 1) {
                    forwardPayment(ExoSportsDateLiveActivity.this, CastManager.getInstance().getPayment());
                } else {
                    callResetPlayState(ExoSportsDateLiveActivity.this, true);
                }
                dialog.dismiss();
            }
        });

        Bundle args = new Bundle();
        args.putString("cardId", id);
        args.putString("classname", "");
        args.putString("live_room_id", liveId);
        if (liveBean != null && liveBean.dt != null) {
            args.putString("live_room", liveBean.dt.getTitle());
        }
        if (!CollectionUtils.isEmpty(streamList)) {
            for (int i = 0; i < streamList.size(); i++) {
                if (streamList.get(i).isIsselect()) {
                    args.putString("live_scene", liveBean.dt.getTitle());
                    args.putString("video_id", streamList.get(i).getTitleId());
                    args.putString("video_name", streamList.get(i).getTitle());
                    break;
                }
            }
        }
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "myvip");
        isLoading = true;
    }

    /**
     * Switches to a stream from the strip or the program list. Offline, it only shows a toast;
     * before the room has started (adShowing false), it returns after scheduling the strip
     * collapse. Otherwise it clears the danmaku, mute views and chat and reconnects the socket for
     * the stream. It then starts the stream, shows the cover when the stream has no qualities, or
     * shows the pay prompt, and finally marks the stream selected.
     */
    private void playStream(LiveStudioStreamRelVoList stream, int index) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils2.showShortToast("无法连接到网络");
            return;
        }
        // The collapse is scheduled before the adShowing check, so even a rejected tap collapses
        // the strip five seconds later.
        hideHandler.sendEmptyMessageDelayed(1003, 5000);
        if (!adShowing) {
            return;
        }
        if (danmakuView != null) {
            danmakuView.hide();
            danmakuView.removeAllDanmakus(true);
        }
        hideBan();
        hideRelieveBan();
        resetState();
        selectMenuItem();
        // connectWebSocket also clears both comment lists and sets flowId from this stream.
        connectWebSocket(stream);
        // pauseVideo only hides mv's announcement.
        pauseVideo();
        if (chatroomFragment != null) {
            clearChatMessages();
        }
        // The stream becomes current only after the socket has been switched.
        currentStream = stream;
        currentLiveId = stream.getId();
        if (this.rl_live_error.getVisibility() == View.VISIBLE) {
            this.rl_live_error.setVisibility(View.GONE);
        }

        // Three outcomes: viewable with qualities plays, viewable without qualities shows the
        // cover in the error layer, and not viewable shows the pay prompt.
        if (currentStream.isCanSee()) {
            canSee = true;
            if (!CollectionUtils.isEmpty(currentStream.getQualitys())) {
                iv_live_show_bg.setVisibility(View.VISIBLE);
                stopVideo();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv_live_show_bg.setVisibility(View.GONE);
                        if (danmakuEnabled) {
                            iv_full_bg.setVisibility(View.GONE);
                        }
                    }
                }, coverHideDelay);
                rl_right_vip.setVisibility(View.GONE);
                // applyStreamInfo builds qualityList and schedules playback after coverHideDelay.
                applyStreamInfo(currentStream);
                if (danmakuEnabled && !TextUtils.isEmpty(stream.getCover())) {
                    iv_full_bg.setVisibility(View.VISIBLE);
                    ImageLoader.loadChildModeImage(ExoSportsDateLiveActivity.this, iv_full_bg, stream.getCover());
                }
            } else {
                rl_right_vip.setVisibility(View.GONE);
                // currentLiveId is cleared, so cut-off messages no longer match this stream.
                currentLiveId = "";
                if (danmakuEnabled) {
                    if (mv != null) {
                        mv.exitFullScreen();
                    }
                }
                stopVideo();
                if (this.rl_live_error == null) return;
                rl_live_error.setVisibility(View.VISIBLE);
                rl_live_error_content.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(liveBean.dt.getSourceCover())) {
                    ImageLoader.loadChildModeImage(ExoSportsDateLiveActivity.this, iv_live_show_bg, liveBean.dt.getSourceCover());
                }
                iv_live_show_bg.setVisibility(View.VISIBLE);
            }
        } else {
            iv_live_show_bg.setVisibility(View.GONE);
            rl_live_error.setVisibility(View.GONE);
            if (mv.isInteractionLocked()) {
                mv.hideDlnaPanel();
            }
            if (danmakuEnabled) {
                mv.exitFullScreen();
            }
            canSee = false;
            stopVideo();
            // paymentList must be non-null for the cardRequired loop below.
            paymentList = currentStream.getPaymentPackageVoList();
            List<LiveInfoBean.CardInfo> cardVoList = currentStream.getCardVoList();
            if (!CollectionUtils.isEmpty(cardVoList)) {
                cardTitle = cardVoList.get(0).title;
            }
            // After a successful card purchase, every package is marked with userCardRel 1, so the
            // open-card prompt is skipped.
            if (cardRequired) {
                for (PaymentBean bean : paymentList) {
                    bean.setUserCardRel(1);
                }
            }
            rl_right_vip.setUpLivePaymentPackage(cardVoList, paymentList);
            // The prompt appears only when there is a card or a package to offer.
            if (!CollectionUtils.isEmpty(currentStream.getCardVoList())
                    || !CollectionUtils.isEmpty(paymentList)) {
                if (!CollectionUtils.isEmpty(currentStream.getCardVoList())) {
                    cardInfo = currentStream.getCardVoList().get(0);
                }
                rl_right_vip.setVisibility(View.VISIBLE);
            }
        }
        // index must be a valid position in streamList; selectStream does not read its stream
        // parameter.
        selectStream(index, stream);
    }

    /**
     * Follows the room's IP; ipId is sent only when present.
     */
    private void followIp() {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(liveBean.dt.getStudioPgcVo().getIpId())) {
            params.put("ipId", liveBean.dt.getStudioPgcVo().getIpId());
        }
        ApiClient.postJson(false, "https://edu-api.example/cms/api/pgc/addIpUserRel", params, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                setHasReservation(ExoSportsDateLiveActivity.this, true);
                final WebdialogBean bean = new WebdialogBean();
                bean.setStatus("addfollowsuccess");
                if (!TextUtils.isEmpty(liveBean.dt.getStudioPgcVo().getIpId())) {
                    bean.setIpId(liveBean.dt.getStudioPgcVo().getIpId());
                }
                // Other screens learn of the follow through this event. A failed request shows the
                // server's message and nothing changes locally.
                EventBus.getInstance().post(bean);
                callUpdateSubscribeButton(ExoSportsDateLiveActivity.this, true);
            }

            @Override
            public void onFail(String error) {
                ToastUtils2.showToast(error);
            }
        });
    }

    private void reportAdClick(LiveadvertisementBean bean) {
        if (bean == null) return;
        try {
            String adId = bean.getId();
            String roomId = "";
            if (currentStream != null) {
                if (!TextUtils.isEmpty(currentStream.getTitleId())) {
                    roomId = currentStream.getTitleId();
                } else {
                    roomId = currentStream.getLiveId();
                }
            }
            String roomTitle = "";
            if (currentStream != null && !TextUtils.isEmpty(currentStream.getTitle())) {
                roomTitle = currentStream.getTitle();
            }
            String classname = ExoSportsDateLiveActivity.class.getName();
            String actionUrl = "";
            if (!TextUtils.isEmpty(bean.getH5Url())) {
                actionUrl = bean.getH5Url();
            }

            String videoId = liveId;
            String videoName = liveBean.dt.getTitle();

            ExposureReporter.trackAdClick(this, videoId, videoName, adId, "直播间广告", "直播",
                    "直播间广告", "广告位3", "", "", roomId, roomTitle, "H5",
                    "", classname, actionUrl, canSee);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void applyPenaltyStatus() {
        if (!CollectionUtils.isEmpty(streamList)) {
            for (int i = 0; i < streamList.size(); i++) {
                streamList.get(i).setOutType(0);
                streamList.get(i).setBanType(0);
            }
            if (!CollectionUtils.isEmpty(penaltyList)) {
                for (int i = 0; i < penaltyList.size(); i++) {
                    LiveStudioUserPenaltyDtoList penaltyBean = penaltyList.get(i);
                    for (int j = 0; j < streamList.size(); j++) {
                        if (streamList.get(j).getId().equalsIgnoreCase(penaltyBean.getStreamId())) {
                            if (penaltyBean.getType() == 1) {//踢出
                                streamList.get(j).setOutType(1);
                                streamList.get(j).setEndTime(penaltyBean.getEndTimestamp());
                                streamList.get(j).setOuttime(TimeUtils.secondsBetween(penaltyBean.getEndTimestamp(), penaltyBean.getCurrentTimeStamp()));
                                break;
                            } else if (penaltyBean.getType() == 0) {//禁播
                                streamList.get(j).setBanType(1);
                                streamList.get(j).setBantime(TimeUtils.secondsBetween(penaltyBean.getEndTimestamp(), penaltyBean.getCurrentTimeStamp()));
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    private void stopAllTasks() {
        adDisplayed = false;
        stopVideo();
        retryCount = 0;
        lastEventTime = 0L;
        if (uiHandler != null)
            uiHandler.removeCallbacks(tickRunnable);
        if (refreshHandler != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
        if (delayHandler != null)
            delayHandler.removeCallbacks(messageRunnable);
        if (bannerHandler != null)
            bannerHandler.removeCallbacks(countdownRunnable);
        if (noticeHandler != null)
            noticeHandler.removeCallbacks(noticeRunnable);
        if (pollHandler != null)
            pollHandler.removeCallbacks(pollRunnable);
        if (banHandler != null)
            banHandler.removeCallbacks(countdownTask);
        autoRefreshEnabled = true;
        if (rl_right_vip.getVisibility() == View.VISIBLE) {
            rl_right_vip.setVisibility(View.GONE);
        }
        if (rl_live_error.getVisibility() == View.VISIBLE) {
            rl_live_error.setVisibility(View.GONE);
        }
        ActivityUtils.finishActivity(WebhalfActivity.class);
        dismissDialog();
        loadLiveInfo();
        loadAdvertisements();
    }

    public boolean adDisplayed;
    public LiveadvertisementBean adBean;
    public List<LiveactivityCommentVoList> commentList2;

    public static ChatroomFragment getChatroomFragment(ExoSportsDateLiveActivity activity) {
        return activity.chatroomFragment;
    }

    public static List getCommentList(ExoSportsDateLiveActivity activity) {
        return activity.commentList;
    }

    public static int getPageOffset(ExoSportsDateLiveActivity activity) {
        return activity.pageOffset;
    }

    public static int getErrorCount(ExoSportsDateLiveActivity activity) {
        return activity.errorCount;
    }

    public static int decrementPollCount(ExoSportsDateLiveActivity activity) {
        return activity.pollCount--;
    }

    public static boolean isContentHidden(ExoSportsDateLiveActivity activity) {
        return activity.contentHidden;
    }

    public static Handler getUiHandler(ExoSportsDateLiveActivity activity) {
        return activity.uiHandler;
    }

    public static Runnable getTickRunnable(ExoSportsDateLiveActivity activity) {
        return activity.tickRunnable;
    }

    public static void startLiveActivity(Context context, String liveId, int jumptype) {
        MyWsManager.getInstance().disconnect();
        if (!JumpUtils.canJump()) {
            return;
        }
        AppConfig.preferences.remove("PLAYERTYPE");
        Intent intent = new Intent();
        intent.setClass(context, ExoSportsDateLiveActivity.class);
        intent.putExtra("liveId", liveId);
        intent.putExtra("jumptype", jumptype);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    public static int setPageOffset(ExoSportsDateLiveActivity activity, int count) {
        activity.pageOffset = count;
        return count;
    }

    public static boolean setBanned(ExoSportsDateLiveActivity activity, boolean b) {
        activity.isBanned = b;
        return b;
    }

    public static boolean setDanmakuEnabled2(ExoSportsDateLiveActivity activity, boolean b) {
        activity.danmakuEnabled2 = b;
        return b;
    }

    public static void callApplyPenaltyState(ExoSportsDateLiveActivity activity, String cardTitle, boolean isPaid) {
        activity.applyPenaltyState(cardTitle, isPaid);
    }

    public static void refreshPenaltyStatus(ExoSportsDateLiveActivity activity) {
        activity.applyPenaltyStatus();
    }

    public static void callHideRelieveBan(ExoSportsDateLiveActivity activity) {
        activity.hideRelieveBan();
    }

    public static int setErrorCount(ExoSportsDateLiveActivity activity, int count) {
        activity.errorCount = count;
        return count;
    }

    public static int setPollCount(ExoSportsDateLiveActivity activity, int count) {
        activity.pollCount = count;
        return count;
    }

    public static Handler getRefreshHandler(ExoSportsDateLiveActivity activity) {
        return activity.refreshHandler;
    }

    public static Runnable getRefreshRunnable(ExoSportsDateLiveActivity activity) {
        return activity.refreshRunnable;
    }

    public static Runnable getMessageRunnable(ExoSportsDateLiveActivity activity) {
        return activity.messageRunnable;
    }

    public static void callAddTipsComment(ExoSportsDateLiveActivity activity, String msg) {
        activity.addTipsComment(msg);
    }

    public boolean commentEnabled = false;
    public String liveDescription;
    public List<ZhibojianTjBean> recommendList;
    public boolean isBanCountingDown;

    public static LiveinteractionFragment getInteractionFragment(ExoSportsDateLiveActivity activity) {
        return activity.interactionFragment;
    }

    public static Handler getDelayHandler(ExoSportsDateLiveActivity activity) {
        return activity.delayHandler;
    }

    // Reports the tapped option to the event tracker
    private void showOptionDialog(int type) {
        switch (type) {
            case 1:
                if (liveBean != null && liveBean.dt != null && !TextUtils.isEmpty(liveBean.dt.getTitle())) {
                    ExposureReporter.trackEvent(this, liveBean.dt.getTitle(), !inited ? "立即预约" : "取消预约", ExoSportsDateLiveActivity.class.getName(), liveId + "-" + liveBean.dt.getTitle());
                } else {
                    ExposureReporter.trackEvent(this, "", !inited ? "立即预约" : "取消预约", ExoSportsDateLiveActivity.class.getName(), liveId);
                }
                break;
            case 2:
                if (liveBean != null && liveBean.dt != null && !TextUtils.isEmpty(liveBean.dt.getTitle())) {
                    ExposureReporter.trackEvent(this, liveBean.dt.getTitle(), "简介", ExoSportsDateLiveActivity.class.getName(), liveId + "-" + liveBean.dt.getTitle());
                } else {
                    ExposureReporter.trackEvent(this, "", "简介", ExoSportsDateLiveActivity.class.getName(), liveId + liveBean.dt.getTitle());
                }
                break;
        }
    }

    private void cancelSubscribe() {
        Map<String, Object> pairs = new HashMap<>();
        pairs.put("activityType", activityId);
        pairs.put("liveId", activityId);
        final String studioId = activityId;

        ApiClient.postJson(false, "https://api.example/cms/api/activity/participate/cancelUserParticipate", pairs, new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                setInited(ExoSportsDateLiveActivity.this, false);
                updateParticipateState(ExoSportsDateLiveActivity.this, false);
                ToastUtils2.showToast("取消预约成功");
                callPostReservation(ExoSportsDateLiveActivity.this, false, getActivityId(ExoSportsDateLiveActivity.this));

                // The rows whose studio id was captured when the button was tapped are updated,
                // whichever date or list is shown now. The adapter gets the list again so the row
                // redraws.
                if (getBroadcastFragment(ExoSportsDateLiveActivity.this)!=null && !CollectionUtils.isEmpty(getBroadcastFragment(ExoSportsDateLiveActivity.this).contentList)) {
                    markSubscribe(getBroadcastFragment(ExoSportsDateLiveActivity.this).oldlist, studioId, "0");
                    getBroadcastFragment(ExoSportsDateLiveActivity.this).contentAdapter.setItems(getBroadcastFragment(ExoSportsDateLiveActivity.this).contentList);
                    ExposureReporter.trackEvent(ExoSportsDateLiveActivity.this, getLiveTitle(ExoSportsDateLiveActivity.this), "已预约", ExoSportsDateLiveActivity.class.getName(), getActivityId(ExoSportsDateLiveActivity.this) + "-" + getLiveTitle(ExoSportsDateLiveActivity.this));
                }

                if (getMoreLiveFragment(ExoSportsDateLiveActivity.this)!=null && !CollectionUtils.isEmpty(getMoreLiveFragment(ExoSportsDateLiveActivity.this).contentList)) {
                    markSubscribe(getMoreLiveFragment(ExoSportsDateLiveActivity.this).contentList, studioId, "0");
                    getMoreLiveFragment(ExoSportsDateLiveActivity.this).contentAdapter.setItems(getMoreLiveFragment(ExoSportsDateLiveActivity.this).contentList);
                    ExposureReporter.trackEvent(ExoSportsDateLiveActivity.this, getLiveTitle(ExoSportsDateLiveActivity.this), "已预约", ExoSportsDateLiveActivity.class.getName(), getActivityId(ExoSportsDateLiveActivity.this) + "-" + getLiveTitle(ExoSportsDateLiveActivity.this));
                }

            }

            @Override
            public void onFail(String s) {
            }
        });
    }

    private static void markSubscribe(List<SportLiveContentBean> list, String studioId, String value) {
        for (SportLiveContentBean bean : list) {
            if (studioId != null && studioId.equals(bean.getLiveStudioId())) {
                bean.setIsSubscribe(value);
            }
        }
    }

    private void sendPaidComment(String comments, ChartTimeBean bean) {
        Map<String, Object> pairs = new HashMap<>();
        pairs.put("avatar", !TextUtils.isEmpty(SleafApplication.getInstance().getPpUrl()) ? SleafApplication.getInstance().getPpUrl() : "");

        pairs.put("liveId", liveId);
        pairs.put("productType", "PAY_COMMENT");
        pairs.put("flowId", flowId);
        pairs.put("productId", bean.getId());
        pairs.put("comments", comments);
        pairs.put("nickname", !TextUtils.isEmpty(SleafApplication.getInstance().getNickname()) ? SleafApplication.getInstance().getNickname() : "");

        ApiClient.postJson(true, "https://api.example/cms/api/pay/token/purchase", pairs, new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    //更新余额
                    if (getChatPopup(ExoSportsDateLiveActivity.this) != null && getChatPopup(ExoSportsDateLiveActivity.this).isShowing()) {
                        getChatPopup(ExoSportsDateLiveActivity.this).refreshBalance();
                    }
                    Entity entity = PurchaseBean.parse(s);
                    if (entity != null && entity.dt != null) {
                        if (((PurchaseBean) entity.dt).isResult()) {
                            triggerReportPayDetail(ExoSportsDateLiveActivity.this);
                            ToastUtils2.showToast("发送成功");
                        } else {
                            showScenePay(((PurchaseBean) entity.dt).getLackAmount());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    private void stopVideo() {
        ExoVideoPlayControl mv = this.mv;
        if (mv != null) {
            mv.stopPlayback();
        }
    }

    public static void castScreenFor(ExoSportsDateLiveActivity activity) {
        activity.castScreen();
    }

    public static Runnable getCountdownRunnable(ExoSportsDateLiveActivity activity) {
        return activity.countdownRunnable;
    }

    /**
     * 根据播放流设置封面、清晰度列表和播放器
     */
    private void initLiveStream(LiveStudioStreamRelVoList list) {
        try {
            commentTimeLimit = list.getCommentTimeLimit();
            if (commentTimeLimit == 0) {
                commentTimeLimit = 5;
            }
            if (!TextUtils.isEmpty(list.getCover())) {
                ImageLoader.load(this, iv_live_show_bg, list.getCover());
            } else if (liveBean.dt != null && !TextUtils.isEmpty(liveBean.dt.getSourceCover())) {
                ImageLoader.load(this, iv_live_show_bg, liveBean.dt.getSourceCover());
            }
            if (danmakuView != null && danmakuEnabled) {
                danmakuView.clearDanmaku();
            }
            cutOffFlag = list.getCutOff();
            currentLiveId = list.getId();
            if (!TextUtils.isEmpty(list.getType()) && "5".equalsIgnoreCase(list.getType())) {
                list.setDuration((long) ((endTime - startTime) / 1000.0F));
            }
            qualityList.clear();
            for (LivequalitysBean quality : list.getQualitys()) {
                CurrentMediasBean.QualitysBean item = new CurrentMediasBean.QualitysBean();
                item.setLive_scene(!TextUtils.isEmpty(list.getTitle()) ? list.getTitle() : "");
                item.setBitrateType(quality.getBitrateType());
                item.setNeedVipType(quality.getBitrateType());
                item.setQualityName(quality.getQualityName());
                item.setQualityUrl(quality.getQualityUrl());
                item.setOriginalUrl(quality.getQualityUrl());
                item.setLiveTitle(TextUtils.isEmpty(liveBean.dt.getTitle()) ? "" + list.getTitle() : liveBean.dt.getTitle());
                item.setQualityShortName("" + quality.getQualityShortName());
                if (!TextUtils.isEmpty(list.getTitleId())) {
                    item.setLiveId("" + list.getTitleId());
                } else {
                    item.setLiveId("" + list.getLiveId());
                }
                item.setLiveDuration(list.getDuration());
                item.setLiveRoomId(liveId);
                item.setLiveRoom(!TextUtils.isEmpty(liveBean.dt.getTitle()) ? liveBean.dt.getTitle() : "");
                if (!TextUtils.isEmpty(list.getType())) {
                    if ("1".equalsIgnoreCase(list.getType()) && !contentHidden) {
                        item.setPlay_module("直播");
                    } else if (!"4".equalsIgnoreCase(list.getType()) && !contentHidden) {
                        item.setPlay_module("回看");
                    } else {
                        item.setPlay_module("预告");
                    }
                }
                if (TextUtils.isEmpty(quality.getPurchased())) {
                    item.setPurchased(1);
                } else {
                    item.setPurchased(Integer.valueOf(quality.getPurchased()));
                }
                qualityList.add(item);
            }
            if (qualityList.size() == 0) {
                return;
            }
            if (mv != null) {
                mv.setTitle(!TextUtils.isEmpty(liveBean.dt.getTitle()) ? liveBean.dt.getTitle() : "");
                danmakuShown = "1".equalsIgnoreCase(list.getType());
                if (!danmakuShown) {
                    ll_toppeople.setVisibility(View.GONE);
                }
                if (commentPanel != null) {
                    commentPanel.config(contentHidden, danmakuShown, list.getCommentWordLimit());
                }
                if (commentInputDialog != null) {
                    commentInputDialog.setWordLimit(list.getCommentWordLimit());
                }
                if (!TextUtils.isEmpty(liveBean.dt.getRecordNumber())) {
                    mv.setUpLiveRoomLiscence(liveBean.dt.getRecordNumber());
                }
                mv.setRlook(danmakuShown);
                mv.refreshPlayView();
                if (contentHidden) {
                    ll_live_logo.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(list.getCover())) {
                    showBlurredCover(list.getCover());
                } else if (liveBean.dt != null && !TextUtils.isEmpty(liveBean.dt.getSourceCover())) {
                    showBlurredCover(liveBean.dt.getSourceCover());
                }
                if (!TextUtils.isEmpty(cutOffFlag) && "0".equalsIgnoreCase(cutOffFlag)) {
                    showLiveErrorView();
                    return;
                }
                if (mv != null) {
                    mv.setupPlayHeadData(liveId, list);
                }
                // Playback is skipped while the VIP tip is visible. When paused, it starts only if
                // getCutOffFlag returns "1".
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (rl_right_vip.getVisibility() != View.VISIBLE && mv != null) {
                            if (getIsPaused(ExoSportsDateLiveActivity.this)) {
                                if (!TextUtils.isEmpty(getCutOffFlag(ExoSportsDateLiveActivity.this))
                                        && "1".equalsIgnoreCase(getCutOffFlag(ExoSportsDateLiveActivity.this))) {
                                    mv.playQualities(getQualityList(ExoSportsDateLiveActivity.this), true, false, false);
                                }
                            } else {
                                mv.playQualities(getQualityList(ExoSportsDateLiveActivity.this), true, false, false);
                            }
                        }
                    }
                }, coverHideDelay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopAllTasksFor(ExoSportsDateLiveActivity activity) {
        activity.stopAllTasks();
    }

    public static Handler getBannerHandler(ExoSportsDateLiveActivity activity) {
        return activity.bannerHandler;
    }

    public static int getCommentMode(ExoSportsDateLiveActivity activity) {
        return activity.commentMode;
    }

    public static void callResetPlayState(ExoSportsDateLiveActivity activity, boolean flag) {
        activity.resetPlayState(flag);
    }

    private void checkFollowIp() {
        Map<String, Object> pairs = new HashMap<String, Object>();

        if (!TextUtils.isEmpty(liveBean.dt.getStudioPgcVo().getIpId())) {
            pairs.put("ipId", liveBean.dt.getStudioPgcVo().getIpId());
        }

        ApiClient.postJson(false, "log/titlePraise/checkUserIfFollowIp", pairs, new ApiCallback() {

            @Override
            public void onSuccess(String s) {
                DTBean liveIpBean = JsonUtils.fromJson(s, DTBean.class);

                if (liveIpBean != null) {
                    setHasReservation(ExoSportsDateLiveActivity.this, liveIpBean.isDt());
                }

                if (liveIpBean != null && liveIpBean.isSs() && liveIpBean.isDt()) {
                    // 已关注
                    callUpdateSubscribeButton(ExoSportsDateLiveActivity.this, true);
                } else {
                    // 未关注
                    callUpdateSubscribeButton(ExoSportsDateLiveActivity.this, false);
                }
            }

            @Override
            public void onFail(String s) {
            }
        });
    }

    private void connectWebSocket(LiveStudioStreamRelVoList liveStudioStreamRelVoList){
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        dispatchInteractions(null);
        loadedCount = 0;
        adDisplayed = false;

        pendingCommentList.clear();
        commentList.clear();

        firstLoad = false;
        allowSeek = true;

        if (timerHandler != null) {
            timerHandler.removeCallbacks(announceRunnable); // 移除之前的任务，避免重复执行
        }

        // 断开之前的连接
        MyWsManager.getInstance().disconnect();

        // 初始化 flowId，确保在 URL 中使用生成的值
        if (!TextUtils.isEmpty(liveStudioStreamRelVoList.getId())) {
            flowId = liveStudioStreamRelVoList.getId();
            // 加载禁播信息
            loadPenaltyMsgInfo(flowId);
            loadUserPenalty(flowId, false);

            if (!"1".equalsIgnoreCase(liveStudioStreamRelVoList.getType())) {
                if (contentHidden) {
                }
            }
        } else {
            flowId = "0";
        }

        // 设置点赞和发言状态
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getChatroomFragment(ExoSportsDateLiveActivity.this)!=null) {
                    getChatroomFragment(ExoSportsDateLiveActivity.this).clearMessages();
                    getChatroomFragment(ExoSportsDateLiveActivity.this).setPraiseIconVisible(liveStudioStreamRelVoList.getPraiseStatus() == 1);
                    getChatroomFragment(ExoSportsDateLiveActivity.this).setTopSpeakEnabled(liveStudioStreamRelVoList.getTopSpeakStatus() == 1);
                    getChatroomFragment(ExoSportsDateLiveActivity.this).setRoastEnabled(liveStudioStreamRelVoList.getRoastStatus() == 1);
                    getChatroomFragment(ExoSportsDateLiveActivity.this).setBarragePicEnabled(liveStudioStreamRelVoList.getBarragePicStatus() == 1);

                    getChatroomFragment(ExoSportsDateLiveActivity.this).loadChatroom(flowId);
                    getChatroomFragment(ExoSportsDateLiveActivity.this).setCommentList(getCommentList(ExoSportsDateLiveActivity.this));

                }

                if (getInteractionFragment(ExoSportsDateLiveActivity.this)!=null) {
                    getInteractionFragment(ExoSportsDateLiveActivity.this).resetComments();
                }
            }
        }, 500);

        // 连接WebSocket
        String deviceId = "";
        try {
            deviceId = DeviceUtils.getUdid(SleafApplication.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = "/barrage?groupId=" + liveId + "&userId=" + SleafApplication.getInstance().getLoginUserId() +
                "&activityType=" + liveId + "&liveId=" + liveId + "&chatType=" + chatType +
                "&udid=" + deviceId + "&flowId=" + flowId + "&version=1";
        Log.e("ws", "" + url);
        MyWsManager.getInstance().init(ExoSportsDateLiveActivity.this, url.trim()); // 去除多余空格后再连接

        timerHandler.postDelayed(announceRunnable, DELAY_MILLIS);
    }

    /**
     * 投屏
     */
    private void castScreen() {
        mv.enterFullScreen();
        new Handler().postDelayed(() -> {
            mv.onMenuAction("投屏");
            mv.uiHandler.removeCallbacksAndMessages(null);
            mv.showScreenCastSearch();
        }, 400);
    }

    public boolean isVip;
    public int currentPos;
    public String typeWay;
    public List<PaymentBean> payment;
    public boolean menuPinned = true;
    public List<LiveMenuBean> liveMenuBeanList = new ArrayList<>();
    public boolean liveLoaded = false;
    public boolean pageReady = false;
    public boolean danmakuImmediate = false;
    public boolean chatVisible = true;
    public boolean freshStart = true;
    public Handler tickHandler = new Handler();
    public int viewerCount = 0;
    public long disconnectTime = 0L;
    public Handler noticeHandler;
    public KeyboardUtils.OnSoftInputChangedListener softInputListener;
    public long lastMessageTime;
    public Runnable bannerRunnable;
    public boolean noticeDismissed;
    public Runnable stopBanRunnable;
    public boolean isBan;

    private void purchasePackage(final PaymentBean paymentBean){
        activityHelper.showSliceDialog(this, paymentBean.getPaymentType() == 4, paymentBean.getCurPrice(), new DialogManager.OpenVipListener() {
            @Override
            public void onConfirm() {
                if (!JumpUtils.isLogin()){
                    return;
                }
                Map<String, Object> param = new HashMap<>();
                param.put("productId",paymentBean.getId());
                param.put("productType","PAYMENT_PACKAGE");
                param.put("titleId",paymentBean.getTitleId());
                param.put("price",paymentBean.getCurPrice());
                param.put("resource",paymentBean.getResource());
                param.put("mediaType",paymentBean.getMediaType());
                param.put("paymentType",paymentBean.getPaymentType());
                ApiClient.postJson(true, "https://api.example/cms/api/pay/token/purchase", param, new ApiCallback() {
                    @Override
                    public void onSuccess(String json) {
                        Entity<PurchaseBean> purchaseBeanEntity= PurchaseBean.parse(json);
                        // A null entity or a null dt is dropped silently. A true result runs
                        // callResetPlayState. Otherwise the shortfall from getLackAmount() goes to
                        // the Alipay scene.
                        if (purchaseBeanEntity != null && purchaseBeanEntity.dt!=null){
                            if (purchaseBeanEntity.dt.isResult()){
                                callResetPlayState(ExoSportsDateLiveActivity.this, true);
                            }else {
                                showAliPayScene(purchaseBeanEntity.dt.getLackAmount());
                            }
                        }

                    }

                    @Override
                    public void onFail(String e) {

                    }
                });

            }
        });
    }

    private void handlePlayUrl(String url){
        if (danmakuEnabled && mv != null) {
            mv.exitFullScreen();
        }

        if (!TextUtils.isEmpty(url)) {
            showVipDialog(url);
        }
    }

    public static int setCommentMode(ExoSportsDateLiveActivity activity, int commentMode) {
        activity.commentMode = commentMode;
        return commentMode;
    }

    public static boolean isFreshStart(ExoSportsDateLiveActivity activity) {
        return activity.freshStart;
    }

    private void resetPlayState(boolean isSwitchStream) {
        pollCount = 0;

        if (isSwitchStream) {
            loadLiveInfo();
        } else {
            // 停掉所有计时器
            adShowing = false;
            stopVideo();
            currentPage = 0;
            disconnectTime = 0L;
            // The null checks matter because banHandler and pollHandler are not created at
            // declaration. The other handlers here are.
            if (uiHandler != null) uiHandler.removeCallbacks(tickRunnable);
            if (refreshHandler != null) refreshHandler.removeCallbacks(refreshRunnable);
            if (delayHandler != null) delayHandler.removeCallbacks(messageRunnable);
            if (bannerHandler != null) bannerHandler.removeCallbacks(countdownRunnable);
            if (bannerHandler != null) bannerHandler.removeCallbacks(bannerRunnable);
            if (pollHandler != null) pollHandler.removeCallbacks(pollRunnable);
            if (banHandler != null) banHandler.removeCallbacks(countdownTask);

            freshStart = true;
            // 隐藏错误页
            if (rl_right_vip.getVisibility() == View.VISIBLE) {
                rl_right_vip.setVisibility(View.GONE);
            }
            if (rl_live_error.getVisibility() == View.VISIBLE) {
                rl_live_error.setVisibility(View.GONE);
            }

            // 重新加载直播详情
            loadLiveStudioInfo();
            loadAdvertisements();
        }
    }

    private void initRefreshLayout(){
        refreshLayout.setRefreshHeader(new MyHeaderView(this, 5));
        refreshLayout.setRefreshFooter(new MyFooteView(this, 5));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.setEnableLoadMore(true);
                setViewerCount(ExoSportsDateLiveActivity.this, 0);
                // When isConnected() is false, the spinner is closed after a 1000 ms delay and a toast is
                // shown, without any request.
                if (NetworkUtils.isConnected()) {
                    refreshLive(ExoSportsDateLiveActivity.this);
                } else {
                    refreshLayout.finishRefresh(1000);
                    ToastUtils2.showShortToast("无法连接到网络");
                }

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected()) {
                    incrementViewerCount(ExoSportsDateLiveActivity.this);
                    refreshLive(ExoSportsDateLiveActivity.this);
                } else {
                    refreshLayout.finishLoadMore(1000);
                    ToastUtils2.showShortToast("无法连接到网络");
                }
            }
        });

    }

    private void dismissLoadingDialog(){
        this.playing = false;
        try {
            if (vipChatPopup!=null){
                vipChatPopup.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void callPlayStream(ExoSportsDateLiveActivity activity, LiveStudioStreamRelVoList itemBean, int position) {
        activity.playStream(itemBean, position);
    }

    public static boolean setFreshStart(ExoSportsDateLiveActivity activity, boolean freshStart) {
        activity.freshStart = freshStart;
        return freshStart;
    }

    /**
     * 重置播放器
     */
    private void resetPlayControl() {
        isBan = false;
        adShowing = false;
        pollCount = 0;
        chatroomFragment = null;
        broadcastFragment = null;
        interactionFragment = null;
        moreLiveFragment = null;
        stopVideo();
        currentPage = 0;
        disconnectTime = 0L;
        loadedCount = 0;

        DanmakuView view = danmakuView;
        if (view != null) {
            view.hide();
            danmakuView.removeAllDanmakus(true);
        }

        if (uiHandler != null) uiHandler.removeCallbacks(tickRunnable);
        if (refreshHandler != null) refreshHandler.removeCallbacks(refreshRunnable);
        if (delayHandler != null) delayHandler.removeCallbacks(messageRunnable);
        if (noticeHandler != null) noticeHandler.removeCallbacks(noticeRunnable);
        if (bannerHandler != null) bannerHandler.removeCallbacks(countdownRunnable);
        if (bannerHandler != null) bannerHandler.removeCallbacks(bannerRunnable);
        if (pollHandler != null) pollHandler.removeCallbacks(pollRunnable);
        if (banHandler != null) banHandler.removeCallbacks(countdownTask);

        freshStart = true;
        chatVisible = true;
        if (rl_right_vip.getVisibility() == View.VISIBLE) {
            rl_right_vip.setVisibility(View.GONE);
        }
        if (rl_live_error.getVisibility() == View.VISIBLE) {
            rl_live_error.setVisibility(View.GONE);
        }

        viewerCount = 0;
        pendingCommentList.clear();
        commentList.clear();
        ChatroomFragment fragment = chatroomFragment;
        if (fragment != null) {
            fragment.setCommentList(commentList);
        }

        firstLoad = false;
        allowSeek = true;
        MyWsManager.getInstance().disconnect();
        loadLiveInfo();
        loadAdvertisements();
    }

    private void registerHeadsetReceiver() {
        if (receiverRegistered) return;
        IntentFilter f = new IntentFilter();
        f.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, f);

        IntentFilter f2 = new IntentFilter("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        registerReceiver(headsetReceiver, f2);

        receiverRegistered = true;
    }

    private void  checkPaymentAndPlay(int paymentType){

        if (danmakuEnabled && mv != null) {
            mv.exitFullScreen();
        }

        if (!CollectionUtils.isEmpty(paymentList)) {
            for (PaymentBean mPaymentBean : paymentList) {
                if (mPaymentBean.getPaymentType() == paymentType) {
                    CastManager.getInstance().setPayment(mPaymentBean);
                    break;
                }
            }

            if (paymentType == 4) {
                activityHelper.showPaymentListDialog(this, CastManager.getInstance().getPayment().getId(), DialogManager.typeLive, new DialogManager.PaymentListListener() {
                    @Override
                    public void onConfirm() {
                        // The card prompt appears only when getUserCardRel() is 0 and
                        // getPayExtra() is 1. Confirming it goes to callShowVipDialog with the
                        // card id instead of paying.
                        if (CastManager.getInstance().getPayment().getUserCardRel() == 0 && CastManager.getInstance().getPayment().getPayExtra() == 1
                                && !getChatEnabled(ExoSportsDateLiveActivity.this)) {
                            getActivityHelper(ExoSportsDateLiveActivity.this).showOpenVipDialog(ExoSportsDateLiveActivity.this, "本片需开通" + CastManager.getInstance().getPayment().getCardName() + "后购买", new DialogManager.OpenVipListener() {
                                @Override
                                public void onConfirm() {
                                    callShowVipDialog(ExoSportsDateLiveActivity.this, CastManager.getInstance().getPayment().getCardId());
                                }
                            });
                        } else {
                            forwardSelectPayment(ExoSportsDateLiveActivity.this, paymentType);
                        }

                    }
                });
                return;
            }

            if (CastManager.getInstance().getPayment().getUserCardRel() == 0 && CastManager.getInstance().getPayment().getPayExtra() == 1 && !isBan) {
                activityHelper.showOpenVipDialog(this, "本片需开通" + CastManager.getInstance().getPayment().getCardName() + "后购买",  new DialogManager.OpenVipListener() {
                    @Override
                    public void onConfirm() {
                        callShowVipDialog(ExoSportsDateLiveActivity.this, CastManager.getInstance().getPayment().getCardId());
                    }
                });
                return;
            }
            selectPaymentByType(paymentType);
        }

    }

    public static void callClearPending(ExoSportsDateLiveActivity activity) {
        activity.clearPending();
    }

    /**
     * 取最后一条公告消息，交给聊天室和播放器显示
     */
    private void handleAnnouncement(List<LiveactivityCommentVoList> list) {
        int index = -1;
        for (LiveactivityCommentVoList item : list) {
            if (item.getMsgType() == 12) {
                index = list.indexOf(item);
            }
        }
        if (index != -1) {
            LiveactivityCommentVoList item = list.get(index);
            ChatroomFragment fragment = chatroomFragment;
            if (fragment != null) {
                fragment.showAnnouncement(item.getComments());
            }
            ExoVideoPlayControl mv = this.mv;
            if (mv != null) {
                mv.setupAnnouncementData(item.getComments());
            }
        }
    }

    /**
     * 合并新到的评论：去掉已存在的，其余发弹幕并追加到已有列表
     */
    private List<LiveactivityCommentVoList> mergeComments(List<LiveactivityCommentVoList> oldList,
            List<LiveactivityCommentVoList> newList) {
        List<LiveactivityCommentVoList> result = new ArrayList<>();
        if (oldList.size() > 0 && newList.size() > 0) {
            Iterator<LiveactivityCommentVoList> iterator = newList.iterator();
            while (iterator.hasNext()) {
                LiveactivityCommentVoList item = iterator.next();
                for (int i = 0; i < oldList.size(); i++) {
                    if (item.getId().equalsIgnoreCase(oldList.get(i).getId())) {
                        iterator.remove();
                        break;
                    }
                }
            }
            handleAnnouncement(newList);
            danmakuView.addDanmakuList(newList, false, danmakuImmediate);
            oldList.addAll(newList);
            result.addAll(oldList);
            return result;
        }
        if (oldList.size() == 0 && newList.size() > 0) {
            result.addAll(newList);
            handleAnnouncement(newList);
            danmakuView.addDanmakuList(newList, false, danmakuImmediate);
            return result;
        }
        if (oldList.size() > 0 && newList.size() == 0) {}
        return null;
    }

    private void postReservation(boolean isShow, String id) {
        WebdialogBean event = new WebdialogBean();
        event.setIsyuyue(isShow);
        event.setYuyueId(id);
        EventBus.getInstance().post(event);
    }

    public static Handler getMessageHandler(ExoSportsDateLiveActivity activity) {
        return activity.messageHandler;
    }

    private void sendDanmakuLater(final List<LiveactivityCommentVoList> commentVoListList) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (LiveactivityCommentVoList commentVoList : commentVoListList) {
                        LogUtil.log(Looper.getMainLooper() + "当前线程" + Thread.currentThread());
                        danmakuView.addSelfDanmaku(commentVoList.getComments(), false, getIsPaused(ExoSportsDateLiveActivity.this));

                        try {
                            Thread.sleep(1000L);

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    public static LivebroadcastFragment getBroadcastFragment(ExoSportsDateLiveActivity activity) {
        return activity.broadcastFragment;
    }

    /**
     * 取消关注IP
     */
    private void deleteIpFollow() {
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(liveBean.dt.getStudioPgcVo().getIpId())) {
            param.put("ipId", liveBean.dt.getStudioPgcVo().getIpId());
        }
        ApiClient.postJson(false, "https://api.example/cms/api/pgc/deleteIpUserRel", param, new ApiCallback() {


            @Override
            public void onSuccess(String json) {
                setHasReservation(ExoSportsDateLiveActivity.this, false);
                WebdialogBean event = new WebdialogBean();
                event.setStatus("delfollowsuccess");
                if (!TextUtils.isEmpty(liveBean.dt.getStudioPgcVo().getIpId())) {
                    event.setIpId(liveBean.dt.getStudioPgcVo().getIpId());
                }
                EventBus.getInstance().post(event);
                callUpdateSubscribeButton(ExoSportsDateLiveActivity.this,false );

            }

            @Override
            public void onFail(String e) {
                ToastUtils2.showToast(e);
            }

        });
    }

    private void selectMenuItem() {
        if (!CollectionUtils.isEmpty(menuList)){
            for (LiveMenuBean bean : menuList){
                bean.setIsselect(false);
            }
            for (int i=0;i<menuList.size();i++){
                if (menuList.get(i).getValue() == defaultTab){
                    menuList.get(i).setIsselect(true);
                    viewPager.setCurrentItem(i,false);
                    break;
                }
            }
        }

    }

    public static boolean setFirstLoad(ExoSportsDateLiveActivity activity, boolean firstLoad) {
        activity.firstLoad = firstLoad;
        return firstLoad;
    }

    public static void reloadLiveData(ExoSportsDateLiveActivity activity) {
        activity.loadLiveInfo();
    }

    public static void callShowLiveError(ExoSportsDateLiveActivity activity, boolean isReload,boolean isFinish) {
        activity.showLiveError(isReload,isFinish);
    }

    public static void updateParticipateState(ExoSportsDateLiveActivity activity, boolean enabled) {
        activity.updateParticipateButton(enabled);
    }

    public boolean chatEnabled;
    public List<PaymentBean> paymentBeanList;
    public List<LiveStudioStreamRelVoList> liveStudioStreamRelVoList1 = new ArrayList<>();
    public boolean liveActive = false;
    public String selectedValue = "";
    public int selectedIndex = 0;
    public boolean isRefreshLive = true;
    public int counter = 0;
    public long startTimestamp = 0L;
    public long endTimestamp = 0L;
    public String[] requestedPermissions;
    public final int permissionRequestCode;
    public LiveadvertisementBean liveBannerBean;
    public boolean bannerLoaded;
    public Handler loopHandler;
    public Runnable loopRunnable;
    public String pendingMessage;
    public Runnable countdownRunnable;
    public Runnable delayedRunnable;

    private void loadLiveStudioInfo() {
        stopVideo();
        streamList.clear();

        Map<String, Object> mapToJson = new HashMap<>();
        if (!TextUtils.isEmpty(liveId)) {
            mapToJson.put("id", liveId);
        }

        ApiClient.postJson(false, "https://api.example/cms/api/live/studio/id/v4", mapToJson, new ApiCallback() {

            @Override
            public void onFail(String msg) {
                try {
                    if (ll_no != null) {
                        PlaceholderHelper.showErrorState(iv_no, tv_no, 1);
                        ll_no.setVisibility(View.VISIBLE);
                    }
                    iv_back_no.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(final String data) {
                liveBean = LiveBean.parse(data);
                ExoSportsDateLiveActivity activity = ExoSportsDateLiveActivity.this;

                if (liveBean != null && liveBean.dt != null) {

                    setCommentTargetId(activity, liveBean.dt.getGiftGroupId());
                    setChannelId(activity, liveBean.dt.getPayCommentGroupId());
                    setSelectedTab(activity, liveBean.dt.getSendGiftTimeLimit());
                    applyTab(activity, liveBean.dt.getEnableBarrage());

                    liveType = liveBean.dt.getType();
                    if (liveBean.dt.getType() == 0) {
                        setChatType(activity, 19);
                    } else if (liveBean.dt.getType() == 1) {
                        setChatType(activity, 25);
                    }
                    if (!ObjectUtils.isEmpty(liveBean.dt.getLiveStudioUserPenaltyDtoList())) {
                        getPenaltyList(activity).clear();
                        getPenaltyList(activity).addAll(liveBean.dt.getLiveStudioUserPenaltyDtoList());
                    }

                    if (ll_no != null) {
                        ll_no.setVisibility(View.GONE);
                        iv_back_no.setVisibility(View.GONE);
                    }
                    liveId = liveBean.dt.getId();

                    if (mv != null) {
                        mv.setupLiveSmallPlayMode("1".equalsIgnoreCase(TextUtils.isEmpty(liveBean.dt.getShare()) ? "" : liveBean.dt.getShare()), "1".equalsIgnoreCase(TextUtils.isEmpty(liveBean.dt.getCastScreen()) ? "" : liveBean.dt.getCastScreen()));
                        if (mv.screenState == 11) {
                            mv.exitFullScreen();
                        }
                    }
                    callSetupTabs(activity);
                    setCoverHideDelay(activity, liveBean.dt.getDelayTime());
                    setCommentMode(activity, liveBean.dt.getEnableComment());

                    tv_toptitle.setText(TextUtils.isEmpty(liveBean.dt.getTitle()) ? "" : liveBean.dt.getTitle());

                    if ("1".equals(liveBean.dt.getShare())) {
                        iv_djsshare.setVisibility(View.VISIBLE);
                    } else {
                        iv_djsshare.setVisibility(View.INVISIBLE);
                    }

                    if (getChatroomFragment(activity) != null) {
                        getChatroomFragment(activity).delayShareShow("1".equals(liveBean.dt.getShare()));
                    }
                    setStartTime(activity, Long.parseLong(liveBean.dt.getStartTimestamp()));
                    setEndTime(activity, Long.parseLong(liveBean.dt.getEndTimestamp()));

                    if (!ObjectUtils.isEmpty(liveBean.dt.getLiveStudioStreamRelVoList())) {
                        getStreamList(activity).addAll(liveBean.dt.getLiveStudioStreamRelVoList());
                        liveBean.dt.setLiveStudioStreamRelVoList(getStreamList(activity));
                        setPaymentList(activity, liveBean.dt.getLiveStudioStreamRelVoList().get(0).getPaymentPackageVoList());
                        List<LiveInfoBean.CardInfo> cardVoList = liveBean.dt.getLiveStudioStreamRelVoList().get(0).getCardVoList();
                        if (!ObjectUtils.isEmpty(cardVoList)) {
                            setCardTitle(activity, cardVoList.get(0).title);
                        }

                        rl_right_vip.setUpLivePaymentPackage(cardVoList, getPaymentPackages(activity));
                    }
                    triggerClearLiveState(activity);
                    // A positive value takes the countdown path. For example, a start 90 seconds
                    // after the current time gives 90, which becomes pollCount below; values
                    // beyond Integer.MAX_VALUE wrap when cast to int.
                    long secondsBetween = TimeUtils.secondsBetween(liveBean.dt.getStartTimestamp(), liveBean.dt.getCurrentTimestamp());
                    if (secondsBetween > 0) {
                        // Not started yet: show the countdown view
                        refreshLive(activity);
                        lin_zhibojiandjs.setVisibility(View.VISIBLE);
                        setAdShowing(activity, false);
                        setLiveNotStarted(activity, true);
                        callInitLiveStream(activity);

                        lin_content.setVisibility(View.GONE);

                        tv_shijiao.setVisibility(View.GONE);

                        String formattedDate = TimeUtils.formatDateTime(Long.parseLong(liveBean.dt.getStartTimestamp()));

                        tv_timedjs.setText(TextUtils.isEmpty(formattedDate) ? "" : formattedDate);

                        setPollCount(activity, (int) secondsBetween);
                        getUiHandler(activity).post(getTickRunnable(activity));
                        getRefreshHandler(activity).removeCallbacks(getRefreshRunnable(activity));
                        getDelayHandler(activity).post(getMessageRunnable(activity));
                        // Returning here skips the stream handling and the messageRunnable post
                        // further down, so messageRunnable was already posted just above.
                        return;
                    }
                    lin_zhibojiandjs.setVisibility(View.GONE);

                    if (!ObjectUtils.isEmpty(getStreamList(activity))) {
                        if ("1".equals(getStreamList(activity).get(0).getType())) {

                            setIsPaused(activity, true);
                            setAdShowing(activity, true);
                            getUiHandler(activity).removeCallbacks(getTickRunnable(activity));
                            // The end time is measured against the current time. A positive value
                            // takes the countdownRunnable path, and zero or less resets the player
                            // into full screen.
                            lastEventTime = TimeUtils.secondsBetween(liveBean.dt.getEndTimestamp(), liveBean.dt.getCurrentTimestamp());
                            // When canSee is false and the value is zero or less, only
                            // refreshRunnable below is posted.
                            if (isResumed(activity)) {
                                if (lastEventTime > 0) {
                                    getBannerHandler(activity).post(getCountdownRunnable(activity));
                                    setLiveNotStarted(activity, false);
                                    callInitLiveStream(activity);
                                } else {
                                    resetPlayer(activity);
                                    setAdShowing(activity, false);
                                    setFullscreen(activity, true);

                                    callShowLiveError(activity, false, true);
                                }

                            } else {
                                if (lastEventTime > 0) {
                                    getBannerHandler(activity).post(getCountdownRunnable(activity));
                                }
                            }
                            getRefreshHandler(activity).post(getRefreshRunnable(activity));

                        } else {
                            getUiHandler(activity).removeCallbacks(getTickRunnable(activity));
                            setAdShowing(activity, true);

                            setIsPaused(activity, false);
                            setPlayerReady(activity, false);
                            setLiveNotStarted(activity, false);
                            callInitLiveStream(activity);
                            getRefreshHandler(activity).post(getRefreshRunnable(activity));
                        }

                    } else {
                        // Returning here also skips the messageRunnable post at the end of this
                        // method.
                        if (rl_live_error == null) return;
                        rl_live_error.setVisibility(View.VISIBLE);
                        rl_live_error_content.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(liveBean.dt.getSourceCover())) {
                            ImageLoader.loadChildModeImage(ExoSportsDateLiveActivity.this, iv_live_bg, liveBean.dt.getSourceCover());
                        }
                        live_margin.setVisibility(View.GONE);

                        if (!TextUtils.isEmpty(liveBean.dt.getSourceCover())) {
                            ImageLoader.loadChildModeImage(ExoSportsDateLiveActivity.this, iv_no_blur_live_bg, liveBean.dt.getSourceCover());
                        }
                        iv_no_blur_live_bg.setVisibility(View.VISIBLE);
                        iv_live_bg.setVisibility(View.GONE);
                        ll_toppeople.setVisibility(View.GONE);
                    }

                    getDelayHandler(activity).post(getMessageRunnable(activity));
                } else {
                    if (ll_no != null) {
                        PlaceholderHelper.showEmptyState(iv_no, tv_no, 0);
                        ll_no.setVisibility(View.VISIBLE);
                    }
                    iv_back_no.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void requestActivityList(String flowId) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", liveId);
        map.put("userId", SleafApplication.getInstance().getLoginUserId());
        map.put("activityType", flowId);
        map.put("limit", 10);
        map.put("liveId", liveId);
        map.put("chatType", chatType);
        if (!TextUtils.isEmpty(activityId)) {
            map.put("flowId", activityId);
        }
        MyWsManager.getInstance().sendDataD(GsonUtils.toJson(map));
    }

    public static void triggerRoomViewsUpdate(ExoSportsDateLiveActivity activity) {
        activity.updateRoomViews();
    }

    public static List getQualityList(ExoSportsDateLiveActivity activity) {
        return activity.qualityList;
    }

    public static boolean isLiveActive(ExoSportsDateLiveActivity activity) {
        return activity.liveActive;
    }

    public long banCountdown;
    public long countdownSeconds;

    private void loadUserPenalty(String templateUrl, boolean showPrompt) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(liveId)) {
            params.put("id", liveId);
        }

        ApiClient.postJson(false, "https://edu-api.example/cms/api/live/getUserPenaltyInf", params, new ApiCallback() {
            @Override
            public void onFail(String error) {
                // setBanned, delegateHideBan and callHideRelieveBan run on both failure and
                // success.
                setBanned(ExoSportsDateLiveActivity.this, false);
                delegateHideBan(ExoSportsDateLiveActivity.this);
                callHideRelieveBan(ExoSportsDateLiveActivity.this);
            }

            @Override
            public void onSuccess(String result) {
                Entity response = LiveStudioUserPenaltyDtoList.parse(result);
                setBanned(ExoSportsDateLiveActivity.this, false);
                delegateHideBan(ExoSportsDateLiveActivity.this);
                callHideRelieveBan(ExoSportsDateLiveActivity.this);
                // A null or empty response keeps the previous penalty list. Only a non-empty one
                // replaces it, and refreshPenaltyStatus and callApplyPenaltyState run only then.
                if (response != null && !CollectionUtils.isEmpty((Collection) response.dt)) {
                    getPenaltyList(ExoSportsDateLiveActivity.this).clear();
                    if (pollHandler != null) pollHandler.removeCallbacks(pollRunnable);
                    getPenaltyList(ExoSportsDateLiveActivity.this).addAll((Collection) response.dt);
                    refreshPenaltyStatus(ExoSportsDateLiveActivity.this);
                    callApplyPenaltyState(ExoSportsDateLiveActivity.this, templateUrl, showPrompt);
                }
            }
        });
    }

    private void applyPenaltyState(String penaltyId, boolean playbackOn) {
        // 判断该用户是不是已被封禁
        if (!CollectionUtils.isEmpty(streamList)) {
            for (int i = 0; i < streamList.size(); i++) {
                LiveStudioStreamRelVoList item = streamList.get(i);
                if (item.getOutType() == 1) {
                    if (item.getOuttime() > 0) { // 封停
                        hideBan();
                        resetState();
                        hideRelieveBan();
                        if (mv != null) mv.stopPlayback();
                        AppConfig.setExitMode(4);
                        ActivityUtils.finishAllActivities();
                        EduActivity.launchWithEndTime(ExoSportsDateLiveActivity.this, item.getEndTime(), item.getOuttime());
                        finish();
                        return;
                    }
                }
            }
        }

        if (penaltyId.equals(flowId)) {
            if (!CollectionUtils.isEmpty(streamList)) {
                for (int i = 0; i < streamList.size(); i++) {
                    if (penaltyId.equals((streamList.get(i).getId()))) {

                        // 封停处理
                        LiveStudioStreamRelVoList item = streamList.get(i);
                        if (item.getOutType() == 1) {
                            if (item.getOuttime() > 0) {
                                hideBan();
                                resetState();
                                hideRelieveBan();
                                if (mv != null) mv.stopPlayback();
                                ActivityUtils.finishAllActivities();
                                AppConfig.setExitMode(1);
                                return;
                            }
                        }
                        // 解封
                        else if (item.getOutType() == 0) {
                            if (playbackOn) {
                                if (mv != null && !mv.isPaused) {
                                    if (rl_right_vip.getVisibility() == View.GONE) {
                                        if (danmakuShown) {
                                            stopVideo();
                                            mv.setQualityList(qualityList, true, false, false);
                                        } else {
                                            mv.resumePlayback();
                                        }
                                    }
                                }
                                resetState();
                            }
                        }

                        // 禁言处理
                        if (item.getBanType() == 1) {
                            if (item.getBantime() > 0) {
                                if (mv != null) {
                                    if (danmakuEnabled) {
                                        mv.exitFullScreen();
                                    }
                                }
                                isBanned = true;
                                hideBan();
                                hideRelieveBan();
                                rl_ban.setVisibility(View.VISIBLE);
                                banCountdown = item.getBantime();
                                tv_bantime.setText(TimeFormatUtil.formatDuration(banCountdown));
                                // banHandler, countdownTask, pollHandler and pollRunnable are set
                                // up in the constructor.
                                banHandler.postDelayed(countdownTask, 1000);
                                isBanCountingDown = true;
                                countdownSeconds = 3;
                                pollHandler.postDelayed(pollRunnable, 1000);
                            }
                            return;
                        }
                        // 解除禁言
                        else if (item.getBanType() == 0) {
                            isBanned = false;
                            if (playbackOn) {
                                if (mv != null) {
                                    if (danmakuEnabled) {
                                        mv.exitFullScreen();
                                    }
                                }

                                hideBan();
                                rl_relieveban.setVisibility(View.VISIBLE);
                                isBanCountingDown = false;
                                countdownSeconds = 3;
                                pollHandler.postDelayed(pollRunnable, 1000);
                                return;
                            }
                        }
                        return;
                    }
                }
            }
        }
    }

    public static void callUpdateStreamMessage(ExoSportsDateLiveActivity activity, LiveMessage liveMessage, String url) {
        activity.updateStreamMessage(liveMessage, url);
    }

    public static void callRegisterHeadsetReceiver(ExoSportsDateLiveActivity activity) {
        activity.registerHeadsetReceiver();
    }

    public static boolean setInited(ExoSportsDateLiveActivity activity, boolean inited) {
        activity.inited = inited;
        return inited;
    }

    public ExecutorService executorService;
    public String liveExtra;
    public boolean liveStateFlag;
    public boolean actionFlag = false;
    public boolean playerFlag = false;
    public boolean isCanScrool = true;
    public Handler adSecondsHandler = new Handler();
    public int flagLookType = 0;
    public Handler adSecondsHiddenHandler = new Handler();
    public Handler tabHandler = new Handler();
    public boolean adFlag;
    public boolean commentFlag;
    public Handler realtimeHandler;
    public Runnable realtimeRunnable;
    public String extraText;
    public Runnable tabRunnable;
    public Runnable statusRunnable;
    public boolean chatbackground;

    /**
     * 直播的信息接口
     */
    private void loadLiveInfo() {
        stopVideo();
        iv_live.setImageDrawable(ContextCompat.getDrawable(this, cn.soldemex.R.mipmap.sportlivebg));
        streamList.clear();//拉流列表
        refreshList.clear();// 刷新的列表
        Map<String, Object> paramsMap = new HashMap<>();
        if (!TextUtils.isEmpty(liveId)) {
            paramsMap.put("id", liveId);//直播id
        }
        ApiClient.postJson(false, "https://edu-api.example/cms/api/live/studio/id/v4", paramsMap, new ApiCallback() {
            @Override
            public void onFail(String errorMsg) {
                try {
                    if (ll_no != null) {
                        PlaceholderHelper.setSupplementState(iv_no, tv_no, 1);
                        ll_no.setVisibility(View.VISIBLE);
                    }
                    iv_back_no.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String response) {
                liveBean  = LiveBean.parse(response);
                if (liveBean != null && liveBean.dt != null) {
                    // Not reserved until the room's socket, joined below, brings the user's
                    // reservation (a room that has not started joins it only with a trailer).
                    updateParticipateState(ExoSportsDateLiveActivity.this, false);
                    commentsLoaded = true;
                    setCommentTargetId(ExoSportsDateLiveActivity.this, liveBean.dt.getGiftGroupId());
                    setChannelId(ExoSportsDateLiveActivity.this, liveBean.dt.getPayCommentGroupId());
                    setSelectedTab(ExoSportsDateLiveActivity.this, liveBean.dt.getSendGiftTimeLimit());
                    applyTab(ExoSportsDateLiveActivity.this, liveBean.dt.getEnableBarrage());
                    liveType = liveBean.dt.getType();
                    if (liveType==2){
                        setIsPaused(ExoSportsDateLiveActivity.this, false);
                    }else{
                        setIsPaused(ExoSportsDateLiveActivity.this, true);
                    }
                    if (liveBean.dt.getType() == 0) {
                        setChatType(ExoSportsDateLiveActivity.this, 19);
                    } else if (liveBean.dt.getType() == 1) {
                        setChatType(ExoSportsDateLiveActivity.this, 25);
                    }

                    if (!CollectionUtils.isEmpty(liveBean.dt.getLiveStudioUserPenaltyDtoList())) {
                        getPenaltyList(ExoSportsDateLiveActivity.this ).clear();
                        getPenaltyList(ExoSportsDateLiveActivity.this ).addAll(liveBean.dt.getLiveStudioUserPenaltyDtoList());
                    }
                    liveId = liveBean.dt.getId();
                    defaultTab = liveBean.dt.getDefaultDisplayTab();//直播的具体tab
                    delegateHideBan(ExoSportsDateLiveActivity.this);

                    if (mv != null) {
                        String share = !TextUtils.isEmpty(liveBean.dt.getShare()) ? liveBean.dt.getShare() : "";//是否开启分享 1开启
                        String castScreen = !TextUtils.isEmpty(liveBean.dt.getCastScreen()) ? liveBean.dt.getCastScreen() : "";//是否开启投屏 1开启
                        mv.setupLiveSmallPlayMode(share.equalsIgnoreCase("1"), castScreen.equalsIgnoreCase("1"));
                        if (mv.screenState == 11) {
                            mv.exitFullScreen();
                        }
                    }
                    callSetupTabs(ExoSportsDateLiveActivity.this);

                    if (ll_no != null) {
                        ll_no.setVisibility(View.GONE);
                        iv_back_no.setVisibility(View.GONE);
                    }
                    setCoverHideDelay(ExoSportsDateLiveActivity.this, liveBean.dt.getDelayTime());
                    setCommentMode(ExoSportsDateLiveActivity.this, liveBean.dt.getEnableComment());

                    if (getCommentMode(ExoSportsDateLiveActivity.this ) == 1) {
                        ll_danmu.setVisibility(View.VISIBLE);

                    } else {
                        ll_danmu.setVisibility(View.GONE);
                    }
                    tv_toptitle.setText(!TextUtils.isEmpty(liveBean.dt.getTitle()) ? liveBean.dt.getTitle() : "");
                    String share = liveBean.dt.getShare();//是否开启分享 1开启
                    if ("1".equals(share)) {
                        iv_djsshare.setVisibility(View.VISIBLE);
                    } else {
                        iv_djsshare.setVisibility(View.INVISIBLE);
                    }
                    if (getChatroomFragment(ExoSportsDateLiveActivity.this ) != null) {
                        getChatroomFragment(ExoSportsDateLiveActivity.this ).delayShareShow("1".equals(share));
                    }
                    setStartTime(ExoSportsDateLiveActivity.this, Long.parseLong(liveBean.dt.getStartTimestamp()));
                    setEndTime(ExoSportsDateLiveActivity.this, Long.parseLong(liveBean.dt.getEndTimestamp()));
                    if (!CollectionUtils.isEmpty(liveBean.dt.getLiveStudioStreamRelVoList())) {
                        //有直播(拉流视频的列表)
                        getStreamList(ExoSportsDateLiveActivity.this ).addAll(liveBean.dt.getLiveStudioStreamRelVoList());
                        liveBean.dt.setLiveStudioStreamRelVoList(getStreamList(ExoSportsDateLiveActivity.this ));
                        // Payment packages and cards come only from the first stream, and only the
                        // first card sets card info and card title.
                        setPaymentList(ExoSportsDateLiveActivity.this, liveBean.dt.getLiveStudioStreamRelVoList().get(0).getPaymentPackageVoList());
                        List<LiveInfoBean.CardInfo> list = liveBean.dt.getLiveStudioStreamRelVoList().get(0).getCardVoList();
                        if (!CollectionUtils.isEmpty(list)){
                            setCardInfo(ExoSportsDateLiveActivity.this, list.get(0));
                            setCardTitle(ExoSportsDateLiveActivity.this, list.get(0).title);
                        }
                        rl_right_vip.setUpLivePaymentPackage(list, getPaymentPackages(ExoSportsDateLiveActivity.this ));
                    }
                    triggerClearLiveState(ExoSportsDateLiveActivity.this);
                    callInitLiveLayout(ExoSportsDateLiveActivity.this);
                    long diff = TimeUtils.secondsBetween(liveBean.dt.getStartTimestamp(), liveBean.dt.getCurrentTimestamp());//大于0 直播没开始
                    if (diff > 0) {
                        refreshLive(ExoSportsDateLiveActivity.this);
                        lin_zhibojiandjs.setVisibility(View.VISIBLE);
                        setAdShowing(ExoSportsDateLiveActivity.this, false);
                        setLiveNotStarted(ExoSportsDateLiveActivity.this, true);
                        callInitLiveStream(ExoSportsDateLiveActivity.this);
                        lin_content.setVisibility(View.GONE);
                        tv_shijiao.setVisibility(View.GONE);
                        String startText = TimeUtils.formatDateTime(Long.parseLong(liveBean.dt.getStartTimestamp()));
                        tv_timedjs.setText(!TextUtils.isEmpty(startText) ? startText : "");
                        setPollCount(ExoSportsDateLiveActivity.this, (int) diff);
                        getUiHandler(ExoSportsDateLiveActivity.this).post(getTickRunnable(ExoSportsDateLiveActivity.this));//开始倒计时
                        // The countdown branch is the only one that cancels refreshRunnable; both
                        // stream branches below post it.
                        getRefreshHandler(ExoSportsDateLiveActivity.this).removeCallbacks(getRefreshRunnable(ExoSportsDateLiveActivity.this));//停止重试请求
                        getDelayHandler(ExoSportsDateLiveActivity.this).post(getMessageRunnable(ExoSportsDateLiveActivity.this));
                    } else {
                        lin_zhibojiandjs.setVisibility(View.GONE);
                        if (!CollectionUtils.isEmpty(getStreamList(ExoSportsDateLiveActivity.this ))) {//获取拉流信息
                            // A first stream of type "1" takes the paused path with a
                            // countdownRunnable check; any other type unpauses and resets player
                            // readiness.
                            if ("1".equals(getStreamList(ExoSportsDateLiveActivity.this ).get(0).getType())) {
                                setIsPaused(ExoSportsDateLiveActivity.this, true);
                                setAdShowing(ExoSportsDateLiveActivity.this, true);
                                getUiHandler(ExoSportsDateLiveActivity.this).removeCallbacks(getTickRunnable(ExoSportsDateLiveActivity.this));
                                setLiveNotStarted(ExoSportsDateLiveActivity.this, false);
                                callInitLiveStream(ExoSportsDateLiveActivity.this);
                                // Same sign rule as diff: positive means the end time is still
                                // ahead, so countdownRunnable is posted only while the room has
                                // not ended.
                                lastEventTime = TimeUtils.secondsBetween(liveBean.dt.getEndTimestamp(), liveBean.dt.getCurrentTimestamp());//获取直播状态差
                                if (isResumed(ExoSportsDateLiveActivity.this)) {//存活状态
                                    if (lastEventTime > 0) {
                                        getBannerHandler(ExoSportsDateLiveActivity.this).post(getCountdownRunnable(ExoSportsDateLiveActivity.this));
                                    } else {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                callResetPlayState(ExoSportsDateLiveActivity.this, false);
                                            }
                                        }, 1000);
                                    }
                                } else {
                                    // When canSee is false and the room has ended, nothing is
                                    // posted here; only refreshRunnable below runs.
                                    if (lastEventTime > 0) {
                                        getBannerHandler(ExoSportsDateLiveActivity.this).post(getCountdownRunnable(ExoSportsDateLiveActivity.this));
                                    }
                                }
                                getRefreshHandler(ExoSportsDateLiveActivity.this).post(getRefreshRunnable(ExoSportsDateLiveActivity.this));
                            } else {
                                getUiHandler(ExoSportsDateLiveActivity.this).removeCallbacks(getTickRunnable(ExoSportsDateLiveActivity.this));
                                setAdShowing(ExoSportsDateLiveActivity.this, true);
                                setIsPaused(ExoSportsDateLiveActivity.this, false);
                                setPlayerReady(ExoSportsDateLiveActivity.this, false);
                                setLiveNotStarted(ExoSportsDateLiveActivity.this, false);
                                callInitLiveStream(ExoSportsDateLiveActivity.this);
                                getRefreshHandler(ExoSportsDateLiveActivity.this).post(getRefreshRunnable(ExoSportsDateLiveActivity.this));
                            }
                        } else {
                            callInitLiveStream(ExoSportsDateLiveActivity.this);//播放器遮罩
                            flowId = liveId;
                            callConnectBarrageSocket(ExoSportsDateLiveActivity.this);
                            if (rl_live_error == null) {
                                // Returning here also skips posting messageRunnable below.
                                return;
                            }
                            rl_live_error.setVisibility(View.VISIBLE);
                            rl_live_error_content.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(liveBean.dt.getSourceCover())) {
                                ImageLoader.loadChildModeImage(ExoSportsDateLiveActivity.this, iv_live_bg, liveBean.dt.getSourceCover());
                            }
                            live_margin.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(liveBean.dt.getSourceCover())) {
                                ImageLoader.loadChildModeImage(ExoSportsDateLiveActivity.this, iv_no_blur_live_bg, liveBean.dt.getSourceCover());
                            }
                            iv_no_blur_live_bg.setVisibility(View.VISIBLE);
                            iv_live_bg.setVisibility(View.GONE);
                            ll_toppeople.setVisibility(View.GONE);
                        }
                        getDelayHandler(ExoSportsDateLiveActivity.this).post(getMessageRunnable(ExoSportsDateLiveActivity.this));

                    }
                } else {
                    if (ll_no != null) {
                        PlaceholderHelper.setWelcomePlaceholder(iv_no, tv_no, 0);
                        ll_no.setVisibility(View.VISIBLE);
                    }
                    iv_back_no.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public LiveContentAdapter streamAdapter;
    public String liveRoomId;
    public String ipId;
    public boolean streamSwitching = false;
    public Runnable uiRunnable;
    public boolean countdownRunning;
    public long countdownTime;
    public long refreshTime;
    public boolean refreshRunning;
    public Runnable refreshRunnable;
    public boolean courseExpired;

    private void updateStreamCover(String url, String id) {
        if (ObjectUtils.isEmpty(streamList) || TextUtils.isEmpty(id)) {
            return;
        }
        if (id.equals(flowId)) {
            if (!TextUtils.isEmpty(url)) {
                coverUrl = url;
            } else if (null != liveBean.dt && !TextUtils.isEmpty(liveBean.dt.getBackgroundCover())) {
                coverUrl = liveBean.dt.getBackgroundCover();
            } else {
                coverUrl = "";
            }
        }
        for (int i = 0; i < streamList.size(); i++) {
            if (id.equals(streamList.get(i).getId())) {
                streamList.get(i).setBgCover(url);
                break;
            }
        }
    }

    // 超过一万时以“w”为单位显示
    private String formatCount(String count, String suffix) {
        if (TextUtils.isEmpty(count)) {
            return "0" + suffix;
        }
        float value = Float.valueOf(count);
        if (value > 10000.0F && value < 1E06F) {
            return Math.round(value / 10000.0F * 10.0F) / 10.0F + "w" + suffix;
        }
        if (value >= 1E06F) {
            return count.substring(0, 3) + "w" + suffix;
        }
        return count + suffix;
    }

    // 在评论列表中追加一条提示
    private void addTipsComment(String content) {
        LiveactivityCommentVoList comment = new LiveactivityCommentVoList();
        comment.setId("TipsID");
        comment.setUserId("TipsID");
        comment.setComments(content);
        commentList.add(comment);
        if (null != chatroomFragment) {
            chatroomFragment.setCommentList(commentList);
            chatroomFragment.scrollToBottomIfNeeded();
        }
    }

    private ItemexposureBean buildExposureBean(String source) {
        ItemexposureBean bean = new ItemexposureBean();
        bean.setLive_room_id(liveRoomId);
        bean.setLive_room(null != liveBean && null != liveBean.dt ? liveBean.dt.getTitle() : "");
        if (null != liveBean && null != liveBean.dt && null != liveBean.dt.getStudioPgcVo()
                && !TextUtils.isEmpty(liveBean.dt.getStudioPgcVo().getIpId())) {
            bean.setPgc_id(liveBean.dt.getStudioPgcVo().getIpId());
            bean.setPgc_name(liveBean.dt.getStudioPgcVo().getNickName());
        }
        bean.setPlay_screen_type("横屏");
        bean.setItem_source(source);
        bean.setRecommend_type("人工推荐");
        return bean;
    }

    private void updateSubscribeButton(boolean isSubscribed) {
        if (isSubscribed) {
            lin_ipsub.setBackgroundResource(cn.soldemex.R.drawable.shap_danmu_whitebg);
            iv_ipadd.setVisibility(View.GONE);
            tv_ipsub.setText("已订阅");
            tv_ipsub.setTextColor(Color.parseColor("#F72633"));
        } else {
            lin_ipsub.setBackgroundResource(cn.soldemex.R.drawable.shap_danmu_bg);
            iv_ipadd.setVisibility(View.VISIBLE);
            tv_ipsub.setText("订阅");
            tv_ipsub.setTextColor(Color.parseColor("#FFFFFFFF"));
        }
    }

    private void updateStreamMessage(LiveMessage liveMessage, String id) {
        if (null != chatroomFragment && null != chatroomFragment.commentAdapter) {
            chatroomFragment.commentAdapter.setShowTopView(false);
        }
        if (ObjectUtils.isEmpty(streamList) || TextUtils.isEmpty(id) || null == liveMessage) {
            if (null != mv) {
                mv.setShowLiveNotice(false);
            }
            if (null != chatroomFragment) {
                chatroomFragment.hideNotices();
            }
            return;
        }
        if (id.equals(flowId)) {
            this.liveMessage = liveMessage;
            long secondsBetween = TimeUtils.secondsBetween(liveMessage.getEndTimestamp(), liveMessage.getCurrentTimestamp());
            this.noticeCountdown = secondsBetween;
            this.noticeRemainingTime = secondsBetween;
            if (null != mv) {
                mv.setShowLiveNotice(false);
            }
            if (null != chatroomFragment) {
                chatroomFragment.hideNotices();
            }
            if (!liveMessage.isIs_shopping() && secondsBetween > 0) {
                mv.setupLiveMessage(this.liveMessage, getSupportFragmentManager());
            }
            if (secondsBetween > 0) {
                if (null != chatroomFragment) {
                    chatroomFragment.showNewNotice(liveMessage.isIs_shopping(), ExoSportsDateLiveActivity.class.getName(), buildExposureBean("推送"));
                    if (null != noticeHandler) {
                        noticeHandler.removeCallbacks(noticeRunnable);// 移除之前的回调，以停止任何正在进行的通知显示。
                        noticeHandler.postDelayed(noticeRunnable, 1000);// 然后安排一个新的回调在1秒后执行。
                    }
                }
            }
        }
        for (int i = 0; i < streamList.size(); i++) {
            if (id.equals(streamList.get(i).getId())) {
                streamList.get(i).setMessage(liveMessage);
                break;
            }
        }
    }

    private YgshareBean buildShareBean() {
        YgshareBean bean = new YgshareBean();
        bean.setLive_room_id(liveRoomId);
        bean.setSource("直播间");
        bean.setType("直播间");
        bean.setLayout("0");
        bean.setLive_room(null != liveBean && null != liveBean.dt ? liveBean.dt.getTitle() : "");
        if (null != currentStream) {
            if (!TextUtils.isEmpty(currentStream.getTitleId())) {
                bean.setVideo_id(currentStream.getTitleId());
            } else {
                bean.setVideo_id(currentStream.getLiveId());
            }
        }
        bean.setVideo_name(null != currentStream && !TextUtils.isEmpty(currentStream.getTitle()) ? currentStream.getTitle() : "0");
        return bean;
    }

    private List<CurrentMediasBean.QualitysBean> getFilteredQualities() {
        List<CurrentMediasBean.QualitysBean> filteredList = new ArrayList<>();
        // 此状态下不提供1080画质
        if (mv.isInteractionLocked() && !mv.isTouching()) {
            for (CurrentMediasBean.QualitysBean quality : qualityList) {
                if (!quality.getQualityShortName().contains("1080")) {
                    filteredList.add(quality);
                }
            }
        } else {
            filteredList.addAll(qualityList);
        }
        return filteredList;
    }

    // 在评论列表中追加一条禁言提示
    private void addBanComment(String content) {
        LiveactivityCommentVoList comment = new LiveactivityCommentVoList();
        comment.setId("Ban");
        comment.setUserId("Ban");
        comment.setComments(content);
        commentList.add(comment);
        if (null != chatroomFragment) {
            chatroomFragment.setCommentList(commentList);
            chatroomFragment.scrollToBottomIfNeeded();
        }
    }

    public static float measureTextWidth(Context context, String text, float textSizeSp) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(context.getResources().getDisplayMetrics().scaledDensity * textSizeSp);
        return paint.measureText(text);
    }

    private void selectStream(int position, LiveStudioStreamRelVoList stream) {
        for (LiveStudioStreamRelVoList item : streamList) {
            item.setIsselect(false);
        }
        streamList.get(position).setIsselect(true);
        adapter.updateData(streamList);
    }

    private void requestTitlePoints(String titleId, int cutJump) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(titleId)) {
            params.put("titleId", titleId);
        }
        ApiClient.postJson(false, "https://api.example/cms/api/live/title/point", params, new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                try {
                    // 尝试使用 Gson 库解析 JSON 字符串
                    Entity<List<MovititlePointBean>> resultData = gson.fromJson(data, new TypeToken<Entity<List<MovititlePointBean>>>() {
                    }.getType());
                    // 检查解析后的数据列表是否为空
                    if (!ObjectUtils.isEmpty(resultData.dt)) {
                        if (null != mv) {
                            // 将打点数据交给播放器
                            mv.setTitlePoints(resultData.dt, cutJump);
                        }
                    }
                } catch (Exception e) {
                    // 如果解析过程中出现异常，打印异常堆栈信息
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    private void handleSocketComments(LivescoketBean bean) {
        try {
            // 处理评论
            if (ObjectUtils.isEmpty(bean.getData().getActivityCommentVoList()) || !TextUtils.isEmpty(currentStream.getType()) && !"1".equalsIgnoreCase(currentStream.getType())) {
                return;
            }
            commentList2.clear();
            commentList2.addAll(bean.getData().getActivityCommentVoList());
            if (adDisplayed) {
                // 只保留最近的20条
                if (commentList2.size() > 20) {
                    commentList2 = commentList2.subList(commentList2.size() - 20, commentList2.size());
                }

                if (ObjectUtils.isEmpty(commentList2)) {
                    return;
                }
            }
            List<LiveactivityCommentVoList> mergeComment = mergeComments(pendingCommentList, commentList2);
            if (!ObjectUtils.isEmpty(mergeComment)) {
                pendingCommentList.clear();
                pendingCommentList.addAll(mergeComment);
            }
            adDisplayed = true;

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void requestParticipate() {
        Map<String, Object> params = new HashMap<>();
        // Both parameters carry the id of the live being reserved.
        params.put("activityType", activityId);
        params.put("liveId", activityId);
        final String studioId = activityId;
        ApiClient.postJson(false, "https://api.example/cms/api/activity/participate/addUserParticipate", params, new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                LiveparticipateBean bean = LiveparticipateBean.parse(data);
                if (bean != null && bean.getDt() != null) {
                    ExoSportsDateLiveActivity.updateParticipateState(ExoSportsDateLiveActivity.this, bean.getDt().isParticipate());
                    ExoSportsDateLiveActivity.setInited(ExoSportsDateLiveActivity.this, bean.getDt().isParticipate());
                    if (ExoSportsDateLiveActivity.isInited(ExoSportsDateLiveActivity.this)) {
                        postReservation(true, liveId);
                        ToastUtils2.showToast("预约成功");
                        if (null != ExoSportsDateLiveActivity.getBroadcastFragment(ExoSportsDateLiveActivity.this)
                                && !ObjectUtils.isEmpty(ExoSportsDateLiveActivity.getBroadcastFragment(ExoSportsDateLiveActivity.this).contentList)) {
                            // The rows of the studio captured when the button was tapped are
                            // marked, in every date of this fragment's schedule.
                            markSubscribe(ExoSportsDateLiveActivity.getBroadcastFragment(ExoSportsDateLiveActivity.this).oldlist, studioId, "1");
                            ExoSportsDateLiveActivity.getBroadcastFragment(ExoSportsDateLiveActivity.this).contentAdapter
                                    .setItems(ExoSportsDateLiveActivity.getBroadcastFragment(ExoSportsDateLiveActivity.this).contentList);
                            // 上报预约事件
                            ExposureReporter.trackEvent(ExoSportsDateLiveActivity.this, liveTitle, "预约", ExoSportsDateLiveActivity.class.getName(), liveId + "-" + liveTitle);

                        }
                        if (null != moreLiveFragment && !ObjectUtils.isEmpty(moreLiveFragment.contentList)) {
                            markSubscribe(moreLiveFragment.contentList, studioId, "1");
                            moreLiveFragment.contentAdapter.setItems(moreLiveFragment.contentList);
                            // 上报预约事件
                            ExposureReporter.trackEvent(ExoSportsDateLiveActivity.this, liveTitle, "预约", ExoSportsDateLiveActivity.class.getName(), liveId + "-" + liveTitle);
                        }
                    }
                }
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    public boolean firstShow = true;
    /**
     * Follow state of the room's IP; the subscribe button reads it.
     */
    public boolean hasReservation;

    /**
     * Set when the room's info loads; read and cleared by the next socket update.
     */
    public boolean commentsLoaded;

    private void clearLiveState() {
        try {
            if (!ObjectUtils.isEmpty(streamList)) {
                rl_bottomdjs.setVisibility(View.VISIBLE);
                tv_jieshuo.setVisibility(View.VISIBLE);
                lin_djs.setVisibility(View.VISIBLE);
                List<String> titles = new ArrayList<>();
                for (int i = 0; i < streamList.size(); i++) {
                    titles.add(streamList.get(i).getTitle());
                }
                float width = AppConfig.screenWidth - getResources().getDimensionPixelSize(R.dimen.dp_120);
                float currentWidth = 0f;
                StringBuilder sb = new StringBuilder();
                // Join the titles with separators, starting a new line whenever the measured width runs out
                for (int i = 0; i < titles.size(); i++) {
                    String item = TextUtils.isEmpty(sb.toString()) ? titles.get(i) : "" + TIP_TEXT + titles.get(i);
                    float itemWidth = measureTextWidth(this, item, textSize);
                    if (itemWidth > width) {
                        float remainder = itemWidth % width;
                        if (currentWidth == 0f) {
                            currentWidth += remainder;
                            sb.append(item);
                        } else {
                            currentWidth = remainder - baseSpace;
                            sb.append("\n").append(titles.get(i));
                        }
                    } else {
                        currentWidth += itemWidth;
                        if (currentWidth > width) {
                            currentWidth = itemWidth - baseSpace;
                            sb.append("\n").append(titles.get(i));
                        } else {
                            sb.append(item);
                        }
                    }
                }
                tv_jieshuo.setText(sb.toString());
            } else {
                tv_jieshuo.setVisibility(View.GONE);
                lin_djs.setVisibility(View.GONE);
                if ("1".equals(liveBean.dt.getShare())) {
                    rl_bottomdjs.setVisibility(View.VISIBLE);
                } else {
                    rl_bottomdjs.setVisibility(View.GONE);

                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            tv_jieshuo.setVisibility(View.GONE);
            lin_djs.setVisibility(View.GONE);
            if ("1".equals(liveBean.dt.getShare())) {
                rl_bottomdjs.setVisibility(View.VISIBLE);
            } else {
                rl_bottomdjs.setVisibility(View.GONE);

            }
        }


    }

    public int commentMode = 1;
    public boolean loadingMore = false;
    public List<Long> sendTimes = new ArrayList<>();

    private void sendComment(String content) {
        if (mv != null) {
            mv.setComment(content);
        }

        if (commentMode == 0) {
            LiveactivityCommentVoList commentBean = new LiveactivityCommentVoList();
            commentBean.setId("senId");
            commentBean.setUserId(SleafApplication.getInstance().getLoginUserId());
            commentBean.setComments(content);
            commentBean.setNickname(TextUtils.isEmpty(SleafApplication.getInstance().getNickname()) ? "" : SleafApplication.getInstance().getNickname());
            commentBean.setAvatar(TextUtils.isEmpty(SleafApplication.getInstance().getPpUrl()) ? "" : SleafApplication.getInstance().getPpUrl());

            commentList.add(commentBean);
            if (chatroomFragment != null) {
                chatroomFragment.setCommentList(commentList);
                chatroomFragment.scrollToLatest();
            }
            sendTimes.add(System.currentTimeMillis());
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("activityType", liveId);
            params.put("liveId", liveId);
            params.put("comments", content);
            params.put("chatType", chatType);
            String avatar = TextUtils.isEmpty(SleafApplication.getInstance().getPpUrl()) ? "" : SleafApplication.getInstance().getPpUrl();
            params.put("avatar", avatar);

            if (!TextUtils.isEmpty(flowId)) {
                params.put("flowId", flowId);
            }
            if (liveBean != null && liveBean.dt != null) {
                params.put("sensitiveDataBaseId", liveBean.dt.getSensitiveDataBaseId());
            }
            ApiClient.postJson(false, "https://api.example/cms/api/activity/common/comment/save", params, new ApiCallback() {
                @Override
                public void onFail(String errorMsg) {
                    try {
                        ToastUtils2.showToast(errorMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSuccess(String json) {
                    Entity<CommentSaveBan> commentSaveBanEntity = CommentSaveBan.parse(json);
                    if (commentSaveBanEntity != null) {
                        if (commentSaveBanEntity.dt != null) {
                            if (!commentSaveBanEntity.dt.getStatus().equals("2")) {
                                LiveactivityCommentVoList commentBean = new LiveactivityCommentVoList();
                                commentBean.setId(TextUtils.isEmpty(commentSaveBanEntity.dt.getId()) ? "senId" : commentSaveBanEntity.dt.getId());
                                commentBean.setUserId(TextUtils.isEmpty(commentSaveBanEntity.dt.getUserId()) ? "" : commentSaveBanEntity.dt.getUserId());
                                commentBean.setComments(TextUtils.isEmpty(commentSaveBanEntity.dt.getComments()) ? "" : commentSaveBanEntity.dt.getComments());
                                commentBean.setNickname(TextUtils.isEmpty(commentSaveBanEntity.dt.getNickname()) ? "" : commentSaveBanEntity.dt.getNickname());
                                commentBean.setAvatar(TextUtils.isEmpty(commentSaveBanEntity.dt.getAvatar()) ? "" : commentSaveBanEntity.dt.getAvatar());

                                getCommentList(ExoSportsDateLiveActivity.this).add(commentBean);
                                if (getChatroomFragment(ExoSportsDateLiveActivity.this) != null) {
                                    getChatroomFragment(ExoSportsDateLiveActivity.this).setCommentList(getCommentList(ExoSportsDateLiveActivity.this));
                                    getChatroomFragment(ExoSportsDateLiveActivity.this).scrollToLatest();
                                }
                                getSendTimes(ExoSportsDateLiveActivity.this).add(System.currentTimeMillis());
                                if (!TextUtils.isEmpty(commentSaveBanEntity.dt.getComments())) {
                                    danmakuView.addDanmaku(commentSaveBanEntity.dt.getComments(), true, getIsPaused(ExoSportsDateLiveActivity.this));
                                    if(danmakuEnabled)
                                    ToastUtils2.showToast("弹幕已发送");
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    public int pageIndex;

    private void loadAdvertisements() {
        rl_b_advertisement.setVisibility(View.GONE);
        rl_advertisement.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("id", liveId);


        ApiClient.postJson(false, "https://api.example/cms/api/advertise/project/studioId", params, new ApiCallback() {
            @Override
            public void onFail(String errorMsg) {

                rl_advertisement.setVisibility(View.GONE);
                rl_b_advertisement.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String json) {
                try {
                    Entity<List<LiveadvertisementBean>> advertisementBeanEntity = LiveadvertisementBean.parse(json);
                    if (advertisementBeanEntity != null) {
                        List<LiveadvertisementBean> list = new ArrayList<>();
                        list.addAll(advertisementBeanEntity.dt);

                        for (int i = 0; i < list.size(); i++) {
                            if ("1".equals(list.get(i).getPositionCode())) {
                                setTopAdvertisement(ExoSportsDateLiveActivity.this, list.get(i));
                                if (getTopAdvertisement(ExoSportsDateLiveActivity.this) != null) {
                                    rl_advertisement.setVisibility(View.VISIBLE);

                                    ImageLoader.loadImageWithDefault(ExoSportsDateLiveActivity.this, iv_advertisement, getTopAdvertisement(ExoSportsDateLiveActivity.this).getImage());
                                } else {
                                    rl_advertisement.setVisibility(View.GONE);
                                }
                                break;
                            }
                        }
                        for (int i = 0; i < list.size(); i++) {
                            if ("2".equals(list.get(i).getPositionCode())) {
                                setBannerAd(ExoSportsDateLiveActivity.this, list.get(i));
                                if (getBannerAd(ExoSportsDateLiveActivity.this) != null) {
                                    JumpUtils.setImageSize(iv_b_advertisement, getBannerAd(ExoSportsDateLiveActivity.this).getHeight(), getBannerAd(ExoSportsDateLiveActivity.this).getWidth(), getResources().getDimensionPixelSize(R.dimen.dp_20));
                                    JumpUtils.applyCornerMark(tv_tip, getBannerAd(ExoSportsDateLiveActivity.this).getCornerMarkVo(), 2.0F);
                                    rl_b_advertisement.setVisibility(View.VISIBLE);
                                    ImageLoader.loadImageWithDefault(ExoSportsDateLiveActivity.this, iv_b_advertisement, getBannerAd(ExoSportsDateLiveActivity.this).getImage());
                                } else {
                                    rl_b_advertisement.setVisibility(View.GONE);
                                }
                                break;
                            }
                        }


                    } else {
                        rl_advertisement.setVisibility(View.GONE);
                        rl_b_advertisement.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    rl_advertisement.setVisibility(View.GONE);
                    rl_b_advertisement.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadRecommendList() {
        Map<String, Object> params = new HashMap<>();
        params.put("limit", 10);
        params.put("page", pageIndex);
        params.put("type", recommendType);
        if (!TextUtils.isEmpty(liveId)) {
            params.put("id", liveId);
        }
        if (recommendType == 0) {
            params.put("advertiseTab", 5);
        } else {
            params.put("advertiseTab", 4);
        }
        ApiClient.postJson(false, "https://api.example/cms/api/live/home/waterfall", params, new ApiCallback() {
            @Override
            public void onFail(String errorMsg) {
                try {
                    refreshLayout.finishRefresh(1000);
                    refreshLayout.finishLoadMore(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String json) {
                if (getPageIndex(ExoSportsDateLiveActivity.this) == 0) {
                    getRecommendList(ExoSportsDateLiveActivity.this).clear();
                }
                refreshLayout.finishRefresh(1000);
                refreshLayout.finishLoadMore(1000);
                Entity<List<ZhibojianTjBean>> recommendEntity = ZhibojianTjBean.parse(json);
                if (recommendEntity != null && !ObjectUtils.isEmpty(recommendEntity.dt)) {
                    getRecommendList(ExoSportsDateLiveActivity.this).addAll(recommendEntity.dt);
                    // Leave out the studio that is currently open
                    for (int i = 0; i < getRecommendList(ExoSportsDateLiveActivity.this).size(); i++) {
                        if (!TextUtils.isEmpty(liveId)) {
                            if (liveId.equals(getRecommendList(ExoSportsDateLiveActivity.this).get(i).getStudioId())) {
                                getRecommendList(ExoSportsDateLiveActivity.this).remove(i);
                            }
                        }
                    }
                    getRecommendAdapter(ExoSportsDateLiveActivity.this).setData(getRecommendList(ExoSportsDateLiveActivity.this));
                    if (recommendEntity.count <= getRecommendList(ExoSportsDateLiveActivity.this).size()) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        });
    }

    private void updateSocketInfo(final LivescoketBean livescoketBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_peopledjs.setText(JumpUtils.formatCount(livescoketBean.getData().getSubscribeCount()));

                if (!TextUtils.isEmpty(livescoketBean.getData().getHotCount()) && Float.valueOf(livescoketBean.getData().getHotCount()) > 0 && !isContentHidden(ExoSportsDateLiveActivity.this)) {
                    if (getIsPaused(ExoSportsDateLiveActivity.this)) {
                        ll_toppeople.setVisibility(View.VISIBLE);
                        tv_toppeople.setText(JumpUtils.formatCount(livescoketBean.getData().getHotCount()));
                    } else {
                        ll_toppeople.setVisibility(View.GONE);
                    }
                } else {
                    ll_toppeople.setVisibility(View.GONE);
                }

                if (commentsLoaded) {
                    updateParticipateState(ExoSportsDateLiveActivity.this, livescoketBean.getData().isParticipate());
                    setInited(ExoSportsDateLiveActivity.this, livescoketBean.getData().isParticipate());
                    commentsLoaded = false;
                }
            }
        });

    }

    private void updateDanmuVisibility(final LivescoketBean livescoketBean) {
        final String studioId = livescoketBean.getData().getStudioId();
        if (!TextUtils.isEmpty(studioId) && studioId.equalsIgnoreCase(liveId)) {
            commentMode = livescoketBean.getData().getEnableComment();

            if (commentMode == 1) {
                ll_danmu.setVisibility(View.VISIBLE);
            } else {
                ll_danmu.setVisibility(View.GONE);
            }
        }
    }

    private void updateParticipateButton(boolean isParticipate) {
        if (isParticipate) {
            tv_participatedjs.setBackgroundResource(R.drawable.shape_live_time_unseclect_btn);
            tv_participatedjs.setText("取消预约");
            tv_participatedjs.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            tv_participatedjs.setBackgroundResource(R.drawable.shape_live_time_btn);
            tv_participatedjs.setText("立即预约");
            tv_participatedjs.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    private static final String TIP_TEXT = "  |  ";
    private static final int baseSpace = 7;
    private static final int textSize = 13;
    public int recommendType;
    public int selectedTab;
    public boolean isReserved;
    public boolean isInitialized;
    public boolean isStarted;

    public static IpTopBean setIpTopBean(ExoSportsDateLiveActivity instance, IpTopBean bean) {
        instance.ipTopBean = bean;
        return bean;
    }

    public static int setSelectedTab(ExoSportsDateLiveActivity instance, int index) {
        instance.selectedTab = index;
        return index;
    }

    public static String setLiveDescription(ExoSportsDateLiveActivity instance, String description) {
        instance.liveDescription = description;
        return description;
    }

    public static void resetChatForCurrentLive(ExoSportsDateLiveActivity instance) {
        instance.resetChatForCurrentLive();
    }

    public static boolean setHasReservation(ExoSportsDateLiveActivity instance, boolean value) {
        instance.hasReservation = value;
        return value;
    }

    public static void applyTab(ExoSportsDateLiveActivity instance, int index) {
        instance.applyTab(index);
    }

    public static void loadPageStudio(ExoSportsDateLiveActivity instance, boolean flag) {
        instance.loadPageStudio(flag);
    }

    public static void applyIndex(ExoSportsDateLiveActivity instance, int index) {
        instance.applyIndex(index);
    }

    public static int getChatType(ExoSportsDateLiveActivity instance) {
        return instance.chatType;
    }

    public static int setChatType(ExoSportsDateLiveActivity instance, int type) {
        instance.chatType = type;
        return type;
    }

    public static String getNoticeText(ExoSportsDateLiveActivity instance) {
        return instance.noticeText;
    }

    public static String setNoticeText(ExoSportsDateLiveActivity instance, String text) {
        instance.noticeText = text;
        return text;
    }

    public static final long DELAY_MILLIS = 10000L;
    public LoadingDialog loadingDialog;
    public boolean videoStarted;
    public boolean chapterDialogShowing = false;
    public boolean loadingShowing = false;
    public boolean switchingStream = false;
    public boolean firstEnter = true;
    public boolean isLandscape = false;
    public boolean hasChart = false;
    public Handler mainHandler = new Handler();
    public String[] permissionList;
    public LiveadvertisementBean firstAdvertisement;
    public LiveadvertisementBean secondAdvertisement;
    public Runnable timerTask;

    private void selectPaymentByType(int paymentType) {
        if (videoStarted) {
            ExoVideoPlayControl mv = this.mv;
            if (mv != null) {
                mv.stopPlay();
                this.mv.resetPlayer();
            }
        }
        if (!ObjectUtils.isEmpty(paymentList)) {
            for (PaymentBean bean : paymentList) {
                if (bean.getPaymentType() == paymentType) {
                    CastManager.getInstance().setPayment(bean);
                    purchasePackage(bean);
                    break;
                }
            }
        }
    }

    private void setDanmakuEnabled(int enabled) {
        this.mv.commentSwitch = false;
        if (enabled == 0) {
            danmakuView.setUserSwitch(false);
            iv_danmu.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_video_danmu_close));
            tv_danmu_edit.setVisibility(View.GONE);
            BaseVideoPlayControl2 mv = this.mv;
            if (mv != null) {
                mv.commentSwitch = false;
                mv.reportSettings("弹幕开关");
            }
        } else {
            danmakuView.setUserSwitch(true);
            iv_danmu.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_danmu_open));
            tv_danmu_edit.setVisibility(View.VISIBLE);
            BaseVideoPlayControl2 mv = this.mv;
            if (mv != null) {
                mv.commentSwitch = true;
                mv.reportSettings("弹幕开关");
            }
        }
    }

    private void pauseVideoOnLeave() {
        ExoVideoPlayControl mv = this.mv;
        if (mv != null && mv.isPaused && !adShowing && !commentEnabled) {
            mv.pausePlayback2();
        }
        activityPaused = true;
    }

    private void updateListenIcons(boolean portrait) {
        iv_top_full_listen.setVisibility(View.VISIBLE);
        iv_top_portrait_listen.setVisibility(View.VISIBLE);
        if (portrait) {
            iv_top_portrait_listen.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.headphonefill));
            iv_top_full_listen.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.headphonefill));
        } else {
            iv_top_portrait_listen.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.headphoneline));
            iv_top_full_listen.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.headphoneline));
        }
    }

    private void resumeVideoIfPaused() {
        ExoVideoPlayControl mv = this.mv;
        if (mv != null && mv.isPaused && activityPaused && !isAdvanceShown) {
            mv.pausePlayback();
        }
        activityPaused = false;
    }

    /**
     * @param showTrailer true 播放预告线路，false 播放选中的直播线路
     */
    private void initLiveStream(boolean showTrailer) {
        try {
            if (liveBean.dt == null) {
                return;
            }
            iv_live_bg.setVisibility(View.VISIBLE);
            iv_live_show_bg.setVisibility(View.VISIBLE);
            messageHandler.removeMessages(1002);
            if (showTrailer) {
                contentHidden = true;
                ll_toppeople.setVisibility(View.GONE);
                LiveStudioStreamRelVoList trailer = liveBean.dt.getLiveStudioStreamRelTrailer();
                currentStream = trailer;
                if (trailer != null && !ObjectUtils.isEmpty(trailer.getQualitys())) {
                    updateStreamInfo(currentStream);
                    messageHandler.sendEmptyMessageDelayed(1002, coverHideDelay);
                    resetPlayState();
                    playStream(currentStream);
                } else {
                    updateStreamInfo(currentStream);
                    if (rl_live_error == null) {
                        return;
                    }
                    if (liveBean.dt != null) {
                        TextUtils.isEmpty(liveBean.dt.getBackgroundCover());
                    }
                    iv_live_bg.setVisibility(View.GONE);
                    tv_advance.setVisibility(View.VISIBLE);
                    rl_live_error.setVisibility(View.VISIBLE);
                    rl_live_error_content.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(liveBean.dt.getSourceCover())) {
                        ImageLoader.loadChildModeImage(this, iv_live_show_bg, liveBean.dt.getSourceCover());
                    }
                }
            } else {
                contentHidden = false;
                tv_advance.setVisibility(View.GONE);
                if (!ObjectUtils.isEmpty(liveBean.dt.getLiveStudioStreamRelVoList())) {
                    List<LiveStudioStreamRelVoList> streams = liveBean.dt.getLiveStudioStreamRelVoList();
                    int position = 0;
                    if (!TextUtils.isEmpty(flowId) && !flowId.equals("0")) {
                        // -1: 没有找到对应线路
                        position = -1;
                        try {
                            for (int i = 0; i < streams.size(); i++) {
                                if (flowId.equals(streams.get(i).getId())) {
                                    position = i;
                                    currentStream = streams.get(i);
                                    paymentList = currentStream.getPaymentPackageVoList();
                                    List<LiveInfoBean.CardInfo> cardVoList = currentStream.getCardVoList();
                                    if (!ObjectUtils.isEmpty(cardVoList)) {
                                        cardTitle = cardVoList.get(0).title;
                                    }
                                    if (cardRequired) {
                                        for (PaymentBean bean : paymentList) {
                                            bean.setUserCardRel(1);
                                        }
                                    }
                                    rl_right_vip.setUpLivePaymentPackage(cardVoList, paymentList);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            currentStream = streams.get(0);
                            position = 0;
                        }
                        if (position == -1) {
                            currentStream = streams.get(0);
                            position = 0;
                        }
                    } else {
                        currentStream = streams.get(0);
                    }
                    updateStreamInfo(currentStream);
                    if (currentStream.isCanSee()) {
                        canSee = true;
                        if (!ObjectUtils.isEmpty(currentStream.getQualitys())) {
                            messageHandler.sendEmptyMessageDelayed(1002, coverHideDelay);
                        }
                        Log.e("dsdsds", "222");
                        resetPlayState();
                        playStream(currentStream);
                        rl_right_vip.setVisibility(View.GONE);
                    } else {
                        Log.e("dsdsds", "333");
                        if (mv != null && videoStarted) {
                            mv.stopPlay();
                        }
                        rl_live_error.setVisibility(View.GONE);
                        iv_live_show_bg.setVisibility(View.GONE);
                        canSee = false;
                        if (!ObjectUtils.isEmpty(currentStream.getCardVoList()) || !ObjectUtils.isEmpty(currentStream.getPaymentPackageVoList())) {
                            if (!ObjectUtils.isEmpty(currentStream.getCardVoList())) {
                                cardInfo = currentStream.getCardVoList().get(0);
                            }
                            rl_right_vip.setVisibility(View.VISIBLE);
                        }
                    }
                    selectStream(position, currentStream);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showBlurredCover(String coverUrl) {
        if (TextUtils.isEmpty(coverUrl)) {
            return;
        }
        rl_live_error.setVisibility(View.VISIBLE);
        iv_no_blur_live_bg.setVisibility(View.VISIBLE);
        ImageLoader.loadChildModeImage(this, iv_no_blur_live_bg, coverUrl);
        Glide.with(this).asBitmap()
                .load(coverUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        if (bitmap != null) {
                            try {
                                iv_live_bg.setImageBitmap(BlurUtils.blur(ExoSportsDateLiveActivity.this, bitmap));
                            } catch (Exception e) {
                                e.printStackTrace();
                                iv_live_bg.setImageBitmap(bitmap);
                            }
                        }
                    }
                });
    }

    private void restartLivePlay() {
        if (rl_right_vip.getVisibility() != View.VISIBLE && !hasChart
                && (TextUtils.isEmpty(cutOffFlag) || !"0".equalsIgnoreCase(cutOffFlag)) && !ObjectUtils.isEmpty(qualityList)
                && this.mv != null) {
            rl_live_error.setVisibility(View.GONE);
            rl_live_error_content.setVisibility(View.GONE);
            ExoVideoPlayControl mv = this.mv;
            if (!mv.isPaused && isAdvanceShown) {
                mv.player.stopPlayback();
            }
            if (!adShowing && !commentEnabled) {
                RelativeLayout rl_hint = this.rl_hint;
                if (rl_hint == null || rl_hint.getVisibility() != View.VISIBLE) {
                    if (isAdvanceShown) {
                        resetPlayState();
                        this.mv.setQualityList(qualityList, true, false, false);
                    } else {
                        this.mv.replay();
                    }
                }
            }
        }
    }

    private void handleCutOffMessage(LivescoketBean bean) {
        try {
            if (currentStream == null) {
                return;
            }
            String streamId = bean.getData().getStreamId();
            if (TextUtils.isEmpty(streamId)) {
                return;
            }
            String cutOff = "" + bean.getData().getCutOff();
            for (LiveStudioStreamRelVoList stream : streamList) {
                if (streamId.equalsIgnoreCase(stream.getId())) {
                    stream.setCutOff(cutOff);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
            if (!TextUtils.isEmpty(streamId) && streamId.equalsIgnoreCase(currentLiveId)) {
                cutOffFlag = cutOff;
                if ("1".equalsIgnoreCase(cutOff)) {
                    if (rl_live_error.getVisibility() == View.VISIBLE && !ObjectUtils.isEmpty(qualityList) && mv != null) {
                        rl_live_error.setVisibility(View.GONE);
                        resetPlayState();
                        mv.setQualityList(qualityList, true, false, false);
                    }
                    return;
                }
                showCutOff();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackPayDetail() {
        PaydetailBean bean = new PaydetailBean();
        bean.setTitle("直播间");
        bean.setLive_room_id(liveRoomId);
        if (liveBean != null && liveBean.dt != null) {
            bean.setLive_room(liveBean.dt.getTitle());
        }
        if (!ObjectUtils.isEmpty(streamList)) {
            for (int i = 0; i < streamList.size(); i++) {
                if (streamList.get(i).isIsselect()) {
                    bean.setLive_scene(streamList.get(i).getTitle());
                    bean.setVideo_id(streamList.get(i).getId());
                    bean.setVideo_name(streamList.get(i).getTitle());
                    break;
                }
            }
        }
        ExposureReporter.trackPayDetail(bean);
    }

    private void hideBan() {
        rl_ban.setVisibility(View.GONE);
        banHandler.removeCallbacks(countdownTask);
    }

    private void dismissDialog() {
        loadingShowing = false;
        try {
            if (loadingDialog != null && loadingDialog.getDialog() != null && loadingDialog.getDialog().isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideRelieveBan() {
        rl_relieveban.setVisibility(View.GONE);
    }

    private void showChapterDialog() {
        BaseVideoPlayControl2 mv = this.mv;
        if (mv != null && !ObjectUtils.isEmpty(mv.chapters)) {
            ChapterSectionDialog chapterDialog = new ChapterSectionDialog(mv, mv.chapters, (int) mv.currentPosition);
            chapterDialog.setListener(new ChapterSectionDialog.ChapterListener() {
                @Override
                public void onChapterSelected(long position) {
                    ExoVideoPlayControl mv = ExoSportsDateLiveActivity.this.mv;
                    if (mv != null) {
                        mv.seekTo(position);
                    }
                }

                @Override
                public void onDismiss() {
                    ExoSportsDateLiveActivity.setChapterDialogShowing(ExoSportsDateLiveActivity.this, false);
                }
            });
            chapterDialog.show(getSupportFragmentManager(), "chapter");
            chapterDialogShowing = true;
        }
    }

    public String studioId;
    public int lastCommentId;
    public int streamPosition;
    public boolean reminderSet;
    public String playUrl;
    public List<LiveactivityCommentVoList> commentVoList = new ArrayList<>();
    public boolean liveEnded = false;
    public boolean adShown = false;
    public boolean danmakuOpen = true;
    public boolean fullScreen = false;
    public boolean commentBanned = false;
    public long lastClickTime = 0L;
    public List<Long> timestampList = new ArrayList<>();
    /**
     * Both permissions are requested together, and the result counts only if both are granted.
     */
    // 声明要申请的权限
    public final String[] calendarPermissions = {"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"};
    public LiveadvertisementBean advertisementBean;
    public boolean recommendLoaded;

    private void initRecyclerViews() {
        // Streams scroll horizontally, and tapping one switches the stream through
        // callPlayStream.
        LinearLayoutManager contentLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_content.setLayoutManager(contentLayoutManager);
        adapter = new LiveContentAdapter(streamList);
        adapter.setItemClickListener(new LiveContentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(LiveStudioStreamRelVoList item, int position) {
                callPlayStream(ExoSportsDateLiveActivity.this, item, position);
            }
        });
        rv_content.setAdapter(adapter);
        adapter.updateData(streamList);
        GridLayoutManager tjLayoutManager = new GridLayoutManager(this, 2);
        rv_tj.setLayoutManager(tjLayoutManager);
        SpaceItemDecoration gridSpaceDecoration = new SpaceItemDecoration(SizeUtils.dp2px(5.0F));
        rv_tj.addItemDecoration(gridSpaceDecoration);
        recommendAdapter = new RecommendAdapter(recommendList);
        recommendAdapter.setListener(new RecommendAdapter.RecommendClickListener() {
            @Override
            public void onItemClick(ZhibojianTjBean item, int position) {
                ExoSportsDateLiveActivity.this.setStudioId(item.getStudioId());
            }
        });
        rv_tj.setAdapter(recommendAdapter);
        recommendAdapter.setData(recommendList);
    }

    private void showChartTimeDialog(String liveName, ChartTimeBean item) {
        DialogManager dialogManager = new DialogManager(this);
        activityHelper = dialogManager;
        dialogManager.showTopTipDialog(this, liveName, item, new DialogManager.TopConfirmListener() {
            @Override
            public void onConfirm() {
                callSendPaidComment(ExoSportsDateLiveActivity.this, liveName, item);
            }

            @Override
            public void onCancel2() {

            }
        });
    }

    //初始化播放器
    private void initPlayer() {
        int mvWidth = ScreenUtils.getScreenWidth();
        int mvHeight;

        if (mvWidth > ScreenUtils.getScreenHeight()) {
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

        NetworkUtils.registerNetworkStatusChangedListener(networkStateListener);

        try {
            long time = AppConfig.preferences.getLong("seven_day", 0L);
            if (time > 0L) {
                AppConfig.preferences.put("net_tip", false);
                if (time + 604800000L < System.currentTimeMillis()) {
                    AppConfig.preferences.put("net_tip", true);
                }
            } else {
                AppConfig.preferences.put("net_tip", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ll_danmu.setVisibility(View.VISIBLE);
        viewstub_danma_view.inflate();
        danmakuView = findViewById(R.id.danma_view);

        commentPanel = new DanmakuPopup(this, true);
        commentPanel.setSendListener(this::onMessageSend);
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
        mv.setVideoTokenChecking(new BaseVideoPlayControl2.VideoTokenChecker() {
            @Override
            public void onTokenCheck() {
                try {
                    if (TextUtils.isEmpty(liveSubtitle)) {
                        reloadLiveData(ExoSportsDateLiveActivity.this);
                    } else if (!liveSubtitle.equalsIgnoreCase(flowId)) {
                        // token 不一致
                        reloadLiveData(ExoSportsDateLiveActivity.this);
                    } else if (rl_live_error.getVisibility() == View.GONE) {
                        callShowLiveError(ExoSportsDateLiveActivity.this, !NetworkUtils.isConnected(), true);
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
        // commentInputDialog must already have a window. The dialog is stretched to the full display
        // width and opens with the keyboard visible.
        WindowManager.LayoutParams layoutParams = commentInputDialog.getWindow().getAttributes();
        layoutParams.width = displayMetrics.getWidth();
        commentInputDialog.getWindow().setAttributes(layoutParams);
        commentInputDialog.setCancelable(true);
        commentInputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        commentInputDialog.show();
    }

    public static List setPaymentList(ExoSportsDateLiveActivity activity, List list) {
        activity.paymentList = list;
        return list;
    }

    public static List getTimestampList(ExoSportsDateLiveActivity activity) {
        return activity.timestampList;
    }

    public static LiveInfoBean.CardInfo setCardInfo(ExoSportsDateLiveActivity activity, LiveInfoBean.CardInfo value) {
        activity.cardInfo = value;
        return value;
    }

    public static void callRequestActivityList(ExoSportsDateLiveActivity activity, String title) {
        activity.requestActivityList(title);
    }

    private void requestCalendarAndRemind(Context context) {

        if (!XXPermissions.isGranted(context, calendarPermissions)) {
            activityHelper.showPermissionDialog(context, calendarPermissions, new DialogManager.PermissionListener() {
                @Override
                public void onConfirm() {
                    XXPermissions.with(ExoSportsDateLiveActivity.this)
                            .permission(getCalendarPermissions(ExoSportsDateLiveActivity.this)).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> granted, boolean all) {
                            if (!all) {
                                return;
                            }
                            if (liveBean != null && liveBean.dt != null) {
                                if (isInited(ExoSportsDateLiveActivity.this)) {
                                    getCalendarHelper(ExoSportsDateLiveActivity.this).addReminder(context, "示例课堂直播：" + getLiveTitle(ExoSportsDateLiveActivity.this), getLiveDescription(ExoSportsDateLiveActivity.this), CalendarTimeUtil.formatTime(getNoticeText(ExoSportsDateLiveActivity.this), 3));
                                    Log.e("reservationStartTime", getNoticeText(ExoSportsDateLiveActivity.this));
                                } else {
                                    getCalendarHelper(ExoSportsDateLiveActivity.this).addEvent(context, "示例课堂直播：" + getLiveTitle(ExoSportsDateLiveActivity.this));
                                }
                            }
                        }

                        @Override
                        public void onDenied(@NonNull List<String> denied, boolean never) {
                            if (never) {
                                new SettingsDialog(ExoSportsDateLiveActivity.this).showDialog("请前往设置\n打开日历权限");
                            }
                        }
                    });
                }
            });
        } else {
            if (liveBean != null && liveBean.dt != null) {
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
            if (item.getUserId().equals(SleafApplication.getInstance().getLoginUserId())) {
                // 跳过自己发送的
                continue;
            }
            liveinteractionBeanList.add(item);
        }
        if (chatroomFragment != null) {
            for (LiveinteractionBean bean : liveinteractionBeanList) {
                chatroomFragment.showGiftAnimation(bean, false);
            }
        }
    }

    public static DialogManager getActivityHelper(ExoSportsDateLiveActivity activity) {
        return activity.activityHelper;
    }

    public static String setCardTitle(ExoSportsDateLiveActivity activity, String value) {
        activity.cardTitle = value;
        return value;
    }

    public static void callShowPlaybackIfReady(ExoSportsDateLiveActivity instance) {
        instance.showPlaybackIfReady();
    }

    private void initPlayListener() {
        try {
            DeviceScanController localCastController = new DeviceScanController() {

                @Override
                public void onPlayerBack() {
                    callShowPlaybackIfReady(ExoSportsDateLiveActivity.this);
                }

                @Override
                public void onCastStarted() {
                    danmakuEnabled = true;
                    if (danmakuView != null && danmakuView.isPrepared()) {
                        if (danmakuView.isViewReady()) {
                            danmakuView.show();
                        }
                    }
                    ll_ip_info.setVisibility(View.GONE);
                }

                @Override
                public void onStreamSelected(LiveStudioStreamRelVoList item, int position) {
                    callPlayStream(ExoSportsDateLiveActivity.this, item, position);

                }

                @Override
                public void onShareRequested() {
                    requestShareInfo();
                }

                @Override
                public void onDanmakuToggle(boolean danmakuOn) {
                    // The danmaku row follows the toggle only while danmaku is enabled and
                    // getCommentMode is 1.
                    if (danmakuEnabled && getCommentMode(ExoSportsDateLiveActivity.this) == 1) {
                        ll_danmu.setVisibility(danmakuOn ? View.VISIBLE : View.GONE);
                    }
                }

                @Override
                public void onCastResumed() {
                    if (rl_right_vip.getVisibility() == View.VISIBLE) {
                        mv.pausePlayback();
                    }

                    callRegisterHeadsetReceiver(ExoSportsDateLiveActivity.this);
                    setPlaying2(ExoSportsDateLiveActivity.this, true);
                    rl_live_error.setVisibility(View.GONE);
                    // The danmaku view is cleared with hide() only when danmaku is disabled; while
                    // enabled it keeps showing.
                    if (!danmakuEnabled) {
                        if (danmakuView != null && danmakuView.isPrepared()) {
                            danmakuView.hide();
                        }
                    }
                }

                @Override
                public void onCastStopped() {
                    if (getChatroomFragment(ExoSportsDateLiveActivity.this) != null) {
                        if (loadedCount == getPendingCommentList(ExoSportsDateLiveActivity.this).size()) {
                            getChatroomFragment(ExoSportsDateLiveActivity.this).setCommentList(getCommentList(ExoSportsDateLiveActivity.this));
                            getChatroomFragment(ExoSportsDateLiveActivity.this).scrollToBottomIfNeeded();
                        }
                    }
                    danmakuEnabled = false;
                    if (getInputPopup(ExoSportsDateLiveActivity.this) != null) {
                        if (getInputPopup(ExoSportsDateLiveActivity.this).isShowing()) {
                            getInputPopup(ExoSportsDateLiveActivity.this).dismiss();
                        }
                    }
                    if (danmakuView != null && danmakuView.isPrepared()) {
                        if (danmakuView.isViewReady()) {
                            danmakuView.hide();
                        }
                    }
                    if (liveBean.dt.getStudioPgcVo() != null) {
                        TextUtils.isEmpty(liveBean.dt.getStudioPgcVo().getIpId());
                    }
                }

                @Override
                public void onComplete() {
                    if (mv != null) {
                        resetPlayer(ExoSportsDateLiveActivity.this);
                        if (!ObjectUtils.isEmpty(getQualityList(ExoSportsDateLiveActivity.this))) {
                            mv.setQualityList(getQualityList(ExoSportsDateLiveActivity.this), true, danmakuEnabled, false);
                        }
                    }
                }

                @Override
                public void onNetworkRecheck() {
                    if (rl_live_error.getVisibility() == View.GONE) {
                        callShowLiveError(ExoSportsDateLiveActivity.this, !NetworkUtils.isConnected(), true);
                    }

                }

                @Override
                public void onDanmakuTransparency(boolean hasDanmaku, boolean surfaceHidden) {
                    if (danmakuEnabled) {
                        if (danmakuView != null && danmakuView.isPrepared()) {
                            danmakuView.setDanmakuTransparency(hasDanmaku);
                            if (getCommentMode(ExoSportsDateLiveActivity.this) == 1) {
                                ll_danmu.setVisibility(surfaceHidden ? View.GONE : View.VISIBLE);
                            }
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

    public static boolean setIsLoading(ExoSportsDateLiveActivity activity, boolean loading) {
        activity.isLoading = loading;
        return loading;
    }

    private void initAdvanceToggle() {
        portraitBottomView.setOnShowOrHideAdvanceListening(new PortraitBottomView2.OnShowOrHideAdvanceListener() {
            @Override
            public void onVisibilityChanged(boolean adOnScreen) {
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
        if (broadcastFragment != null) {
            broadcastFragment.getliveSportsplayList();
        }
    }


    public VipDialog compositeDisposable;
    public ShoppingDialog shoppingDialog;

    public boolean allowSeek = true;

    public boolean pageLoaded = false;

    public Runnable pendingRunnable;
    public String paramText;

    public int tabIndex;
    public int currentIndex;
    public int lastIndex;
    public boolean initialized = false;

    /**
     * This is set true after a successful WeChat payment with paytype 2.
     */
    //是否是卡券专享
    public boolean cardRequired;

    public boolean buyPackageAfterPay;

    private void showLiveErrorView() {
        autoPlayPending = false;
        if (null == rl_live_error) {
            return;
        }
        if(danmakuEnabled) {
        if(mv!=null){
            mv.exitFullScreen();
        }
        }
        if(mv!=null){
            mv.pausePlayback();
        }
        if (rl_live_error.getVisibility() == View.GONE) {
            rl_live_error.setVisibility(View.VISIBLE);
            rl_live_error_content.setVisibility(View.GONE);
            live_margin.setVisibility(View.GONE);
            iv_no_blur_live_bg.setVisibility(View.VISIBLE);
            iv_live_bg.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRefreshLive() {
        requestParticipate();
    }

    public void showShoppingDialog() {


        shoppingDialog = new ShoppingDialog(liveId, flowId, ExoSportsDateLiveActivity.class.getName(), buildExposureBean("小黄车"));
        shoppingDialog.setListener(new ShoppingDialog.ShoppingListener() {
            @Override
            public void onShown() {
                activityPaused = true;
            }

            @Override
            public void onDismiss() {
                ExoSportsDateLiveActivity.setPlaying(ExoSportsDateLiveActivity.this, false);
            }

            @Override
            public void onCancel() {

            }
        });
        shoppingDialog.show(getSupportFragmentManager(), "shopping");
        playing = true;
    }

    public void showTucaoDialog(GiftAdapter.GiftTucaoListener GiftTucaoListener) {
        rewardDialog = new RewardDialog(commentTargetId, GiftTucaoListener, commentType);
        rewardDialog.show(getSupportFragmentManager(), "tucao");
        playing = true;
    }

    public void resetPlayback() {
        setupChartPanel();
    }

    /**
     * This path sets buyPackageAfterPay false. A successful recharge only refreshes the balance of
     * the chat popup, and only while it is showing.
     */
    public void showScenePay(String callParam) {
        buyPackageAfterPay = false;

        activityHelper = new DialogManager(this);
        activityHelper.showRechargeDialog(this, ExoSportsDateLiveActivity.class.getName(), callParam, new DialogManager.RechargeListener() {
            @Override
            public void onSceneSelected(SceneBean bean) {
                openScene(ExoSportsDateLiveActivity.this, ExoSportsDateLiveActivity.this, bean);

            }

            @Override
            public void aliPaySuccess() {
                dismissDialogIfShowing();
                if (getChatPopup(ExoSportsDateLiveActivity.this) != null && getChatPopup(ExoSportsDateLiveActivity.this).isShowing()) {
                    getChatPopup(ExoSportsDateLiveActivity.this).refreshBalance();
                }
            }

            @Override
            public void payFail() {

            }
        });
    }

    public void showAliPayScene(String callParam) {
        buyPackageAfterPay = true;
        activityHelper = new DialogManager(this);
        activityHelper.showRechargeDialog(this, ExoSportsDateLiveActivity.class.getName(), callParam, new DialogManager.RechargeListener() {
            @Override
            public void onSceneSelected(SceneBean bean) {
                openScene(ExoSportsDateLiveActivity.this, ExoSportsDateLiveActivity.this, bean);

            }

            @Override
            public void aliPaySuccess() {
                forwardPayment(ExoSportsDateLiveActivity.this, CastManager.getInstance().getPayment());

            }

            @Override
            public void payFail() {

            }
        });
    }

    /**
     * 设置顶部icon
     */
    public void setTopBgVisible(boolean isText) {
        try {
            if (isText) {
                iv_lwtopbg.setVisibility(View.VISIBLE);
                viewPager.setScrollable(true);
            } else {
                iv_lwtopbg.setVisibility(View.GONE);
                viewPager.setScrollable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadPenaltyMsgInfo(String id) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(liveId)) {
            map.put("studioId", liveId);
        }
        map.put("streamId", id);
        ApiClient.postJson(false, "liveRoom/studio/penalty/msg/info", map, new ApiCallback() {
            @Override
            public void onSuccess(String root) {
                Entity<LiveMessageBean> entity = LiveMessageBean.parse(root);
                if (entity != null && entity.dt != null) {
                    if (getChatroomFragment(ExoSportsDateLiveActivity.this) != null)
                        getChatroomFragment(ExoSportsDateLiveActivity.this).setDisplayCar(entity.dt.isDisplayCar());
                    callUpdateStreamMessage(ExoSportsDateLiveActivity.this, entity.dt.getMessagePushAppDto(), flowId);

                } else {
                    if (mv != null)
                        mv.setShowLiveNotice(false);
                    if (getChatroomFragment(ExoSportsDateLiveActivity.this) != null)
                        getChatroomFragment(ExoSportsDateLiveActivity.this).hideNotices();
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    public void setStudioId(String studioId){
        liveId = studioId;

        resetAllState();
        selectMenuItem();

    }

    public String commentTargetId;

    @Subscribe
    public void onSocketMessage(WebdialogBean msgObj) {
        try {

            if (msgObj != null && !TextUtils.isEmpty(msgObj.getStatus()) && !TextUtils.isEmpty(msgObj.getScoketcontent())) {
                if ("scoketsuccess".equals(msgObj.getStatus())) {//socket返回数据
                    String messageJson = msgObj.getScoketcontent();
                    if("ok".equals(messageJson)||TextUtils.isEmpty(messageJson))return;
                    Log.e("msg--收到消息",messageJson+"---");
                    LivescoketBean bean = LivescoketBean.parse(messageJson);
                    if (bean != null) {

                        try {
                            if(bean.getData()!=null&&liveId.equalsIgnoreCase(bean.getData().getLiveId())){

                                if ("3".equals(bean.getData().getType())){

                                    updateSocketInfo(bean);

                                    if(!TextUtils.isEmpty(flowId)&&flowId.equalsIgnoreCase(bean.getData().getFlowId())){
                                        handleSocketComments(bean);
                                    }

                                }else if ("1".equals(bean.getData().getType())) {

                                    if(!TextUtils.isEmpty(flowId)&&flowId.equalsIgnoreCase(bean.getData().getFlowId())){
                                        handleSocketComments(bean);
                                    }


                                }else if ("2".equals(bean.getData().getType())) {

                                    updateSocketInfo(bean);

                                }else if ("4".equals(bean.getData().getType())) {



                                    handleCutOffMessage(bean);

                                }else if ("5".equals(bean.getData().getType())) {

                                    updateDanmuVisibility(bean);

                                }else if ("6".equals(bean.getData().getType())) {

                                    stopAllTasks();

                                }else if ("10".equals(bean.getData().getType())) {

                                    if (ObjectUtils.isEmpty(bean.getData().getDataList())) {

                                    }

                                }else if ("11".equals(bean.getData().getType())) {

                                    if (!ObjectUtils.isEmpty(bean.getData().getDataList())) {

                                        LiveMessage message = new LiveMessage();

                                        message.setCurrentTimestamp(bean.getData().getDataList().get(0).getCurrentTimestamp());
                                        message.setEndTimestamp(bean.getData().getDataList().get(0).getEndTimestamp());
                                        message.setJumpId(bean.getData().getDataList().get(0).getJumpId());
                                        message.setJumpType(bean.getData().getDataList().get(0).getJumpType());
                                        message.setPicAddress(bean.getData().getDataList().get(0).getPicAddress());
                                        message.setPushUrl(bean.getData().getDataList().get(0).getPushUrl());
                                        message.setStartTimestamp(bean.getData().getDataList().get(0).getStartTimestamp());
                                        message.setStudioId(bean.getData().getDataList().get(0).getStudioId());
                                        message.setTitle(bean.getData().getDataList().get(0).getTitle());
                                        message.setAppletId(bean.getData().getDataList().get(0).getAppletId());
                                        message.setContentMode(bean.getData().getDataList().get(0).getContentMode());
                                        message.setContentTopicId(bean.getData().getDataList().get(0).getContentTopicId());
                                        message.setIpId(bean.getData().getDataList().get(0).getIpId());
                                        message.setTitleId(bean.getData().getDataList().get(0).getTitleId());

                                        message.setStyleString(bean.getData().getDataList().get(0).getStyleString());
                                        message.setForceLogin(bean.getData().getDataList().get(0).getForceLogin());
                                        message.setOriginPrice(bean.getData().getDataList().get(0).getOriginPrice()); //原价
                                        message.setCurPrice(bean.getData().getDataList().get(0).getCurPrice());//现价
                                        message.setDisplayType(bean.getData().getDataList().get(0).getDisplayType());

                                        updateStreamMessage(message, bean.getData().getDataList().get(0).getFlowId());


                                    }

                                }else if ("7".equals(bean.getData().getType())) {

                                    if(!TextUtils.isEmpty(bean.getData().getDataList().get(0).getMsg())){
                                        addBanComment(bean.getData().getDataList().get(0).getMsg());
                                    }
                                }
                                else if ("8".equals(bean.getData().getType())) {

                                    if(!ObjectUtils.isEmpty(streamList)){
                                    if (bean.getData().getDataType() == 1) {


                                        for (int i = 0; i < streamList.size(); i++) {
                                            if(bean.getData().getHandleFlowId().equals(streamList.get(i).getId())){
                                                streamList.get(i).setOutType(1);

                                                if (bean.getData().getEndTime().equals("9999-12-30 23:59:59")){ //永久断流
                                                    streamList.get(i).setEndTime("253402185599000");

                                                }
                                                else {
                                                    streamList.get(i).setEndTime("");
                                                }
                                                streamList.get(i).setOuttime(bean.getData().getLessTime());

                                                break;
                                            }

                                        }
                                    }else if(bean.getData().getDataType()==3){//禁言操作

                                        for (int i = 0; i < streamList.size(); i++) {
                                            if(bean.getData().getHandleFlowId().equals(streamList.get(i).getId())){
                                                streamList.get(i).setBanType(1);
                                                streamList.get(i).setBantime(bean.getData().getLessTime());

                                                break;
                                            }

                                        }
                                    }
                                    }

                                    applyPenaltyState(bean.getData().getHandleFlowId(),true);

                                }else if ("9".equals(bean.getData().getType())) {

                                   if(!ObjectUtils.isEmpty(streamList)){
                                    if (bean.getData().getDataType() == 2) {

                                        for (int i = 0; i < streamList.size(); i++) {
                                            if(bean.getData().getHandleFlowId().equals(streamList.get(i).getId())){
                                                streamList.get(i).setOutType(0);

                                                break;
                                            }

                                        }
                                    }else if(bean.getData().getDataType()==4){

                                        for (int i = 0; i < streamList.size(); i++) {
                                            if(bean.getData().getHandleFlowId().equals(streamList.get(i).getId())){
                                                streamList.get(i).setBanType(0);

                                                break;
                                            }

                                        }
                                    }
                                   }


                                    applyPenaltyState(bean.getData().getHandleFlowId(),true);

                                }
                                else if ("15".equals(bean.getData().getType())) {


                                    if(!TextUtils.isEmpty(flowId)&&flowId.equalsIgnoreCase(bean.getData().getFlowId())){
                                        if(!ObjectUtils.isEmpty(bean.getData().getData())){

                                            if (chatroomFragment != null)
                                                chatroomFragment.setHdStatus(flowId, false);
                                            sendInteractionsToChat(bean.getData().getData());

                                        }
                                    }

                                }
                                else if ("17".equalsIgnoreCase(bean.getData().getType())) {

                                    if(!TextUtils.isEmpty(flowId)&&flowId.equalsIgnoreCase(bean.getData().getFlowId())){
                                        if (chatroomFragment != null)
                                            chatroomFragment.setDisplayCar(bean.getData().getDisplayCar() == 1);
                                    }

                                }
                                else if ("18".equalsIgnoreCase(bean.getData().getType())) { //弹幕开关状态操作

                                    if(!TextUtils.isEmpty(liveId)&&liveId.equalsIgnoreCase(bean.getData().getLiveId())){
                                        setDanmakuEnabled(bean.getData().getEnableBarrage());
                                    }

                                }
                                else if ("19".equalsIgnoreCase(bean.getData().getType())) {

                                    if(!TextUtils.isEmpty(flowId)&&flowId.equalsIgnoreCase(bean.getData().getFlowId())){
                                        if (chatroomFragment != null) {

                                            if(!TextUtils.isEmpty(bean.getData().getBarragePicStatus())){
                                                chatroomFragment.setBarragePicEnabled("1".equalsIgnoreCase(bean.getData().getBarragePicStatus()));
                                            }
                                            if(!TextUtils.isEmpty(bean.getData().getRoastStatus())){
                                                chatroomFragment.setRoastEnabled("1".equalsIgnoreCase(bean.getData().getRoastStatus()));
                                            }
                                            if(!TextUtils.isEmpty(bean.getData().getTopSpeakStatus())){
                                                chatroomFragment.setTopSpeakEnabled("1".equalsIgnoreCase(bean.getData().getTopSpeakStatus()));
                                            }
                                            if(!TextUtils.isEmpty(bean.getData().getPraiseStatus())){
                                                chatroomFragment.setPraiseIconVisible("1".equalsIgnoreCase(bean.getData().getPraiseStatus()));
                                            }

                                        }

                                    }

                                }
                                else if ("22".equalsIgnoreCase(bean.getData().getType())) {

                                    if(flowId.equalsIgnoreCase(bean.getData().getFlowId())){
                                        refreshInteractions(bean.getData().getData());
                                    }

                                }
                                else if ("23".equalsIgnoreCase(bean.getData().getType())) {

                                    if(flowId.equalsIgnoreCase(bean.getData().getFlowId())){
                                        updateChatroom(bean.getData().getData());
                                    }
                                }


                            }




                        }
                        catch (Exception e){
                            e.printStackTrace();
                            Log.e("eeee",e.toString());
                        }


                    }
                }
                else if ("scoketopen".equals(msgObj.getStatus())) {
                    Log.e("scoketopen","111");
                    // firstLoad limits this block to the first socket-open after it is cleared, so
                    // the connected tip and the announcement are not added again on reconnects.
                    // The connected tip is added on every path. The announcement is added to
                    // commentList under the id "AnnouncementID" only on the branch taken by the
                    // ObjectUtils.isEmpty check of pendingCommentList.
                    if (!firstLoad) {
                        if(liveBean!=null&&liveBean.dt!=null&&!TextUtils.isEmpty(liveBean.dt.getAnnouncement())){

                            if(!ObjectUtils.isEmpty(pendingCommentList)){
                                addTipsComment("直播间已连接");
                            }else {
                                LiveactivityCommentVoList liveactivityCommentVoList = new LiveactivityCommentVoList();
                                liveactivityCommentVoList.setId("AnnouncementID");
                                liveactivityCommentVoList.setComments(liveBean.dt.getAnnouncement());
                                commentList.add(liveactivityCommentVoList);
                                addTipsComment("直播间已连接");
                            }


                        }else {
                            addTipsComment("直播间已连接");
                        }


                        if (allowSeek) {
                            requestActivityList(liveId);
                            allowSeek = false;
                        }
                        firstLoad = true;
                    }
                }

            } else if (msgObj != null && !TextUtils.isEmpty(msgObj.getWxpaystaus())) {
                if (msgObj.getWxpaystaus().equals("wxpaysuccess") && msgObj.getPaytype() == 2) {
                    if (null != compositeDisposable) {
                        compositeDisposable.recordPayment("微信支付", true);
                        compositeDisposable.refresh();
                    }
                    if (liveStatus != null) {
                        liveStatus.notifyPayResult("微信支付", true);
                        liveStatus.refreshView();
                    }
                    cardRequired = true;
                    if (CastManager.getInstance().getPayment() != null) {
                        if (CastManager.getInstance().getPayment().getPayExtra() == 1) {
                            purchasePackage(CastManager.getInstance().getPayment()); //购买套餐
                        } else {
                            resetPlayState(true);
                        }
                    } else {
                        resetPlayState(true);
                    }
                } else {
                    if (null != compositeDisposable) {
                        compositeDisposable.recordPayment("微信支付", false);
                        compositeDisposable.refresh();
                    }
                    if (liveStatus != null) {
                        liveStatus.notifyPayResult("微信支付", false);
                        liveStatus.refreshView();
                    }
                }
            }else if(msgObj != null && !TextUtils.isEmpty(msgObj.getWxpaystaus())&&msgObj.getClassname().equals(ExoSportsDateLiveActivity.class.getName())&&msgObj.getPaytype()==4){

                if("wxpaysuccess".equals(msgObj.getWxpaystaus())){
                    if(buyPackageAfterPay){
                        if(CastManager.getInstance().getPayment()!=null){
                            purchasePackage(CastManager.getInstance().getPayment()); //购买套餐
                        }

                    }else {
                        dismissDialogIfShowing();
                        if (vipChatPopup != null && vipChatPopup.isShowing()) {
                            vipChatPopup.refreshBalance();
                        }
                    }
                    
                }else if("wxpayfail".equals(msgObj.getWxpaystaus())){

                }
            }

            //接收到ip状态更新的广播
            else if (msgObj != null && !TextUtils.isEmpty(msgObj.getStatus()) && !TextUtils.isEmpty(msgObj.getIpId())) {

                if (!TextUtils.isEmpty(liveBean.dt.getStudioPgcVo().getIpId())) {
                    if (msgObj.getIpId().equals(liveBean.dt.getStudioPgcVo().getIpId())) { //找到ip对应更新ip

                        if ("addfollowsuccess".equals(msgObj.getStatus())) {
                            updateSubscribeButton(true);
                        } else if ("delfollowsuccess".equals(msgObj.getStatus())) {
                            updateSubscribeButton(false);
                        }
                    }
                }

            } else if (msgObj != null && !TextUtils.isEmpty(msgObj.getStatus()) && !TextUtils.isEmpty(msgObj.getClassname()) && msgObj.getClassname().equals(ExoSportsDateLiveActivity.class.getName())) {
                Log.e("eeeeee", "123");
                if ("back".equals(msgObj.getStatus())) {
                    activityPaused = false;
                } else if ("close".equals(msgObj.getStatus())) {
                    dismissDialog();
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    public void openWebPage(String url, String callParam) {
        if (TextUtils.isEmpty(url)) return;
        activityPaused = true;
        WebhalfActivity.startWithTitle(this, url, callParam, "");

    }

    public String liveStudioId;
    public boolean isPaused = false;
    public boolean liveNotStarted = false;
    public long liveStartTime;
    public Handler clockHandler;
    public long serverTime;

    /**
     * Replay variant of applyLiveContent. The only difference is that inited is set to true. The
     * notice time is the start date and start time joined by one space, for example "D T".
     */
    public void applyLiveContentAsReplay(SportLiveContentBean content, int i) {
        activityId = content.getLiveStudioId();
        currentPosition = i;
        noticeText = content.getStartDate() + " " + content.getStartTime();
        liveTitle = content.getTitle();
        liveDescription = "";
        inited = true;
        requestCalendarAndRemind(this);
    }

    public void applyLiveContent(SportLiveContentBean detail, int i) {
        activityId = detail.getLiveStudioId();
        currentPosition = i;
        noticeText = detail.getStartDate() + " " + detail.getStartTime();
        liveTitle = detail.getTitle();
        liveDescription = "";
        inited = false;
        requestCalendarAndRemind(this);
    }

    public void dispatchInteractions(final List<LiveinteractionBean> list) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getChatroomFragment(ExoSportsDateLiveActivity.this) != null) {
                    getChatroomFragment(ExoSportsDateLiveActivity.this).showHd(list, flowId);
                }
            }
        }, 500L);
    }

    public void dismissInputDialog() {
        playing = false;
        try {
            if (rewardDialog != null && rewardDialog.getDialog() != null && rewardDialog.getDialog().isShowing()) {
                rewardDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDialogIfShowing() {
        if (rewardDialog != null && rewardDialog.getDialog() != null && rewardDialog.getDialog().isShowing()) {
            rewardDialog.dismissAllowingStateLoss();
        }
    }

    public void checkAndSendComment() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils2.showError("无法连接到网络");
            return;
        }
        if (isBanned) {
            loadUserPenalty(flowId, true);
        } else {
            if (liveNotStarted) {
                ToastUtils2.show("对不起，直播开始后才可以发布评论");
                return;
            }

            if (danmakuShown) {
                if (commentMode == 0) {
                    ToastUtils2.show("该直播间暂不支持评论");
                } else {
                    showFullWidthDialog();
                }
            } else {
                ToastUtils2.show("您正在观看的是回放，不支持发布评论");
            }
        }
    }

    public void selectInteractionTab() {
        if (!CollectionUtils.isEmpty(menuList)) {
            int i = 0;
            Iterator<LiveMenuBean> it = menuList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                LiveMenuBean liveMenuBean = it.next();
                liveMenuBean.setIsselect(false);
                if (liveMenuBean.getValue() == 1) {
                    i = menuList.indexOf(liveMenuBean);
                    break;
                }
            }
            viewPager.setCurrentItem(i, false);
            if (interactionFragment != null) {
                interactionFragment.reloadComments();
            }
        }
    }

    public void loadShareInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", liveId);
        ApiClient.postJson(false, "https://api.sample-campus.example/cms/api/live/studio/share/id", params, new ApiCallback() {
            @Override
            public void onSuccess(String responseJson) {
                setShareBean(ExoSportsDateLiveActivity.this, LiveShareBean.parse(responseJson));
                if (getShareBean(ExoSportsDateLiveActivity.this) == null || getShareBean(ExoSportsDateLiveActivity.this).dt == null) {
                    return;
                }

                // sports live pages carry an extra type parameter in the share link
                if (getChatType(ExoSportsDateLiveActivity.this) == 25) {
                    getShareBean(ExoSportsDateLiveActivity.this).dt.setShareAddress(
                            getShareBean(ExoSportsDateLiveActivity.this).dt.getShareAddress() + "&type=sportLive&layout=0");
                } else {
                    getShareBean(ExoSportsDateLiveActivity.this).dt.setShareAddress(
                            getShareBean(ExoSportsDateLiveActivity.this).dt.getShareAddress() + "&layout=0");
                }
                LiveInfoBean.LiveInfo info = new LiveInfoBean.LiveInfo();
                info.share = !TextUtils.isEmpty(liveBean.dt.getShare()) ? liveBean.dt.getShare() : "";
                info.castScreen = !TextUtils.isEmpty(liveBean.dt.getCastScreen()) ? liveBean.dt.getCastScreen() : "";
                if (getShareBean(ExoSportsDateLiveActivity.this) != null && getShareBean(ExoSportsDateLiveActivity.this).dt != null) {
                    info.shareAddress = getShareBean(ExoSportsDateLiveActivity.this).dt.getShareAddress();
                    info.shareName = getShareBean(ExoSportsDateLiveActivity.this).dt.getShareName();
                    info.shareCover = getShareBean(ExoSportsDateLiveActivity.this).dt.getShareImage();
                    info.shareIntro = getShareBean(ExoSportsDateLiveActivity.this).dt.getShareIntro();
                }
                mv.setLiveShareInfo(info);
                if (getChatEnabled(ExoSportsDateLiveActivity.this)) {
                    ll_live_logo.setVisibility(View.GONE);
                }
                if (danmakuEnabled) {
                    if (mv != null) {
                        mv.refreshShareButton();
                    }
                } else {
                    refreshShareState();
                }
            }

            @Override
            public void onFail(String errorMessage) {
                // no-op
            }
        });
    }

    public void loadLiveDetailAndBook() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", liveId);
        ApiClient.postJson(false, "https://api.sample-campus.example/cms/api/live/studio/share/id", params, new ApiCallback() {
            @Override
            public void onSuccess(String responseJson) {
                setShareBean(ExoSportsDateLiveActivity.this, LiveShareBean.parse(responseJson));
                if (getShareBean(ExoSportsDateLiveActivity.this) == null || getShareBean(ExoSportsDateLiveActivity.this).dt == null) {
                    return;
                }

                setActivityId(ExoSportsDateLiveActivity.this, liveId);
                if (liveBean != null && liveBean.dt != null) {
                    setLiveTitle(ExoSportsDateLiveActivity.this, liveBean.dt.getTitle());
                    setLiveDescription(ExoSportsDateLiveActivity.this,
                            !TextUtils.isEmpty(getShareBean(ExoSportsDateLiveActivity.this).dt.getShareAddress())
                            ? liveBean.dt.getDescription() + "\n" + getShareBean(ExoSportsDateLiveActivity.this).dt.getShareAddress()
                            : liveBean.dt.getDescription());
                    setNoticeText(ExoSportsDateLiveActivity.this, liveBean.dt.getStartTime());
                }

                setInited(ExoSportsDateLiveActivity.this, tv_participatedjs.getText().equals("立即预约"));

                applyIndex(ExoSportsDateLiveActivity.this, 1);

                // When isInited is false it still proceeds if a start time is recorded. A
                // start time of exactly 0 ms falls through to the "please wait" toast.
                if (isInited(ExoSportsDateLiveActivity.this)) {
                    callRequestCalendarAndRemind(ExoSportsDateLiveActivity.this, ExoSportsDateLiveActivity.this);
                } else if (getStartTime(ExoSportsDateLiveActivity.this) != 0L) {
                    callRequestCalendarAndRemind(ExoSportsDateLiveActivity.this, ExoSportsDateLiveActivity.this);
                } else {
                    ToastUtils2.show("正在初始化,请稍后预约");
                }
            }

            @Override
            public void onFail(String errorMessage) {
                // no-op
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (this.mv != null) {
            if (this.mv.isPortraitMode()) {
                if (this.danmakuView != null) {
                    this.danmakuView.release();
                    this.danmakuView = null;
                }
                MyWsManager.getInstance().disconnect();
                this.mv.releasePlayer();
                if (this.chatroomFragment != null) {
                    this.chatroomFragment.stopGiftLayout();
                }
                stopVideo();
                finish();
            } else {
                this.mv.exitFullScreen();
                if (this.chatroomFragment != null) {
                    this.chatroomFragment.resumeAutoScroll();
                }
            }
        } else {
            MyWsManager.getInstance().disconnect();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.soldemex.R.layout.activity_sports_date_live_exo);
        ButterKnife.bind(this);

        KeyboardUtils.registerSoftInputChangedListener(this, this.keyboardUtilsKeyboardListener);
        this.ll_no.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        this.ll_no.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, cn.soldemex.R.color.white));
        this.tv_ip_nickname.setSelected(true);
        this.tv_ip_nickname.requestFocus();
        this.liveId = getIntent().getStringExtra("liveId");
        this.chatType = getIntent().getIntExtra("jumptype", 0);
        DlnaManager.getInstance().setJumpType(this.chatType);
        this.livePaidStatus = getIntent().getStringExtra("time");
        this.activityHelper = new DialogManager(this);
        initRecyclerViews();
        if (NetworkUtils.isConnected()) {
            loadLiveInfo();
        } else if (this.ll_no != null) {
            PlaceholderHelper.setWelcomePlaceholder(this.iv_no, this.tv_no, 2);
            this.ll_no.setVisibility(View.VISIBLE);
            this.iv_back_no.setVisibility(View.VISIBLE);
        }
        initPlayer();
        loadAdvertisements();
        this.iv_live.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, cn.soldemex.R.mipmap.sportlivebg));
        updateListenIcons(SpHelper.getInstance().getBoolean("background_play"));
        initRefreshLayout();
        this.live_full_notice.setOnWebHalfListener(new LiveNoticeView.OnWebHalfListener() {
            @Override
            public void onWebHalfOpen(String webUrl, String shareTitle) {
                openWebPage(webUrl, shareTitle);
            }
        });
        if (CastManager.getInstance().isConnected()) {
            this.tv_dlna_change_device.setText("TV助手");
            this.portraitTopView.onScreenStateChanged(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        if (this.mv != null) {
            this.mv.onDestroy();
            this.mv.releaseAll();
            this.mv = null;
        }
        this.orientationListener.disable();
        // The receiver is unregistered only when it was registered.
        if (this.headsetReceiver != null && this.receiverRegistered) {
            unregisterReceiver(this.headsetReceiver);
        }
        if (NetworkUtils.isRegisteredNetworkStatusChangedListener(this.networkStateListener)) {
            NetworkUtils.unregisterNetworkStatusChangedListener(this.networkStateListener);
        }
        if (this.uiHandler != null) {
            this.uiHandler.removeCallbacks(this.tickRunnable);
        }
        if (this.refreshHandler != null) {
            this.refreshHandler.removeCallbacks(this.refreshRunnable);
        }
        if (this.delayHandler != null) {
            this.delayHandler.removeCallbacks(this.messageRunnable);
        }
        if (this.timerHandler != null) {
            this.timerHandler.removeCallbacks(this.announceRunnable);
        }
        if (this.bannerHandler != null) {
            this.bannerHandler.removeCallbacks(this.countdownRunnable);
        }
        if (this.noticeHandler != null) {
            this.noticeHandler.removeCallbacks(this.noticeRunnable);
        }
        if (this.pollHandler != null) {
            this.pollHandler.removeCallbacks(this.pollRunnable);
        }
        if (this.danmakuView != null) {
            this.danmakuView.release();
            this.danmakuView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.mv != null && this.mv.isInteractionLocked()) {
            this.mv.pauseIfPlaying();
        }
        if (!this.activityPaused) {
            this.isAdvanceShown = true;
            getWindow().clearFlags(128);
            if (this.mv != null) {
                this.mv.onPause();
                Boolean backgroundPlay = SpHelper.getInstance().getBoolean("background_play");
                if (this.receiverRegistered2 && !backgroundPlay) {
                    this.mv.pausePlayback();
                }
            }
            if (this.danmakuView != null && this.danmakuView.isPrepared()) {
                this.danmakuView.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            updateListenIcons(SpHelper.getInstance().getBoolean("background_play"));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (danmakuView != null && danmakuView.isPrepared() && danmakuView.isPaused()) {
                        danmakuView.resume();
                    }
                }
            }, 100L);
            this.calendarHelper.setCallback(this);
            this.commentInputDialog = new CommentInputDialog(this, cn.soldemex.R.style.InputDialog, "期待你的神评论");
            this.commentInputDialog.setOnSendListener(this);
            getWindow().addFlags(128);
            if (this.mv != null) {
                this.mv.onResume();
            }
            if (this.mv != null && this.rl_right_vip.getVisibility() == 8 && this.rl_live_error.getVisibility() == 8) {
                if (this.rl_hint.getVisibility() == 8) {
                    if (this.isAdvanceShown && this.rl_live_error.getVisibility() != 0 && !this.commentEnabled) {
                        if (this.danmakuShown) {
                            if (!CollectionUtils.isEmpty(this.qualityList)) {
                                stopVideo();
                                this.mv.setQualityList(this.qualityList, true, this.danmakuEnabled, false);
                            } else {
                                this.mv.pausePlayback2();
                            }
                        } else {
                            this.mv.pausePlayback2();
                        }
                    }
                    if (!this.danmakuEnabled && this.receiverRegistered2) {
                        this.mv.showControls();
                    }
                } else {
                    this.mv.pausePlayback();
                }
            }
            this.isAdvanceShown = false;
            if (this.mv != null && this.mv.isInteractionLocked() && CastManager.getInstance().getDevice() == null && DlnaManager.getInstance().isCasting()) {
                this.mv.hideDlnaPanel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BaseFragment baseFragment;

    @OnClick({R.id.rl_live_error, R.id.lin_content, R.id.iv_video_back, R.id.ll_livetitle,
            R.id.rl_openorclose, R.id.iv_full_notice,
            R.id.tv_change_player, R.id.tv_portrait_chapter,
            R.id.iv_elective, R.id.lin_ipsub, R.id.ll_ip_info, R.id.tv_participatedjs,
            R.id.iv_danmu, R.id.tv_danmu_edit, R.id.iv_back_no, R.id.tv_dlna_change_device,
            R.id.tv_shijiao, R.id.portrait_iv_tp, R.id.tv_dlna_resolution, R.id.ll_no,
            R.id.iv_advertisement, R.id.iv_b_advertisement, R.id.tv_toptitle,
            R.id.iv_lwtopbg, R.id.iv_relievebanclose, R.id.iv_banclose, R.id.iv_top_full_listen, R.id.iv_top_portrait_listen, R.id.iv_b_close, R.id.iv_djsshare, R.id.vip_confirm, R.id.ll_program_no, R.id.iv_smallclose, R.id.vip_package_confirm, R.id.vip_single_confirm,
            R.id.tv_live_refresh, R.id.tv_single_pay})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // --- 播放控制 ---
            case R.id.tv_live_refresh:
                if (!JumpUtils.isClickAllowed()) {
                    return;
                }
                if (!NetworkUtils.isConnected()) {
                    ToastUtils2.showToast("网络断开，请连接网络重试！");
                    break;
                }
                if (!TextUtils.isEmpty(cutOffFlag) && "0".equalsIgnoreCase(cutOffFlag)) {
                    return;
                }

                if (!CollectionUtils.isEmpty(qualityList)) {
                    if (mv != null) {
                        rl_live_error.setVisibility(View.GONE);
                        stopVideo();
                        mv.setQualityList(qualityList, true, false, false);
                    }
                }
                break;
            case R.id.lin_content:
            case R.id.ll_livetitle:
                // Pending message 1003 on messageHandler is cancelled so it cannot change these
                // views after the manual toggle.
                messageHandler.removeMessages(1003);
                if (autoPlay) {
                    ll_livetitle.setVisibility(View.GONE);
                    rl_openorclose.setVisibility(View.VISIBLE);
                    lin_content.setVisibility(View.GONE);
                    autoPlay = false;
                }
                break;
            case R.id.rl_openorclose:
                messageHandler.removeMessages(1003);
                if (autoPlay) {
                    ll_livetitle.setVisibility(View.GONE);
                    rl_openorclose.setVisibility(View.VISIBLE);
                    lin_content.setVisibility(View.GONE);
                    autoPlay = false;
                } else {
                    ll_livetitle.setVisibility(View.VISIBLE);
                    rl_openorclose.setVisibility(View.GONE);
                    lin_content.setVisibility(View.VISIBLE);
                    autoPlay = true;
                }
                break;
            case R.id.iv_video_back:
                onBackPressed();
                break;

            case R.id.tv_toptitle:
                try {
                    showOptionDialog(2);

                    if (liveBean != null) {
                        if (liveBean.dt != null) {
                            activityHelper.showLiveDetailsDialog(this, liveBean.dt.getTitle(), liveBean.dt.getStartTime(), liveBean.dt.getDescription(), rl);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // --- 切换播放器实现 ---
            case R.id.tv_change_player:
                AppConfig.preferences.putString("PLAYERTYPE", "IJK");
                finish();
                break;

            // --- 章节 ---
            case R.id.tv_portrait_chapter:
                showChapterDialog();
                break;

            // --- IP关注/取消关注 ---
            case R.id.lin_ipsub:
                // Taps while logged out do nothing; hasReservation picks unfollow versus follow.
                if (SleafApplication.getInstance().isLoggedIn()) {
                    if (hasReservation) deleteIpFollow();
                    else followIp();
                }
                break;

            case R.id.ll_ip_info:
                loadIpHomePage();
                break;

            case R.id.tv_participatedjs:
                participateDjs();
                break;

            // --- 弹幕/聊天 ---
            case R.id.iv_danmu:
                if (danmakuView.getUserSwitch()) {
                    ToastUtils2.showToast("弹幕已关闭");
                    danmakuView.setUserSwitch(false);
                    iv_danmu.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_danmu_close));
                    tv_danmu_edit.setVisibility(View.GONE);
                    if (mv != null) {
                        mv.commentSwitch = false;
                        mv.reportSettings("弹幕开关");
                    }
                } else {
                    ToastUtils2.showToast("弹幕已开启");
                    iv_danmu.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.icon_danmu_open));
                    danmakuView.setUserSwitch(true);
                    tv_danmu_edit.setVisibility(View.VISIBLE);
                    if (mv != null) {
                        mv.commentSwitch = true;
                        mv.reportSettings("弹幕开关");
                    }
                }
                break;
            case R.id.tv_danmu_edit:
                if (!NetworkUtils.isConnected()) { ToastUtils2.showShortToast("无法连接到网络"); return; }
                if (isBanned) { loadUserPenalty(flowId, true); return; }
                if (contentHidden) { ToastUtils2.showToast("对不起，直播开始后才可以发布评论"); return; }
                if (!danmakuShown) { ToastUtils2.showToast("您正在观看的是回放，不支持发布评论"); return; }
                if (commentMode == 0) {
                    ToastUtils2.showToast("该直播间暂不支持评论");
                } else {
                    commentPanel.show(0, 0);
                }
                break;

            // --- 返回 ---
            case R.id.iv_back_no:
                onBackPressed();
                break;

            // --- DLNA投屏 ---
            case R.id.tv_dlna_change_device:
            case R.id.portrait_iv_tp:
                castScreen();
                break;
            case R.id.tv_dlna_resolution:
                if (mv != null && !CollectionUtils.isEmpty(qualityList)
                        && (qualityList.size() == 1 || getFilteredQualities().size() <= 1)) {
                    return;
                }
                break;

            // --- 全屏公告 ---
            case R.id.iv_full_notice:
                if (liveMessage != null) {
                    live_full_notice.setVisibility(View.VISIBLE);
                    iv_full_notice.setVisibility(View.GONE);
                    live_full_notice.setNum();
                }
                break;

            case R.id.ll_no:
                if (!NetworkUtils.isConnected()) { ToastUtils2.showShortToast("无法连接到网络"); return; }
                pollCount = 0; currentPage = 0; chatVisible = true;
                uiHandler.removeCallbacks(tickRunnable); delayHandler.removeCallbacks(messageRunnable);
                refreshHandler.removeCallbacks(refreshRunnable); noticeHandler.removeCallbacks(noticeRunnable);
                pollHandler.removeCallbacks(this.pollRunnable); banHandler.removeCallbacks(countdownTask);
                autoRefreshEnabled = true;
                loadLiveInfo();
                break;
            case R.id.tv_shijiao:
                if (mv != null) {
                    mv.showProgramList(streamList);
                }
                break;

            // --- 节目列表刷新 ---
            case R.id.ll_program_no:
                if (!NetworkUtils.isConnected()) {
                    ToastUtils2.showShortToast("无法连接到网络");
                    return;
                }
                if (broadcastFragment != null) {
                    broadcastFragment.titleList.clear();
                    broadcastFragment.getliveSportsplayList();
                }
                break;

            case R.id.iv_djsshare:
                showDjsShare();
                break;

            case R.id.iv_lwtopbg:
                setTopBgVisible(false);
                if (chatroomFragment != null) {
                    chatroomFragment.hideLw(false);
                }
                break;
            case R.id.iv_relievebanclose:
                hideRelieveBan();
                break;
            case R.id.iv_banclose:
                hideBan();
                break;

            case R.id.iv_b_close:
                rl_b_advertisement.setVisibility(View.GONE);
                break;
            case R.id.iv_smallclose:
                rl_advertisement.setVisibility(View.GONE);
                break;

            case R.id.iv_b_advertisement:
                reportAdClick(adBean);
                openAdvertisement(adBean);
                break;
            case R.id.iv_advertisement:
                reportAdClick(topAdvertisement);
                openAdvertisement(topAdvertisement);
                break;
            case R.id.iv_top_full_listen:
            case R.id.iv_top_portrait_listen:
                boolean isListenMode = !SpHelper.getInstance().getBoolean("background_play");
                SpHelper.getInstance().put("background_play", isListenMode);
                ToastUtils2.showToast(isListenMode ? "已为您开启后台播放" : "已为您关闭后台播放");
                updateListenIcons(isListenMode);
                break;

            case R.id.tv_single_pay:
                if (danmakuEnabled) {
                    if (mv != null) {
                        mv.exitFullScreen();
                    }
                }
                break;
            case R.id.vip_single_confirm:
                checkPaymentAndPlay(3);
                break;
            case R.id.vip_package_confirm:
                checkPaymentAndPlay(4);
                break;
            case R.id.vip_confirm:
                CastManager.getInstance().setPayment(null);
                if (this.cardInfo != null) {
                    handlePlayUrl(this.cardInfo.id);
                    break;
                }
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (orientationListener != null) {
                if (JumpUtils.getAutoRotateSetting() == 1) {
                    orientationListener.enable();
                } else {
                    orientationListener.disable();
                }
            }
            if (!danmakuShown && mv != null && mv.isPaused) {
                if (!commentEnabled && rl_right_vip.getVisibility() == View.GONE && rl_live_error.getVisibility() == View.GONE) {
                    mv.pausePlayback2();
                }
            }
        } else {
            if (commentInputDialog != null && commentInputDialog.isShowing()) {
                return;
            }
            if (commentPanel != null && commentPanel.isShowing()) {
                return;
            }
            Boolean e = SpHelper.getInstance().getBoolean("background_play");
            if (mv != null) {
                if (!danmakuShown && !activityHelper.dialog.isShowing() && !isLoading && !playing && !activityPaused) {
                    if (!e) {
                        mv.pausePlayback();
                    }
                }
            }
        }
    }

    public void hidePlayerAnnouncement() {
        if (mv != null) {
            mv.hideAnnouncement();
        }
    }

    public void hideChatAnnouncement() {
        if (chatroomFragment != null) {
            chatroomFragment.hideAnnouncement();
        }
    }

    @Override
    public void onMessageSend(String message) {
        Log.e("msg", message);
        if (!TextUtils.isEmpty(message)) {
            if (!CollectionUtils.isEmpty(sendTimes)) {
                long preTime = sendTimes.get(0);
                long currentTime = System.currentTimeMillis();
                long difference = TimeUtils.secondsBetween(currentTime + "", preTime + "");

                Log.e("difference", difference + "");
                if (difference < commentTimeLimit) {
                    ToastUtils2.showToast("您发送的频率有点快，请稍后");
                    return;
                } else {
                    sendTimes.clear();
                }
            }
            sendComment(message);
        }
    }

    // ==================== 分享 ====================

    public void showShareDialog() {
        if (shareBean != null && shareBean.dt != null) {
            activityHelper.showLiveShareDialog(this, shareBean.dt, buildShareBean(), true, new DialogManager.PosterSaveListener() {
                @Override
                public void onPosterGenerate() {
                    if (NetworkUtils.isConnected()) {
                        callRequestStoragePermission(ExoSportsDateLiveActivity.this, ExoSportsDateLiveActivity.this);
                    } else {
                        ToastUtils2.showToast("生成失败，请检查网络后重试");
                    }
                }
            });
        }
    }

    @Override
    public void onRetryLive() {
        retryLive();
    }

    private void handleScene(Context context, SceneBean scene) {
    }

    private void resetState() {
    }

    private void clearPending() {
    }

    // ==================== 补全 ====================
    // Names the pieces use on each other (and ChatroomFragment uses) that none of them declared.
    // Each one is mapped onto the field or method its call sites line up with.

    /**
     * The countdown, comment, penalty and collapse code names these; they are the runnables and
     * the message handler declared above.
     */
    public Runnable tickRunnable = timerRunnable;
    public Runnable messageRunnable = addMessageTimerRunnable;
    public Handler hideHandler = messageHandler;

    public static Handler getTimerHandler(ExoSportsDateLiveActivity activity) {
        return activity.timerHandler;
    }

    public static Runnable getAnnounceRunnable(ExoSportsDateLiveActivity activity) {
        return activity.announceRunnable;
    }

    public static List<LiveactivityCommentVoList> getPendingCommentList(ExoSportsDateLiveActivity activity) {
        return activity.pendingCommentList;
    }

    public static DanmakuPopup getInputPopup(ExoSportsDateLiveActivity activity) {
        return activity.commentPanel;
    }

    public static VipChatPopup getChatPopup(ExoSportsDateLiveActivity activity) {
        return activity.vipChatPopup;
    }

    public static CommentInputDialog getCommentInputDialog(ExoSportsDateLiveActivity activity) {
        return activity.commentInputDialog;
    }

    public static boolean isPlayerReady(ExoSportsDateLiveActivity activity) {
        return activity.isPrepared;
    }

    public static void setPlayerReady(ExoSportsDateLiveActivity activity, boolean ready) {
        activity.isPrepared = ready;
    }

    /**
     * true while the room counts down to its start, which also keeps comments closed.
     */
    public static void setLiveNotStarted(ExoSportsDateLiveActivity activity, boolean notStarted) {
        activity.liveNotStarted = notStarted;
    }

    /**
     * Before the start the trailer line plays, afterwards the selected live line.
     */
    public static void callInitLiveStream(ExoSportsDateLiveActivity activity) {
        activity.initLiveStream(activity.liveNotStarted);
    }

    public static void setAdShowing(ExoSportsDateLiveActivity activity, boolean showing) {
        activity.adShowing = showing;
    }

    public static boolean getIsPaused(ExoSportsDateLiveActivity activity) {
        return activity.isPaused;
    }

    public static void setIsPaused(ExoSportsDateLiveActivity activity, boolean paused) {
        activity.isPaused = paused;
    }

    /**
     * The cut-off flag of the stream being set up; "1" lets a paused live line start.
     */
    public static String getCutOffFlag(ExoSportsDateLiveActivity activity) {
        return activity.cutOffFlag;
    }

    public static List<LiveStudioStreamRelVoList> getStreamList(ExoSportsDateLiveActivity activity) {
        return activity.streamList;
    }

    public static List<LiveStudioUserPenaltyDtoList> getPenaltyList(ExoSportsDateLiveActivity activity) {
        return activity.penaltyList;
    }

    public static List<PaymentBean> getPaymentPackages(ExoSportsDateLiveActivity activity) {
        return activity.paymentList;
    }

    public static List<LiveMenuBean> getMenuList(ExoSportsDateLiveActivity activity) {
        return activity.menuList;
    }

    public static List<RefreshBean> getRefreshList(ExoSportsDateLiveActivity activity) {
        return activity.refreshList;
    }

    public static List<Long> getSendTimes(ExoSportsDateLiveActivity activity) {
        return activity.sendTimes;
    }

    public static List<ZhibojianTjBean> getRecommendList(ExoSportsDateLiveActivity activity) {
        return activity.recommendList;
    }

    public static RecommendAdapter getRecommendAdapter(ExoSportsDateLiveActivity activity) {
        return activity.recommendAdapter;
    }

    public static int getPageIndex(ExoSportsDateLiveActivity activity) {
        return activity.pageIndex;
    }

    public static void setViewerCount(ExoSportsDateLiveActivity activity, int count) {
        activity.viewerCount = count;
    }

    public static void incrementViewerCount(ExoSportsDateLiveActivity activity) {
        activity.viewerCount++;
    }

    /**
     * Pull to refresh (viewerCount 0) loads the first recommendation page, load more the next.
     */
    public static void refreshLive(ExoSportsDateLiveActivity activity) {
        activity.loadPageStudio(activity.viewerCount == 0);
    }

    private void loadPageStudio(boolean firstPage) {
        pageIndex = firstPage ? 0 : pageIndex + 1;
        loadRecommendList();
    }

    public static MoreLiveFragment getMoreLiveFragment(ExoSportsDateLiveActivity activity) {
        return activity.moreLiveFragment;
    }

    public static int getPosition(ExoSportsDateLiveActivity activity) {
        return activity.currentPosition;
    }

    public static IpTopBean getIpTop(ExoSportsDateLiveActivity activity) {
        return activity.ipTopBean;
    }

    public static LiveadvertisementBean getTopAdvertisement(ExoSportsDateLiveActivity activity) {
        return activity.topAdvertisement;
    }

    public static void setTopAdvertisement(ExoSportsDateLiveActivity activity, LiveadvertisementBean bean) {
        activity.topAdvertisement = bean;
    }

    public static LiveadvertisementBean getBannerAd(ExoSportsDateLiveActivity activity) {
        return activity.adBean;
    }

    public static void setBannerAd(ExoSportsDateLiveActivity activity, LiveadvertisementBean bean) {
        activity.adBean = bean;
    }

    public static LiveShareBean getShareBean(ExoSportsDateLiveActivity activity) {
        return activity.shareBean;
    }

    public static void setShareBean(ExoSportsDateLiveActivity activity, LiveShareBean bean) {
        activity.shareBean = bean;
    }

    public static YgshareBean getYgShare(ExoSportsDateLiveActivity activity) {
        return activity.buildShareBean();
    }

    public static String[] getPermissionList(ExoSportsDateLiveActivity activity) {
        return activity.grantedPermissions;
    }

    public static String[] getCalendarPermissions(ExoSportsDateLiveActivity activity) {
        return activity.calendarPermissions;
    }

    public static CalendarPermissionHelper getCalendarHelper(ExoSportsDateLiveActivity activity) {
        return activity.calendarHelper;
    }

    public static boolean isInited(ExoSportsDateLiveActivity activity) {
        return activity.inited;
    }

    public static String getActivityId(ExoSportsDateLiveActivity activity) {
        return activity.activityId;
    }

    public static void setActivityId(ExoSportsDateLiveActivity activity, String liveId) {
        activity.activityId = liveId;
    }

    public static String getLiveTitle(ExoSportsDateLiveActivity activity) {
        return activity.liveTitle;
    }

    public static void setLiveTitle(ExoSportsDateLiveActivity activity, String title) {
        activity.liveTitle = title;
    }

    /**
     * The reminder's description: the room description, with the share link when there is one.
     */
    public static String getLiveDescription(ExoSportsDateLiveActivity activity) {
        return activity.liveDescription;
    }

    public static long getStartTime(ExoSportsDateLiveActivity activity) {
        return activity.startTime;
    }

    public static void setStartTime(ExoSportsDateLiveActivity activity, long startTime) {
        activity.startTime = startTime;
    }

    public static void setEndTime(ExoSportsDateLiveActivity activity, long endTime) {
        activity.endTime = endTime;
    }

    public static void setCommentTargetId(ExoSportsDateLiveActivity activity, String giftGroupId) {
        activity.commentTargetId = giftGroupId;
    }

    public static void setChannelId(ExoSportsDateLiveActivity activity, String channelId) {
        activity.channelId = channelId;
    }

    public static void setCoverHideDelay(ExoSportsDateLiveActivity activity, int delay) {
        activity.coverHideDelay = delay;
    }

    /**
     * true once the card or VIP is paid, so the "open the card first" prompt is skipped.
     */
    public static boolean getChatEnabled(ExoSportsDateLiveActivity activity) {
        return activity.isBan;
    }

    public static void setChatEnabled(ExoSportsDateLiveActivity activity, boolean paid) {
        activity.isBan = paid;
    }

    public static void setAutoPlay(ExoSportsDateLiveActivity activity, boolean visible) {
        activity.autoPlay = visible;
    }

    public static boolean getPlaying(ExoSportsDateLiveActivity activity) {
        return activity.playing;
    }

    public static void setPlaying(ExoSportsDateLiveActivity activity, boolean showing) {
        activity.playing = showing;
    }

    public static boolean isAdShowing(ExoSportsDateLiveActivity activity) {
        return activity.adShowing;
    }

    public static boolean getIsLoading(ExoSportsDateLiveActivity activity) {
        return activity.isLoading;
    }

    public static void setChapterDialogShowing(ExoSportsDateLiveActivity activity, boolean showing) {
        activity.chapterDialogShowing = showing;
    }

    public static void callUpdateSubscribeButton(ExoSportsDateLiveActivity activity, boolean followed) {
        activity.updateSubscribeButton(followed);
    }

    private void applyTab(int enableBarrage) {
        setDanmakuEnabled(enableBarrage);
    }

    private void applyIndex(int type) {
        showOptionDialog(type);
    }

    private void resetChatForCurrentLive() {
        connectWebSocket(currentStream);
    }

    public static void callPostReservation(ExoSportsDateLiveActivity activity, boolean subscribed, String liveId) {
        activity.postReservation(subscribed, liveId);
    }

    public static void delegateHideBan(ExoSportsDateLiveActivity activity) {
        activity.hideBan();
    }

    public static void callSetupTabs(ExoSportsDateLiveActivity activity) {
        activity.setupTabs();
    }

    public static void callShowVipDialog(ExoSportsDateLiveActivity activity, String cardId) {
        activity.showVipDialog(cardId);
    }

    public static void forwardPayment(ExoSportsDateLiveActivity activity, PaymentBean bean) {
        activity.purchasePackage(bean);
    }

    public static void forwardSelectPayment(ExoSportsDateLiveActivity activity, int paymentType) {
        activity.selectPaymentByType(paymentType);
    }

    public static void forwardShowChartTime(ExoSportsDateLiveActivity activity, String message, ChartTimeBean bean) {
        activity.showChartTimeDialog(message, bean);
    }

    public static void callSendPaidComment(ExoSportsDateLiveActivity activity, String message, ChartTimeBean bean) {
        activity.sendPaidComment(message, bean);
    }

    public static void triggerReportPayDetail(ExoSportsDateLiveActivity activity) {
        activity.trackPayDetail();
    }

    private void reportPayDetail() {
        trackPayDetail();
    }

    public static void openScene(ExoSportsDateLiveActivity activity, Context context, SceneBean bean) {
        activity.handleScene(context, bean);
    }

    public static void callRequestStoragePermission(ExoSportsDateLiveActivity activity, Context context) {
        activity.requestStoragePermission(context);
    }

    public static void callRequestCalendarAndRemind(ExoSportsDateLiveActivity activity, Context context) {
        activity.requestCalendarAndRemind(context);
    }

    public static void callConnectBarrageSocket(ExoSportsDateLiveActivity activity) {
        activity.connectBarrageSocket();
    }

    public static void resetPlayer(ExoSportsDateLiveActivity activity) {
        activity.resetPlayState();
    }

    public static void startLivePlay(ExoSportsDateLiveActivity activity) {
        activity.restartLivePlay();
    }

    public static void stopLivePlay(ExoSportsDateLiveActivity activity) {
        activity.stopVideo();
    }

    /**
     * A headset coming back resumes what its removal paused (callPauseVideoOnLeave, on removal,
     * pauses the way leaving the screen does).
     */
    public static void callResumeVideoIfPaused(ExoSportsDateLiveActivity activity) {
        activity.resumeVideoIfPaused();
    }

    public static void callPauseVideoOnLeave(ExoSportsDateLiveActivity activity) {
        activity.pauseVideoOnLeave();
    }

    private void resetPlayState() {
        if (mv != null) {
            mv.resetPlayer();
        }
    }

    private void playStream(LiveStudioStreamRelVoList stream) {
        playStream(stream, streamList.indexOf(stream));
    }

    private void applyStreamInfo(LiveStudioStreamRelVoList stream) {
        initLiveStream(stream);
    }

    private void updateStreamInfo(LiveStudioStreamRelVoList stream) {
        initLiveStream(stream);
    }

    private void clearChatMessages() {
        chatroomFragment.clearMessages();
    }

    private void showCutOff() {
        showLiveErrorView();
    }

    private void showPlaybackIfReady() {
        restartLivePlay();
    }

    private void initLiveLayout() {
        refreshLayout();
    }

    private void updateRoomViews() {
        clearLiveState();
    }

    private void updateStatus(boolean enabled) {
        commentEnabled = enabled;
    }

    private void handlePayment(PaymentBean bean) {
        purchasePackage(bean);
    }

    private void refreshData() {
        loadLiveInfo();
    }

    private void retryLive() {
        loadLiveInfo();
    }

    private void resetAllState() {
        resetPlayControl();
    }

    private void refreshInteractions(List<LiveinteractionBean> list) {
        dispatchInteractions(list);
    }

    private void participateDjs() {
        loadLiveDetailAndBook();
    }

    private void showDjsShare() {
        loadShareInfo();
    }

    /**
     * Outside fullscreen the share dialog opens once the share info is loaded.
     */
    private void refreshShareState() {
        showShareDialog();
    }

    /**
     * Called by the player's and the chat's share buttons.
     */
    public void requestShareInfo() {
        loadShareInfo();
    }

    /**
     * Called when the chat's announcement is closed, so the player's copy closes too.
     */
    public void pauseVideo() {
        hidePlayerAnnouncement();
    }

    /**
     * The calendar helper reports an added or removed reminder; the reservation follows it.
     */
    public void subscribe() {
        requestParticipate();
    }

    public void unsubscribe() {
        cancelSubscribe();
    }

    /**
     * Rotates the player from sensor angles only while the isAdShowing and isResumed checks pass and
     * getPlaying and getIsLoading are false, the player is unlocked and not casting, and no
     * comment, pay, error or cast-control view is on screen. Any of these returns before the
     * stored angle and state are touched.
     */
    public class OrientationSensorListener extends OrientationEventListener {
        public OrientationSensorListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int rotation) {
            // 播放器锁定中 → 不旋转
            if (mv.lockButton2.getTag().equals("lock")) {
                return;
            }
            // 评论弹窗显示中 → 不旋转
            if (getCommentInputDialog(ExoSportsDateLiveActivity.this) != null
                    && getCommentInputDialog(ExoSportsDateLiveActivity.this).isShowing()) {
                return;
            }
            if (!isAdShowing(ExoSportsDateLiveActivity.this)) {
                return;
            }
            if (getActivityHelper(ExoSportsDateLiveActivity.this).dialog.isShowing()) {
                return;
            }
            if (!isResumed(ExoSportsDateLiveActivity.this)) {
                return;
            }
            if (getPlaying(ExoSportsDateLiveActivity.this)) {
                return;
            }
            if (getIsLoading(ExoSportsDateLiveActivity.this)) {
                return;
            }
            // 播放有错误 → 不旋转
            if (rl_live_error.getVisibility() == View.VISIBLE) {
                return;
            }
            if (mv.isCasting()) {
                return;
            }

            // 投屏控制栏正在显示 → 不旋转
            if (rl_portrait_dlna_view.getVisibility() == View.VISIBLE) {
                return;
            }

            int currentOrientation = getScreenMode(ExoSportsDateLiveActivity.this);
            int currentError = getErrorCount(ExoSportsDateLiveActivity.this);

            // 判断当前此刻是横屏还是竖屏
            if (rotation == -1) {
                // 此刻为平放状态，保持之前相对于平放的角度状态
                setPageOffset(ExoSportsDateLiveActivity.this, rotation);
                return;
            }

            if (getPageOffset(ExoSportsDateLiveActivity.this) == -1) {
                setPageOffset(ExoSportsDateLiveActivity.this, rotation);
                return;
            }

            setPageOffset(ExoSportsDateLiveActivity.this, rotation);

            if (rotation <= 345 && rotation > 15) {
                if (rotation <= 195 && rotation > 165) {
                    // 倒置竖屏，不处理
                    return;
                }
                if (rotation > 255 && rotation <= 285) {
                    // 当前为横屏的状态
                    currentOrientation = 2;
                    currentError = 0;
                } else if (rotation <= 105 && rotation > 75) {
                    // 当前为反向横屏的状态
                    currentOrientation = 2;
                    currentError = 8;
                }
            } else {
                // 当前为竖屏的状态
                currentOrientation = 1;
                currentError = 1;
            }

            if ((currentOrientation != getScreenMode(ExoSportsDateLiveActivity.this))
                    || (getErrorCount(ExoSportsDateLiveActivity.this) == 0 && currentError == 8)
                    || (getErrorCount(ExoSportsDateLiveActivity.this) == 8 && currentError == 0)) {

                setScreenMode(ExoSportsDateLiveActivity.this, currentOrientation); //当前的位置
                setErrorCount(ExoSportsDateLiveActivity.this, currentError);

                if (currentError == 0) {
                    danmakuEnabled = true;
                    mv.exitFullScreen(0);
                    if (compositeDisposable != null) {
                        compositeDisposable.dismissPayDialog();
                        compositeDisposable.refresh();
                    }
                } else if (currentError == 8) {
                    danmakuEnabled = true;
                    mv.exitFullScreen(8);
                    if (compositeDisposable != null) {
                        compositeDisposable.dismissPayDialog();
                        compositeDisposable.refresh();
                    }
                } else {
                    if (danmakuEnabled) {
                        mv.exitFullScreen();
                    }
                }

            }
        }
    }
}
