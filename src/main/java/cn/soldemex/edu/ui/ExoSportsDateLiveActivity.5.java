package cn.soldemex.edu.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.ChartTimeBean;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.LiveIpBean;
import cn.soldemex.edu.model.PurchaseBean;
import cn.soldemex.edu.model.followbean.IpTopBean;
import cn.soldemex.edu.model.livebean.LiveBean;
import cn.soldemex.edu.model.livebean.LiveStudioStreamRelVoList;
import cn.soldemex.edu.model.livebean.LiveStudioUserPenaltyDtoList;
import cn.soldemex.edu.model.livebean.LiveactivityCommentVoList;
import cn.soldemex.edu.model.livebean.LiveadvertisementBean;
import cn.soldemex.edu.model.livebean.LivequalitysBean;
import cn.soldemex.edu.service.MyWsManager;
import cn.soldemex.edu.ui.fragment.LiveinteractionFragment;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;
import cn.soldemex.ljy.movi.model.ZhibojianTjBean;
import cn.soldemex.ljy.movi.videocontrol.ExoVideoPlayControl;
import cn.soldemex.ljy.movi.widget.BaseVideoDanmakuView;
import cn.soldemex.ljy.movi.windows.ProgramRightTipView2;
import com.blankj.utilcode.util.KeyboardUtils;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.CalendarPermissionHelper;
import app.core.base.util.CommentInputHelper;
import app.util.DeviceUtils;
import app.common.module.util.ExposureReporter;
import app.util.ImageLoader;
import app.util.ToastUtils2;
import app.core.media.player.popup.CommentInputPopup;
import common.util.CollectionUtils;
import lib.tools.android.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Live room screen that binds a stream to the player, keeps the barrage socket and chat state per
 * stream, and handles subscriptions, paid comments and screen casting.
 */
public class ExoSportsDateLiveActivity extends BaseActivity implements CommentInputHelper.Callback, CalendarPermissionHelper.PermissionCallback {

    public LiveBean liveBean;//直播间详情
    public String liveId;//直播id
    public String cutOffFlag;
    public boolean autoPlay = true;
    public boolean canSee = true;
    public boolean isLoading = false;
    public boolean playing = false;

    @BindView(cn.soldemex.R.id.mv)
    public ExoVideoPlayControl mv;
    @BindView(cn.soldemex.R.id.ll_toppeople)
    public LinearLayout ll_toppeople;
    @BindView(cn.soldemex.R.id.iv_live_show_bg)
    public ImageView iv_live_show_bg;
    @BindView(cn.soldemex.R.id.rl_right_vip)
    public ProgramRightTipView2 rl_right_vip;
    @BindView(cn.soldemex.R.id.ll_live_logo)
    public LinearLayout ll_live_logo;
    public CommentInputHelper commentPresenter;
    public List<LiveactivityCommentVoList> commentList = new ArrayList<>();
    public List<LiveactivityCommentVoList> pendingCommentList = new ArrayList<>();

    public boolean inited = false;
    public List<CurrentMediasBean.QualitysBean> qualityList = new ArrayList<>();
    public boolean danmakuShown = false;
    public BaseVideoDanmakuView danmakuView;
    public boolean danmakuEnabled;
    public boolean chartLoading = false;
    public IpTopBean ipTopBean;


    public String currentLiveId;
    /**
     * Set from the stream id on each socket connect, or "0" when the stream has none.
     */
    public String flowId;// 直播流id
    public boolean firstLoad = false;
    public int pageOffset;
    public int chatType;
    public int commentType;
    public int currentPosition;
    public boolean allowSeek = true;
    public CommentInputPopup commentPanel;
    public int commentMode = 1;
    /**
     * A zero from the stream is replaced by 5.
     */
    public int commentTimeLimit;//评论提示时间
    public List<LiveStudioUserPenaltyDtoList> penaltyList = new ArrayList<>();
    public String noticeText;
    public boolean contentHidden = false;
    /**
     * Delay in milliseconds before playback is posted after a stream is set up.
     */
    public int coverHideDelay = 1;
    public boolean commentEnabled = false;
    public String activityId;
    public String liveDescription;
    public String liveTitle;
    public String cardTitle = "";
    public Handler uiHandler = new Handler();
    public int loadedCount = 0;

    public Handler delayHandler = new Handler();
    public LiveinteractionFragment interactionFragment;
    public KeyboardUtils.OnSoftInputChangedListener keyboardListener;
    public long lastEventTime = 0;

    public Handler bannerHandler = new Handler();
    public long startTime = 0, endTime = 0;
    public LiveadvertisementBean topAdvertisement;
    public Handler timerHandler;
    public Runnable announceRunnable;
    public boolean commentsLoaded;
    public boolean adDisplayed;
    public List<ZhibojianTjBean> recommendList;
    public Handler banHandler;


