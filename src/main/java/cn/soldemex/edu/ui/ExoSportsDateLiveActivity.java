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
import app.core.edu.util.LiveHelper;
import app.core.edu.view.dialog.BaseDialog;
import app.movi.adapter.RecommendAdapter;
import app.player.popup.DanmakuPopup;
import app.player.popup.VipChatPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

// Live sports broadcast screen: view bindings and state fields, plus the network,
// headset and message handlers that drive playback and the live UI.
public class ExoSportsDateLiveActivity extends BaseActivity implements CommentPresenter.CommentView, CalendarPermissionHelper.PermissionCallback {

    public Handler countdownHandler = new Handler();

    public LiveadvertisementBean topAdvertisement;

    public long noticeCountdown;

    public boolean adShowing;

    /**
     * 10 * 1000 ms gives 10,000 ms, or 10 seconds.
     */
    public static final long INTERVAL_MS = 10 * 1000;

    public CommentPresenter commentPresenter;

    public String flowId;

    public LiveContentAdapter liveContentAdapter;

    public SmoothScrollLayoutManager smoothScrollLayoutManager;

    public BaseVideoDanmakuView danmakuView;

    public IpTopBean ipTopBean;

    public String liveTitle;

    public int liveType;

    public int screenMode;

    public ExecutorService executor;

    public DanmakuPopup danmakuPopup;

    public String currentLiveId;

    public String playLiveId;

    public int commentaryId;

    public String liveSubtitle;

    public String activityId;

    public String price;

    public boolean isAdvanceShown;

    public RewardDialog rewardDialog;

    public String cardTitle;

    public int commentType;

    public LiveMessage liveMessage;

    public int chatType;

    public RecommendAdapter recommendAdapter;

    public String noticeText;

    public List<PaymentBean> paymentList;

    public int commentTimeLimit;

    public String cutOffFlag;

    public String liveName;

    public int currentPlayerMode;

    public SportLiveDialog sportLiveDialog;

    public ChatroomFragment chatroomFragment;

    public boolean danmakuShown;

    public LivebroadcastFragment broadcastFragment;

    public BaseDialog baseDialog;

    /**
     * ButterKnife fields must be non-private and are null until binding runs. Code that may run
     * earlier, like the network listener, checks them for null first.
     */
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

    @BindView(cn.soldemex.R.id.iv_live_bg)
    public ImageView iv_live_bg;

    @BindView(cn.soldemex.R.id.iv_live_show_bg)
    public ImageView iv_live_show_bg;

    @BindView(cn.soldemex.R.id.iv_lwtopbg)
    public ImageView iv_lwtopbg;

    @BindView(cn.soldemex.R.id.iv_no)
    public ImageView iv_no;

    @BindView(cn.soldemex.R.id.iv_no_blur_live_bg)
    public ImageView iv_no_blur_live_bg;

    @BindView(cn.soldemex.R.id.iv_top_full_listen)
    public ImageView iv_top_full_listen;

    @BindView(cn.soldemex.R.id.iv_top_portrait_listen)
    public ImageView iv_top_portrait_listen;

    @BindView(cn.soldemex.R.id.iv_verify)
    public ImageView iv_verify;

    public int defaultTab;

    public LiveinteractionFragment interactionFragment;

    public int liveChatType;

    public MoreLiveFragment moreLiveFragment;

    public int currentPage;

    public LiveTjFragment tjFragment;

    public VipChatPopup vipChatPopup;

    @BindView(cn.soldemex.R.id.lin_content)
    public LinearLayout lin_content;

    @BindView(cn.soldemex.R.id.lin_djs)
    public LinearLayout lin_djs;

    @BindView(cn.soldemex.R.id.lin_ipsub)
    public LinearLayout lin_ipsub;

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

    @BindView(cn.soldemex.R.id.ll_no)
    public LinearLayout ll_no;

    @BindView(cn.soldemex.R.id.ll_toppeople)
    public LinearLayout ll_toppeople;

    public boolean isDisconnected;

    public VipDialog vipDialog;

    @BindView(cn.soldemex.R.id.mv)
    public ExoVideoPlayControl mv;

    public OrientationSensorListener orientationListener;

    public LiveBean liveBean;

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

    @BindView(cn.soldemex.R.id.rl_ban)
    public RelativeLayout rl_ban;

    @BindView(cn.soldemex.R.id.rl_bottomdjs)
    public RelativeLayout rl_bottomdjs;

    @BindView(cn.soldemex.R.id.rl_countdown)
    public RelativeLayout rl_countdown;

    @BindView(cn.soldemex.R.id.rl_hide_b)
    public RelativeLayout rl_hide_b;

    @BindView(cn.soldemex.R.id.rl_hint)
    public RelativeLayout rl_hint;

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

