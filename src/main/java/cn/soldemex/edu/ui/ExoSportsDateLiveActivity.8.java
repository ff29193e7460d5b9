package cn.soldemex.edu.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.livebean.LiveBean;
import cn.soldemex.edu.model.livebean.LiveMessage;
import cn.soldemex.edu.model.livebean.LiveStudioStreamRelVoList;
import cn.soldemex.edu.model.livebean.LiveStudioUserPenaltyDtoList;
import cn.soldemex.edu.ui.activity.EduActivity;
import cn.soldemex.edu.ui.fragment.LiveTjFragment;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;
import cn.soldemex.ljy.movi.videocontrol.ExoVideoPlayControl;
import cn.soldemex.ljy.movi.windows.ProgramRightTipView2;
import app.live.LiveHelper;
import app.util.CalendarPermissionHelper;
import app.util.LiveExitState;
import app.util.TimeFormatUtil;
import app.util.PlayerCallbacks;
import app.common.util.ActivityUtils;
import common.util.CollectionUtils;
import app.net.ApiCallback;
import app.net.ApiClient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExoSportsDateLiveActivity extends BaseActivity implements PlayerCallbacks.StateListener, CalendarPermissionHelper.PermissionCallback {

    @BindView(R.id.rl_ban)
    public RelativeLayout rl_ban; // 禁言蒙版

    @BindView(R.id.tv_bantime)
    public TextView tv_bantime;

    @BindView(R.id.rl_relieveban)
    public RelativeLayout rl_relieveban;

    @BindView(R.id.rl_right_vip)
    public ProgramRightTipView2 rl_right_vip;

    @BindView(R.id.mv)
    public ExoVideoPlayControl mv;
    public String liveId;
    public String flowId;
    public LiveBean liveBean;
    public int screenMode;
    public LiveHelper liveHelper;

    public LiveTjFragment tjFragment;

    public boolean danmakuEnabled;
    public boolean isLoading = false;
    public List<LiveStudioStreamRelVoList> streamList = new ArrayList<>();
    public boolean inited = false;
    public List<CurrentMediasBean.QualitysBean> qualityList = new ArrayList<>();
    public boolean danmakuShown = false;
    public Handler uiHandler = new Handler();
    public boolean isBanned;
    public long banCountdown;
    public Handler banHandler;
    public Runnable countdownTask;
    public long countdownSeconds;
    public boolean isBanCountingDown;
    public Handler pollHandler;
    public Runnable pollRunnable;


    /**
     * Fetches this user's penalties for the room. The id is sent only when liveId is non-empty.
     */
    private void loadUserPenalty(String templateUrl, boolean showPrompt) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(liveId)) {
            params.put("id", liveId);
        }

        ApiClient.postJson(false, "https://edu-api.example/cms/api/live/getUserPenaltyInf", params, new ApiCallback() {
            @Override
            public void onFail(String error) {
                // Following, stream and retry state are reset on both failure and success.
                setFollowing(ExoSportsDateLiveActivity.this, false);
                resetStreamState(ExoSportsDateLiveActivity.this);
                resetRetryState(ExoSportsDateLiveActivity.this);
            }

            @Override
            public void onSuccess(String result) {
                Entity response = LiveStudioUserPenaltyDtoList.parse(result);
                setFollowing(ExoSportsDateLiveActivity.this, false);
                resetStreamState(ExoSportsDateLiveActivity.this);
                resetRetryState(ExoSportsDateLiveActivity.this);
                // A null or empty response keeps the previous penalty list. Only a non-empty one
                // replaces it, and the refresh and card prompt run only then.
                if (response != null && !CollectionUtils.isEmpty((Collection) response.dt)) {
                    getPenaltyList(ExoSportsDateLiveActivity.this).clear();
                    // Any pending poll is removed before the list is refilled.
                    if (pollHandler != null) pollHandler.removeCallbacks(pollRunnable);
                    getPenaltyList(ExoSportsDateLiveActivity.this).addAll((Collection) response.dt);
                    refreshPenaltyStatus(ExoSportsDateLiveActivity.this);
                    showCardPrompt(ExoSportsDateLiveActivity.this, templateUrl, showPrompt);
                }
            }
        });
    }

    
    /**
     * Any stream entry with outType 1 and a positive outtime ends the session, whatever penaltyId
     * is; only after that scan does the flow-specific handling run.
     */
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
                        LiveExitState.setExitMode(4);
                        ActivityUtils.finishAllActivities();
                        // Exit mode 4 is set before the other activities are closed, and the end
                        // time and outtime are handed to the relaunched EduActivity.
                        EduActivity.launchWithEndTime(ExoSportsDateLiveActivity.this, item.getEndTime(), item.getOuttime());
                        finish();
                        return;
                    }
                }
            }
        }

        // penaltyId must not be null. Updates for any flow other than flowId are ignored after the
        // scan above.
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
                                // This exit uses mode 1 and, unlike the scan above, launches
                                // nothing and does not call finish() here.
                                LiveExitState.setExitMode(1);
                                return;
                            }
                        }
                        // 解封
                        else if (item.getOutType() == 0) {
                            // Playback only resumes when playbackOn is set, the player exists and
                            // is not paused, and the VIP tip is hidden. With danmakuShown the
                            // stream is rebuilt from qualityList instead of resumed.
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
                                // banHandler, countdownTask, pollHandler and pollRunnable are used
                                // without null checks, so they must be set before a ban arrives.
                                banHandler.postDelayed(countdownTask, 1000);
                                isBanCountingDown = true;
                                // countdownSeconds restarts at 3 on every ban or unmute, and the
                                // first poll runs one second later.
                                countdownSeconds = 3;
                                pollHandler.postDelayed(pollRunnable, 1000);
                            }
                            return;
                        }
                        // 解除禁言
                        else if (item.getBanType() == 0) {
                            // isBanned is cleared even when playbackOn is false. In that case no
                            // notice is shown, and the method returns at the end of the entry.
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

    public static void dispatchMessage(ExoSportsDateLiveActivity activity, LiveMessage liveMessage, String url) {
        activity.updateStreamMessage(liveMessage, url);
    }

    public static void refreshLiveState(ExoSportsDateLiveActivity activity) {
        activity.registerHeadsetReceiver();
    }

    /**
     * Returns the value it stored.
     */
    public static boolean setLiveFlag(ExoSportsDateLiveActivity activity, boolean inited) {
        activity.inited = inited;
        return inited;
    }
}
