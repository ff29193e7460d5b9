package cn.soldemex.edu.ui;
import android.Manifest;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.livebean.LiveBean;
import cn.soldemex.edu.model.livebean.LiveMessage;
import cn.soldemex.edu.model.livebean.LiveStudioStreamRelVoList;
import cn.soldemex.edu.model.livebean.LiveStudioUserPenaltyDtoList;
import cn.soldemex.edu.model.livebean.LiveactivityCommentVoList;
import cn.soldemex.edu.model.livebean.LiveadvertisementBean;
import cn.soldemex.edu.service.MyWsManager;
import cn.soldemex.edu.ui.fragment.LiveTjFragment;
import cn.soldemex.ljy.movi.model.ZhibojianTjBean;
import cn.soldemex.ljy.movi.videocontrol.ExoVideoPlayControl;
import cn.soldemex.ljy.movi.windows.ProgramRightTipView2;
import com.blankj.utilcode.util.KeyboardUtils;
import app.common.LiveRoomHelper;
import app.player.widget.PlayerHelper;
import app.movi.adapter.RecommendAdapter;
import app.util.DeviceUtils;
import app.util.LivePresenter;
import app.base.player.core.helper.PermissionUtils;
import app.util.TimeFormatUtil;
import app.util.TimeUtils;
import common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Live-room screen around an ExoVideoPlayControl player. Its handlers come from new Handler()
 * while the activity is built, so they bind to the main looper, and the runnables below can touch
 * views directly. Most timers here tick once per second and count their own remaining time.
 */