    @BindView(cn.soldemex.R.id.rl_right_vip)
    public ProgramRightTipView2 rl_right_vip;

    @BindView(cn.soldemex.R.id.rl_zhibojiandjs)
    public RelativeLayout rl_zhibojiandjs;

    @BindView(cn.soldemex.R.id.rv_content)
    public RecyclerView rv_content;

    @BindView(cn.soldemex.R.id.rv_tj)
    public RecyclerView rv_tj;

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

    @BindView(cn.soldemex.R.id.viewPager)
    public CustomScrollViewPager viewPager;

    @BindView(cn.soldemex.R.id.viewstub_danma_view)
    public ViewStub viewstub_danma_view;

    public DialogManager dialogManager;

    public String roomId;

    public LiveHelper liveHelper;

    public boolean autoPlay = true;

    public List<LiveMenuBean> menuList = new ArrayList<>();

    public boolean canSee = true;

    public boolean isLoading = false;

    public boolean playing = false;

    public boolean activityPaused = false;

    /**
     * These start as empty instances rather than null, so they can be read before the first live
     * data arrives.
     */
    public LiveStudioStreamRelVoList currentStream = new LiveStudioStreamRelVoList();
    public LiveShareBean shareBean = new LiveShareBean();

    /**
     * The lists here start empty rather than null, so they can be iterated without a null check.
     */
    public List<LiveStudioStreamRelVoList> streamList = new ArrayList<>();

    public List<LiveactivityCommentVoList> commentList = new ArrayList<>();

    public List<LiveactivityCommentVoList> pendingCommentList = new ArrayList<>();

    public boolean firstLoad = false;

    public CalendarPermissionHelper calendarHelper = new CalendarPermissionHelper();

    public boolean inited = false;

    public List<CurrentMediasBean.QualitysBean> qualityList = new ArrayList<>();

    public boolean receiverRegistered = false;

    public boolean chartLoading = false;

    public boolean adAutoPlay = false;

    public boolean autoPlayPending = false;

    public boolean danmakuEnabled = true;

    public boolean noticeShown = false;

    public boolean showAdvertisement = true;

    /**
     * Page numbering starts at 1.
     */
    public int pageNum = 1;

    public boolean dlnaConnected = false;

    public boolean listenMode = false;

    public List<LiveStudioUserPenaltyDtoList> penaltyList = new ArrayList<>();

    public boolean isBanned = false;

    public int playerType = 1;

    public boolean subscribed = false;

    public String currentQuality = "";

