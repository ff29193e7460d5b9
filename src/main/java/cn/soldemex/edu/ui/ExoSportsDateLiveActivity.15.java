package cn.soldemex.edu.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.soldemex.edu.dialogfragment.ChatroomFragment;
import cn.soldemex.edu.model.LiveinteractionBean;
import cn.soldemex.edu.model.SportLiveContentBean;
import cn.soldemex.edu.model.databean.LiveInfoBean;
import cn.soldemex.edu.model.livebean.LiveBean;
import cn.soldemex.edu.model.livebean.LiveMenuBean;
import cn.soldemex.edu.model.livebean.LiveShareBean;
import cn.soldemex.edu.model.livebean.LiveStudioStreamRelVoList;
import cn.soldemex.edu.service.MyWsManager;
import cn.soldemex.edu.ui.fragment.LiveinteractionFragment;
import cn.soldemex.edu.view.CustomScrollViewPager;
import cn.soldemex.edu.view.LiveNoticeView;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;
import cn.soldemex.ljy.movi.videocontrol.ExoVideoPlayControl;
import cn.soldemex.ljy.movi.widget.BaseVideoDanmakuView;
import cn.soldemex.ljy.movi.windows.PortraitTopView2;
import cn.soldemex.ljy.movi.windows.ProgramRightTipView2;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import app.chapter.RewardDialog;
import app.player.popup.VipChatPopup;
import app.util.DialogManager;
import app.util.CalendarPermissionHelper;
import app.util.ToastUtils2;
import app.util.CommentInputDialog;
import app.util.ActivityController;
import app.util.CastManager;
import app.util.PlaceholderHelper;
import app.common.SpHelper;
import common.util.CollectionUtils;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.dlna.DlnaManager;
import app.live.LiveRoomController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExoSportsDateLiveActivity extends BaseActivity implements CommentInputDialog.OnSendListener, CalendarPermissionHelper.PermissionCallback {
    public CommentInputDialog commentPresenter;
    public BaseVideoDanmakuView danmakuView;
    public String liveId;
    public int chatType;
    public String activityId;
    public String liveStudioId;
    public int pageIndex;
    public String liveSubtitle;
    public String liveTitle;
    public String liveDescription;
    public String flowId;
    public String livePaidStatus;
    public ChatroomFragment chatroomFragment;
    public VipChatPopup aliPayDialog;
    @BindView(cn.soldemex.R.id.iv_back_no)
    public ImageView iv_back_no;
    @BindView(cn.soldemex.R.id.iv_live)
    public ImageView iv_live;
    @BindView(cn.soldemex.R.id.iv_no)
    public ImageView iv_no;
    public LiveinteractionFragment interactionFragment;
    public int currentPosition;
    public LiveRoomController liveRoomController;
    @BindView(cn.soldemex.R.id.live_full_notice)
    public LiveNoticeView live_full_notice;
    @BindView(cn.soldemex.R.id.ll_live_logo)
    public LinearLayout ll_live_logo;
    @BindView(cn.soldemex.R.id.ll_no)
    public LinearLayout ll_no;
    public boolean danmakuEnabled;
    public RewardDialog commentDialogFragment;
    @BindView(cn.soldemex.R.id.mv)
    public ExoVideoPlayControl mv;
    public OrientationSensorListener orientationListener;
    public LiveBean liveBean;
    @BindView(cn.soldemex.R.id.protrait_top_view)
    public PortraitTopView2 portraitTopView;
    @BindView(cn.soldemex.R.id.rl_hint)
    public RelativeLayout rl_hint;
    @BindView(cn.soldemex.R.id.rl_live_error)
    public RelativeLayout rl_live_error;
    @BindView(cn.soldemex.R.id.rl_right_vip)
    public ProgramRightTipView2 rl_right_vip;
    @BindView(cn.soldemex.R.id.tv_dlna_change_device)
    public TextView tv_dlna_change_device;
    @BindView(cn.soldemex.R.id.tv_ip_nickname)
    public TextView tv_ip_nickname;
    @BindView(cn.soldemex.R.id.tv_no)
    public TextView tv_no;
    @BindView(cn.soldemex.R.id.tv_participatedjs)
    public TextView tv_participatedjs;
    @BindView(cn.soldemex.R.id.viewPager)
    public CustomScrollViewPager viewPager;
    public DialogManager activityHelper;
    public ActivityController controller;
    public boolean autoPlay = true;
    public List<LiveMenuBean> menuList = new ArrayList<>();
    public boolean canSee = true;
    public boolean isPaused = false;
    public boolean playing = false;
    public boolean activityPaused = false;
    public List<LiveStudioStreamRelVoList> streamList = new ArrayList<>();
    public boolean inited = false;
    public CalendarPermissionHelper calendarHelper = new CalendarPermissionHelper();
    public boolean receiverRegistered2 = false;
    public List<CurrentMediasBean.QualitysBean> qualityList = new ArrayList<>();
    public boolean danmakuShown = false;
    public boolean receiverRegistered = false;
    public boolean isAdvanceShown = false;
    public int commentMode = 1;
    public boolean liveNotStarted = false;
    public boolean commentEnabled = false;
    public Handler uiHandler = new Handler();
    public Handler refreshHandler = new Handler();
    public Handler delayHandler = new Handler();
    public Handler bannerHandler = new Handler();
    public Handler timerHandler;
    public Runnable announceRunnable;
    public KeyboardUtils.OnSoftInputChangedListener keyboardListener;
    public Handler noticeHandler;
    public Runnable noticeRunnable;
    public boolean isBanned;
    public long liveStartTime;
    public Handler clockHandler;
    public long serverTime;
    public Handler pollHandler;
    public Runnable pollRunnable;
    public int countdownSeconds;

    /**
     * Replay variant of applyLiveContent. The only difference is that inited is set to true. The
     * subtitle is the start date and start time joined by one space, for example "D T".
     */
    public void applyLiveContentAsReplay(SportLiveContentBean content, int i) {
        liveStudioId = content.getLiveStudioId();
        pageIndex = i;
        liveSubtitle = content.getStartDate() + " " + content.getStartTime();
        liveTitle = content.getTitle();
        liveDescription = "";
        inited = true;
        requestCalendarAndRemind(this);
    }

    /**
     * Same as the replay variant but leaves inited false. Both clear the description and then
     * request the calendar reminder.
     */
    public void applyLiveContent(SportLiveContentBean detail, int i) {
        liveStudioId = detail.getLiveStudioId();
        pageIndex = i;
        liveSubtitle = detail.getStartDate() + " " + detail.getStartTime();
        liveTitle = detail.getTitle();
        liveDescription = "";
        inited = false;
        requestCalendarAndRemind(this);
    }

    /**
     * Delivery waits 500 ms, and the chatroom fragment is looked up again when the delay ends. If
     * it is still null at that point, the list is dropped.
     */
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

    /**
     * playing is cleared even when no dialog is showing. Errors thrown by the dismissal are caught
     * and logged, so callers continue.
     */
    public void dismissInputDialog() {
        playing = false;
        try {
            if (commentDialogFragment != null && commentDialogFragment.getDialog() != null && commentDialogFragment.getDialog().isShowing()) {
                commentDialogFragment.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDialogIfShowing() {
        if (commentDialogFragment != null && commentDialogFragment.getDialog() != null && commentDialogFragment.getDialog().isShowing()) {
            commentDialogFragment.f0();
        }
    }

    /**
     * The checks run in this order: network, ban, not started, replay, then comment mode. A banned
     * user never reaches the dialog; their penalty is loaded again instead.
     */
    public void checkAndSendComment() {
        if (!NetworkUtils.K()) {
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

            // A false danmakuShown is treated as a replay. A commentMode of 0 means the room takes
            // no comments even while live.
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

    /**
     * Clears the selected flag on items up to and including the first one whose value is 1, then
     * stops. Items after it keep their flag. If no item matches, every flag is cleared and page 0
     * is shown. An empty list changes nothing and does not reload comments.
     */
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

    /**
     * A failed request is ignored, so the share info and the share button keep their previous
     * state.
     */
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
                // Missing share and cast-screen values become empty strings rather than null.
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
                // With danmaku enabled, the player refreshes its own share button. Otherwise the
                // page-level share state is refreshed.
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

    /**
     * Uses the same share endpoint as loadShareInfo, but only to fill the booking fields before
     * starting the reminder flow.
     */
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

                setLiveId(ExoSportsDateLiveActivity.this, liveId);
                if (liveBean != null && liveBean.dt != null) {
                    setItemName(ExoSportsDateLiveActivity.this, liveBean.dt.getTitle());
                    setShareUrl(ExoSportsDateLiveActivity.this,
                            !TextUtils.isEmpty(getShareBean(ExoSportsDateLiveActivity.this).dt.getShareAddress())
                            ? liveBean.dt.getDescription() + "\n" + getShareBean(ExoSportsDateLiveActivity.this).dt.getShareAddress()
                            : liveBean.dt.getDescription());
                    setNoticeText(ExoSportsDateLiveActivity.this, liveBean.dt.getStartTime());
                }

                // The flag comes from the button's current label, so changing that label text
                // changes this flag.
                setLiveFlag(ExoSportsDateLiveActivity.this, tv_participatedjs.getText().equals("立即预约"));

                applyIndex(ExoSportsDateLiveActivity.this, 1);

                // A stream that is not ready still proceeds if a last play position is recorded. A
                // position of exactly 0 ms falls through to the "please wait" toast.
                if (isStreamReady(ExoSportsDateLiveActivity.this)) {
                    startWithContext(ExoSportsDateLiveActivity.this, ExoSportsDateLiveActivity.this);
                } else if (getLastPlayPositionMs(ExoSportsDateLiveActivity.this) != 0L) {
                    startWithContext(ExoSportsDateLiveActivity.this, ExoSportsDateLiveActivity.this);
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

    /**
     * Back handling depends on orientation. In portrait it tears everything down in this order:
     * danmaku, socket, player, chat, stopVideo, then finish. In fullscreen it only leaves
     * fullscreen and restores the chat layout, and the activity stays open. With no player it just
     * disconnects the socket and finishes.
     */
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
                    this.chatroomFragment.releaseChat();
                }
                stopVideo();
                finish();
            } else {
                this.mv.exitFullScreen();
                if (this.chatroomFragment != null) {
                    this.chatroomFragment.restoreChatLayout();
                }
            }
        } else {
            MyWsManager.getInstance().disconnect();
            finish();
        }
    }

    /**
     * Views are used only after setContentView binds the layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.soldemex.R.layout.activity_sports_date_live_exo);

        KeyboardUtils.registerSoftInputChangedListener(this, this.keyboardListener);
        this.ll_no.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        this.ll_no.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, cn.soldemex.R.color.white));
        this.tv_ip_nickname.setSelected(true);
        this.tv_ip_nickname.requestFocus();
        this.liveId = getIntent().getStringExtra("liveId");
        // jumptype defaults to 0 when absent and is also passed to DlnaManager. The value 25
        // selects the sports share link.
        this.chatType = getIntent().getIntExtra("jumptype", 0);
        DlnaManager.getInstance().setJumpType(this.chatType);
        this.livePaidStatus = getIntent().getStringExtra("time");
        this.activityHelper = new DialogManager(this);
        this.controller = new ActivityController(this);
        initRecyclerViews();
        // When offline, the placeholder and its back button are shown instead of loading live
        // info. The player, ads and refresh layout are still initialised either way.
        if (NetworkUtils.K()) {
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
        // If a cast session is already connected on entry, the top view switches to screen mode
        // and the device label is set.
        if (CastManager.getInstance().isConnected()) {
            this.tv_dlna_change_device.setText("TV助手");
            this.portraitTopView.onScreenStateChanged(true);
        }
    }

    /**
     * The player is released and then nulled, so later callbacks that check mv for null do
     * nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardUtils.v(getWindow());
        if (this.mv != null) {
            this.mv.onDestroy();
            this.mv.releaseAll();
            this.mv = null;
        }
        this.orientationListener.disable();
        // The receiver is unregistered only when both registration flags are true.
        if (this.receiver != null && this.receiverRegistered2 && this.receiverRegistered) {
            unregisterReceiver(this.receiver);
        }
        if (NetworkUtils.N(this.networkListener)) {
            NetworkUtils.a0(this.networkListener);
        }
        // Each handler's pending runnable is removed so none of them fires after the activity is
        // gone. Handlers that were never created are skipped by the null checks.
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

    /**
     * Marks the activity as backgrounded through isAdvanceShown, which onResume reads and then
     * clears. All of this is skipped while activityPaused is set.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Pausing here does not depend on activityPaused; a locked player is paused on every
        // onPause.
        if (this.mv != null && this.mv.isInteractionLocked()) {
            this.mv.pauseIfPlaying();
        }
        if (!this.activityPaused) {
            this.isAdvanceShown = true;
            getWindow().clearFlags(128);
            if (this.mv != null) {
                this.mv.onPause();
                // Playback keeps running in the background only if the background_play preference
                // is true. When receiverRegistered2 is set and the preference is off, playback is
                // paused.
                Boolean backgroundPlay = SpHelper.getInstance().getBoolean("background_play");
                if (this.receiverRegistered2 && !backgroundPlay) {
                    this.mv.pausePlayback();
                }
            }
            if (this.danmakuView != null && this.danmakuView.k()) {
                this.danmakuView.pause();
            }
        }
    }

    /**
     * Everything below runs inside one try block. The first exception is logged and the remaining
     * steps are skipped, including the reset of isAdvanceShown.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            updateListenIcons(SpHelper.getInstance().getBoolean("background_play"));
            // Danmaku resume is delayed by 100 ms and rechecks danmakuView when it runs, because
            // onDestroy may have released it and set it to null by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (danmakuView != null && danmakuView.k() && danmakuView.e()) {
                        danmakuView.resume();
                    }
                }
            }, 100L);
            this.calendarHelper.setCallback(this);
            // A new input dialog and send listener are created on every resume, replacing the
            // previous instance.
            this.commentPresenter = new CommentInputDialog(this, cn.soldemex.R.style.InputDialog, "期待你的神评论");
            this.commentPresenter.setOnSendListener(this);
            getWindow().addFlags(128);
            if (this.mv != null) {
                this.mv.onResume();
            }
            // Playback is only touched when the VIP tip, the error panel and the hint panel are
            // all hidden. If only the hint is showing, playback is paused instead.
            if (this.mv != null && this.rl_right_vip.getVisibility() == 8 && this.rl_live_error.getVisibility() == 8) {
                if (this.rl_hint.getVisibility() == 8) {
                    // isAdvanceShown is set in onPause, so this branch runs only when coming back
                    // from the background and commenting is not enabled. A live page with known
                    // qualities reloads through setQualityList. Otherwise playback goes through
                    // pausePlayback2.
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
            // Reset after the checks so the next resume without an intervening pause does not
            // repeat the restart branch.
            this.isAdvanceShown = false;
            // The DLNA panel is hidden when DlnaManager still reports casting but CastManager has
            // no device.
            if (this.mv != null && this.mv.isInteractionLocked() && CastManager.getInstance().getDevice() == null && DlnaManager.getInstance().isCasting()) {
                this.mv.hideDlnaPanel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
