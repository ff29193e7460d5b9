package cn.soldemex.edu.ui;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.dialogfragment.ChatroomFragment;
import cn.soldemex.edu.model.SceneBean;
import cn.soldemex.edu.model.databean.LiveInfoBean;
import cn.soldemex.edu.model.followbean.IpTopBean;
import cn.soldemex.edu.model.livebean.LiveBean;
import cn.soldemex.edu.model.livebean.LiveMessage;
import cn.soldemex.edu.model.livebean.LiveShareBean;
import cn.soldemex.edu.model.livebean.LiveStudioStreamRelVoList;
import cn.soldemex.edu.model.livebean.LiveStudioUserPenaltyDtoList;
import cn.soldemex.edu.model.livebean.LiveadvertisementBean;
import cn.soldemex.edu.ui.fragment.LivebroadcastFragment;
import cn.soldemex.edu.ui.fragment.LiveinteractionFragment;
import cn.soldemex.edu.view.LiveNoticeView;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;
import cn.soldemex.ljy.movi.videocontrol.ExoVideoPlayControl;
import cn.soldemex.ljy.movi.widget.BaseVideoDanmakuView;
import cn.soldemex.ljy.movi.windows.ProgramRightTipView2;
import com.blankj.utilcode.util.NetworkUtils;
import com.github.fastshape.MyTextView;
import app.chapter.VipDialog;
import app.common.core.ui.base.BaseFragment;
import app.util.DialogManager;
import app.util.CalendarPermissionHelper;
import app.util.TimeUtils;
import app.util.ToastUtils2;
import app.util.JumpUtils;
import app.util.CommentPresenter;
import app.util.AppConfig;
import app.util.CastManager;
import app.player.popup.DanmakuPopup;
import app.common.SpHelper;
import common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class ExoSportsDateLiveActivity extends BaseActivity implements CommentPresenter.Listener, CalendarPermissionHelper.PermissionCallback {
    public static final long INTERVAL_MS = 10000L;
    // ==================== 视图 ====================
    @BindView(R.id.mv)
    public ExoVideoPlayControl mv;
    public DialogManager activityHelper;
    @BindView(R.id.lin_content)
    public LinearLayout lin_content;
    @BindView(R.id.ll_livetitle)
    public LinearLayout ll_livetitle;
    @BindView(R.id.rl_openorclose)
    public RelativeLayout rl_openorclose;
    @BindView(R.id.iv_full_notice)
    public ImageView iv_full_notice;
    @BindView(R.id.live_full_notice)
    public LiveNoticeView live_full_notice;
    @BindView(R.id.rl_right_vip)
    public ProgramRightTipView2 rl_right_vip;
    @BindView(R.id.rl_b_advertisement)
    public RelativeLayout rl_b_advertisement;
    @BindView(R.id.rl_advertisement)
    public RelativeLayout rl_advertisement;
    @BindView(R.id.rl_live_error)
    public RelativeLayout rl_live_error;
    @BindView(R.id.rl)
    public RelativeLayout rl;
    @BindView(R.id.rl_portrait_dlna_view)
    public RelativeLayout rl_portrait_dlna_view;
    @BindView(R.id.iv_danmu)
    public ImageView iv_danmu;
    public DanmakuPopup commentPanel;
    @BindView(R.id.tv_danmu_edit)
    public MyTextView tv_danmu_edit;
    public BaseVideoDanmakuView danmakuView;
    public LivebroadcastFragment broadcastFragment;
    public LiveinteractionFragment interactionFragment;
    public ChatroomFragment chatroomFragment;
    public boolean autoPlay = true;
    public boolean isLoading = false;
    public boolean playing = false;
    public boolean activityPaused = false;
    public List<LiveStudioStreamRelVoList> streamList = new ArrayList<>();
    public List<CurrentMediasBean.QualitysBean> qualityList = new ArrayList<>();
    public boolean danmakuShown = false;
    public boolean firstLoad = false;
    public boolean danmakuEnabled;
    public VipDialog compositeDisposable;
    public String flowId;
    public int commentTimeLimit;
    public int commentMode = 1;
    public CommentPresenter commentPresenter;
    public LiveBean liveBean;
    public LiveShareBean shareBean = new LiveShareBean();
    public String currentLiveId;
    public LiveMessage liveMessage;
    public boolean fullscreen = false;
    public List<LiveStudioUserPenaltyDtoList> penaltyList = new ArrayList<>();
    public OrientationSensorListener orientationListener;
    public boolean contentHidden = false;
    public boolean commentEnabled = false;
    public boolean chatVisible = true;
    public int currentPage = 0;
    public int pollCount = 0;
    public boolean autoRefreshEnabled = true;
    public Handler uiHandler = new Handler();
    public Handler refreshHandler = new Handler();
    public Handler delayHandler = new Handler();
    public long lastEventTime = 0L;
    public List<Long> sendTimes = new ArrayList<>();

    // ==================== 广告 ====================

    public LiveadvertisementBean topAdvertisement;
    public LiveadvertisementBean adBean;
    public String cutOffFlag;

    // ==================== 公告 ====================

    public Handler noticeHandler;
    public Runnable noticeRunnable;

    // ==================== 禁言 ====================

    public boolean isBanned;
    public Handler banHandler;
    public Runnable countdownTask;
    public long countdownSeconds;

    public Handler pollHandler;
    public Runnable pollRunnable;
    public IpTopBean ipTopBean;
    public LiveInfoBean.CardInfo cardInfo;
    public boolean hasReservation;
    public ExecutorService executor;
    public int defaultTab;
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
                // isClickAllowed throttles repeated taps.
                if (!JumpUtils.isClickAllowed()) {
                    return;
                }
                if (!NetworkUtils.K()) {
                    ToastUtils2.showToast("网络断开，请连接网络重试！");
                    break;
                }
                // A cutOffFlag of "0" ends the refresh silently, before the error overlay is
                // touched.
                if (!TextUtils.isEmpty(cutOffFlag) && "0".equalsIgnoreCase(cutOffFlag)) {
                    return;
                }

                if (!CollectionUtils.isEmpty(qualityList)) {
                    if (mv != null) {
                        // The error overlay is hidden and the video stopped before the same
                        // quality list is handed back to mv.
                        rl_live_error.setVisibility(View.GONE);
                        stopVideo();
                        mv.setQualityList(qualityList, true, false, false);
                    }
                }
                break;
            case R.id.lin_content:
            case R.id.ll_livetitle:
                // Pending message 1003 on loadingLayout is cancelled so it cannot change these
                // views after the manual toggle.
                loadingLayout.removeMessages(1003);
                // autoPlay is true while the title and content are shown. Tapping them only
                // collapses; rl_openorclose toggles both ways.
                if (autoPlay) {
                    ll_livetitle.setVisibility(View.GONE);
                    rl_openorclose.setVisibility(View.VISIBLE);
                    lin_content.setVisibility(View.GONE);
                    autoPlay = false;
                }
                break;
            case R.id.rl_openorclose:
                loadingLayout.removeMessages(1003);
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
                            activityHelper.showLiveIntro(this, liveBean.dt.getTitle(), liveBean.dt.getStartTime(), liveBean.dt.getDescription(), rl);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // --- 切换播放器实现 ---
            case R.id.tv_change_player:
                // This only stores the player choice and closes the screen; nothing here switches
                // the player in place.
                AppConfig.preferences.putString("PLAYERTYPE", "IJK");
                finish();
                break;

            // --- 章节 ---
            case R.id.tv_portrait_chapter:
                showChapterDialog();
                break;

            // --- IP关注/取消关注 ---
            case R.id.lin_ipsub:
                // Taps while logged out do nothing; hasReservation picks cancel versus follow.
                if (SleafApplication.getInstance().isLoggedIn()) {
                    if (hasReservation) cancelSubscribe();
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
                // The toggle keeps the icon, the edit button and mv.commentSwitch in step and
                // reports each change.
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
                // The order of checks decides which message the user sees: network, then ban
                // (reloads penalties for flowId), then not yet started, then playback, then
                // commentMode 0.
                if (!NetworkUtils.K()) { ToastUtils2.showShortToast("无法连接到网络"); return; }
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
                if (!NetworkUtils.K()) { ToastUtils2.showShortToast("无法连接到网络"); return; }
                // Counters are reset and every pending runnable is removed from all handlers
                // before reloading, so earlier polling and countdowns do not run alongside the new
                // ones.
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
                if (!NetworkUtils.K()) {
                    ToastUtils2.showShortToast("无法连接到网络");
                    return;
                }
                if (broadcastFragment != null) {
                    // titleList is cleared first so loadLiveList starts from an empty list.
                    broadcastFragment.titleList.clear();
                    broadcastFragment.loadLiveList();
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
                // The click is reported before the ad is opened.
                reportAdClick(adBean);
                openAdvertisement(adBean);
                break;
            case R.id.iv_advertisement:
                reportAdClick(topAdvertisement);
                openAdvertisement(topAdvertisement);
                break;
            case R.id.iv_top_full_listen:
            case R.id.iv_top_portrait_listen:
                // Flips the persisted background_play flag; onWindowFocusChanged reads it to
                // decide whether to pause.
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
                // The payment held by CastManager is set to null before playing the card's id.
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
        // The sensor is enabled or disabled on every focus gain according to getAutoRotateSetting,
        // so a changed setting applies on return.
        if (hasFocus) {
            if (orientationListener != null) {
                if (JumpUtils.getAutoRotateSetting() == 1) {
                    orientationListener.enable();
                } else {
                    orientationListener.disable();
                }
            }
            // On regaining focus, pausePlayback2 runs only for a paused player with commentEnabled
            // false and neither the VIP tip nor the error overlay visible.
            if (!danmakuShown && mv != null && mv.isPaused) {
                if (!commentEnabled && rl_right_vip.getVisibility() == View.GONE && rl_live_error.getVisibility() == View.GONE) {
                    mv.pausePlayback2();
                }
            }
        } else {
            // The comment input windows take focus; returning here keeps playback running while
            // the user types.
            if (commentPresenter != null && commentPresenter.isShowing()) {
                return;
            }
            if (commentPanel != null && commentPanel.isShowing()) {
                return;
            }
            // With background_play on, losing focus never pauses the player.
            Boolean e = SpHelper.getInstance().getBoolean("background_play");
            if (mv != null) {
                // Pausing is also skipped while activityHelper's dialog is showing, while loading,
                // or when playing or activityPaused is set.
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
        // Empty text is dropped. Only the first entry of sendTimes is compared. With
        // commentTimeLimit 5, a first entry 3 s old rejects the message, while one 6 s old clears
        // the list and the message is sent. With an empty list the message goes straight out.
        if (!TextUtils.isEmpty(message)) {
            if (!CollectionUtils.isEmpty(sendTimes)) {
                long preTime = sendTimes.get(0);
                long currentTime = System.currentTimeMillis();
                // Both times are millisecond values passed as strings, current time first.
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
        // Needs shareBean.dt. Poster generation also needs a network connection at the time of the
        // tap.
        if (shareBean != null && shareBean.dt != null) {
            activityHelper.showLiveShareDialog(this, (LiveShareBean) shareBean.dt, buildShareBean(), true, new DialogManager.PosterSaveListener() {
                @Override
                public void onPosterGenerate() {
                    if (NetworkUtils.K()) {
                        setupView(ExoSportsDateLiveActivity.this, ExoSportsDateLiveActivity.this);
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

    /**
     * Rotates the player from sensor angles only while the isPlaying and isResumed checks pass and
     * getPlaying and getShareFlag are false, the player is unlocked and not casting, and no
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
            if (getCommentPresenter(ExoSportsDateLiveActivity.this) != null
                    && getCommentPresenter(ExoSportsDateLiveActivity.this).isShowing()) {
                return;
            }
            if (!isPlaying(ExoSportsDateLiveActivity.this)) {
                return;
            }
            if (getPayDialog(ExoSportsDateLiveActivity.this).dialog.isShowing()) {
                return;
            }
            if (!isResumed(ExoSportsDateLiveActivity.this)) {
                return;
            }
            if (getPlaying(ExoSportsDateLiveActivity.this)) {
                return;
            }
            if (getShareFlag(ExoSportsDateLiveActivity.this)) {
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

            // Starts from the stored state, so a reading in a gap band compares equal below and
            // changes nothing.
            int currentOrientation = getCurrentPosition(ExoSportsDateLiveActivity.this);
            int currentError = getErrorCount(ExoSportsDateLiveActivity.this);

            // 判断当前此刻是横屏还是竖屏
            if (rotation == -1) {
                // 此刻为平放状态，保持之前相对于平放的角度状态
                setRetryCount(ExoSportsDateLiveActivity.this, rotation);
                return;
            }

            // -1 is what OrientationEventListener reports while the device lies flat. While the
            // stored angle is -1, the next tilted reading is only recorded, so acting on a tilt
            // needs a second consecutive reading.
            if (getRetryCount(ExoSportsDateLiveActivity.this) == -1) {
                setRetryCount(ExoSportsDateLiveActivity.this, rotation);
                return;
            }

            // Every tilted reading is stored before deciding, so the check above always sees the
            // latest angle.
            setRetryCount(ExoSportsDateLiveActivity.this, rotation);

            // Angle bands in degrees: 255 to 285 gives landscape (2, 0), 75 to 105 gives reverse
            // landscape (2, 8), and 345 to 15 through zero gives portrait (1, 1). 165 to 195 is
            // upside down and ignored. Other tilted angles, such as 50 or 220, keep the stored
            // values, so nothing triggers and these gaps act as hysteresis.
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

            // Landscape and reverse landscape share currentOrientation 2, so the extra clauses
            // catch a direct flip between 0 and 8. For example, stored (2, 0) and a reading of 90
            // give (2, 8) and trigger.
            if ((currentOrientation != getCurrentPosition(ExoSportsDateLiveActivity.this))
                    || (getErrorCount(ExoSportsDateLiveActivity.this) == 0 && currentError == 8)
                    || (getErrorCount(ExoSportsDateLiveActivity.this) == 8 && currentError == 0)) {

                setCurrentPosition(ExoSportsDateLiveActivity.this, currentOrientation); //当前的位置
                setErrorCount(ExoSportsDateLiveActivity.this, currentError);

                // Both landscape variants set danmakuEnabled and close the pay dialog through
                // compositeDisposable before resetting it. The portrait branch leaves full screen
                // only when one of them has already set danmakuEnabled.
                if (currentError == 0) {
                    danmakuEnabled = true;
                    mv.exitFullScreen(0);
                    if (compositeDisposable != null) {
                        compositeDisposable.dismissPayDialog();
                        compositeDisposable.reset();
                    }
                } else if (currentError == 8) {
                    danmakuEnabled = true;
                    mv.exitFullScreen(8);
                    if (compositeDisposable != null) {
                        compositeDisposable.dismissPayDialog();
                        compositeDisposable.reset();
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
