package cn.soldemex.edu.ui;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import butterknife.BindView;
import cn.soldemex.edu.model.RefreshBean;
import cn.soldemex.edu.model.databean.LiveInfoBean;
import cn.soldemex.edu.model.livebean.LiveBean;
import cn.soldemex.edu.model.livebean.LiveStudioStreamRelVoList;
import cn.soldemex.edu.model.livebean.LiveactivityCommentVoList;
import cn.soldemex.edu.model.livebean.LiveadvertisementBean;
import cn.soldemex.edu.ui.fragment.LiveTjFragment;
import cn.soldemex.edu.ui.fragment.LivebroadcastFragment;
import cn.soldemex.edu.ui.fragment.LiveinteractionFragment;
import cn.soldemex.ljy.movi.videocontrol.ExoVideoPlayControl;
import cn.soldemex.ljy.movi.windows.ProgramRightTipView2;
import com.blankj.utilcode.util.KeyboardUtils;
import app.core.common.data.DataManager;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.CalendarPermissionHelper;
import app.util.ImageLoader;
import app.core.common.util.LiveEventHelper;
import app.util.PlaceholderHelper;
import app.util.TimeUtils;
import common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Screen for one sports live room; loadLiveInfo fetches the room by liveId and switches the view
 * between countdown, playing, no-stream and placeholder states.
 */
public class ExoSportsDateLiveActivity extends BaseActivity implements LiveEventHelper.Listener, CalendarPermissionHelper.PermissionCallback {

    public String liveId;
    public int defaultTab;
    public ExecutorService executorService;
    public String liveExtra;
    public boolean liveStateFlag;
    public String flowId;
    public int liveType;
    public LivebroadcastFragment broadcastFragment;
    @BindView(cn.soldemex.R.id.iv_back_no)
    public ImageView iv_back_no;
    @BindView(cn.soldemex.R.id.iv_djsshare)
    public ImageView iv_djsshare;
    @BindView(cn.soldemex.R.id.iv_live)
    public ImageView iv_live;
    @BindView(cn.soldemex.R.id.iv_live_bg)
    public ImageView iv_live_bg;
    @BindView(cn.soldemex.R.id.iv_no)
    public ImageView iv_no;
    @BindView(cn.soldemex.R.id.iv_no_blur_live_bg)
    public ImageView iv_no_blur_live_bg;
    public LiveinteractionFragment interactionFragment;
    public LiveTjFragment tjFragment;
    @BindView(cn.soldemex.R.id.lin_content)
    public LinearLayout lin_content;
    @BindView(cn.soldemex.R.id.lin_zhibojiandjs)
    public LinearLayout lin_zhibojiandjs;
    @BindView(cn.soldemex.R.id.live_margin)
    public View live_margin;
    @BindView(cn.soldemex.R.id.ll_danmu)
    public LinearLayout ll_danmu;
    @BindView(cn.soldemex.R.id.ll_no)
    public LinearLayout ll_no;
    @BindView(cn.soldemex.R.id.ll_toppeople)
    public LinearLayout ll_toppeople;
    @BindView(cn.soldemex.R.id.mv)
    public ExoVideoPlayControl mv;
    public LiveBean liveBean;
    @BindView(cn.soldemex.R.id.rl_live_error)
    public RelativeLayout rl_live_error;
    @BindView(cn.soldemex.R.id.rl_live_error_content)
    public RelativeLayout rl_live_error_content;
    @BindView(cn.soldemex.R.id.rl_right_vip)
    public ProgramRightTipView2 rl_right_vip;
    @BindView(cn.soldemex.R.id.tv_no)
    public TextView tv_no;
    @BindView(cn.soldemex.R.id.tv_shijiao)
    public TextView tv_shijiao;
    @BindView(cn.soldemex.R.id.tv_timedjs)
    public TextView tv_timedjs;
    @BindView(cn.soldemex.R.id.tv_toptitle)
    public TextView tv_toptitle;
    public DataManager dataManager;
    public boolean actionFlag = false;
    public List<LiveStudioStreamRelVoList> streamList = new ArrayList<>();//视频流列表
    public boolean playerFlag = false;
    public List<RefreshBean> refreshList = new ArrayList<>();
    public boolean isCanScrool = true;
    public int currentPage = 0;
    public boolean chatVisible = true;
    public Handler adSecondsHandler = new Handler();
    public int flagLookType = 0;
    public Handler adSecondsHiddenHandler = new Handler();
    public long lastEventTime = 0L;
    public Handler tabHandler = new Handler();
    public long startTime = 0L;
    public long endTime = 0L;
    // 声明要申请的权限
    public final String[] calendarPermissions = {"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"};
    public String[] grantedPermissions;
    public final int permissionDeniedCode;
    public LiveadvertisementBean adBean;
    public boolean adFlag;
    public List<LiveactivityCommentVoList> commentList;
    public boolean commentFlag;
    public Handler realtimeHandler;
    public Runnable realtimeRunnable;
    public KeyboardUtils.OnSoftInputChangedListener softInputListener;
    public String extraText;
    public Runnable tabRunnable;
    public Runnable statusRunnable;
    public boolean chatbackground;

