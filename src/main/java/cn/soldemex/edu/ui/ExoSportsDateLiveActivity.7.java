package cn.soldemex.edu.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.PaymentBean;
import cn.soldemex.edu.model.databean.LiveInfoBean;
import cn.soldemex.edu.model.livebean.LiveBean;
import cn.soldemex.edu.model.livebean.LiveStudioStreamRelVoList;
import cn.soldemex.edu.model.livebean.LiveactivityCommentVoList;
import cn.soldemex.edu.model.livebean.LiveadvertisementBean;
import cn.soldemex.edu.service.MyWsManager;
import cn.soldemex.edu.ui.fragment.LiveTjFragment;
import cn.soldemex.edu.ui.fragment.LivebroadcastFragment;
import cn.soldemex.edu.ui.fragment.LiveinteractionFragment;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;
import cn.soldemex.ljy.movi.videocontrol.ExoVideoPlayControl;
import cn.soldemex.ljy.movi.windows.ProgramRightTipView2;
import app.dialog.VipPayDialog;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.CalendarPermissionHelper;
import app.util.ImageLoader;
import app.util.LiveEventHelper;
import app.util.PlaceholderHelper;
import app.util.TimeUtils;
import g.h.a.d.f0;
import g.h.a.d.t;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Live studio screen that shows a countdown before the start time and, after it, either the stream
 * player or a cover image with an error view.
 */