    /**
     * This handler and the others here are created while the activity is constructed, so they post
     * to that thread's looper.
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message codes: 1001 is a delayed follow-up after a network drop, 1002 hides the show
            // background and 1003 collapses the content area.
            switch (msg.what) {
                // Sent by onDisconnected five seconds after its own one-second check, so it runs
                // about six seconds after the disconnect callback. It repeats the same
                // NetworkUtils.K() test, and if the result has flipped in between, nothing
                // happens.
                case 1001:
                    if (!NetworkUtils.K()){
                        // Controls are only updated while the error layout is GONE, so an error
                        // screen already on display is left as it is.
                        if (rl_live_error.getVisibility() == View.GONE) {
                            ExoSportsDateLiveActivity.updatePlayerControls(ExoSportsDateLiveActivity.this, true, false);
                        }
                    }
                    break;
                case 1002:
                    iv_live_show_bg.setVisibility(View.GONE);
                    break;
                case 1003:
                    // These four steps together make up the collapse: the content list and title
                    // are hidden and only the open/close bar stays visible.
                    lin_content.setVisibility(View.GONE);
                    ExoSportsDateLiveActivity.setIsVisible(ExoSportsDateLiveActivity.this, false);
                    rl_openorclose.setVisibility(View.VISIBLE);
                    ll_livetitle.setVisibility(View.GONE);
                    break;
            }
        }
    };

    public NetworkUtils.OnNetworkStatusChangedListener networkStateListener = new NetworkUtils.OnNetworkStatusChangedListener() {

        @SuppressLint({"SourceLockedOrientationActivity"})
        @Override
        public void onConnected(final NetworkUtils.NetworkType networkType) {
            // This listener can fire when mv is still null, before the views are bound. In that
            // case the reconnect is ignored entirely, including the danmaku flag.
            if (mv != null) {
                // reloadAll runs only when isPendingStart reports false. onDisconnected clears
                // that flag once its check passes, so a connect that follows such a drop reloads
                // unless the flag was set again.
                if (!ExoSportsDateLiveActivity.isPendingStart(ExoSportsDateLiveActivity.this)) {
                    ExoSportsDateLiveActivity.reloadAll(ExoSportsDateLiveActivity.this);
                }
                // This is turned back on with every connect, while onDisconnected turns it off
                // only after its delayed check passes.
                ExoSportsDateLiveActivity.setDanmakuEnabled(ExoSportsDateLiveActivity.this, true);
                // Branch order matters: NetworkUtils.M() is tested first, so the Wi-Fi branch
                // below runs only when M() is false. When neither holds, only the reload and
                // danmaku steps above apply.
                if (NetworkUtils.M()) {
                    // With the hint showing, the player is resumed only if the error layout is
                    // also visible. With the hint alone, both are left as they are.
                    if (rl_hint != null && rl_hint.getVisibility() == View.VISIBLE) {
                        if (rl_live_error != null && rl_live_error.getVisibility() == View.VISIBLE) {
                            ExoSportsDateLiveActivity.notifyPlayerBack(ExoSportsDateLiveActivity.this);
                            mv.showControls();
                        }
                    } else if (rl_live_error != null && rl_live_error.getVisibility() == View.VISIBLE) {
                        rl_hint.setVisibility(View.GONE);
                        ExoSportsDateLiveActivity.notifyPlayerBack(ExoSportsDateLiveActivity.this);
                        mv.showControls();
                    } else {
                        mv.checkWifiAndPlay();
                        mv.showControls();
                    }

                } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
                    // Both paths in this branch end in notifyPlayerBack and showControls. The
                    // early return only adds hiding the hint when either layout is visible.
                    if ((rl_hint != null && rl_hint.getVisibility() == View.VISIBLE) || (rl_live_error != null && rl_live_error.getVisibility() == View.VISIBLE)) {
                        ExoSportsDateLiveActivity.notifyPlayerBack(ExoSportsDateLiveActivity.this);
                        rl_hint.setVisibility(View.GONE);
                        mv.showControls();
                        return;
                    }

                    ExoSportsDateLiveActivity.notifyPlayerBack(ExoSportsDateLiveActivity.this);
                    mv.showControls();
                }
            }
        }

        @Override
        public void onDisconnected() {
            // The check runs one second after the callback rather than at once. Only if
            // NetworkUtils.K() is still false then are the title, pending start, countdown and
            // danmaku changed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!NetworkUtils.K()) {
                        ExoSportsDateLiveActivity.setCardTitle(ExoSportsDateLiveActivity.this, "直播间已断开");
                        ExoSportsDateLiveActivity.setPendingStart(ExoSportsDateLiveActivity.this, false);
                        // Removing the countdown runnable keeps it from firing while offline. It
                        // stays stopped until something posts it again.
                        ExoSportsDateLiveActivity.getDismissHandler(ExoSportsDateLiveActivity.this)
                                .removeCallbacks(ExoSportsDateLiveActivity.getCountdownRunnable(ExoSportsDateLiveActivity.this));
                        ExoSportsDateLiveActivity.setDanmakuEnabled(ExoSportsDateLiveActivity.this, false);
                        // Queues message 1001 for a follow-up check five seconds later.
                        ExoSportsDateLiveActivity.getMainHandler(ExoSportsDateLiveActivity.this)
                                .sendEmptyMessageDelayed(1001, 5000L);
                    }
                }
            }, 1000L);
        }
    };

    /**
     * Handles both Bluetooth headset connection changes and wired plug events. A connect calls
     * onHeadsetConnected and a disconnect calls triggerResumeVideo.
     */
    public BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // -1 is not a BluetoothHeadset state, so an intent without EXTRA_STATE matches
                // neither branch and is ignored.
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);

                if (state == BluetoothHeadset.STATE_CONNECTED) {
                    // Events without a device extra are dropped in both directions.
                    if (device != null) ExoSportsDateLiveActivity.onHeadsetConnected(ExoSportsDateLiveActivity.this);
                } else if (state == BluetoothHeadset.STATE_DISCONNECTED) {
                    if (device != null) ExoSportsDateLiveActivity.triggerResumeVideo(ExoSportsDateLiveActivity.this);
                }
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // The hasExtra check is needed because getIntExtra defaults to 0 here, which would
                // otherwise read a missing state as an unplug.
                if (intent.hasExtra("state")) {
                    // For ACTION_HEADSET_PLUG, 0 means unplugged and 1 means plugged. Any other
                    // value is ignored.
                    if (intent.getIntExtra("state", 0) == 0) {
                        ExoSportsDateLiveActivity.triggerResumeVideo(ExoSportsDateLiveActivity.this);
                    } else if (intent.getIntExtra("state", 0) == 1) {
                        ExoSportsDateLiveActivity.onHeadsetConnected(ExoSportsDateLiveActivity.this);
                    }
                }
            }

        }
    };

    public List<RefreshBean> refreshList = new ArrayList<>();
    public boolean autoRefreshEnabled = true;
    public int danmakuCount = 0;

    public int pollCount = 0;

    public int retryCount = 0;

    public boolean firstPlay = true;

    public Handler uiHandler = new Handler();
}
