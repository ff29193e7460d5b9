/*
 * Builds a video player view in code and runs one media at a time as a list of quality tiers
 * chosen by index. Its children are stacked in one frame: the video surface, cover, gesture
 * feedback, loader, bars, page tabs, lock, tips, cast panels and the VIP panel. Media comes either
 * from a server request keyed by a title id, whose answer is dropped if another id was asked for
 * meanwhile, or straight from a page as a tier list; both paths end in applyMediaList, which picks
 * the first playable tier and starts it or sends it to a cast device. State held by the base class
 * (playState, progressStep, the progress timer, the report fields) is moved together by startPlay,
 * pausePlay, endCurrent, the player callbacks and the screen calls. While a device is connected,
 * play, pause, seek and quality changes go to LelinkPlayerManager instead of the local player, and
 * onProgress enforces the trial by locking the media once its seconds pass.
 */
package cn.soldemex.ljy.movi.videocontrol;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.soldemex.media.player.ExoVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.base.player.core.helper.PermissionUtils;
import app.common.SpHelper;
import app.core.media.player.action.PlayerActions;
import app.core.media.player.listener.DeviceScanController;
import app.core.media.player.listener.HideViewListener;
import app.core.media.player.listener.MediaChangeListener;
import app.core.media.player.listener.ProgramSelectListener;
import app.core.player.config.play.LelinkPlayerManager;
import app.dlna.DlnaManager;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.net.ApiUrls;
import app.player.util.SpeedOptions;
import app.util.DialogManager;
import app.util.JumpUtils;
import app.util.ToastUtils2;
import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.db.gen.DaoManager;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.PlayerCommonModel;
import cn.soldemex.edu.model.ThirdListTitleBean;
import cn.soldemex.edu.model.User;
import cn.soldemex.edu.model.bean.DownloadInfoBean;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;
import cn.soldemex.ljy.movi.windows.PortraitBottomView;
import cn.soldemex.ljy.movi.windows.PortraitCenterControlView;
import cn.soldemex.ljy.movi.windows.PortraitTopView;
import cn.soldemex.ljy.movi.windows.ProgramRightTipView2;
import lib.player.core.listener.VideoControlCallback;
import lib.tools.android.util.LogUtil;

/**
 * 教育视频播放器: the player of the course, school, series and full-screen pages.
 * <p>
 * A page gives it a media either by ids (setPlayParams: the player asks the server for the
 * media, its qualities and whether the user may watch it, or only a trial of it) or as a list of
 * qualities (applyMediaList: live channels and single urls), then drives it with
 * startPlay/pausePlay/stopPlayback and the screen calls. The player shows the top bar (back, cast,
 * more, mute), the bottom bar (play, seek bar, times, full screen, quality), gesture feedback
 * (seek, brightness, volume), the mobile-data tip, the cast panel, the episode ranges in full
 * screen, the screen lock and the VIP panel (rightTipView) when the trial ends. Quality tiers
 * that need VIP play only for a user who has them. Progress goes to the server when a playback
 * ends (BaseVideoPlayControl.endPlayback), and the page hears of everything through its
 * DeviceScanController.
 */