public class ExoSportsDateLiveActivity extends BaseActivity implements
        LiveEventHelper.Listener, CalendarPermissionHelper.PermissionCallback {
    public String liveId;
    public int chatType;
    public ExecutorService executor;
    public String coverUrl;
    public boolean chatEnabled;
    public String activityId;
    public int liveType;
    public List<PaymentBean> paymentBeanList;
    public LivebroadcastFragment broadcastFragment;
    @BindView(R.id.iv_back_no)
    public ImageView iv_back_no;
    @BindView(R.id.iv_djsshare)
    public ImageView iv_djsshare;
    @BindView(R.id.iv_live_bg)
    public ImageView iv_live_bg;
    @BindView(R.id.iv_no)
    public ImageView iv_no;
    @BindView(R.id.iv_no_blur_live_bg)
    public ImageView iv_no_blur_live_bg;
    public LiveinteractionFragment interactionFragment;
    public LiveTjFragment tjFragment;
    @BindView(R.id.lin_content)
    public LinearLayout lin_content;
    @BindView(R.id.lin_zhibojiandjs)
    public LinearLayout lin_zhibojiandjs;
    @BindView(R.id.live_margin)
    public View live_margin;
    @BindView(R.id.ll_no)
    public LinearLayout ll_no;
    @BindView(R.id.ll_toppeople)
    public LinearLayout ll_toppeople;
    @BindView(R.id.mv)
    public ExoVideoPlayControl mv;
    public LiveBean liveBean;
    @BindView(R.id.rl_live_error)
    public RelativeLayout rl_live_error;
    @BindView(R.id.rl_live_error_content)
    public RelativeLayout rl_live_error_content;
    @BindView(R.id.rl_right_vip)
    public ProgramRightTipView2 rl_right_vip;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    @BindView(R.id.tv_shijiao)
    public TextView tv_shijiao;
    @BindView(R.id.tv_timedjs)
    public TextView tv_timedjs;
    @BindView(R.id.tv_toptitle)
    public TextView tv_toptitle;
    public VipPayDialog liveStatus;
    public boolean isLoading = false;
    public List<LiveStudioStreamRelVoList> liveStudioStreamRelVoList1 = new ArrayList<>();
    public boolean liveActive = false;
    public List<CurrentMediasBean.QualitysBean> qualityList = new ArrayList<>();
    public String selectedValue = "";
    public int selectedIndex = 0;
    public boolean isRefreshLive = true;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the activity.
     */
    public Handler countdownHandler = new Handler();
    public int counter = 0;
    public long lastEventTime = 0L;
    public Handler uiHandler = new Handler();
    public long startTimestamp = 0L;
    public long endTimestamp = 0L;
    public final String[] calendarPermissions = {"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"};
    public String[] requestedPermissions;
    public final int permissionRequestCode;
    public LiveadvertisementBean liveBannerBean;
    public boolean bannerLoaded;
    public List<LiveactivityCommentVoList> commentList;
    public boolean commentsLoaded;
    public Handler loopHandler;
    public Runnable loopRunnable;
    public String pendingMessage;
    public long lastClickTime;
    public Runnable countdownRunnable;
    public Runnable delayedRunnable;

    /**
     * Stops playback, clears the stream list and reloads the studio. The response decides between
     * the countdown, player and error views.
     */
    private void loadLiveStudioInfo() {
        stopVideo();
        // The stream list is emptied before the request, so a failed load leaves no old streams
        // behind.
        liveStudioStreamRelVoList1.clear();

        Map<String, Object> mapToJson = new HashMap<>();
        // With no liveId, the id key is left out of the request body.
        if (!TextUtils.isEmpty(liveId)) {
            mapToJson.put("id", liveId);
        }

        ApiClient.postJson(false, "https://api.example/cms/api/live/studio/id/v4", mapToJson, new ApiCallback() {

            @Override
            public void onFail(String msg) {
                // View updates are wrapped so an exception while showing the error does not escape
                // the callback. The back button is shown even when ll_no is null.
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
                // A null parse result or a missing dt falls through to the empty state at the end.
                liveBean = LiveBean.parse(data);
                ExoSportsDateLiveActivity activity = ExoSportsDateLiveActivity.this;

                if (liveBean != null && liveBean.dt != null) {

                    setSourceTag(activity, liveBean.dt.getGiftGroupId());
                    setChannelId(activity, liveBean.dt.getPayCommentGroupId());
                    setSelectedTab(activity, liveBean.dt.getSendGiftTimeLimit());
                    applyTabStatic(activity, liveBean.dt.getEnableBarrage());

                    liveType = liveBean.dt.getType();
                    // Types other than 0 and 1 leave the chat type unchanged.
                    if (liveBean.dt.getType() == 0) {
                        setChatType(activity, 19);
                    } else if (liveBean.dt.getType() == 1) {
                        setChatType(activity, 25);
                    }
                    // The penalty list is cleared only inside this branch, so when it is skipped
                    // the previous entries stay.
                    if (!t.r(liveBean.dt.getLiveStudioUserPenaltyDtoList())) {
                        getPenaltyList(activity).clear();
                        getPenaltyList(activity).addAll(liveBean.dt.getLiveStudioUserPenaltyDtoList());
                    }

                    if (ll_no != null) {
                        ll_no.setVisibility(View.GONE);
                        iv_back_no.setVisibility(View.GONE);
                    }
                    // The server id replaces the requested one, so later requests use it.
                    liveId = liveBean.dt.getId();

                    if (mv != null) {
                        // The flags are on only for "1" in any letter case; null or empty values
                        // become "" and so count as off.
                        mv.setupLiveSmallPlayMode("1".equalsIgnoreCase(TextUtils.isEmpty(liveBean.dt.getShare()) ? "" : liveBean.dt.getShare()), "1".equalsIgnoreCase(TextUtils.isEmpty(liveBean.dt.getCastScreen()) ? "" : liveBean.dt.getCastScreen()));
                        if (mv.jumpHeaderSeconds == 11) {
                            mv.exitFullScreen();
                        }
                    }
                    delegateSceneUpdate(activity);
                    setQualitySwitchDelay(activity, liveBean.dt.getDelayTime());
                    setPageIndex(activity, liveBean.dt.getEnableComment());

                    tv_toptitle.setText(TextUtils.isEmpty(liveBean.dt.getTitle()) ? "" : liveBean.dt.getTitle());

                    // Unlike the player setup above, this check matches only an exact "1".
                    if ("1".equals(liveBean.dt.getShare())) {
                        iv_djsshare.setVisibility(View.VISIBLE);
                    } else {
                        iv_djsshare.setVisibility(View.INVISIBLE);
                    }

                    if (getChatroomFragment(activity) != null) {
                        getChatroomFragment(activity).setShareVisible("1".equals(liveBean.dt.getShare()));
                    }
                    // Both timestamps must be numeric strings, because Long.parseLong throws on
                    // null or other text and onSuccess has no try block, unlike onFail.
                    setLastPlayPositionMs(activity, Long.parseLong(liveBean.dt.getStartTimestamp()));
                    setLastSeekMs(activity, Long.parseLong(liveBean.dt.getEndTimestamp()));

                    if (!t.r(liveBean.dt.getLiveStudioStreamRelVoList())) {
                        getStreamList(activity).addAll(liveBean.dt.getLiveStudioStreamRelVoList());
                        liveBean.dt.setLiveStudioStreamRelVoList(getStreamList(activity));
                        // The first stream entry supplies the payment packages and the card title.
                        setPaymentList(activity, liveBean.dt.getLiveStudioStreamRelVoList().get(0).getPaymentPackageVoList());
                        List<LiveInfoBean.CardInfo> cardVoList = liveBean.dt.getLiveStudioStreamRelVoList().get(0).getCardVoList();
                        if (!t.r(cardVoList)) {
                            setPlayUrl(activity, cardVoList.get(0).title);
                        }

                        // This runs even when the card branch above was skipped, with the same
                        // card list.
                        rl_right_vip.setUpLivePaymentPackage(cardVoList, getPaymentPackages(activity));
                    }
                    triggerClearLiveState(activity);
                    // A positive value takes the countdown path. For example, a start 90 seconds
                    // after the current time gives 90, which becomes the load count below; values
                    // beyond Integer.MAX_VALUE wrap when cast to int.
                    long secondsBetween = TimeUtils.secondsBetween(liveBean.dt.getStartTimestamp(), liveBean.dt.getCurrentTimestamp());
                    if (secondsBetween > 0) {
                        // Not started yet: show the countdown view
                        refreshLive(activity);
                        lin_zhibojiandjs.setVisibility(View.VISIBLE);
                        setAdShowing(activity, false);
                        setRefreshing(activity, true);
                        refreshLiveContent(activity);

                        lin_content.setVisibility(View.GONE);

                        tv_shijiao.setVisibility(View.GONE);

                        String formattedDate = TimeUtils.formatDateTime(Long.parseLong(liveBean.dt.getStartTimestamp()));

                        tv_timedjs.setText(TextUtils.isEmpty(formattedDate) ? "" : formattedDate);

                        setLoadCount(activity, (int) secondsBetween);
                        getHideHandler(activity).post(getHideTask(activity));
                        getRetryHandler(activity).removeCallbacks(getRetryTask(activity));
                        getTimerHandler(activity).post(getPenaltyTask(activity));
                        // Returning here skips the stream handling and the penalty post further
                        // down, so the penalty task was already posted just above.
                        return;
                    }
                    lin_zhibojiandjs.setVisibility(View.GONE);

                    if (!t.r(getStreamList(activity))) {
                        if ("1".equals(((LiveStudioStreamRelVoList) getStreamList(activity).get(0)).getType())) {

                            setIsPaused(activity, true);
                            setAdShowing(activity, true);
                            getHideHandler(activity).removeCallbacks(getHideTask(activity));
                            // The end time is measured against the current time. A positive value
                            // takes the reconnect path, and zero or less resets the player into
                            // full screen.
                            lastEventTime = TimeUtils.secondsBetween(liveBean.dt.getEndTimestamp(), liveBean.dt.getCurrentTimestamp());
                            // When not resumed and the value is zero or less, only the retry task
                            // below is posted.
                            if (isResumed(activity)) {
                                if (lastEventTime > 0) {
                                    getPlayHandler(activity).post(getReconnectTask(activity));
                                    setRefreshing(activity, false);
                                    refreshLiveContent(activity);
                                } else {
                                    resetPlayer(activity);
                                    setAdShowing(activity, false);
                                    setFullscreen(activity, true);

                                    updatePlayerControls(activity, false, true);
                                }

                            } else {
                                if (lastEventTime > 0) {
                                    getPlayHandler(activity).post(getReconnectTask(activity));
                                }
                            }
                            getRetryHandler(activity).post(getRetryTask(activity));

                        } else {
                            getHideHandler(activity).removeCallbacks(getHideTask(activity));
                            setAdShowing(activity, true);

                            setIsPaused(activity, false);
                            setPlayerReady(activity, false);
                            setRefreshing(activity, false);
                            refreshLiveContent(activity);
                            getRetryHandler(activity).post(getRetryTask(activity));
                        }

                    } else {
                        // Returning here also skips the penalty task post at the end of this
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

                    getTimerHandler(activity).post(getPenaltyTask(activity));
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

    /**
     * Sends an activity list request over the socket, fixed at 10 entries. The parameter goes
     * under activityType, and the flowId key carries activityId and is left out when that is
     * empty.
     */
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
        MyWsManager.getInstance().sendDataD(f0.v(map));
    }

    public static void triggerRoomViewsUpdate(ExoSportsDateLiveActivity activity) {
        activity.updateRoomViews();
    }

    /**
     * Returns the activity's own list, so changes made by callers are seen by the activity.
     */
    public static List getQualityList(ExoSportsDateLiveActivity activity) {
        return activity.qualityList;
    }

    public static boolean isLiveActive(ExoSportsDateLiveActivity activity) {
        return activity.liveActive;
    }
}
