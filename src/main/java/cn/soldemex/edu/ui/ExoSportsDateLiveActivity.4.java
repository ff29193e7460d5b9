package cn.soldemex.edu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.soldemex.R;
import cn.soldemex.edu.dialogfragment.ChatroomFragment;
import cn.soldemex.edu.model.PaymentBean;
import cn.soldemex.edu.model.Universaljump;
import cn.soldemex.edu.model.bean.WebdialogBean;
import cn.soldemex.edu.model.databean.LiveInfoBean;
import cn.soldemex.edu.model.livebean.LiveBean;
import cn.soldemex.edu.model.livebean.LiveStudioStreamRelVoList;
import cn.soldemex.edu.model.livebean.LiveStudioUserPenaltyDtoList;
import cn.soldemex.edu.model.livebean.LiveactivityCommentVoList;
import cn.soldemex.edu.model.livebean.LiveadvertisementBean;
import cn.soldemex.edu.service.MyWsManager;
import cn.soldemex.ljy.movi.videocontrol.ExoVideoPlayControl;
import cn.soldemex.ljy.movi.widget.BaseVideoDanmakuView;
import cn.soldemex.ljy.movi.windows.ProgramRightTipView2;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;

import app.ui.adapter.LiveContentAdapter;
import app.chapter.VipDialog;
import app.util.CalendarPermissionHelper;
import app.util.EventBus;
import app.common.module.util.ExposureReporter;
import app.util.AppConfig;
import app.util.CastManager;
import app.util.ImageLoader;
import app.util.JumpUtils;
import app.util.TimeUtils;
import app.util.ToastUtils2;
import app.util.LiveRoomHelper;
import app.lock.LiveLockHelper;
import app.player.popup.DanmakuPopup;
import app.net.ApiClient;
import app.net.ApiCallback;
import app.common.util.ActivityUtils;
import common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class ExoSportsDateLiveActivity extends BaseActivity implements LiveRoomHelper.RoomCallback, CalendarPermissionHelper.PermissionCallback {
    public LiveContentAdapter adapter;
    @BindView(R.id.rl_live_error_content)
    public RelativeLayout rl_live_error_content;
    @BindView(R.id.iv_bg)
    public ImageView iv_full_bg;
    @BindView(R.id.rl_openorclose)
    public RelativeLayout rl_openorclose;
    @BindView(R.id.ll_livetitle)
    public LinearLayout ll_livetitle;
    @BindView(R.id.tv_shijiao)
    public TextView tv_shijiao;
    public int pageOffset;
    @BindView(R.id.lin_content)
    public LinearLayout lin_content;
    @BindView(R.id.iv_live_show_bg)
    public ImageView iv_live_show_bg;
    public int retryCount = 0;
    public String currentLiveId;
    public String liveId;
    public LiveBean liveBean;
    public boolean autoPlay = true;
    @BindView(R.id.rl_live_error)
    public RelativeLayout rl_live_error;
    public boolean canSee = true;
    @BindView(R.id.rl_right_vip)
    public ProgramRightTipView2 rl_right_vip;
    public boolean isLoading = false;
    /**
     * Starts as an empty object so it is never null before the first stream is played.
     */
    public LiveStudioStreamRelVoList currentStream = new LiveStudioStreamRelVoList();
    public List<LiveStudioStreamRelVoList> streamList = new ArrayList<>();
    public LiveInfoBean.CardInfo cardInfo;
    public List<PaymentBean> paymentList;
    public int defaultTab;
    public int selectedPosition;
    public int errorCount;
    public List<LiveactivityCommentVoList> commentList = new ArrayList<>();
    public boolean danmakuEnabled;
    public boolean danmakuEnabled2 = true;
    public boolean adShowing = false;
    public BaseVideoDanmakuView danmakuView;
    public ChatroomFragment chatroomFragment;
    public VipDialog dialog;
    public LiveLockHelper lockHelper;
    public List<LiveStudioUserPenaltyDtoList> penaltyList = new ArrayList<>();
    @BindView(R.id.mv)
    public ExoVideoPlayControl videoPlayer;
    public boolean contentHidden = false;
    /**
     * Delay in milliseconds before the stream cover is hidden.
     */
    public int coverHideDelay = 1;
    public ExecutorService executor;
    public String cardTitle = "";
    public int pollCount = 0;
    public boolean autoRefreshEnabled = true;
    public Handler uiHandler = new Handler();
    public Handler refreshHandler = new Handler();
    public Handler delayHandler = new Handler();
    public long lastEventTime = 0L;
    public Handler bannerHandler = new Handler();
    public String activityId;
    public DanmakuPopup commentPanel;
    public final String[] calendarPermissions = {
            android.Manifest.permission.WRITE_CALENDAR,
            android.Manifest.permission.READ_CALENDAR
    };
    public final int calendarPermissionRequestCode;
    public final int permissionDeniedCode;
    public String[] grantedPermissions;
    public KeyboardUtils.OnSoftInputChangedListener keyboardListener;
    public Handler noticeHandler;
    public Runnable noticeRunnable;
    public boolean isBanned;
    public Handler banHandler;
    public Runnable countdownTask;
    public Handler pollHandler;
    public Runnable pollRunnable;

    /**
     * Message 1003 is the auto-hide for the stream picker. Any pending one is removed first so
     * that at most one 5-second countdown is queued at a time.
     */
    private void refreshLayout() {
        hideHandler.removeMessages(1003);
        rl_openorclose.setVisibility(View.GONE);
        // With no streams or only one there is nothing to switch between, so the stream picker and
        // its title stay hidden and the adapter is not refreshed.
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
            adapter.updateData(streamList);
        }
        // This reads liveBean.dt without a null check, so both must be set before this runs.
        if (liveBean.dt.getStudioPgcVo() != null && !TextUtils.isEmpty(liveBean.dt.getStudioPgcVo().getIpId())) {
            checkFollowIp();
            LinearLayout.LayoutParams lpt = (LinearLayout.LayoutParams) tv_ip_nickname.getLayoutParams();
            if (TextUtils.isEmpty(liveBean.dt.getStudioPgcVo().getNickName())) {
                tv_ip_nickname.setText("");
                lpt.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tv_ip_nickname.setLayoutParams(lpt);
            } else {
                tv_ip_nickname.setText("" + liveBean.dt.getStudioPgcVo().getNickName());

                // Nicknames longer than 6 characters get a fixed dp_84 width. Shorter ones wrap,
                // so a long name cannot push the rest of the row out.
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

    @BindView(R.id.iv_ip_header)
    public ImageView iv_ip_header;
    @BindView(R.id.iv_verify)
    public ImageView iv_verify;
    @BindView(R.id.ll_ip_info)
    public LinearLayout ll_ip_info;
    @BindView(R.id.tv_ip_nickname)
    public TextView tv_ip_nickname;

    public boolean cardRequired;
    public String liveSubtitle;


    /**
     * A null bean is a no-op. The jump target is always built, but only types 1, 2, 3, 4, 8 and 9
     * actually navigate.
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
        String str = bean.getType();
        if ("1".equals(str) || "2".equals(str) || "3".equals(str) || "4".equals(str) || "8".equals(str) || "9".equals(str)) {
            temp.liveadvertisementjump(this, getSupportFragmentManager(), ExoSportsDateLiveActivity.class.getName());
        }
    }

    private void showVipDialog(String id) {
        // The pay detail is reported before the dialog is created.
        reportPayDetail();
        dialog = new VipDialog(ExoSportsDateLiveActivity.class.getName());
        dialog.setListener(new VipDialog.VipDialogListener() {
            @Override
            public void onClose() {
                setStarted(ExoSportsDateLiveActivity.this, false);
            }

            @Override
            public void onPaid() {
                setChatEnabled(ExoSportsDateLiveActivity.this, true);
                // A payment whose payExtra is 1 is forwarded. Any other successful payment sets
                // the room flag instead, and the dialog closes in both cases.
                if (CastManager.getInstance().getPayment() != null
                        && CastManager.getInstance().getPayment().getPayExtra() == 1) {
                    forwardPayment(ExoSportsDateLiveActivity.this, CastManager.getInstance().getPayment());
                } else {
                    setRoomFlag(ExoSportsDateLiveActivity.this, true);
                }
                dialog.closeDialog();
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
                // Only the first selected stream supplies the video id and name.
                if (streamList.get(i).isIsselect()) {
                    args.putString("live_scene", liveBean.dt.getTitle());
                    args.putString("video_id", streamList.get(i).getTitleId());
                    args.putString("video_name", streamList.get(i).getTitle());
                    break;
                }
            }
        }
        dialog.setArguments(args);
        dialog.showDialog(getSupportFragmentManager(), "myvip");
        // Set after the dialog is shown.
        isLoading = true;
    }

    private void playStream(LiveStudioStreamRelVoList stream, int index) {
        if (!NetworkUtils.K()) {
            ToastUtils2.showShortToast("无法连接到网络");
            return;
        }
        hideHandler.sendEmptyMessageDelayed(1003, 5000);
        // Everything below runs only while adShowing is true. The hide countdown above is queued
        // even when the method returns here.
        if (!adShowing) {
            return;
        }
        if (danmakuView != null) {
            danmakuView.h();
            danmakuView.f(true);
        }
        // Ban overlays, state and chat are cleared, and the socket is connected for the new
        // stream, before currentStream is replaced. Otherwise the old stream's state would stay on
        // screen under the new selection.
        hideBan();
        hideRelieveBan();
        resetState();
        selectMenuItem();
        connectWebSocket(stream);
        pauseVideo();
        if (chatroomFragment != null) {
            clearChatMessages();
        }
        currentStream = stream;
        currentLiveId = stream.getId();
        if (this.rl_live_error.getVisibility() == View.VISIBLE) {
            this.rl_live_error.setVisibility(View.GONE);
        }

        if (currentStream.isCanSee()) {
            canSee = true;
            if (!CollectionUtils.isEmpty(currentStream.getQualitys())) {
                iv_live_show_bg.setVisibility(View.VISIBLE);
                stopVideo();
                // The cover stays up while the player is stopped, then hides after coverHideDelay
                // ms. The default of 1 still moves the hide to a later pass of the main loop.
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
                applyStreamInfo(currentStream);
                if (danmakuEnabled && !TextUtils.isEmpty(stream.getCover())) {
                    iv_full_bg.setVisibility(View.VISIBLE);
                    ImageLoader.loadChildModeImage(ExoSportsDateLiveActivity.this, iv_full_bg, stream.getCover());
                }
            } else {
                rl_right_vip.setVisibility(View.GONE);
                // When a visible stream has no qualities, currentLiveId is cleared so nothing
                // treats this stream as playable, and the error panel with the room's source cover
                // is shown instead.
                currentLiveId = "";
                if (danmakuEnabled) {
                    if (videoPlayer != null) {
                        videoPlayer.exitFullScreen();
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
            if (videoPlayer.isInteractionLocked()) {
                videoPlayer.hideDlnaPanel();
            }
            if (danmakuEnabled) {
                videoPlayer.exitFullScreen();
            }
            canSee = false;
            stopVideo();
            paymentList = currentStream.getPaymentPackageVoList();
            List<LiveInfoBean.CardInfo> cardVoList = currentStream.getCardVoList();
            if (!CollectionUtils.isEmpty(cardVoList)) {
                // Only the first card is used for cardTitle and cardInfo.
                cardTitle = cardVoList.get(0).title;
            }
            // When a card is required, every payment package is marked as card-related before the
            // panel is built.
            if (cardRequired) {
                for (PaymentBean bean : paymentList) {
                    bean.setUserCardRel(1);
                }
            }
            rl_right_vip.setUpLivePaymentPackage(cardVoList, paymentList);
            // The paywall panel appears only if there is at least one card or payment package;
            // otherwise it stays hidden.
            if (!CollectionUtils.isEmpty(currentStream.getCardVoList())
                    || !CollectionUtils.isEmpty(paymentList)) {
                if (!CollectionUtils.isEmpty(currentStream.getCardVoList())) {
                    cardInfo = currentStream.getCardVoList().get(0);
                }
                rl_right_vip.setVisibility(View.VISIBLE);
            }
        }
        // Runs for every branch above, but not after the early returns for no network, no ad
        // showing or a missing error view.
        selectStream(index, stream);
    }

    private void followIp() {
        Map<String, Object> params = new HashMap<>();
        // ipId is sent only when non-empty.
        if (!TextUtils.isEmpty(liveBean.dt.getStudioPgcVo().getIpId())) {
            params.put("ipId", liveBean.dt.getStudioPgcVo().getIpId());
        }
        ApiClient.postJson(false, "https://edu-api.example/cms/api/pgc/addIpUserRel", params, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                setLoading(ExoSportsDateLiveActivity.this, true);
                final WebdialogBean bean = new WebdialogBean();
                bean.setStatus("addfollowsuccess");
                if (!TextUtils.isEmpty(liveBean.dt.getStudioPgcVo().getIpId())) {
                    bean.setIpId(liveBean.dt.getStudioPgcVo().getIpId());
                }
                // Other screens learn of the follow through this event. A failed request is
                // ignored and nothing changes locally.
                EventBus.getInstance().post(bean);
                applyParticipateState(ExoSportsDateLiveActivity.this, true);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    private void reportAdClick(LiveadvertisementBean bean) {
        if (bean == null) return;
        // Any exception while tracking is caught so that reporting can never break the ad click.
        try {
            String adId = bean.getId();
            String roomId = "";
            if (currentStream != null) {
                // The room id prefers the stream's titleId and falls back to its liveId.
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
        // All kick and ban flags are cleared first, so a penalty that is no longer in penaltyList
        // stops applying.
        if (!CollectionUtils.isEmpty(streamList)) {
            for (int i = 0; i < streamList.size(); i++) {
                streamList.get(i).setOutType(0);
                streamList.get(i).setBanType(0);
            }
            if (!CollectionUtils.isEmpty(penaltyList)) {
                for (int i = 0; i < penaltyList.size(); i++) {
                    LiveStudioUserPenaltyDtoList penaltyBean = penaltyList.get(i);
                    for (int j = 0; j < streamList.size(); j++) {
                        // Stream ids are matched case-insensitively. Each penalty applies to the
                        // first matching stream only, and types other than 1 and 0 are ignored.
                        if (streamList.get(j).getId().equalsIgnoreCase(penaltyBean.getStreamId())) {
                            if (penaltyBean.getType() == 1) {//踢出
                                streamList.get(j).setOutType(1);
                                streamList.get(j).setEndTime(penaltyBean.getEndTimestamp());
                                // The remaining time is computed from the end and current
                                // timestamps carried in the penalty record itself.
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

    /**
     * Every handler's pending callback is removed before loadLiveInfo and loadAdvertisements run,
     * so no queued task fires against the reloaded room.
     */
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
        // Auto-refresh is re-enabled and counters go back to zero, so the reloaded room starts
        // from the same state as a fresh entry.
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
    public LiveadvertisementBean topAdvertisement;
    public LiveadvertisementBean adBean;
    public List<LiveactivityCommentVoList> commentList2;

    public static ChatroomFragment getChatroomFragment(ExoSportsDateLiveActivity activity) {
        return activity.chatroomFragment;
    }

    public static List getCommentList(ExoSportsDateLiveActivity activity) {
        return activity.commentList;
    }

    /**
     * This returns pageOffset, not retryCount.
     */
    public static int getRetryCount(ExoSportsDateLiveActivity activity) {
        return activity.pageOffset;
    }

    public static int getErrorCount(ExoSportsDateLiveActivity activity) {
        return activity.errorCount;
    }

    /**
     * Post-decrement: it returns the value before the decrement. For example, pollCount 3 returns
     * 3 and leaves 2.
     */
    public static int decrementLoadCount(ExoSportsDateLiveActivity activity) {
        return activity.pollCount--;
    }

    public static boolean isContentHidden(ExoSportsDateLiveActivity activity) {
        return activity.contentHidden;
    }

    /**
     * This returns uiHandler, which stopAllTasks clears of tickRunnable.
     */
    public static Handler getHideHandler(ExoSportsDateLiveActivity activity) {
        return activity.uiHandler;
    }

    public static Runnable getHideTask(ExoSportsDateLiveActivity activity) {
        return activity.tickRunnable;
    }

    public static void startLiveActivity(Context context, String liveId, int jumptype) {
        // The socket is disconnected before the jump check, so it is dropped even when canJump
        // refuses and no activity starts.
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

    /**
     * This writes pageOffset and returns the stored value so the call can be used inside an
     * expression.
     */
    public static int setRetryCount(ExoSportsDateLiveActivity activity, int count) {
        activity.pageOffset = count;
        return count;
    }

    /**
     * This sets isBanned.
     */
    public static boolean setFollowing(ExoSportsDateLiveActivity activity, boolean b) {
        activity.isBanned = b;
        return b;
    }

    /**
     * This sets danmakuEnabled2, not danmakuEnabled.
     */
    public static boolean setDanmakuEnabled(ExoSportsDateLiveActivity activity, boolean b) {
        activity.danmakuEnabled2 = b;
        return b;
    }

    public static void resetStreamState(ExoSportsDateLiveActivity activity) {
        activity.hideBan();
    }

    public static void showCardPrompt(ExoSportsDateLiveActivity activity, String cardTitle, boolean isPaid) {
        activity.applyPenaltyState(cardTitle, isPaid);
    }

    public static void refreshPenaltyStatus(ExoSportsDateLiveActivity activity) {
        activity.applyPenaltyStatus();
    }

    public static void resetRetryState(ExoSportsDateLiveActivity activity) {
        activity.hideRelieveBan();
    }

    public static int setErrorCount(ExoSportsDateLiveActivity activity, int count) {
        activity.errorCount = count;
        return count;
    }

    public static int setLoadCount(ExoSportsDateLiveActivity activity, int count) {
        activity.pollCount = count;
        return count;
    }

    public static Handler getRetryHandler(ExoSportsDateLiveActivity activity) {
        return activity.refreshHandler;
    }

    public static Runnable getRetryTask(ExoSportsDateLiveActivity activity) {
        return activity.refreshRunnable;
    }

    public static Runnable getPenaltyTask(ExoSportsDateLiveActivity activity) {
        return activity.messageRunnable;
    }

    public static void setCardTitle(ExoSportsDateLiveActivity activity, String msg) {
        activity.addTipsComment(msg);
    }

}