public class EduIjkVideoPlayControl extends BaseVideoPlayControl implements VideoControlCallback,
        PortraitTopView.TopViewListener, PortraitBottomView.BottomViewListener {

    /** setMode: on-demand in a full-screen page, live, audio. */
    public static final int MODE_VOD = 103;
    /**
     * Of the three modes, only MODE_LIVE changes behaviour through setMode, which sets live from
     * it. MODE_AUDIO keeps the cover image visible on start and is passed as the last argument of
     * LelinkPlayerManager.play.
     */
    public static final int MODE_LIVE = 104;
    public static final int MODE_AUDIO = 105;
    /** setType: the player is its page's whole screen (EduFullScreenActivity). */
    public static final int TYPE_FULL_SCREEN_PAGE = 1003;

    /** getCurrentPlayState values. */
    public static final int PLAY_STATE_ERROR = -1;
    /**
     * Public codes that getCurrentPlayState maps the base class's playState onto; no state here
     * returns 2.
     */
    public static final int PLAY_STATE_IDLE = 0;
    public static final int PLAY_STATE_PREPARING = 1;
    public static final int PLAY_STATE_PLAYING = 3;
    public static final int PLAY_STATE_PAUSED = 4;
    public static final int PLAY_STATE_COMPLETED = 5;

    /**
     * Values of ivLock's tag. Each lock check in this class compares the tag with LOCK instead of
     * keeping a separate flag, so setScreenLocked must update the tag and the icon together.
     */
    private static final String LOCK = "lock";
    private static final String UNLOCK = "unlock";

    // ---- views ----
    public PortraitTopView topView;
    public PortraitBottomView bottomView;
    public PortraitCenterControlView centerView;
    public ProgramRightTipView2 rightTipView;
    /** The back row of the VIP panel (shown in full screen). */
    public LinearLayout llVipBack;
    /** The play/pause button of the bottom bar. */
    public ImageView bottomRightPauseIcon;
    /** The screen lock of the full screen; its tag is "lock" or "unlock". */
    public ImageView ivLock;
    /**
     * Covers the video until onStart hides it; in audio mode it stays as the picture.
     */
    public ImageView coverImage;
    /**
     * The centre play button: startPlay and onStart hide it, onComplete shows it again, and a tap
     * calls startPlay.
     */
    public ImageView smallPlayIcon;
    public TextView titleText;
    public ProgressBar loadingView;
    /**
     * Built and added to this view by tipLayout inside initViews; only the reference is kept here.
     */
    public LinearLayout netTipLayout;
    /**
     * Its visibility also works as the error flag: getCurrentPlayState returns the error code
     * while it is shown.
     */
    public TextView errorText;
    /**
     * Overlay listing the cast devices; it is clickable, so taps on it do not reach the gestures
     * of the player behind it.
     */
    public LinearLayout castPanel;
    public LinearLayout castDeviceList;
    public LinearLayout dlnaLayout;
    public TextView dlnaText;
    /**
     * Horizontal strip of episode-range tabs, shown only in full screen when showsPages is true.
     */
    public HorizontalScrollView pageScroll;
    public LinearLayout pageLayout;

    // ---- what the pages read and write ----
    /** True while the video plays here (not paused, stopped, ended or cast away). */
    public boolean isCasting = false;
    /** True while the video plays on a cast device. */
    public boolean isDlnaMode = false;
    /** The media of the last setPlayParams answer. */
    public CurrentMediasBean selectedMedia;
    /**
     * Set together with selectedMedia from the same server answer in onMediaLoaded.
     */
    public CurrentMediasBean playingMedia;
    /** The media is locked (trial over, or not viewable): set again by a page after payment. */
    public boolean isLocked = false;
    /** The next media is a first play (a page sets it after payment). */
    public boolean firstPlay = true;

    // ---- listeners ----
    public DeviceScanController playListener;
    public ProgramSelectListener programSelectListener;
    public HideViewListener hideViewListener;
    public MediaChangeListener mediaChangeListener;
    public SubListener subListener;

    // ---- media ----
    public List<CurrentMediasBean.QualitysBean> qualities = new ArrayList<>();
    public int qualityIndex = -1;
    /**
     * Kept from the last applyMediaList call; switchQuality also starts the new tier when it is
     * true, even from paused.
     */
    public boolean autoPlay = true;
    /**
     * Set by setMode and by setRlook; while true, both the seek bar and the drag gesture leave the
     * position alone.
     */
    public boolean live = false;
    public int mode = MODE_VOD;
    public int type;
    /**
     * From the server answer; together with trySeeTime it chooses between full play, trial play
     * and an immediate lock.
     */
    public boolean canSee = true;
    /** Seconds of trial when the media is not viewable; 0 = none. */
    public int trySeeTime;
    public boolean historyJump;
    public boolean seekable = true;
    public boolean zbFull;
    public boolean eduThird;
    public String title;
    public String bgCover;
    public List<ThirdListTitleBean> thirdTitles = new ArrayList<>();
    /**
     * A page number, compared with ThirdListTitleBean.getPage to mark the active tab.
     */
    public int thirdPage;
    /** Seconds where the media's ending starts (endingTimePoint): skipped with jump_header_end. */
    public float jumpHeaderEndSeconds;
    /** Position (ms) to start the next source at, e.g. after a quality switch; -1 none. */
    private int pendingSeek = -1;
    /**
     * Reset for each media by applyMediaList, so the duration label is set once, on the first
     * progress that carries a known length.
     */
    private boolean durationShown;
    /**
     * enterFullScreenWithOrientation uses it only when the player is not its page's whole screen;
     * exitFullScreen uses it in every case.
     */
    private final FullScreenHolder fullScreenHolder = new FullScreenHolder();
    private GestureDetector gestureDetector;
    private final Gson gson = new Gson();

    // gestures
    private int gestureMode;
    private static final int GESTURE_NONE = 0, GESTURE_SEEK = 1, GESTURE_BRIGHTNESS = 2, GESTURE_VOLUME = 3;
    /**
     * Target position in milliseconds of a horizontal drag; it is applied only when the finger
     * lifts.
     */
    private long seekTarget;
    /**
     * Brightness and volume at the start of the drag. Each scroll step applies the whole drag to
     * these starting values, not to the last step, so the change follows the finger without adding
     * up.
     */
    private float gestureBrightness;
    private int gestureVolume;

    /** The page is told the unit and title the server played (a resumed history title). */
    public interface SubListener {
        void onSubChanged(String unitId, String titleId);
    }

    /**
     * Every constructor builds the whole view tree in initViews; nothing is inflated from a layout
     * file.
     */
    public EduIjkVideoPlayControl(@NonNull Context context) {
        super(context);
        initViews();
    }

    public EduIjkVideoPlayControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EduIjkVideoPlayControl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    // region views

    private void initViews() {
        Context context = getContext();
        setBackgroundColor(Color.BLACK);

        // The ExoVideoView goes into the base class's player field, and this view is its listener,
        // so onLoading, onPrepared, onStart, onProgress and onComplete below are its events.
        player = new ExoVideoView(context);
        player.setId(R.id.video_view);
        player.setVideoListener(this);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        centerView = new PortraitCenterControlView(context);
        centerView.setVisibility(GONE);
        addView(centerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        smallPlayIcon = new ImageView(context);
        smallPlayIcon.setImageResource(R.mipmap.ic_video_play);
        smallPlayIcon.setOnClickListener(v -> startPlay());
        addView(smallPlayIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        topView = new PortraitTopView(context);
        topView.setTopViewListening(this);
        // The share button is wired here and not through the top bar's listener.
        topView.shareImageView.setOnClickListener(v -> onShareClick());
        addView(topView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setSingleLine(true);
        titleText.setVisibility(GONE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // dp keeps the margin the same on screens of any density.
        titleParams.topMargin = dp(14);
        addView(titleText, titleParams);

        bottomView = new PortraitBottomView(context);
        bottomView.setBottomViewListening(this);
        // Starts as watchable; onMediaLoaded and lockMedia change it for each media.
        bottomView.setCanSee(true, false);
        bottomView.qualityText.setOnClickListener(v -> showQualityDialog());
        bottomRightPauseIcon = bottomView.playButton;
        // The trial tip ("开通会员") is what a series page binds as ll_try_tip1.
        bottomView.tryTip1Layout.setId(R.id.ll_try_tip1);
        addView(bottomView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        pageScroll = new HorizontalScrollView(context);
        pageLayout = new LinearLayout(context);
        pageScroll.addView(pageLayout);
        pageScroll.setVisibility(GONE);
        LayoutParams pageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        pageParams.bottomMargin = dp(56);
        addView(pageScroll, pageParams);

        ivLock = new ImageView(context);
        // Starts unlocked; the click below toggles by reading the tag back.
        ivLock.setTag(UNLOCK);
        ivLock.setImageResource(android.R.drawable.ic_lock_idle_lock);
        ivLock.setVisibility(GONE);
        ivLock.setOnClickListener(v -> setScreenLocked(!LOCK.equals(ivLock.getTag())));
        LayoutParams lockParams = new LayoutParams(dp(40), dp(40), Gravity.START | Gravity.CENTER_VERTICAL);
        lockParams.leftMargin = dp(16);
        addView(ivLock, lockParams);

        // Continue hides the tip and resumes through setContinue, then tells the page listener
        // that mobile data was accepted and asks the hide listener to hide its own tip.
        netTipLayout = tipLayout("当前为非WiFi环境，继续播放将消耗流量", "继续播放", v -> {
            setContinue();
            if (playListener != null) playListener.onNetworkAllowed();
            if (hideViewListener != null) hideViewListener.hideTip();
        });
        errorText = new TextView(context);
        errorText.setText("播放失败，点击重试");
        errorText.setTextColor(Color.WHITE);
        errorText.setVisibility(GONE);
        // Retry asks the page to recheck the network and replays the current tier from its start;
        // restartPlayback returns early when no tier is chosen, so then only the tip goes away.
        errorText.setOnClickListener(v -> {
            if (playListener != null) playListener.onNetworkRecheck();
            errorText.setVisibility(GONE);
            restartPlayback();
        });
        addView(errorText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        castPanel = new LinearLayout(context);
        castPanel.setOrientation(LinearLayout.VERTICAL);
        castPanel.setBackgroundColor(0xd9000000);
        castPanel.setPadding(dp(16), dp(16), dp(16), dp(16));
        castPanel.setVisibility(GONE);
        // Clickable so that taps on the panel are consumed here and do not fall through to the
        // player's gesture handling.
        castPanel.setClickable(true);
        castPanel.addView(label("选择投屏设备"));
        castDeviceList = new LinearLayout(context);
        castDeviceList.setOrientation(LinearLayout.VERTICAL);
        // The list scrolls between the title and the scan and close rows, which stay on screen.
        ScrollView castScroll = new ScrollView(context);
        castScroll.addView(castDeviceList);
        // Zero height with weight 1 lets the device list take all the space left between the title
        // and the two rows below it.
        castPanel.addView(castScroll, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        TextView scan = label("扫码投屏");
        // The panel is hidden before the page opens its code scanner; the scan result comes back
        // through playScannedDevice.
        scan.setOnClickListener(v -> {
            castPanel.setVisibility(GONE);
            if (playListener != null) playListener.fireScan();
        });
        castPanel.addView(scan);
        TextView close = label("关闭");
        close.setOnClickListener(v -> castPanel.setVisibility(GONE));
        castPanel.addView(close);
        addView(castPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        dlnaLayout = new LinearLayout(context);
        dlnaLayout.setOrientation(LinearLayout.VERTICAL);
        dlnaLayout.setGravity(Gravity.CENTER);
        dlnaLayout.setBackgroundColor(Color.BLACK);
        dlnaLayout.setVisibility(GONE);
        dlnaText = label("");
        dlnaLayout.addView(dlnaText);
        TextView stop = label("退出投屏");
        // Leaves the cast and plays on the phone again, see stopCasting.
        stop.setOnClickListener(v -> stopCasting());
        dlnaLayout.addView(stop);
        addView(dlnaLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        rightTipView = new ProgramRightTipView2(context);
        rightTipView.setVisibility(GONE);
        // The VIP panel's confirm button lets the page open its membership offers.
        rightTipView.confirmButton.setOnClickListener(v -> {
            if (playListener != null) playListener.onOpenCardList();
        });
        // Replays the trial from its start; onProgress locks it again when trySeeTime is reached.
        rightTipView.vipAgainButton.setOnClickListener(v -> restartPlayback());
        rightTipView.backLayout.setOnClickListener(v -> exitFullScreen());
        llVipBack = rightTipView.backLayout;
        addView(rightTipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        gestureDetector = new GestureDetector(context, new GestureListener());
        // Starts in the small-screen look: enlarge button shown, title, lock and page tabs hidden.
        setSmallScreen(true);
    }

    /**
     * Builds a hidden overlay covering the whole player with a message and one action, adds it to
     * this view and returns it; the caller only keeps the reference.
     */
    private LinearLayout tipLayout(String tip, String button, OnClickListener onClick) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(0xd9000000);
        layout.setVisibility(GONE);
        layout.setClickable(true);
        layout.addView(label(tip));
        TextView action = label(button);
        action.setOnClickListener(onClick);
        layout.addView(action);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    /**
     * The shared look of all text rows and tabs built in code: white, centred, 8 dp padding.
     */
    private TextView label(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(8), dp(8), dp(8), dp(8));
        return view;
    }

    /**
     * Converts dp to pixels, rounded to the nearest: at density 3, dp(14) is 14 × 3 + 0.5 = 42.5,
     * cut to 42.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    // endregion

    // region setup by the pages

    public void setPlayListener(DeviceScanController playListener) {
        this.playListener = playListener;
    }

    public void setProgramSelectListener(ProgramSelectListener programSelectListener) {
        this.programSelectListener = programSelectListener;
    }

    public void setHideViewListener(HideViewListener hideViewListener) {
        this.hideViewListener = hideViewListener;
    }

    public void setEduProgramDetailListener(MediaChangeListener mediaChangeListener) {
        this.mediaChangeListener = mediaChangeListener;
    }

    public void setSubListener(SubListener subListener) {
        this.subListener = subListener;
    }

    /**
     * live follows the mode only here; a later setRlook or setZbFull can set it on its own.
     */
    public void setMode(int mode) {
        this.mode = mode;
        live = mode == MODE_LIVE;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** A live player: no seek bar, no seeking. */
    public void setZbFull(boolean zbFull) {
        // Only true is acted on; false leaves the bars as they were.
        this.zbFull = zbFull;
        if (zbFull) {
            setRlook(true);
        }
    }

    /** Whether a horizontal drag over the full screen may move the media. */
    public void setDBSeekBarisScorll(boolean seekable) {
        this.seekable = seekable;
    }

    /** Start from where the user left the media (its history position). */
    public void setHistoryJump(boolean historyJump) {
        this.historyJump = historyJump;
    }

    /** A third-party series: the full screen offers its episode ranges. */
    public void setEduThird(boolean eduThird) {
        this.eduThird = eduThird;
    }

    /**
     * A copy of the titles is kept, so later changes to the caller's list do not change the tabs;
     * with isThirdClass false or a null list the tabs are cleared.
     */
    public void setIsThirdClass(boolean isThirdClass, List<ThirdListTitleBean> titles) {
        thirdTitles = isThirdClass && titles != null ? new ArrayList<>(titles) : new ArrayList<>();
        renderPages();
    }

    public void setThirdPage(int page) {
        // renderPages is called again so the highlight moves to the new page and the strip's
        // visibility is rechecked.
        thirdPage = page;
        renderPages();
    }

    public void setPage(int page, boolean show) {
        setThirdPage(page);
        if (show && progressStep == SCREEN_FULL) {
            pageScroll.setVisibility(showsPages() ? VISIBLE : GONE);
        }
    }

    /**
     * The same string goes to both the base class's semester and semesterCode fields.
     */
    public void setSemester(String semester) {
        this.semester = semester;
        this.semesterCode = semester;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    /**
     * Also replaces videoName, the name used in reports, and the title shown in full screen.
     */
    public void setTitle(String title) {
        this.title = title;
        videoName = title;
        titleText.setText(title);
    }

    /**
     * The cover is shown even for an empty url, keeping whatever image it held before.
     */
    public void setBgCover(String url) {
        bgCover = url;
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(coverImage);
        }
        coverImage.setVisibility(VISIBLE);
    }

    /**
     * The report fields of the next playback: the page's name, its class, the kind of video
     * ("单片视频", "直播流"), the video id and its name.
     */
    public void setYGData(String pageName, String className, String generalType, String videoId, String videoName) {
        this.playTab = pageName;
        this.channelId = className;
        this.playChannelName = pageName;
        this.generalType = generalType;
        this.videoId = videoId;
        this.videoName = videoName;
    }

    /**
     * Plays the media {@code titleId}: asks the server for it (with the content or subject id, the
     * entry type and the school id the page gives), then plays its qualities.
     */
    public void setPlayParams(String titleId, String contentId, String entryType, String schoolId) {
        // contentId and schoolId are left out when empty; titleId and entryType are put in even
        // when they are null.
        Map<String, Object> params = new HashMap<>();
        params.put("titleId", titleId);
        if (!TextUtils.isEmpty(contentId)) params.put("contentId", contentId);
        params.put("entryType", entryType);
        if (!TextUtils.isEmpty(schoolId)) params.put("schoolId", schoolId);
        // Kept in the base class's fields so the reports of the coming playback carry them.
        this.contentId = contentId;
        this.entryType = entryType;
        this.schoolId = schoolId;
        requestMedia(titleId, params);
    }

    /**
     * Ends and reports the current playback, then stores titleId in videoId before posting. Both
     * callbacks compare their titleId with videoId, so only the answer to the latest request is
     * applied: if A is asked for and then B before A answers, A's reply finds videoId B and is
     * dropped.
     */
    protected void requestMedia(final String titleId, Map<String, Object> params) {
        endCurrent();
        videoId = titleId;
        // The page resets its own state for the new media before the answer arrives.
        if (playListener != null) playListener.onReset();
        errorText.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
        ApiClient.postJson(false, ApiUrls.PLAYER_COMMON, params, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                if (!titleId.equals(videoId)) {
                    return; // another media was asked for meanwhile
                }
                onMediaLoaded(titleId, response);
            }

            @Override
            public void onFail(String msg) {
                if (!titleId.equals(videoId)) {
                    return;
                }
                loadingView.setVisibility(GONE);
                LogUtil.log("播放信息获取失败 " + msg);
                // When the base class holds a tokenChecking callback, a failure is handed to it
                // instead of showing the error tip.
                if (tokenChecking != null) {
                    tokenChecking.onTokenChecked();
                } else {
                    EduIjkVideoPlayControl.this.onError();
                }
            }
        });
    }

    /**
     * Parses the answer twice: into PlayerCommonModel for the flags, the history and the tiers,
     * and from the raw dt.currentMedias object into CurrentMediasBean, the object that listeners
     * and dialogs receive.
     */
    private void onMediaLoaded(String titleId, String response) {
        PlayerCommonModel model = PlayerCommonModel.parse(response);
        // A missing model, dt or currentMedias is handled as a playback error, with no tiers kept.
        if (model == null || model.dt == null || model.dt.currentMedias == null) {
            onError();
            return;
        }
        // dt is known to be present here from the check above.
        JsonElement mediaJson = JsonParser.parseString(response).getAsJsonObject()
                .getAsJsonObject("dt").get("currentMedias");
        CurrentMediasBean media = gson.fromJson(mediaJson, CurrentMediasBean.class);
        selectedMedia = media;
        playingMedia = media;
        // The server's media name replaces the page's name only when it is not empty.
        videoName = TextUtils.isEmpty(media.getMediaName()) ? videoName : media.getMediaName();
        titleText.setText(videoName);
        // A duration of 0 or less keeps the earlier length; onProgress refreshes it anyway once
        // the player knows the real one.
        if (media.getDuration() > 0) videoLength = media.getDuration();
        canSee = model.dt.canSee;
        trySeeTime = model.dt.trySeeTime;
        // 0 or less turns the ending skip off in onProgress.
        jumpHeaderEndSeconds = (float) model.dt.currentMedias.endingTimePoint;
        showPlayable(true);
        if (mediaChangeListener != null) mediaChangeListener.onMediaChanged(media);
        // The three selection callbacks receive the same content name and subtitle.
        if (programSelectListener != null) {
            programSelectListener.onSeriesChanged(media.getContentName(), media.getMediaSubTitle());
            programSelectListener.onStatusChanged(media.getContentName(), media.getMediaSubTitle());
            programSelectListener.onGradeSelected(media.getContentName(), media.getMediaSubTitle());
        }
        // Fired only when the server played a title other than the one asked for, such as a
        // resumed history title, and the media object has a unitId; the page gets that unit and
        // the served title id.
        if (subListener != null && mediaJson.isJsonObject()) {
            JsonObject object = mediaJson.getAsJsonObject();
            if (object.has("unitId") && !titleId.equals(media.getTitleId())) {
                subListener.onSubChanged(object.get("unitId").getAsString(), media.getTitleId());
            }
        }

        // Each server tier is copied into a QualitysBean; needVip becomes needVipType "1" or "0",
        // which isVipQuality reads.
        List<CurrentMediasBean.QualitysBean> list = new ArrayList<>();
        List<PlayerCommonModel.DtDTO.CurrentMediasDTO.QualitysDTO> dtos = model.dt.currentMedias.qualitys;
        if (dtos != null) {
            for (PlayerCommonModel.DtDTO.CurrentMediasDTO.QualitysDTO dto : dtos) {
                CurrentMediasBean.QualitysBean bean = new CurrentMediasBean.QualitysBean();
                bean.setQualityName(dto.getQualityName());
                bean.setQualityShortName(dto.getQualityShortName());
                bean.setQualityUrl(dto.getQualityUrl());
                bean.setOriginalUrl(dto.getOriginalUrl());
                bean.setBitrateType(dto.getBitrateType());
                bean.setNeedVipType(dto.isNeedVip() ? "1" : "0");
                bean.setPurchased(dto.getPurchased());
                list.add(bean);
            }
        }
        // playHistory is in seconds: 95 gives a pending seek of 95000 ms, applied once the new
        // source is prepared.
        if (historyJump && model.dt.currentMedias.playHistory > 0) {
            pendingSeek = model.dt.currentMedias.playHistory * 1000;
        }
        loadingView.setVisibility(GONE);
        // Not viewable and no trial: the tiers are kept so a later quality choice has a default,
        // but no source is loaded, and the VIP panel shows the members-only text.
        if (!canSee && trySeeTime <= 0) {
            qualities = list;
            qualityIndex = defaultQuality(list);
            lockMedia();
            return;
        }
        // Not viewable with a trial left gives false here, which the bottom bar shows; onProgress
        // enforces the limit.
        bottomView.setCanSee(canSee, false);
        // Passes the current autoPlay field, so a media from the server starts at once only if the
        // last list asked for it.
        applyMediaList(list, autoPlay, false);
    }

    /**
     * Plays a list of qualities ({@code autoPlay}: start at once) of a media the page already
     * has; {@code fullScreen}: the page shows the player full screen. The first quality the user
     * may watch is played.
     */
    public void applyMediaList(List<CurrentMediasBean.QualitysBean> list, boolean autoPlay, boolean fullScreen) {
        // Ends and reports the current playback, then keeps a copy of the list so the caller can
        // change its own list afterwards. Lock, VIP panel, error tip and duration label are reset
        // for the new media.
        endCurrent();
        this.autoPlay = autoPlay;
        qualities = list == null ? new ArrayList<>() : new ArrayList<>(list);
        qualityIndex = defaultQuality(qualities);
        durationShown = false;
        isLocked = false;
        rightTipView.setVisibility(GONE);
        errorText.setVisibility(GONE);
        updateQualityText();
        if (fullScreen) {
            setSmallScreen(false);
        }
        // -1 has two causes: no tiers at all, which tells the listeners the media cannot be
        // played, or tiers that all fail canPlayQuality, which shows the VIP panel.
        if (qualityIndex < 0) {
            if (qualities.isEmpty()) showPlayable(false);
            else lockMedia(); // only member tiers: the VIP panel
            return;
        }
        CurrentMediasBean.QualitysBean quality = qualities.get(qualityIndex);
        // A live tier's title is used only when the page set no title of its own.
        if (!TextUtils.isEmpty(quality.liveTitle) && TextUtils.isEmpty(title)) {
            setTitle(quality.liveTitle);
        }
        playDefinition = quality.getQualityName();
        if (quality.liveDuration > 0) videoLength = quality.liveDuration;
        // The source is set before any start; with autoPlay false and no cast it only waits for
        // startPlay.
        player.setUrl(quality.qualityUrl);
        // While casting, the tier goes to the device instead of the local player, whatever
        // autoPlay says.
        if (autoPlay && !isDlnaMode) {
            startPlay();
        } else if (isDlnaMode) {
            pushToDevice();
        }
    }

    /** Index of the first quality the user may watch, or -1. */
    private int defaultQuality(List<CurrentMediasBean.QualitysBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if (canPlayQuality(list.get(i))) return i;
        }
        return -1;
    }

    // endregion

    // region quality tiers

    /** A tier that only members get: its needVipType is set and not "0". */
    public static boolean isVipQuality(CurrentMediasBean.QualitysBean quality) {
        return !TextUtils.isEmpty(quality.needVipType) && !"0".equals(quality.needVipType);
    }

    /**
     * Whether the user may watch the tier: a free tier always, a member tier when the server says
     * the user has it (purchased 1) or the logged-in user is a member.
     */
    public static boolean canPlayQuality(CurrentMediasBean.QualitysBean quality) {
        if (TextUtils.isEmpty(quality.qualityUrl)) return false;
        if (!isVipQuality(quality)) return true;
        if (quality.purchased != null && quality.purchased == 1) return true;
        return isVipUser();
    }

    /** The logged-in user has days of membership left (from the login answer). */
    public static boolean isVipUser() {
        SleafApplication app = SleafApplication.getInstance();
        Entity<User> user = app == null ? null : app.getUserResponse();
        return user != null && user.dt != null && user.dt.vipDaysRemaining > 0;
    }

    /**
     * Switches to the quality at {@code index}, going on from the same position. A member tier
     * the user does not have is refused (a tip says so) and the current quality stays.
     */
    public boolean switchQuality(int index) {
        if (index < 0 || index >= qualities.size() || index == qualityIndex) return false;
        CurrentMediasBean.QualitysBean quality = qualities.get(index);
        if (!canPlayQuality(quality)) {
            ToastUtils2.showToast("该清晰度为会员专享，开通会员后观看");
            return false;
        }
        boolean wasPlaying = player.isPlaying();
        int position = player.getCurrentPosition();
        qualityIndex = index;
        playDefinition = quality.getQualityName();
        updateQualityText();
        // Reports the settings change under the label of the quality option.
        reportVideoSettings("清晰度");
        if (isDlnaMode) {
            pushToDevice();
            return true;
        }
        player.setUrl(quality.qualityUrl);
        pendingSeek = position;
        // After a switch a paused player stays paused only when autoPlay is false.
        if (wasPlaying || autoPlay) {
            player.start();
        }
        return true;
    }

    /**
     * Null when no tier is chosen or the index lies beyond the list.
     */
    public CurrentMediasBean.QualitysBean getCurrentQuality() {
        return qualityIndex >= 0 && qualityIndex < qualities.size() ? qualities.get(qualityIndex) : null;
    }

    /**
     * The quality label and the function row are shown only with two or more tiers and one of them
     * chosen.
     */
    private void updateQualityText() {
        CurrentMediasBean.QualitysBean quality = getCurrentQuality();
        boolean choice = qualities.size() > 1 && quality != null;
        bottomView.qualityText.setText(quality == null ? "" : quality.getQualityName());
        bottomView.qualityText.setVisibility(choice ? VISIBLE : GONE);
        bottomView.functionLayout.setVisibility(choice ? VISIBLE : GONE);
    }

    /**
     * The select flags are written onto the shared tier objects so the dialog marks the current
     * one; the choice goes through switchQuality, so a member tier can still be refused there.
     */
    private void showQualityDialog() {
        if (qualities.size() < 2) return;
        for (int i = 0; i < qualities.size(); i++) {
            qualities.get(i).setSelect(i == qualityIndex);
        }
        new DialogManager(getContext()).showQualitySpeedDialog(getContext(), qualities,
                (position, qualitysBean) -> switchQuality(position));
    }

    // endregion

    // region playback

    /** Plays (or goes on playing) the current quality. */
    public void startPlay() {
        if (isLocked || qualityIndex < 0) return;
        // While casting, play means resuming the device, not the hidden local player.
        if (isDlnaMode) {
            LelinkPlayerManager.getInstance().resume();
            return;
        }
        smallPlayIcon.setVisibility(GONE);
        netTipLayout.setVisibility(GONE);
        boolean resuming = playState == STATE_PAUSED;
        if (!resuming && playState != STATE_PLAYING) {
            playState = STATE_PREPARING;
        }
        player.start();
        if (resuming) {
            markPlaying();
            if (playListener != null) playListener.fireResume();
        }
    }

    /**
     * Creates the base class's progress timer on first use and resumes it; both a resume in
     * startPlay and onStart come through here.
     */
    private void markPlaying() {
        playState = STATE_PLAYING;
        isCasting = true;
        if (progressTimer == null) createProgressTimer();
        progressTimer.resume();
        updatePlayIcons(true);
    }

    public void startPlayback() {
        startPlay();
    }

    /**
     * While casting, pause goes to the device only. Otherwise it also acts while preparing with a
     * chosen tier, or whenever the player says it plays, so the state becomes paused even if
     * playState lags behind the player.
     */
    public void pausePlay() {
        if (isDlnaMode) {
            LelinkPlayerManager.getInstance().pause();
            return;
        }
        boolean starting = playState == STATE_PREPARING && qualityIndex >= 0;
        if (playState == STATE_PLAYING || starting || player.isPlaying()) {
            player.pause();
            playState = STATE_PAUSED;
            isCasting = false;
            if (progressTimer != null) progressTimer.pause();
            updatePlayIcons(false);
            if (playListener != null) playListener.firePause();
        }
    }

    public void pausePlayback() {
        pausePlay();
    }

    /**
     * Only a paused player is resumed; idle, ended or preparing players are left alone.
     */
    public void resumePlay() {
        if (playState == STATE_PAUSED) {
            startPlay();
        }
    }

    /** The page is gone: the playback so far is reported before the player lets go. */
    @Override
    public void onDestroy() {
        endCurrent();
        super.onDestroy();
    }

    /** The page is back: playback goes on only if it was playing when the page left. */
    @Override
    public void onResume() {
        if (playState == STATE_PLAYING) {
            super.onResume();
        }
    }

    /** The trial again from its start (the VIP panel's "再看一次"), or the media again. */
    public void restartPlayback() {
        rightTipView.setVisibility(GONE);
        isLocked = false;
        errorText.setVisibility(GONE);
        if (qualityIndex < 0) return;
        endCurrent();
        player.stopPlayback();
        player.setUrl(qualities.get(qualityIndex).qualityUrl);
        startPlay();
    }

    /** Ends the playback (its progress is reported) and leaves the player idle. */
    public void stopPlayback() {
        endCurrent();
        player.stopPlayback();
        playState = STATE_IDLE;
        isCasting = false;
        updatePlayIcons(false);
        if (playListener != null) {
            playListener.onStop();
            playListener.onIdle();
        }
    }

    public void destroyPlayer() {
        release2();
    }

    /** Ends the playback and lets the cast listeners and the timer go. */
    @Override
    public void release() {
        endCurrent();
        player.stopPlayback();
        isCasting = false;
        super.release();
    }

    /** release, and the cast and the player's source too (the page is going away). */
    public void release2() {
        if (isDlnaMode) stopCasting();
        release();
        player.release();
    }

    /** Reports the playback that ends now, once. */
    private void endCurrent() {
        if (playState == STATE_PLAYING || playState == STATE_PAUSED) {
            endPlayback(false);
            playState = STATE_IDLE;
        }
    }

    /** Brings isCasting and the play icons in line with the player. */
    public void refreshPlayState() {
        boolean playing = player.isPlaying();
        isCasting = playing;
        updatePlayIcons(playing || isDlnaMode);
    }

    /** getCurrentPlayState: 0 idle, 1 preparing, 3 playing, 4 paused, 5 completed, -1 error. */
    public int getCurrentPlayState() {
        if (errorText.getVisibility() == VISIBLE) return PLAY_STATE_ERROR;
        switch (playState) {
            case STATE_PLAYING:
                return PLAY_STATE_PLAYING;
            case STATE_PAUSED:
                return PLAY_STATE_PAUSED;
            case STATE_ENDED:
                return PLAY_STATE_COMPLETED;
            case STATE_IDLE:
                return PLAY_STATE_IDLE;
            default:
                return qualityIndex < 0 ? PLAY_STATE_IDLE : PLAY_STATE_PREPARING;
        }
    }

    public void setMute(boolean mute) {
        player.setMute(mute);
    }

    public boolean getCurrentPlayMuteState() {
        return player.getMute();
    }

    /** Live (true): no seek bar, no seeking; replay and on-demand (false): seekable. */
    public void setRlook(boolean live) {
        this.live = live;
        bottomView.setRlook(!live);
        topView.setRlook(!live, false);
    }

    /** The media could not be played: the error tip, and the page is told. */
    public void onError() {
        loadingView.setVisibility(GONE);
        errorText.setVisibility(VISIBLE);
        isCasting = false;
        if (progressTimer != null) progressTimer.pause();
        showPlayable(false);
        if (playListener != null) playListener.onPlayError();
    }

    /**
     * One flag goes to four listener calls: false on an error or an empty tier list, true once the
     * media's details have arrived.
     */
    private void showPlayable(boolean playable) {
        if (hideViewListener != null) hideViewListener.onErrorVisibilityChanged(playable);
        if (programSelectListener != null) {
            programSelectListener.onNetworkChanged(playable);
            programSelectListener.onVipChanged(playable);
        }
    }

    /** Mobile data: pause and show the data tip (its button goes on, see setContinue). */
    public void setNoNet() {
        pausePlay();
        netTipLayout.setVisibility(VISIBLE);
    }

    /** Back on Wi-Fi (or the user accepted mobile data): hide the tip and go on. */
    public void setContinue() {
        netTipLayout.setVisibility(GONE);
        if (playState == STATE_PAUSED || playState == STATE_PREPARING) {
            startPlay();
        }
    }

    /** Saves how far a downloaded copy of the media was watched (0..1). */
    public void saveDownloadProgress() {
        if (TextUtils.isEmpty(videoId)) return;
        DownloadInfoBean info = DaoManager.selectDownloadInfoByTitleId(videoId);
        int duration = player.getDuration();
        if (info != null && duration > 0) {
            DaoManager.updatePlayProgress(videoId, Math.min(1f, player.getCurrentPosition() / (float) duration));
        }
    }

    // endregion

    // region trial lock

    private void lockMedia() {
        isLocked = true;
        player.pause();
        if (playState == STATE_PLAYING) playState = STATE_PAUSED;
        isCasting = false;
        if (progressTimer != null) progressTimer.pause();
        bottomView.setCanSee(false, true);
        rightTipView.setVisibility(VISIBLE);
        // The text depends on whether a trial existed: trial over, or members only.
        rightTipView.vipTip.setText(trySeeTime > 0 ? "试看已结束，开通会员观看完整视频" : "本内容为会员专享");
        // The VIP panel's back row is shown only in full screen.
        llVipBack.setVisibility(progressStep == SCREEN_FULL ? VISIBLE : GONE);
        updatePlayIcons(false);
    }

    /** The screen lock is let go (before the page's VIP dialog). */
    public void unlockScreen() {
        setScreenLocked(false);
    }

    /** The VIP panel back to its small-screen look (the player leaves full screen). */
    public void restoreVipPanel() {
        if (progressStep == SCREEN_FULL && type != TYPE_FULL_SCREEN_PAGE) {
            exitFullScreen();
        }
        llVipBack.setVisibility(GONE);
    }

    /**
     * Locking hides both bars at once; unlocking shows them again with their auto-hide.
     */
    private void setScreenLocked(boolean locked) {
        ivLock.setTag(locked ? LOCK : UNLOCK);
        ivLock.setImageResource(locked ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
        if (locked) {
            topView.hideTopLayoutNow();
            bottomView.hidePanel();
        } else {
            updateControlsVisibility();
        }
    }

    // endregion

    // region screen

    public void setSmallScreen(boolean small) {
        topView.setPortraitScreenFull(!small);
        bottomView.enlargeButton.setVisibility(small ? VISIBLE : GONE);
        titleText.setVisibility(small ? GONE : VISIBLE);
        ivLock.setVisibility(small ? GONE : VISIBLE);
        pageScroll.setVisibility(!small && showsPages() ? VISIBLE : GONE);
        if (small && LOCK.equals(ivLock.getTag())) {
            setScreenLocked(false);
        }
    }

    public void enterFullScreen(int orientation) {
        enterFullScreenWithOrientation(orientation);
    }

    /** Full screen in {@code orientation} (ActivityInfo.SCREEN_ORIENTATION_*). */
    public void enterFullScreenWithOrientation(int orientation) {
        Activity activity = activity();
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        boolean wasFull = progressStep == SCREEN_FULL;
        if (type != TYPE_FULL_SCREEN_PAGE) {
            fullScreenHolder.enter(activity, this);
        }
        progressStep = SCREEN_FULL;
        fullScreen = true;
        playScreenType = "横屏";
        setSmallScreen(false);
        // A VIP panel already on screen gets its back row, the only way out of full screen while
        // it covers the bars.
        if (rightTipView.getVisibility() == VISIBLE) llVipBack.setVisibility(VISIBLE);
        if (!wasFull && playListener != null) {
            playListener.fireEnterFullScreen();
            playListener.onLayoutChanged(SCREEN_FULL, aspectRatio());
        }
    }

    /**
     * A player that is its page's whole screen keeps its orientation and window flags;
     * fullScreenHolder.exit runs in every case.
     */
    public void exitFullScreen() {
        Activity activity = activity();
        if (type != TYPE_FULL_SCREEN_PAGE && activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        boolean wasFull = progressStep == SCREEN_FULL;
        fullScreenHolder.exit(this);
        progressStep = SCREEN_SMALL;
        fullScreen = false;
        playScreenType = "竖屏";
        setSmallScreen(true);
        llVipBack.setVisibility(GONE);
        if (wasFull && playListener != null) {
            playListener.fireExitFullScreen();
            playListener.onLayoutChanged(SCREEN_SMALL, aspectRatio());
        }
    }

    /**
     * 0 before the view has a height; 1920 by 1080 gives about 1.78.
     */
    private double aspectRatio() {
        return getHeight() > 0 ? getWidth() / (double) getHeight() : 0;
    }

    /**
     * Null when the context is not an Activity, such as a ContextWrapper; orientation, window
     * flags and brightness are then left alone.
     */
    private Activity activity() {
        return getContext() instanceof Activity ? (Activity) getContext() : null;
    }

    public boolean isControlBarVisible() {
        return bottomView.bottomLayout.getVisibility() == VISIBLE;
    }

    /** Shows the bars, which hide themselves again after a while. */
    public void updateControlsVisibility() {
        if (LOCK.equals(ivLock.getTag())) return;
        topView.showTopLayoutAutoHide();
        bottomView.showPanel();
        bottomView.scheduleHide();
    }

    public void hideSmallPlayIcon() {
        smallPlayIcon.setVisibility(GONE);
    }

    /**
     * The bottom bar keeps its own playing flag next to the icon.
     */
    private void updatePlayIcons(boolean playing) {
        bottomView.updatePlayIcon(playing);
        bottomView.playing = playing;
    }

    /**
     * Rebuilds all tabs on every call; the tab whose page equals thirdPage gets the highlight
     * colour.
     */
    private void renderPages() {
        pageLayout.removeAllViews();
        for (int i = 0; i < thirdTitles.size(); i++) {
            final ThirdListTitleBean bean = thirdTitles.get(i);
            final int position = i;
            TextView tab = label(bean.getContent());
            tab.setTextColor(bean.getPage() == thirdPage ? 0xff42abf9 : Color.WHITE);
            tab.setOnClickListener(v -> onPagePicked(bean.getPage(), position));
            pageLayout.addView(tab);
        }
        pageScroll.setVisibility(progressStep == SCREEN_FULL && showsPages() ? VISIBLE : GONE);
    }

    private boolean showsPages() {
        return eduThird && !thirdTitles.isEmpty();
    }

    /**
     * Highlights the tab at once, then reports the page number to three selection callbacks and
     * the page with its tab index to playListener.
     */
    private void onPagePicked(int page, int position) {
        thirdPage = page;
        renderPages();
        if (programSelectListener != null) {
            programSelectListener.onVideoIndexChanged(page);
            programSelectListener.onPageSelected(page);
            programSelectListener.onPageChanged(page);
        }
        if (playListener != null) playListener.onPageChanged(page, position);
    }

    // endregion

    // region top and bottom bars

    @Override
    public void onBackClick() {
        if (progressStep == SCREEN_FULL && type != TYPE_FULL_SCREEN_PAGE) {
            exitFullScreen();
            if (playListener != null) playListener.onPlayerBack();
        } else if (playListener != null) {
            playListener.onBack();
        }
    }

    @Override
    public void onTpClick() {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (PermissionUtils.isGranted(getContext(), permissions[0])) {
            showCastPanel();
        } else if (playListener != null) {
            PermissionUtils.Callback callback = new PermissionUtils.Callback(permissions) {
                @Override
                public void onGranted() {
                    showCastPanel();
                }

                @Override
                public void onDenied(List<String> denied, boolean never) {
                    if (programSelectListener != null) {
                        String[] refused = denied.toArray(new String[0]);
                        programSelectListener.onPermissionsDenied(refused);
                        programSelectListener.onPermissionsChanged(refused);
                        programSelectListener.onOptionsLoaded(refused);
                    }
                }
            };
            playListener.onRequestPermission(callback);
        }
    }

    /** The more button: play settings (speed, loop, background play, skip intro) and share. */
    @Override
    public void onMoreClick() {
        if (selectedMedia == null) return;
        final DialogManager dialogs = new DialogManager(getContext());
        dialogs.showVideoMoreDialog(getContext(), playSpeed, loopPlayback, selectedMedia, getContext().getClass().getName(),
                new DialogManager.PlaySettingsListener() {
                    @Override
                    public void onSpeedClick(ImageView ivSpeed, TextView tvSpeed) {
                        dialogs.showSpeedDialog(getContext(), SpeedOptions.models(playSpeed), (position, model) -> {
                            // SPEEDS is indexed by the dialog position, so its order must match
                            // the list SpeedOptions.models builds.
                            playSpeed = SpeedOptions.SPEEDS[position];
                            player.setSpeed(playSpeed);
                            tvSpeed.setText(model.getName());
                            reportVideoSettings("倍速");
                        });
                    }

                    @Override
                    public void onLoopClick(ImageView ivLoop, TextView tvLoop) {
                        loopPlayback = !loopPlayback;
                        player.setLooping(loopPlayback);
                        ivLoop.setImageResource(loopPlayback ? R.mipmap.ic_video_set_loop_play_pressed : R.mipmap.ic_video_set_loop_play);
                        reportVideoSettings("循环播放");
                    }

                    @Override
                    public void onBackgroundPlayClick(ImageView ivBackground, TextView tvBackground) {
                        boolean on = !SpHelper.getInstance().getBoolean("background_play");
                        SpHelper.getInstance().put("background_play", on);
                        ivBackground.setImageResource(on ? R.mipmap.ic_video_set_background_play_pressed : R.mipmap.ic_video_set_background_play);
                        reportVideoSettings("后台播放");
                    }

                    @Override
                    public void onSkipHeadClick(ImageView ivSkip, TextView tvSkip) {
                        boolean on = !SpHelper.getInstance().getBoolean("jump_header_end");
                        SpHelper.getInstance().put("jump_header_end", on);
                        ivSkip.setImageResource(on ? R.mipmap.ic_video_set_skip_head_pressed : R.mipmap.ic_video_set_skip_head);
                        reportVideoSettings("跳过片头");
                    }
                });
    }

    /** The share button: the page shows its share dialog for the media. */
    private void onShareClick() {
        if (playListener == null || selectedMedia == null) return;
        final CurrentMediasBean media = selectedMedia;
        playListener.onShareRequested();
        playListener.onAction(activity -> new DialogManager(activity)
                .showThirdShareDialog(activity, media, activity.getClass().getName()));
    }

    @Override
    public void onEnlargeClick() {
        if (progressStep == SCREEN_FULL) {
            exitFullScreen();
        } else {
            enterFullScreenWithOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onPlayStateChanged(boolean playing) {
        if (playing) {
            if (playState == STATE_PAUSED) resumePlay();
            else startPlay();
        } else {
            pausePlay();
        }
    }

    @Override
    public void onSeekStart() {
        updateSeekRatio();
    }

    @Override
    public void onSeekTo(double seconds, int milliseconds) {
        if (live) return;
        reportSeek(videoLength > 0 ? (float) (seconds / videoLength) : 0f);
        seekTo(milliseconds);
    }

    /**
     * The cast device takes whole seconds, so 61500 ms becomes 61 s; the listener also gets whole
     * seconds with the length.
     */
    private void seekTo(int milliseconds) {
        if (isDlnaMode) {
            LelinkPlayerManager.getInstance().seekTo(milliseconds / 1000);
        } else {
            player.seekTo(milliseconds);
        }
        if (playListener != null) playListener.onSeek(milliseconds / 1000, videoLength);
    }

    // endregion

    // region player events

    @Override
    public void onLoading() {
        loadingView.setVisibility(VISIBLE);
        if (playListener != null) playListener.onLoading();
    }

    @Override
    public void onPrepared() {
        loadingView.setVisibility(GONE);
        if (pendingSeek > 0) {
            player.seekTo(pendingSeek);
        }
        pendingSeek = -1;
        onPlayerReady();
    }

    @Override
    public void onPlayerReady() {
        if (playListener != null) playListener.firePrepared();
    }

    @Override
    public void onStart() {
        firstPlay = false;
        loadingView.setVisibility(GONE);
        if (mode != MODE_AUDIO) coverImage.setVisibility(GONE);
        smallPlayIcon.setVisibility(GONE);
        markPlaying();
        if (playListener != null) playListener.fireStart();
    }

    @Override
    public void onProgress(int percent, long currentPosition, long duration) {
        if (duration > 0) {
            videoLength = duration / 1000.0;
            if (!durationShown) {
                durationShown = true;
                bottomView.setDurationAndShow(videoLength);
            }
        }
        bottomView.updateProgress(percent, currentPosition, player.isPlaying() ? PLAY_STATE_PLAYING : PLAY_STATE_PAUSED);
        // With trySeeTime 300, the first tick at or past 300000 ms locks the media; isLocked stops
        // a second lock, and the locking tick is not passed to fireProgress nor to the ending
        // skip.
        if (!canSee && trySeeTime > 0 && currentPosition / 1000 >= trySeeTime && !isLocked) {
            lockMedia();
            if (playListener != null) playListener.firePause();
            return;
        }
        if (playListener != null) playListener.fireProgress(percent, currentPosition / 1000.0);
        // 跳过片头片尾: at the ending's start the rest is skipped, so playback completes.
        if (jumpHeaderEndSeconds > 0 && duration > 0 && currentPosition / 1000f >= jumpHeaderEndSeconds
                && SpHelper.getInstance().getBoolean("jump_header_end")) {
            player.seekTo((int) duration);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
    }

    @Override
    public void onComplete() {
        endPlayback(true);
        playState = STATE_ENDED;
        isCasting = false;
        if (progressTimer != null) progressTimer.pause();
        updatePlayIcons(false);
        smallPlayIcon.setVisibility(VISIBLE);
        onPlayCompleted();
    }

    @Override
    public void onPlayCompleted() {
        if (playListener != null) playListener.onComplete();
    }

    @Override
    public void onErrorRefresh() {
        restartPlayback();
    }

    // endregion

    // region cast

    private void showCastPanel() {
        castPanel.setVisibility(VISIBLE);
        renderDevices();
        DlnaManager.getInstance().startBrowse();
    }

    /**
     * With no devices yet, a searching row stands in the list until onDevicesChanged redraws it.
     */
    private void renderDevices() {
        castDeviceList.removeAllViews();
        if (devices.isEmpty()) {
            castDeviceList.addView(label("正在搜索设备…"));
        }
        for (final LelinkServiceInfo info : devices) {
            TextView item = label(info.getName());
            item.setOnClickListener(v -> startCasting(info));
            castDeviceList.addView(item);
        }
    }

    /** Casts the current quality to the device, from the current position. */
    public void startCasting(LelinkServiceInfo target) {
        castPanel.setVisibility(GONE);
        device = target;
        castStopped = false;
        DlnaManager.getInstance().connect(target);
    }

    /** The TV box of a scanned code (its stbid) among the devices found: cast to it. */
    public void playScannedDevice(String scanResult) {
        if (TextUtils.isEmpty(scanResult)) return;
        Matcher matcher = Pattern.compile("stbid[=:\"]+([^&,;\"\\s}]+)").matcher(scanResult);
        String stbid = matcher.find() ? matcher.group(1) : scanResult;
        for (LelinkServiceInfo info : devices) {
            if (stbid.equals(info.getName()) || stbid.equals(JumpUtils.getDeviceExtra(info, "stbid"))
                    || stbid.equals(JumpUtils.getDeviceExtra(info, "deviceId"))) {
                startCasting(info);
                return;
            }
        }
        ToastUtils2.showToast("未找到该电视设备，请确认电视与手机在同一网络");
        DlnaManager.getInstance().startBrowse();
    }

    /** Stops the cast and plays here again; or pauses playback here. */
    public void stopCasting() {
        if (!isDlnaMode) {
            pausePlay();
            return;
        }
        castStopped = true;
        LelinkPlayerManager.getInstance().stop();
        DlnaManager.getInstance().disconnect(device);
        leaveDlnaMode();
        startPlay();
    }

    /**
     * The device starts at the local player's position in whole seconds.
     */
    private void pushToDevice() {
        CurrentMediasBean.QualitysBean quality = getCurrentQuality();
        if (device == null || quality == null) return;
        LelinkPlayerManager.getInstance().play(device, quality.qualityUrl,
                player.getCurrentPosition() / 1000, mode == MODE_AUDIO);
    }

    @Override
    public void onConnectStateChanged(boolean connected) {
        if (!connected) {
            leaveDlnaMode();
            return;
        }
        if (device == null || isDlnaMode) return;
        isDlnaMode = true;
        player.pause();
        isCasting = false;
        pushToDevice();
        dlnaText.setText("正在投屏：" + device.getName());
        dlnaLayout.setVisibility(VISIBLE);
        reportCastScreen(device.getName(), true);
        DlnaManager.getInstance().updateConnectState(true, device, videoId);
    }

    /**
     * Guarded, so a second call does nothing; the device is cleared only after DlnaManager has
     * been told.
     */
    private void leaveDlnaMode() {
        if (!isDlnaMode) return;
        isDlnaMode = false;
        dlnaLayout.setVisibility(GONE);
        DlnaManager.getInstance().updateConnectState(false, device, videoId);
        device = null;
    }

    @Override
    public void onRemotePosition(long position) {
        if (isDlnaMode && videoLength > 0) {
            bottomView.updateProgress((int) (position * 100 / videoLength), position * 1000, PLAY_STATE_PLAYING);
        }
    }

    @Override
    public void onRemotePause() {
        if (isDlnaMode) updatePlayIcons(false);
    }

    @Override
    public void onRemoteStop() {
        leaveDlnaMode();
    }

    @Override
    public void onCastError() {
        if (device != null) reportCastScreen(device.getName(), false);
        ToastUtils2.showToast("投屏失败");
        leaveDlnaMode();
    }

    @Override
    public void onDevicesChanged() {
        if (castPanel.getVisibility() == VISIBLE) renderDevices();
    }

    /** The device stopped by itself: send the media again. */
    @Override
    public void onRetryConnect() {
        if (isDlnaMode && !castStopped) pushToDevice();
    }

    // endregion

    // region gestures

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (gestureMode == GESTURE_SEEK) {
                // seekTarget is in milliseconds; onSeekTo wants seconds for the report and
                // milliseconds for the move.
                onSeekTo(seekTarget / 1000.0, (int) seekTarget);
            }
            if (gestureMode != GESTURE_NONE) {
                centerView.setVisibility(GONE);
            }
            gestureMode = GESTURE_NONE;
        }
        return handled || super.onTouchEvent(event);
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(@NonNull MotionEvent e) {
            gestureMode = GESTURE_NONE;
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
            if (LOCK.equals(ivLock.getTag())) {
                ivLock.setVisibility(ivLock.getVisibility() == VISIBLE ? GONE : VISIBLE);
                return true;
            }
            topView.toggleTopLayout();
            bottomView.togglePanel();
            return true;
        }

        @Override
        public boolean onDoubleTap(@NonNull MotionEvent e) {
            if (LOCK.equals(ivLock.getTag())) return true;
            onPlayStateChanged(!player.isPlaying());
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
            if (e1 == null || LOCK.equals(ivLock.getTag()) || progressStep != SCREEN_FULL) return false;
            float dx = e2.getX() - e1.getX();
            float dy = e2.getY() - e1.getY();
            if (gestureMode == GESTURE_NONE) {
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (live || !seekable || videoLength <= 0) return false;
                    gestureMode = GESTURE_SEEK;
                    seekTarget = player.getCurrentPosition();
                    updateSeekRatio();
                } else if (e1.getX() < getWidth() / 2f) {
                    gestureMode = GESTURE_BRIGHTNESS;
                    Activity activity = activity();
                    // A negative window brightness means the window follows the system setting, so
                    // the drag then starts from half.
                    float brightness = activity == null ? -1 : activity.getWindow().getAttributes().screenBrightness;
                    gestureBrightness = brightness < 0 ? 0.5f : brightness;
                } else {
                    gestureMode = GESTURE_VOLUME;
                    gestureVolume = audioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
                }
                centerView.setVisibility(VISIBLE);
            }
            switch (gestureMode) {
                case GESTURE_SEEK: {
                    long total = (long) (videoLength * 1000);
                    long start = player.getCurrentPosition();
                    // A drag across the whole width moves 90 s: half the width to the right from
                    // 60000 ms gives 105000 ms, clamped between 0 and the duration.
                    seekTarget = Math.max(0, Math.min(total, start + (long) (dx / getWidth() * 90_000)));
                    centerView.setLargeLayout();
                    centerView.updateSeekProgress((int) (seekTarget / 1000), videoLength, dx > 0);
                    break;
                }
                case GESTURE_BRIGHTNESS: {
                    // Dragging up brightens, and the full height spans the whole range: from 0.5,
                    // up half the height gives 1.0. The floor of 0.01 keeps the screen from going
                    // fully dark.
                    float value = Math.max(0.01f, Math.min(1f, gestureBrightness - dy / getHeight()));
                    Activity activity = activity();
                    if (activity != null) {
                        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                        attributes.screenBrightness = value;
                        activity.getWindow().setAttributes(attributes);
                    }
                    centerView.showLightProgress(value);
                    break;
                }
                case GESTURE_VOLUME: {
                    AudioManager audio = audioManager();
                    int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // With max 15 and a start of 7, dragging up a third of the height gives 7 −
                    // (int)(−5) = 12, clamped between 0 and max.
                    int volume = Math.max(0, Math.min(max, gestureVolume - (int) (dy / getHeight() * max)));
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    centerView.showVoiceProgress(max > 0 ? volume / (float) max : 0);
                    break;
                }
                default:
                    break;
            }
            return true;
        }
    }

    private AudioManager audioManager() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    // endregion
}