    /**
     * 直播的信息接口
     */
    private void loadLiveInfo() {
        // Stops playback and empties both lists before each reload, so streams from an earlier
        // response are not mixed into the new one.
        stopVideo();
        iv_live.setImageDrawable(ContextCompat.getDrawable(this, cn.soldemex.R.mipmap.sportlivebg));
        streamList.clear();//拉流列表
        refreshList.clear();// 刷新的列表
        Map<String, Object> paramsMap = new HashMap<>();
        // An empty or null liveId sends the request with no "id" key at all.
        if (!TextUtils.isEmpty(liveId)) {
            paramsMap.put("id", liveId);//直播id
        }
        ApiClient.postJson(false, "https://edu-api.example/cms/api/live/studio/id/v4", paramsMap, new ApiCallback() {
            @Override
            public void onFail(String errorMsg) {
                try {
                    // Only ll_no is null-checked; any exception from the other views is caught and
                    // printed, so a failed request never crashes the screen.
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
                // A null bean or null dt falls through to the welcome placeholder at the end
                // instead of the failure placeholder.
                liveBean  = LiveBean.parse(response);
                if (liveBean != null && liveBean.dt != null) {
                    setSourceTag(ExoSportsDateLiveActivity.this, liveBean.dt.getGiftGroupId());
                    setChannelId(ExoSportsDateLiveActivity.this, liveBean.dt.getPayCommentGroupId());
                    setSelectedTab(ExoSportsDateLiveActivity.this, liveBean.dt.getSendGiftTimeLimit());
                    applyTabStatic(ExoSportsDateLiveActivity.this, liveBean.dt.getEnableBarrage());
                    liveType = liveBean.dt.getType();
                    // Type 2 is the only type set unpaused here; every other type, including
                    // unknown ones, is paused.
                    if (liveType==2){
                        setPaused(ExoSportsDateLiveActivity.this, false);
                    }else{
                        setPaused(ExoSportsDateLiveActivity.this, true);
                    }
                    // Only types 0 and 1 set a chat type (19 and 25); any other type keeps the
                    // previous value.
                    if (liveBean.dt.getType() == 0) {
                        setChatType(ExoSportsDateLiveActivity.this, 19);
                    } else if (liveBean.dt.getType() == 1) {
                        setChatType(ExoSportsDateLiveActivity.this, 25);
                    }

                    if (!CollectionUtils.isEmpty(liveBean.dt.getLiveStudioUserPenaltyDtoList())) {
                        // The penalty list is replaced only when the response carries a non-empty
                        // one; an empty or null list keeps the old entries.
                        getPenaltyList(ExoSportsDateLiveActivity.this ).clear();
                        getPenaltyList(ExoSportsDateLiveActivity.this ).addAll(liveBean.dt.getLiveStudioUserPenaltyDtoList());
                    }
                    // liveId is overwritten with the server's id, so later reloads request that
                    // id.
                    liveId = liveBean.dt.getId();
                    defaultTab = liveBean.dt.getDefaultDisplayTab();//直播的具体tab
                    delegateHideBan(ExoSportsDateLiveActivity.this);

                    if (mv != null) {
                        // Null or empty values become "" so equalsIgnoreCase below never runs on
                        // null; only "1", in any case, enables the feature.
                        String share = !TextUtils.isEmpty(liveBean.dt.getShare()) ? liveBean.dt.getShare() : "";//是否开启分享 1开启
                        String castScreen = !TextUtils.isEmpty(liveBean.dt.getCastScreen()) ? liveBean.dt.getCastScreen() : "";//是否开启投屏 1开启
                        mv.setupLiveSmallPlayMode(share.equalsIgnoreCase("1"), castScreen.equalsIgnoreCase("1"));
                        if (mv.screenState == 11) {
                            mv.exitFullScreen();
                        }
                    }
                    delegateSceneUpdate(ExoSportsDateLiveActivity.this);

                    if (ll_no != null) {
                        ll_no.setVisibility(View.GONE);
                        // The back icon is hidden only when ll_no is bound, matching the null
                        // check above.
                        iv_back_no.setVisibility(View.GONE);
                    }
                    setQualitySwitchDelay(ExoSportsDateLiveActivity.this, liveBean.dt.getDelayTime());
                    setPageIndex(ExoSportsDateLiveActivity.this, liveBean.dt.getEnableComment());

                    if (getPlayerState(ExoSportsDateLiveActivity.this ) == 1) {
                        ll_danmu.setVisibility(View.VISIBLE);

                    } else {
                        ll_danmu.setVisibility(View.GONE);
                    }
                    tv_toptitle.setText(!TextUtils.isEmpty(liveBean.dt.getTitle()) ? liveBean.dt.getTitle() : "");
                    String share = liveBean.dt.getShare();//是否开启分享 1开启
                    // Anything other than exactly "1", including null, hides the share icon;
                    // INVISIBLE keeps its layout space, unlike GONE.
                    if ("1".equals(share)) {
                        iv_djsshare.setVisibility(View.VISIBLE);
                    } else {
                        iv_djsshare.setVisibility(View.INVISIBLE);
                    }
                    if (getChatroomFragment(ExoSportsDateLiveActivity.this ) != null) {
                        getChatroomFragment(ExoSportsDateLiveActivity.this ).setShareEnabled("1".equals(share));
                    }
                    // Both timestamps must be numeric strings; Long.parseLong throws
                    // NumberFormatException on null or other text, and this callback has no catch.
                    setLastPlayPositionMs(ExoSportsDateLiveActivity.this, Long.parseLong(liveBean.dt.getStartTimestamp()));
                    setLastSeekMs(ExoSportsDateLiveActivity.this, Long.parseLong(liveBean.dt.getEndTimestamp()));
                    if (!CollectionUtils.isEmpty(liveBean.dt.getLiveStudioStreamRelVoList())) {
                        //有直播(拉流视频的列表)
                        getStreamList(ExoSportsDateLiveActivity.this ).addAll(liveBean.dt.getLiveStudioStreamRelVoList());
                        liveBean.dt.setLiveStudioStreamRelVoList(getStreamList(ExoSportsDateLiveActivity.this ));
                        // Payment packages and cards come only from the first stream, and only the
                        // first card sets card info and play url.
                        setPaymentList(ExoSportsDateLiveActivity.this, ((LiveStudioStreamRelVoList) liveBean.dt.getLiveStudioStreamRelVoList().get(0)).getPaymentPackageVoList());
                        List<LiveInfoBean.CardInfo> list = ((LiveStudioStreamRelVoList) liveBean.dt.getLiveStudioStreamRelVoList().get(0)).getCardVoList();
                        if (!CollectionUtils.isEmpty(list)){
                            setCardInfo(ExoSportsDateLiveActivity.this, list.get(0));
                            setPlayUrl(ExoSportsDateLiveActivity.this, list.get(0).title);
                        }
                        // Runs even when the card list is empty or null; that list is passed as it
                        // is.
                        rl_right_vip.setUpLivePaymentPackage(list, getPaymentPackages(ExoSportsDateLiveActivity.this ));
                    }
                    triggerClearLiveState(ExoSportsDateLiveActivity.this);
                    // Positive means the start is still ahead; a start 600 s after the current
                    // time gives diff 600, which becomes the countdown start value.
                    long diff = TimeUtils.secondsBetween(liveBean.dt.getStartTimestamp(), liveBean.dt.getCurrentTimestamp());//大于0 直播没开始
                    if (diff > 0) {
                        refreshLive(ExoSportsDateLiveActivity.this);
                        lin_zhibojiandjs.setVisibility(View.VISIBLE);
                        setAdShowing(ExoSportsDateLiveActivity.this, false);
                        setRefreshing(ExoSportsDateLiveActivity.this, true);
                        switchCover(ExoSportsDateLiveActivity.this);
                        lin_content.setVisibility(View.GONE);
                        tv_shijiao.setVisibility(View.GONE);
                        String startText = TimeUtils.formatDateTime(Long.parseLong(liveBean.dt.getStartTimestamp()));
                        tv_timedjs.setText(!TextUtils.isEmpty(startText) ? startText : "");
                        // The cast to int keeps the low 32 bits, so only differences within the
                        // int range count down correctly.
                        setLoadedCount(ExoSportsDateLiveActivity.this, (int) diff);
                        getHideHandler(ExoSportsDateLiveActivity.this).post(getHideTask(ExoSportsDateLiveActivity.this));//开始倒计时
                        // The countdown branch is the only one that cancels the retry task; both
                        // stream branches below post it.
                        getRetryHandler(ExoSportsDateLiveActivity.this).removeCallbacks(getRetryTask(ExoSportsDateLiveActivity.this));//停止重试请求
                        getTimerHandler(ExoSportsDateLiveActivity.this).post(getPenaltyTask(ExoSportsDateLiveActivity.this));
                    } else {
                        lin_zhibojiandjs.setVisibility(View.GONE);
                        if (!CollectionUtils.isEmpty(getStreamList(ExoSportsDateLiveActivity.this ))) {//获取拉流信息
                            // A first stream of type "1" takes the paused path with a reconnect
                            // check; any other type unpauses and resets player readiness.
                            if ("1".equals(((LiveStudioStreamRelVoList) getStreamList(ExoSportsDateLiveActivity.this ).get(0)).getType())) {
                                setPaused(ExoSportsDateLiveActivity.this, true);
                                setAdShowing(ExoSportsDateLiveActivity.this, true);
                                getHideHandler(ExoSportsDateLiveActivity.this).removeCallbacks(getHideTask(ExoSportsDateLiveActivity.this));
                                setRefreshing(ExoSportsDateLiveActivity.this, false);
                                switchCover(ExoSportsDateLiveActivity.this);
                                // Same sign rule as diff: positive means the end time is still
                                // ahead, so the reconnect task is posted only while the room has
                                // not ended.
                                lastEventTime = TimeUtils.secondsBetween(liveBean.dt.getEndTimestamp(), liveBean.dt.getCurrentTimestamp());//获取直播状态差
                                if (isResumed(ExoSportsDateLiveActivity.this)) {//存活状态
                                    if (lastEventTime > 0) {
                                        getPlayHandler(ExoSportsDateLiveActivity.this).post(getReconnectTask(ExoSportsDateLiveActivity.this));
                                    } else {
                                        // This runnable is kept nowhere, so it cannot be removed
                                        // and always runs after 1000 ms.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                setRoomFlag(ExoSportsDateLiveActivity.this, false);
                                            }
                                        }, 1000);
                                    }
                                } else {
                                    // When not resumed and the room has ended, nothing is posted
                                    // here; only the retry task below runs.
                                    if (lastEventTime > 0) {
                                        getPlayHandler(ExoSportsDateLiveActivity.this).post(getReconnectTask(ExoSportsDateLiveActivity.this));
                                    }
                                }
                                getRetryHandler(ExoSportsDateLiveActivity.this).post(getRetryTask(ExoSportsDateLiveActivity.this));
                            } else {
                                getHideHandler(ExoSportsDateLiveActivity.this).removeCallbacks(getHideTask(ExoSportsDateLiveActivity.this));
                                setAdShowing(ExoSportsDateLiveActivity.this, true);
                                setPaused(ExoSportsDateLiveActivity.this, false);
                                setPlayerReady(ExoSportsDateLiveActivity.this, false);
                                setRefreshing(ExoSportsDateLiveActivity.this, false);
                                switchCover(ExoSportsDateLiveActivity.this);
                                getRetryHandler(ExoSportsDateLiveActivity.this).post(getRetryTask(ExoSportsDateLiveActivity.this));
                            }
                        } else {
                            switchCover(ExoSportsDateLiveActivity.this);//播放器遮罩
                            // With no streams, flowId takes the server id set above.
                            flowId = liveId;
                            reloadAll(ExoSportsDateLiveActivity.this);
                            if (rl_live_error == null) {
                                // Returning here also skips posting the penalty task below.
                                return;
                            }
                            rl_live_error.setVisibility(View.VISIBLE);
                            rl_live_error_content.setVisibility(View.GONE);
                            // The same cover loads into both backgrounds, but only the blurred one
                            // is made visible.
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
                        // Reached for both stream states and for the no-stream case once
                        // rl_live_error is bound; the countdown branch posts the same task itself.
                        getTimerHandler(ExoSportsDateLiveActivity.this).post(getPenaltyTask(ExoSportsDateLiveActivity.this));

                    }
                } else {
                    if (ll_no != null) {
                        // Placeholder state 0 here, versus state 1 for a failed request.
                        PlaceholderHelper.setWelcomePlaceholder(iv_no, tv_no, 0);
                        ll_no.setVisibility(View.VISIBLE);
                    }
                    iv_back_no.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