    public Handler noticeHandler;
    public boolean isBanned;
    public boolean isBanCountingDown;
    public Runnable countdownTask;

    public Handler pollHandler;
    public Runnable pollRunnable;

    /**
     * Static accessors let inner callbacks reach fields and methods through the activity.
     */
    public static LiveinteractionFragment getInteractionFragment(ExoSportsDateLiveActivity activity) {
        return activity.interactionFragment;
    }

    /**
     * Returns delayHandler, not timerHandler.
     */
    public static Handler getTimerHandler(ExoSportsDateLiveActivity activity) {
        return activity.delayHandler;
    }

    // Reports the tapped option to the event tracker
    private void showOptionDialog(int type) {
        // Type 1 logs the subscribe button, whose label follows inited; type 2 logs the intro tap.
        // With a title, the extra field is liveId and the title joined by "-".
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

    /**
     * Cancels the subscription and, on success, clears the subscribed flag in local state and in
     * both live lists. On failure nothing changes.
     */
    private void cancelSubscribe() {
        Map<String, Object> pairs = new HashMap<>();
        pairs.put("activityType", activityId);
        pairs.put("liveId", activityId);

        ApiClient.postJson(false, "https://api.example/cms/api/activity/participate/cancelUserParticipate", pairs, new ApiCallback() {
            @Override
            public void onSuccess(String s) {
                setLiveFlag(ExoSportsDateLiveActivity.this, false);
                updateLockState(ExoSportsDateLiveActivity.this, false);
                ToastUtils2.showToast("取消预约成功");
                updateSubscribeState(ExoSportsDateLiveActivity.this, false, getLiveId2(ExoSportsDateLiveActivity.this));

                // The list item is taken at getPosition, so that index must lie inside the list.
                // The adapter gets the list again so the row redraws.
                if (getBroadcastFragment(ExoSportsDateLiveActivity.this)!=null && !CollectionUtils.isEmpty(getBroadcastFragment(ExoSportsDateLiveActivity.this).liveList)) {
                    getBroadcastFragment(ExoSportsDateLiveActivity.this).liveList.get(getPosition(ExoSportsDateLiveActivity.this)).setIsSubscribe("0");
                    getBroadcastFragment(ExoSportsDateLiveActivity.this).liveAdapter.setNewData(getBroadcastFragment(ExoSportsDateLiveActivity.this).liveList);
                    ExposureReporter.trackEvent(ExoSportsDateLiveActivity.this, getItemName(ExoSportsDateLiveActivity.this), "已预约", ExoSportsDateLiveActivity.class.getName(), getLiveId2(ExoSportsDateLiveActivity.this) + "-" + getItemName(ExoSportsDateLiveActivity.this));
                }

                if (getMoreLiveFragment(ExoSportsDateLiveActivity.this)!=null && !CollectionUtils.isEmpty(getMoreLiveFragment(ExoSportsDateLiveActivity.this).liveList)) {
                    getMoreLiveFragment(ExoSportsDateLiveActivity.this).liveList.get(getPosition(ExoSportsDateLiveActivity.this)).setIsSubscribe("0");
                    getMoreLiveFragment(ExoSportsDateLiveActivity.this).liveAdapter.setNewData(getMoreLiveFragment(ExoSportsDateLiveActivity.this).liveList);
                    ExposureReporter.trackEvent(ExoSportsDateLiveActivity.this, getItemName(ExoSportsDateLiveActivity.this), "已预约", ExoSportsDateLiveActivity.class.getName(), getLiveId2(ExoSportsDateLiveActivity.this) + "-" + getItemName(ExoSportsDateLiveActivity.this));
                }

            }

            @Override
            public void onFail(String s) {
            }
        });
    }

    private void sendPaidComment(String comments, ChartTimeBean bean) {
        Map<String, Object> pairs = new HashMap<>();
        // An empty avatar or nickname is sent as "" rather than left out.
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
                    if (getMediaListener(ExoSportsDateLiveActivity.this) != null && getMediaListener(ExoSportsDateLiveActivity.this).isShowing()) {
                        getMediaListener(ExoSportsDateLiveActivity.this).refreshBalance();
                    }
                    Entity entity = PurchaseBean.parse(s);
                    if (entity != null && entity.dt != null) {
                        // A false result means the balance was short; the missing amount is passed
                        // to the pay prompt.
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
        // Local copy, so the null check and the call use the same reference.
        ExoVideoPlayControl mv = this.mv;
        if (mv != null) {
            mv.stopPlayback();
        }
    }


    public static void castScreenFor(ExoSportsDateLiveActivity activity) {
        activity.castScreen();
    }

    public static Runnable getReconnectTask(ExoSportsDateLiveActivity activity) {
        return activity.countdownRunnable;
    }

    /**
     * 根据播放流设置封面、清晰度列表和播放器
     */
    private void initLiveStream(LiveStudioStreamRelVoList list) {
        try {
            // Cover and comment time limit are set before the quality list is built, so they still
            // apply when the stream has no qualities.
            commentTimeLimit = list.getCommentTimeLimit();
            if (commentTimeLimit == 0) {
                // 0 is treated as unset.
                commentTimeLimit = 5;
            }
            // The stream's own cover wins; the room's source cover is the fallback. The blurred
            // cover further down uses the same order.
            if (!TextUtils.isEmpty(list.getCover())) {
                ImageLoader.load(this, iv_live_show_bg, list.getCover());
            } else if (liveBean.dt != null && !TextUtils.isEmpty(liveBean.dt.getSourceCover())) {
                ImageLoader.load(this, iv_live_show_bg, liveBean.dt.getSourceCover());
            }
            // Old danmaku is cleared so the previous stream's messages do not carry over.
            if (danmakuView != null && danmakuEnabled) {
                danmakuView.clearDanmaku();
            }
            cutOffFlag = list.getCutOff();
            currentLiveId = list.getId();
            if (!TextUtils.isEmpty(list.getType()) && "5".equalsIgnoreCase(list.getType())) {
                // For type "5", duration is the end and start difference divided by 1000 with the
                // fraction dropped. Values 90500 apart give 90.
                list.setDuration((long) ((endTime - startTime) / 1000.0F));
            }
            // Rebuilt from scratch for every stream, so qualities never mix between streams.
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
                // titleId is preferred; liveId is used only when titleId is empty.
                if (!TextUtils.isEmpty(list.getTitleId())) {
                    item.setLiveId("" + list.getTitleId());
                } else {
                    item.setLiveId("" + list.getLiveId());
                }
                item.setLiveDuration(list.getDuration());
                item.setLiveRoomId(liveId);
                item.setLiveRoom(!TextUtils.isEmpty(liveBean.dt.getTitle()) ? liveBean.dt.getTitle() : "");
                if (!TextUtils.isEmpty(list.getType())) {
                    // Type "1" while content is shown is live. Any other type except "4" while
                    // shown is replay. Type "4", or hidden content, is preview. An empty type
                    // leaves the module unset.
                    if ("1".equalsIgnoreCase(list.getType()) && !contentHidden) {
                        item.setPlay_module("直播");
                    } else if (!"4".equalsIgnoreCase(list.getType()) && !contentHidden) {
                        item.setPlay_module("回看");
                    } else {
                        item.setPlay_module("预告");
                    }
                }
                // An empty value counts as purchased (1). A non-numeric value throws and the outer
                // catch ends the whole setup.
                if (TextUtils.isEmpty(quality.getPurchased())) {
                    item.setPurchased(1);
                } else {
                    item.setPurchased(Integer.valueOf(quality.getPurchased()));
                }
                qualityList.add(item);
            }
            // With no qualities, the player is left untouched.
            if (qualityList.size() == 0) {
                return;
            }
            if (mv != null) {
                mv.setTitle(!TextUtils.isEmpty(liveBean.dt.getTitle()) ? liveBean.dt.getTitle() : "");
                // Danmaku is shown only for type "1". The top people row is hidden otherwise and
                // is not shown again here.
                danmakuShown = "1".equalsIgnoreCase(list.getType());
                if (!danmakuShown) {
                    ll_toppeople.setVisibility(View.GONE);
                }
                if (commentPanel != null) {
                    commentPanel.setCommentConfig(contentHidden, danmakuShown, list.getCommentWordLimit());
                }
                if (commentPresenter != null) {
                    commentPresenter.setWordLimit(list.getCommentWordLimit());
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
                // A cut-off flag of "0" shows the error view and returns before play head data is
                // set or playback is scheduled.
                if (!TextUtils.isEmpty(cutOffFlag) && "0".equalsIgnoreCase(cutOffFlag)) {
                    showLiveErrorView();
                    return;
                }
                if (mv != null) {
                    mv.setupPlayHeadData(liveId, list);
                }
                // Playback is skipped while the VIP tip is visible. When paused, it starts only if
                // getIpId2 returns "1".
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (rl_right_vip.getVisibility() != View.VISIBLE && mv != null) {
                            if (getIsPaused(ExoSportsDateLiveActivity.this)) {
                                if (!TextUtils.isEmpty(getIpId2(ExoSportsDateLiveActivity.this))
                                        && "1".equalsIgnoreCase(getIpId2(ExoSportsDateLiveActivity.this))) {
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

    public static Handler getPlayHandler(ExoSportsDateLiveActivity activity) {
        return activity.bannerHandler;
    }

    public static int getPlayerState(ExoSportsDateLiveActivity activity) {
        return activity.commentMode;
    }

    public static void setRoomFlag(ExoSportsDateLiveActivity activity, boolean flag) {
        activity.resetPlayState(flag);
    }


    private void checkFollowIp() {
        Map<String, Object> pairs = new HashMap<String, Object>();

        // ipId is sent only when present; otherwise the request goes out without it.
        if (!TextUtils.isEmpty(liveBean.dt.getStudioPgcVo().getIpId())) {
            pairs.put("ipId", liveBean.dt.getStudioPgcVo().getIpId());
        }

        ApiClient.postJson(false, "log/titlePraise/checkUserIfFollowIp", pairs, new ApiCallback() {

            @Override
            public void onSuccess(String s) {
                LiveIpBean liveIpBean = JsonUtils.fromJson(s, LiveIpBean.class);

                if (liveIpBean != null) {
                    // Receives isDt whenever the response parses, independent of isSs.
                    setLoading(ExoSportsDateLiveActivity.this, liveIpBean.isDt());
                }

                // Followed needs both isSs and isDt. An unparsable response counts as not
                // followed.
                if (liveIpBean != null && liveIpBean.isSs() && liveIpBean.isDt()) {
                    // 已关注
                    applyParticipateState(ExoSportsDateLiveActivity.this, true);
                } else {
                    // 未关注
                    applyParticipateState(ExoSportsDateLiveActivity.this, false);
                }
            }

            @Override
            public void onFail(String s) {
            }
        });
    }


    private void connectWebSocket(LiveStudioStreamRelVoList liveStudioStreamRelVoList){
        // With no liveId, nothing is reset and no socket is opened.
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        dispatchInteractions(null);
        // Counters, comment lists and seek state are reset before reconnecting, so the new stream
        // starts with an empty chat.
        loadedCount = 0;
        adDisplayed = false;

        pendingCommentList.clear();
        commentList.clear();

        firstLoad = false;
        allowSeek = true;

        if (timerHandler != null) {
            // Removing the announce task before it is posted again below keeps at most one pending
            // copy.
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
                    getChatroomFragment(ExoSportsDateLiveActivity.this).setPraiseEnabled(liveStudioStreamRelVoList.getPraiseStatus() == 1);
                    getChatroomFragment(ExoSportsDateLiveActivity.this).setTopSpeakEnabled(liveStudioStreamRelVoList.getTopSpeakStatus() == 1);
                    getChatroomFragment(ExoSportsDateLiveActivity.this).setRoastEnabled(liveStudioStreamRelVoList.getRoastStatus() == 1);
                    getChatroomFragment(ExoSportsDateLiveActivity.this).setBarragePicEnabled(liveStudioStreamRelVoList.getBarragePicStatus() == 1);

                    getChatroomFragment(ExoSportsDateLiveActivity.this).setFlowId(flowId);
                    getChatroomFragment(ExoSportsDateLiveActivity.this).setCommentList(getCommentList(ExoSportsDateLiveActivity.this));

                }

                if (getInteractionFragment(ExoSportsDateLiveActivity.this)!=null) {
                    getInteractionFragment(ExoSportsDateLiveActivity.this).resetInteraction();
                }
            }
        }, 500);

        // 连接WebSocket
        String deviceId = "";
        try {
            // If the device id lookup throws, udid is sent empty.
            deviceId = DeviceUtils.getUdid(SleafApplication.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // liveId fills groupId, activityType and liveId alike.
        String url = "/barrage?groupId=" + liveId + "&userId=" + SleafApplication.getInstance().getLoginUserId() +
                "&activityType=" + liveId + "&liveId=" + liveId + "&chatType=" + chatType +
                "&udid=" + deviceId + "&flowId=" + flowId + "&version=1";
        Log.e("ws", "" + url);
        MyWsManager.getInstance().init(ExoSportsDateLiveActivity.this, url.trim()); // 去除多余空格后再连接

        // The first announce run comes 10 seconds after connecting.
        timerHandler.postDelayed(announceRunnable, 10000);
    }


    /**
     * 投屏
     */
    private void castScreen() {
        // Full screen is entered first; the cast menu opens after 400 ms.
        mv.enterFullScreen();
        new Handler().postDelayed(() -> {
            mv.onMenuAction("投屏");
            // Pending messages on the player's handler are dropped before the cast search is
            // shown.
            mv.uiHandler.removeCallbacksAndMessages(null);
            mv.showScreenCastSearch();
        }, 400);
    }
}