public class ExoSportsDateLiveActivity extends BaseActivity implements LivePresenter.LiveView, PermissionUtils.PermissionCallback {
    public String coverUrl;
    public String liveId;
    public int chatType;
    public String liveTitle;
    public int liveType;
    public LiveRoomHelper roomHelper;
    public String flowId;
    public int liveStatus;
    public LiveMessage liveMessage;
    public PlayerHelper playerHelper;
    public RecommendAdapter recommendAdapter;
    @BindView(cn.soldemex.R.id.iv_live_bg)
    public ImageView iv_live_bg;
    @BindView(cn.soldemex.R.id.iv_no_blur_live_bg)
    public ImageView iv_no_blur_live_bg;
    public LiveTjFragment tjFragment;
    @BindView(cn.soldemex.R.id.live_error_content)
    public TextView live_error_content;
    @BindView(cn.soldemex.R.id.live_margin)
    public View live_margin;
    public boolean danmakuEnabled;
    @BindView(cn.soldemex.R.id.mv)
    public ExoVideoPlayControl mv;
    public LiveBean liveBean;
    @BindView(cn.soldemex.R.id.rl)
    public RelativeLayout rl;
    @BindView(cn.soldemex.R.id.rl_ban)
    public RelativeLayout rl_ban;
    @BindView(cn.soldemex.R.id.rl_hide_b)
    public RelativeLayout rl_hide_b;
    @BindView(cn.soldemex.R.id.rl_live_error)
    public RelativeLayout rl_live_error;
    @BindView(cn.soldemex.R.id.rl_live_error_content)
    public RelativeLayout rl_live_error_content;
    @BindView(cn.soldemex.R.id.rl_right_vip)
    public ProgramRightTipView2 rl_right_vip;
    @BindView(cn.soldemex.R.id.tv_bantime)
    public TextView tv_bantime;
    @BindView(cn.soldemex.R.id.tv_ddjs)
    public TextView tv_ddjs;
    @BindView(cn.soldemex.R.id.tv_hdjs)
    public TextView tv_hdjs;
    @BindView(cn.soldemex.R.id.tv_live_refresh)
    public TextView tv_live_refresh;
    @BindView(cn.soldemex.R.id.tv_sdjs)
    public TextView tv_sdjs;
    public boolean isPlaying = false;
    public boolean isPlaying2 = false;
    public boolean autoPlayPending = false;
    public boolean isPrepared = false;
    public boolean isReload = false;
    public List<LiveStudioUserPenaltyDtoList> penaltyList = new ArrayList<>();
    public boolean contentHidden = false;
    /**
     * Tick counter shared by timerRunnable and timerRunnable2. Both increment it, so when both
     * run, the every-5th-tick refresh happens on combined ticks rather than on 5 s of either one.
     */
    public int currentPage = 0;
    public Handler handler = new Handler();
    public Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            currentPage++;
            // Refresh runs on ticks 5, 10, 15… Resetting currentPage to 0 further down restarts
            // that cycle.
            if (currentPage % 5 == 0) {
                refreshLiveInfo(ExoSportsDateLiveActivity.this);
            }
            // A positive tab index shows the countdown, zero checks the player, and a negative
            // index does nothing here. Only the final post runs for every index.
            if (getTabIndex(ExoSportsDateLiveActivity.this) > 0) {
                decrementLoadCount(ExoSportsDateLiveActivity.this);
                TimeUtils.showCountdown(getTabIndex(ExoSportsDateLiveActivity.this), tv_hdjs, tv_ddjs, tv_sdjs);
            } else if (getTabIndex(ExoSportsDateLiveActivity.this) == 0) {
                decrementLoadCount(ExoSportsDateLiveActivity.this);
                if (isPlayerReady(ExoSportsDateLiveActivity.this) == false) {
                    setRefreshing(ExoSportsDateLiveActivity.this, false);
                    refreshLiveContent(ExoSportsDateLiveActivity.this);
                } else {
                    // A reload happens only when the first stream's type is "1". An empty or null
                    // stream list skips it.
                    if (!CollectionUtils.isEmpty(getStreamList(ExoSportsDateLiveActivity.this))
                            && "1".equals(((LiveStudioStreamRelVoList) getStreamList(ExoSportsDateLiveActivity.this).get(0)).getType())) {
                        setLoadCount(ExoSportsDateLiveActivity.this, 0);
                        // Counters, pending hide and retry tasks and the broadcast messages are
                        // cleared before reloadLiveData, so the new data starts from a clean
                        // state.
                        currentPage = 0;
                        getHideHandler(ExoSportsDateLiveActivity.this).removeCallbacks(getHideTask(ExoSportsDateLiveActivity.this));
                        if (getRetryHandler(ExoSportsDateLiveActivity.this) != null) {
                            getRetryHandler(ExoSportsDateLiveActivity.this).removeCallbacks(getRetryTask(ExoSportsDateLiveActivity.this));
                        }
                        setPlayerReady(ExoSportsDateLiveActivity.this, false);
                        if (getBroadcastFragment(ExoSportsDateLiveActivity.this) != null) {
                            getBroadcastFragment(ExoSportsDateLiveActivity.this).messageList.clear();
                        }
                        reloadLiveData(ExoSportsDateLiveActivity.this);
                    }
                }
            }
            // Runs on every path, including right after a reload.
            getHideHandler(ExoSportsDateLiveActivity.this).postDelayed(getHideTask(ExoSportsDateLiveActivity.this), 1000);
        }
    };
    public Handler handler2 = new Handler();
    public Runnable timerRunnable2 = new Runnable() {
        @Override
        public void run() {
            currentPage++;
            if (currentPage % 5 == 0) {
                refreshLiveInfo(ExoSportsDateLiveActivity.this);
            }
            getRetryHandler(ExoSportsDateLiveActivity.this).postDelayed(getRetryTask(ExoSportsDateLiveActivity.this), 1000);
        }
    };
    public int loadedCount = 0;
    public Handler mHandler2 = new Handler();
    public Runnable addMessageTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // loadedCount is the index of the next entry in getCommentList2 to move into the shown
            // list. Each run handles at most one entry.
            if (loadedCount < getCommentList2(ExoSportsDateLiveActivity.this).size()) {
                // Keep the list at about 100 entries by dropping the oldest ordinary message
                if (getCommentList(ExoSportsDateLiveActivity.this).size() > 100) {
                    for (Object item : getCommentList(ExoSportsDateLiveActivity.this)) {
                        LiveactivityCommentVoList bean = (LiveactivityCommentVoList) item;
                        // Entries with msgType 12 and the Tips, Announcement and Ban pseudo-users
                        // are never trimmed. If every entry is one of these, the list grows past
                        // 100.
                        if (bean.getMsgType() != 12 && !"TipsID".equalsIgnoreCase(bean.getUserId()) && !"AnnouncementID".equalsIgnoreCase(bean.getUserId()) && !"Ban".equalsIgnoreCase(bean.getUserId())) {
                            getCommentList(ExoSportsDateLiveActivity.this).remove(getCommentList(ExoSportsDateLiveActivity.this).indexOf(bean));
                            // Stops right after the single removal, so the for-each iterator never
                            // steps over the changed list.
                            break;
                        }
                    }
                }
                try {
                    // Nothing is added while the shown list is empty. Only a non-empty list is
                    // scanned for a matching id.
                    if (!CollectionUtils.isEmpty(getCommentList(ExoSportsDateLiveActivity.this))) {
                        for (int i = 0; i < getCommentList(ExoSportsDateLiveActivity.this).size(); i++) {
                            if (((LiveactivityCommentVoList) getCommentList(ExoSportsDateLiveActivity.this).get(i)).getId()
                                    .equalsIgnoreCase(((LiveactivityCommentVoList) getCommentList2(ExoSportsDateLiveActivity.this).get(loadedCount)).getId())) {
                                break;
                            } else {
                                // An entry is appended only after the last index is reached with
                                // no id match. After an append, the loop reaches the new entry,
                                // matches its id and stops, so it is never added twice.
                                if (i == getCommentList(ExoSportsDateLiveActivity.this).size() - 1) {
                                    if (((LiveactivityCommentVoList) getCommentList2(ExoSportsDateLiveActivity.this).get(loadedCount)).getMsgType() != 12) {
                                        getCommentList(ExoSportsDateLiveActivity.this).add(getCommentList2(ExoSportsDateLiveActivity.this).get(loadedCount));
                                        if (!danmakuEnabled && getChatroomFragment(ExoSportsDateLiveActivity.this) != null) {
                                            getChatroomFragment(ExoSportsDateLiveActivity.this).setCommentList(getCommentList(ExoSportsDateLiveActivity.this));
                                            getChatroomFragment(ExoSportsDateLiveActivity.this).scrollToBottom();
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception anr) {
                    anr.printStackTrace();
                    if (((LiveactivityCommentVoList) getCommentList2(ExoSportsDateLiveActivity.this).get(loadedCount)).getMsgType() != 12) {
                        getCommentList(ExoSportsDateLiveActivity.this).add(getCommentList2(ExoSportsDateLiveActivity.this).get(loadedCount));
                    }
                    if (!danmakuEnabled && getChatroomFragment(ExoSportsDateLiveActivity.this) != null) {
                        getChatroomFragment(ExoSportsDateLiveActivity.this).setCommentList(getCommentList(ExoSportsDateLiveActivity.this));
                        getChatroomFragment(ExoSportsDateLiveActivity.this).scrollToBottom();
                    }
                }

                if (loadedCount <= getCommentList2(ExoSportsDateLiveActivity.this).size() - 1) {
                    // Advances even when the entry was skipped as a duplicate or as msgType 12, so
                    // a skipped entry is not retried.
                    loadedCount++;
                }
            }
            getTimerHandler(ExoSportsDateLiveActivity.this).postDelayed(getPenaltyTask(ExoSportsDateLiveActivity.this), 300);
        }
    };
    public long penaltyRemainingTime = 0;
    public Handler mHandler7 = new Handler();
    public Runnable addTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // The check runs before the decrement. A value of 0 becomes -1 on one run, and the
            // flag clears on the next run.
            if (penaltyRemainingTime < 0) {
                setRoomFlag(ExoSportsDateLiveActivity.this, false);
            } else {
                penaltyRemainingTime--;
                getPlayHandler(ExoSportsDateLiveActivity.this).postDelayed(getReconnectTask(ExoSportsDateLiveActivity.this), 1000);
            }
        }
    };
    public long mstartTime = 0;
    public long mendTime = 0;
    public List<Long> sendCounts = new ArrayList<>();
    /**
     * Calendar permissions, used with request code rechargeReq. Storage permissions use
     * storageReq, and the two codes differ so their results can be told apart.
     */
    public final String[] rechargePermission = {
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_CALENDAR
    };
    public final int rechargeReq;
    public String[] permissions;
    public final int storageReq;
    public LiveadvertisementBean topAdBean;
    public LiveadvertisementBean bottomAdBean;
    public boolean isAdTime;
    public List<LiveactivityCommentVoList> commentVoLists;
    public boolean isFirstInit;
    public Handler timerHandler;
    public Runnable announceRunnable;
    public KeyboardUtils.OnSoftInputChangedListener keyboardUtilsKeyboardListener;
    public String currentLiveId;
    public long noticeRemainingTime;
    public Handler noticeHandler;
    public Runnable noticeRunnable;
    public boolean isBanned;
    public long banRemainingTime;
    public Handler banHandler;
    public Runnable banRunnable;
    public long delaySeconds;
    public boolean playAfterDelay;
    public Handler delayHandler;
    public Runnable delayRunnable;
    public int pageIndex;
    public List<ZhibojianTjBean> recommendBeen;
    public boolean isInit;
    public boolean isChange;

    public ExoSportsDateLiveActivity() {
        rechargeReq = 1;
        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        storageReq = 2;
        topAdBean = new LiveadvertisementBean();
        bottomAdBean = new LiveadvertisementBean();
        isAdTime = false;
        commentVoLists = new ArrayList<>();
        isFirstInit = true;
        timerHandler = new Handler();
        announceRunnable = new Runnable() {
            @Override
            public void run() {
                updateLiveTitle(ExoSportsDateLiveActivity.this, "0");
                // Reposts itself every 10 s for as long as it stays queued. connectBarrageSocket
                // schedules its first run.
                getDismissHandler(ExoSportsDateLiveActivity.this).postDelayed(this, 10 * 1000);
            }
        };
        keyboardUtilsKeyboardListener = new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // When the keyboard hides, any open input or chat popup is dismissed and rl is
                // swapped for rl_hide_b. When it shows, the swap is reversed and the chatroom is
                // told.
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
                    rl.setVisibility(View.VISIBLE);
                    rl_hide_b.setVisibility(View.GONE);
                    if (getChatroomFragment(ExoSportsDateLiveActivity.this) != null) {
                        getChatroomFragment(ExoSportsDateLiveActivity.this).onSoftInputShown();
                    }
                }
            }
        };
        currentLiveId = "";
        noticeRemainingTime = 0;
        noticeHandler = new Handler();
        noticeRunnable = new Runnable() {
            @Override
            public void run() {
                // Decrements before checking. A start of 3 goes 2, 1, 0, then -1, so the notice
                // hides on the 4th run, about 3 s after the first.
                noticeRemainingTime -= 1;
                Log.e("noticetime", noticeRemainingTime + "-");
                if (noticeRemainingTime < 0) {
                    // Cancels any queued copy before hiding, so the notice is not counted again.
                    noticeHandler.removeCallbacks(noticeRunnable);
                    if (getChatroomFragment(ExoSportsDateLiveActivity.this) != null) {
                        getChatroomFragment(ExoSportsDateLiveActivity.this).hideNotice();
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
        banRunnable = new Runnable() {
            @Override
            public void run() {
                // Same pattern as the notice timer. A start of 60 shows 59 down to 0, and the ban
                // banner hides on the run that reaches -1.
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
        delaySeconds = 3;
        playAfterDelay = true;
        delayHandler = new Handler();
        delayRunnable = new Runnable() {
            @Override
            public void run() {
                // Only an exact hit on 0 ends this countdown. The default of 3 fires on the 3rd
                // run. A start of 0 or less never equals 0, so it keeps reposting each second.
                if ((delaySeconds -= 1) == 0) {
                    delayHandler.removeCallbacks(delayRunnable);
                    // playAfterDelay decides whether the countdown ends in starting or stopping
                    // playback.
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
        pageIndex = 0;
        recommendBeen = new ArrayList<>();
        isInit = false;
        isChange = false;
    }

    public static boolean getPlaying2(ExoSportsDateLiveActivity activity) {
        return activity.isPlaying2;
    }

    public static void callInitLiveLayout(ExoSportsDateLiveActivity activity) {
        activity.initLiveLayout();
    }

    public static boolean getChange(ExoSportsDateLiveActivity activity) {
        return activity.isChange;
    }

    private void connectBarrageSocket() {
        // No socket is opened without a live id or while content is hidden. The announce timer is
        // not scheduled either.
        if (TextUtils.isEmpty(liveId) || contentHidden) {
            return;
        }

        String deviceId;
        try {
            deviceId = DeviceUtils.getUdid(SleafApplication.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
            deviceId = "";
        }
        // liveId fills groupId, activityType and liveId alike.
        String end = "/barrage?groupId=" + liveId + "&userId=" + SleafApplication.getInstance().getLoginUserId()
                + "&activityType=" + liveId + "&liveId=" + liveId + "&chatType=" + chatType
                + "&udid=" + deviceId + "&flowId=" + flowId;
        Log.e("ws", "" + end);
        MyWsManager.getInstance().init(this, end.trim());
        // The first title update comes 10 s after the socket is set up, and announceRunnable
        // reschedules itself from then on.
        timerHandler.postDelayed(announceRunnable, 10000);
    }

    private void showLiveError(boolean showRefreshTip, boolean shouldStopPlayer) {
        // The error overlay never covers the VIP tip. In that case autoPlayPending is also left
        // unchanged.
        if (rl_right_vip.getVisibility() == View.VISIBLE) {
            return;
        }
        // Cleared before the view null check, so a pending auto-play is dropped even when the
        // overlay can't be shown.
        autoPlayPending = false;
        if (rl_live_error == null) return;
        if (danmakuEnabled) {
            if (mv != null) {
                mv.exitFullScreen();
            }
        }
        if (mv != null) {
            // shouldStopPlayer chooses a full stop over a pause, which keeps the player state.
            if (shouldStopPlayer) {
                stopVideo();
            } else {
                mv.pausePlayback();
            }
        }
        // The overlay is configured only when it is GONE. An overlay that is already visible or
        // INVISIBLE keeps its current text and backgrounds.
        if (rl_live_error.getVisibility() == View.GONE) {
            rl_live_error.setVisibility(View.VISIBLE);
            rl_live_error_content.setVisibility(View.VISIBLE);
            // With the refresh tip, the message, margin and blurred background are shown. Without
            // it, only the overlay with the unblurred background is shown.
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
     * Returns the value it sets so the call can be used inside an expression. The same holds for
     * setReload and setChange.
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
}
