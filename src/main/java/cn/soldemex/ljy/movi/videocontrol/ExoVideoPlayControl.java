/*
 * Runs the live room's video view: it builds the ExoVideoView and every overlay in code, picks a
 * stream quality the user may watch, and mirrors playback into the bars, the chapter marks and the
 * room's DeviceScanController. The room feeds it through setupPlayHeadData, setQualityList and the
 * notice setters. Player callbacks (onPrepared, onStart, onProgress, onComplete, onError) then
 * update the overlays and report to the room. State shared by these paths (qualities,
 * qualityIndex, pendingSeek, isCasting, the lock tag) decides what each call does. A quality must
 * be chosen before startCurrent, resumePlayback or replay act, and casting runs from startCasting
 * through onPlayingState(true) until stopCasting or a device error returns playback here.
 */
package cn.soldemex.ljy.movi.videocontrol;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.soldemex.media.player.ExoVideoView;

import java.util.ArrayList;
import java.util.List;

import app.common.SpHelper;
import app.core.media.player.listener.DeviceScanController;
import app.core.player.config.play.LelinkPlayerManager;
import app.dlna.DlnaManager;
import app.util.DialogManager;
import app.util.ToastUtils2;
import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.MovititlePointBean;
import cn.soldemex.edu.model.databean.LiveInfoBean;
import cn.soldemex.edu.model.livebean.LiveMessage;
import cn.soldemex.edu.model.livebean.LiveStudioStreamRelVoList;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;
import cn.soldemex.ljy.movi.windows.PortraitBottomView2;
import cn.soldemex.ljy.movi.windows.PortraitTopView2;
import cn.soldemex.ljy.movi.windows.ProgramRightTipView2;
import lib.player.core.listener.VideoControlCallback;

/**
 * 直播间播放器: the player of the live room (ExoSportsDateLiveActivity).
 * <p>
 * The room hands it the qualities of a stream (setQualityList/playQualities); it plays the first
 * one the user may watch (member tiers need membership, see EduIjkVideoPlayControl) and shows
 * the room's top and bottom bars (PortraitTopView2, PortraitBottomView2, found by the room under
 * their ids), the VIP panel (rl_right_vip), the stream list, the live notice and announcement,
 * the licence number, the screen lock (lockButton2) and the cast panels (device list, and
 * rl_portrait_dlna_view while casting). Full screen is landscape. Everything the viewer does
 * reaches the room through its DeviceScanController.
 */
public class ExoVideoPlayControl extends BaseVideoPlayControl2 implements VideoControlCallback,
        PortraitTopView2.PortraitTopViewListener, PortraitBottomView2.BottomViewListener {

    /**
     * screenState holds one of these two values; isPortraitMode is true only for SCREEN_SMALL, and
     * the full-screen callbacks compare against SCREEN_FULL to fire once per change.
     */
    public static final int SCREEN_SMALL = 10;
    public static final int SCREEN_FULL = 11;

    /**
     * Tag values of lockButton2; showControls, setSmallScreen and the tap listener compare against
     * LOCK, so any tag other than LOCK counts as unlocked.
     */
    private static final String LOCK = "lock";
    private static final String UNLOCK = "unlock";

    // ---- views ----
    public PortraitTopView2 topView;
    public PortraitBottomView2 bottomView;
    public ProgramRightTipView2 rightTipView;
    /** The screen lock of the full screen; its tag is "lock" or "unlock". */
    public ImageView lockButton2;
    public ProgressBar loadingView;
    public TextView titleText;
    public TextView noticeText;
    public TextView announcementText;
    public TextView licenceText;
    public LinearLayout netTipLayout;
    public LinearLayout programPanel;
    public LinearLayout programList;
    public LinearLayout castPanel;
    public LinearLayout castDeviceList;
    public RelativeLayout dlnaPanel;
    public TextView dlnaDeviceText;
    public TextView dlnaChangeDevice;
    public TextView dlnaResolution;
    /** The quality button of the bottom bar. */
    public TextView qualityText;

    // ---- what the room reads ----
    /** True while playback is wanted: started and not paused by the viewer (pausePlayback2 pauses and resumes around it). */
    public boolean isPaused = false;
    /** SCREEN_SMALL or SCREEN_FULL. */
    public int screenState = SCREEN_SMALL;
    /** The player's own handler (notice countdown, delayed hides). */
    public Handler uiHandler = new Handler(Looper.getMainLooper());

    public DeviceScanController playListener;
    /**
     * A private copy of the room's list, so later changes to the room's list do not shift
     * qualityIndex; it is replaced, never cleared, on a new list or resetPlayer.
     */
    public List<CurrentMediasBean.QualitysBean> qualities = new ArrayList<>();
    /**
     * Index into qualities of the one playing, or -1 when none is playable; startCurrent,
     * resumePlayback, replay and pushToDevice do nothing at -1.
     */
    public int qualityIndex = -1;
    public int mode;
    public int type;
    public boolean live;
    public boolean shareEnabled;
    public boolean castEnabled;
    public LiveInfoBean.LiveInfo shareInfo;
    public LiveStudioStreamRelVoList stream;
    public LiveMessage liveMessage;
    public FragmentManager fragmentManager;
    /**
     * Makes onProgress send the duration and chapter marks to the bottom bar only once per quality
     * list; setQualityList and resetPlayer clear it.
     */
    private boolean durationShown;
    /**
     * Position in milliseconds to jump to once the next URL is prepared; -1 means none, and
     * onPrepared consumes it.
     */
    private int pendingSeek = -1;
    private final GestureDetector gestureDetector;
    private final FullScreenHolder fullScreenHolder = new FullScreenHolder();

    public ExoVideoPlayControl(@NonNull Context context) {
        super(context);
        // The detector is built before initViews so that taps reaching this view can be handled
        // from the moment it has children.
        gestureDetector = new GestureDetector(context, new TapListener());
        initViews();
    }

    public ExoVideoPlayControl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new TapListener());
        initViews();
    }

    public ExoVideoPlayControl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new TapListener());
        initViews();
    }

    // region views

    private void initViews() {
        Context context = getContext();
        // The black background shows around the video and behind the overlays while nothing is
        // loaded.
        setBackgroundColor(Color.BLACK);

        player = new ExoVideoView(context);
        player.setId(R.id.video_view);
        player.setVideoListener(this);
        // Children are added in drawing order, so each later overlay draws above the video and
        // above the overlays added before it.
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        topView = new PortraitTopView2(context);
        topView.setId(R.id.protrait_top_view);
        topView.setTopViewListening(this);
        // The share button bypasses the top bar listener and goes straight to onShareClick, the
        // same path as the "分享" menu entry.
        topView.shareImage.setOnClickListener(v -> onShareClick());
        addView(topView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        titleText = text("", Gravity.START);
        titleText.setSingleLine(true);
        titleText.setVisibility(GONE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        titleParams.topMargin = dp(14);
        addView(titleText, titleParams);

        noticeText = text("", Gravity.START);
        noticeText.setBackgroundColor(0x99000000);
        noticeText.setVisibility(GONE);
        LayoutParams noticeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        noticeParams.topMargin = dp(48);
        addView(noticeText, noticeParams);

        announcementText = text("", Gravity.START);
        announcementText.setBackgroundColor(0x99000000);
        announcementText.setVisibility(GONE);
        // Tapping the announcement dismisses it; setupAnnouncementData brings it back only with
        // non-empty text.
        announcementText.setOnClickListener(v -> hideAnnouncement());
        LayoutParams announcementParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        announcementParams.topMargin = dp(80);
        addView(announcementText, announcementParams);

        licenceText = text("", Gravity.START);
        licenceText.setTextSize(10);
        licenceText.setVisibility(GONE);
        LayoutParams licenceParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        licenceParams.bottomMargin = dp(48);
        addView(licenceText, licenceParams);

        bottomView = new PortraitBottomView2(context);
        bottomView.setId(R.id.protrait_bottom_view);
        bottomView.setBottomViewListening(this);
        qualityText = bottomView.findViewById(R.id.tv_quality);
        // The quality button opens the picker, which itself returns early when fewer than two
        // qualities exist.
        qualityText.setOnClickListener(v -> showQualityDialog());
        addView(bottomView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        lockButton2 = new ImageView(context);
        lockButton2.setTag(UNLOCK);
        lockButton2.setImageResource(android.R.drawable.ic_lock_idle_lock);
        lockButton2.setVisibility(GONE);
        // Each click flips the lock: the current tag decides, so a tag of LOCK unlocks and
        // anything else locks.
        lockButton2.setOnClickListener(v -> setScreenLocked(!LOCK.equals(lockButton2.getTag())));
        LayoutParams lockParams = new LayoutParams(dp(40), dp(40), Gravity.START | Gravity.CENTER_VERTICAL);
        lockParams.leftMargin = dp(16);
        addView(lockButton2, lockParams);

        netTipLayout = panel();
        netTipLayout.setGravity(Gravity.CENTER);
        netTipLayout.addView(text("当前为非WiFi环境，继续播放将消耗流量", Gravity.CENTER));
        TextView goOn = text("继续播放", Gravity.CENTER);
        // Accepting mobile data hides the tip, lets the room know, then starts the chosen quality;
        // startCurrent does nothing if no quality is playable.
        goOn.setOnClickListener(v -> {
            netTipLayout.setVisibility(GONE);
            if (playListener != null) playListener.onNetworkAllowed();
            startCurrent();
        });
        netTipLayout.addView(goOn);

        programPanel = panel();
        programPanel.addView(text("节目列表", Gravity.CENTER));
        programList = new LinearLayout(context);
        programList.setOrientation(LinearLayout.VERTICAL);
        programPanel.addView(programList);
        TextView closePrograms = text("关闭", Gravity.CENTER);
        closePrograms.setOnClickListener(v -> programPanel.setVisibility(GONE));
        programPanel.addView(closePrograms);

        castPanel = panel();
        castPanel.addView(text("选择投屏设备", Gravity.CENTER));
        castDeviceList = new LinearLayout(context);
        castDeviceList.setOrientation(LinearLayout.VERTICAL);
        castPanel.addView(castDeviceList);
        TextView scan = text("扫码投屏", Gravity.CENTER);
        scan.setOnClickListener(v -> {
            castPanel.setVisibility(GONE);
            // Scanning is left to the room; the panel closes first so the room's screen is not
            // covered.
            if (playListener != null) playListener.fireScan();
        });
        castPanel.addView(scan);
        TextView closeCast = text("关闭", Gravity.CENTER);
        closeCast.setOnClickListener(v -> castPanel.setVisibility(GONE));
        castPanel.addView(closeCast);

        dlnaPanel = new RelativeLayout(context);
        dlnaPanel.setId(R.id.rl_portrait_dlna_view);
        dlnaPanel.setBackgroundColor(Color.BLACK);
        dlnaPanel.setVisibility(GONE);
        // Clickable, so touches on the cast screen are consumed here and do not reach the tap
        // detector under it.
        dlnaPanel.setClickable(true);
        LinearLayout dlnaContent = new LinearLayout(context);
        dlnaContent.setOrientation(LinearLayout.VERTICAL);
        dlnaContent.setGravity(Gravity.CENTER);
        dlnaDeviceText = text("", Gravity.CENTER);
        dlnaContent.addView(dlnaDeviceText);
        dlnaChangeDevice = text("换设备", Gravity.CENTER);
        dlnaChangeDevice.setId(R.id.tv_dlna_change_device);
        // Both buttons reuse the normal flows: changing device reopens the device list, and the
        // resolution opens the same quality picker, which pushes the new URL to the device while
        // casting.
        dlnaChangeDevice.setOnClickListener(v -> showScreenCastSearch());
        dlnaContent.addView(dlnaChangeDevice);
        dlnaResolution = text("", Gravity.CENTER);
        dlnaResolution.setId(R.id.tv_dlna_resolution);
        dlnaResolution.setOnClickListener(v -> showQualityDialog());
        dlnaContent.addView(dlnaResolution);
        TextView stop = text("退出投屏", Gravity.CENTER);
        stop.setOnClickListener(v -> stopCasting());
        dlnaContent.addView(stop);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dlnaPanel.addView(dlnaContent, contentParams);
        addView(dlnaPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Added last, so the VIP panel draws above every other overlay, including the cast screen.
        rightTipView = new ProgramRightTipView2(context);
        rightTipView.setId(R.id.rl_right_vip);
        rightTipView.setVisibility(GONE);
        // Its back area leaves full screen; enterFullScreen shows this back area while the panel
        // is visible.
        rightTipView.backLayout.setOnClickListener(v -> exitFullScreen());
        addView(rightTipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Starts in the small layout: title and lock hidden and the top bar in its portrait form,
        // matching screenState's initial SCREEN_SMALL.
        setSmallScreen(true);
    }

    /**
     * Builds a hidden full-size overlay and adds it to this view straight away; being clickable,
     * it swallows touches while visible so taps don't toggle the bars underneath.
     */
    private LinearLayout panel() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xd9000000);
        layout.setPadding(dp(16), dp(16), dp(16), dp(16));
        layout.setVisibility(GONE);
        layout.setClickable(true);
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    /**
     * Every text overlay and list row comes from here: white text with 8 dp padding on all sides.
     */
    private TextView text(String value, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextColor(Color.WHITE);
        view.setGravity(gravity);
        view.setPadding(dp(8), dp(8), dp(8), dp(8));
        return view;
    }

    private int dp(float value) {
        // Converts dp to pixels, rounded to nearest: at density 2.75, 14 dp gives 38.5 + 0.5 =
        // 39.0, so 39 px; at density 1.5, 16 dp gives 24 + 0.5 = 24.5, truncated to 24 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    // endregion

    // region setup by the room

    public void setPlayListener(DeviceScanController playListener) {
        this.playListener = playListener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        // The same title also goes to the inherited videoName and liveScene fields, so what those
        // fields hold follows the visible title.
        videoName = title;
        liveScene = title;
        titleText.setText(title);
    }

    /** Live (true): no seek bar; a replay (false) can be moved. */
    public void setRlook(boolean live) {
        this.live = live;
        // Both bars receive the inverse, true for a replay, so the seek bar is offered only when
        // live is false; onSeek also ignores drags while live.
        topView.setRlook(!live, false);
        bottomView.setRlook(!live);
    }

    /** The small player of the room: its share and cast buttons as the room allows them. */
    public void setupLiveSmallPlayMode(boolean share, boolean castScreen) {
        shareEnabled = share;
        castEnabled = castScreen;
        topView.setupLiveSmallPlayMode(castScreen, share);
        bottomView.setupLiveSmallPlayMode();
    }

    public void setUpLiveRoomLiscence(String recordNumber) {
        licenceText.setText(recordNumber);
        // An empty or null number hides the licence line instead of showing an empty box.
        licenceText.setVisibility(TextUtils.isEmpty(recordNumber) ? GONE : VISIBLE);
    }

    /** The stream about to play: its ids, title and what the viewer may do with it. */
    public void setupPlayHeadData(String liveId, LiveStudioStreamRelVoList stream) {
        this.stream = stream;
        liveRoomId = liveId;
        // The room id is stored even for a null stream; the ids, title and permissions below need
        // the stream.
        if (stream == null) return;
        videoId = stream.getId();
        if (!TextUtils.isEmpty(stream.getTitle())) setTitle(stream.getTitle());
        // Casting is allowed only when the stream's castScreen field is exactly "1"; null or any
        // other value turns it off.
        castEnabled = "1".equals(stream.getCastScreen());
        topView.setScreenCast(castEnabled ? 1 : 0, stream.isCanSee());
        bottomView.setCanSee(stream.isCanSee(), false);
    }

    /** The share texts of the room; refreshShareButton shows the button when sharing is on. */
    public void setLiveShareInfo(LiveInfoBean.LiveInfo info) {
        shareInfo = info;
        // A null info leaves shareEnabled as it was, while a non-null one sets it from whether its
        // share field is exactly "1"; the button changes only on refreshShareButton.
        if (info != null) shareEnabled = "1".equals(info.share);
    }

    public void refreshShareButton() {
        topView.shareImage.setVisibility(shareEnabled ? VISIBLE : GONE);
    }

    /** The play icon and the bars again as the player is. */
    public void refreshPlayView() {
        // Counts as playing while casting as well, since the local player is paused during a cast.
        bottomView.setPlayIcon(player.isPlaying() || isCasting);
        showControls();
    }

    /** The chapter marks of the stream; {@code headSeconds}: the seconds of its intro. */
    public void setTitlePoints(List<MovititlePointBean> points, int headSeconds) {
        // A null list becomes empty so later chapter code need not check for null.
        chapters = points == null ? new ArrayList<>() : points;
        jumpHeaderEndSeconds = headSeconds;
        showChapters();
        if (chapterPositionListener != null) chapterPositionListener.onChapterPosition();
    }

    private void showChapters() {
        // Marks are placed by duration, so before the first positive duration nothing is sent;
        // onProgress calls this again once the duration is known.
        if (totalDuration > 0) {
            bottomView.setPointsAndSections(chapters, buildChapterSectionsAll(), buildChapterSections());
        }
    }

    public void setComment(String content) {
        reportComment(content);
    }

    // endregion

    // region qualities

    public void playQualities(List<CurrentMediasBean.QualitysBean> list, boolean autoPlay, boolean fullScreen, boolean resume) {
        setQualityList(list, autoPlay, fullScreen, resume);
    }

    /**
     * Plays a stream's qualities: the first the user may watch ({@code autoPlay}: at once, after
     * the mobile-data check); {@code fullScreen}: in full screen; {@code resume}: from where the
     * last one was.
     */
    public void setQualityList(List<CurrentMediasBean.QualitysBean> list, boolean autoPlay, boolean fullScreen, boolean resume) {
        // The old position is read before the URL changes; if resume is false, or it is 0 or
        // below, no seek is queued.
        int position = resume ? player.getCurrentPosition() : -1;
        qualities = list == null ? new ArrayList<>() : new ArrayList<>(list);
        qualityIndex = -1;
        for (int i = 0; i < qualities.size(); i++) {
            // The first permitted entry wins: with [member-only, free, free] and no membership,
            // qualityIndex becomes 1.
            if (EduIjkVideoPlayControl.canPlayQuality(qualities.get(i))) {
                qualityIndex = i;
                break;
            }
        }
        durationShown = false;
        updateQualityText();
        // Full screen is entered even when nothing is playable, before the membership check below.
        if (fullScreen) enterFullScreen();
        if (qualityIndex < 0) {
            // A list with entries but none permitted gets the membership toast; an empty list
            // returns silently with qualityIndex -1.
            if (!qualities.isEmpty()) ToastUtils2.showToast("该直播为会员专享，开通会员后观看");
            return;
        }
        CurrentMediasBean.QualitysBean quality = qualities.get(qualityIndex);
        // Each field of the quality overrides the room's value only when present, so empty fields
        // keep what setupPlayHeadData stored.
        videoId = TextUtils.isEmpty(quality.liveId) ? videoId : quality.liveId;
        if (!TextUtils.isEmpty(quality.liveTitle)) setTitle(quality.liveTitle);
        if (!TextUtils.isEmpty(quality.liveRoom)) liveRoom = quality.liveRoom;
        if (!TextUtils.isEmpty(quality.liveRoomId)) liveRoomId = quality.liveRoomId;
        if (!TextUtils.isEmpty(quality.play_module)) playModule = quality.play_module;
        if (quality.liveDuration > 0) videoLength = quality.liveDuration;
        playDefinition = quality.getQualityName();
        pendingSeek = position > 0 ? position : -1;
        player.setUrl(quality.qualityUrl);
        // Start time of the load, taken after the URL is set.
        loadStartTime = System.currentTimeMillis();
        // While casting, the new URL goes to the device and the local player stays idle; otherwise
        // autoPlay goes through the mobile-data check.
        if (isCasting) {
            pushToDevice();
        } else if (autoPlay) {
            checkWifiAndPlay();
        }
    }

    /** Switches to the quality at {@code index}; a member tier the user lacks is refused. */
    public boolean switchQuality(int index) {
        // Returns false without change for an out-of-range index or the quality already playing.
        if (index < 0 || index >= qualities.size() || index == qualityIndex) return false;
        CurrentMediasBean.QualitysBean quality = qualities.get(index);
        if (!EduIjkVideoPlayControl.canPlayQuality(quality)) {
            ToastUtils2.showToast("该清晰度为会员专享，开通会员后观看");
            return false;
        }
        // Read before setUrl so the old play state decides whether to start the new URL; the old
        // position goes to pendingSeek for onPrepared.
        boolean playing = player.isPlaying();
        pendingSeek = player.getCurrentPosition();
        qualityIndex = index;
        playDefinition = quality.getQualityName();
        updateQualityText();
        // Reported before the URL changes, under the label used for the quality setting.
        reportSettings("清晰度");
        if (isCasting) {
            pushToDevice();
        } else {
            player.setUrl(quality.qualityUrl);
            if (playing) player.start();
        }
        return true;
    }

    private void updateQualityText() {
        CurrentMediasBean.QualitysBean quality = qualityIndex >= 0 ? qualities.get(qualityIndex) : null;
        String name = quality == null ? "" : quality.getQualityName();
        qualityText.setText(name);
        // The button is shown only when there is a choice, i.e. at least two qualities.
        qualityText.setVisibility(qualities.size() > 1 ? VISIBLE : GONE);
        // The cast screen shows the same name, so both read the same after a switch.
        dlnaResolution.setText(name);
    }

    private void showQualityDialog() {
        if (qualities.size() < 2) return;
        // Marks the current entry selected and clears the rest so the dialog shows which one is
        // playing.
        for (int i = 0; i < qualities.size(); i++) qualities.get(i).setSelect(i == qualityIndex);
        // A pick goes through switchQuality, so member tiers and the current index are refused
        // there.
        new DialogManager(getContext()).showQualitySpeedDialog(getContext(), qualities,
                (position, qualitysBean) -> switchQuality(position));
    }

    // endregion

    // region playback

    /** Plays now, unless on mobile data with the tip on: then the tip asks first. */
    public void checkWifiAndPlay() {
        // The tip shows only on mobile data when the app's tip setting is on; the player is paused
        // so nothing plays behind the tip.
        if (NetworkUtils.isMobileData() && SleafApplication.getInstance().isNetTip()) {
            player.pause();
            netTipLayout.setVisibility(VISIBLE);
            return;
        }
        startCurrent();
    }

    private void startCurrent() {
        if (qualityIndex < 0) return;
        netTipLayout.setVisibility(GONE);
        // isPaused is set true here: as its field says, it marks playback as wanted, not a pause.
        isPaused = true;
        player.start();
    }

    public void showControls() {
        // While locked the bars stay hidden; setScreenLocked(false) changes the tag first so that
        // its own call passes.
        if (LOCK.equals(lockButton2.getTag())) return;
        topView.showTopLayoutWithAutoHide();
        bottomView.showBottomBar();
    }

    public void pausePlayback() {
        // During a cast only the device pauses; local state, timer and room callbacks are left
        // alone.
        if (isCasting) {
            LelinkPlayerManager.getInstance().pause();
            return;
        }
        // The check keeps firePause from being sent twice when the player is already paused.
        if (player.isPlaying()) {
            player.pause();
            onPausedHere();
        }
    }

    private void onPausedHere() {
        // The timer is created lazily in onStart, so it may still be null here.
        if (playTimer != null) playTimer.pause();
        bottomView.setPlaying(false);
        if (playListener != null) playListener.firePause();
    }

    /** Pauses a playing stream, or resumes a paused one (leaving and coming back to the room). */
    public void pausePlayback2() {
        // Decides by the local player only: when casting, the local player is paused, so this goes
        // to resumePlayback, which resumes the device.
        if (player.isPlaying()) {
            pausePlayback();
        } else {
            resumePlayback();
        }
    }

    /**
     * Same effect as pausePlayback: while casting the device pauses, otherwise it pauses only if
     * playing.
     */
    public void pauseIfPlaying() {
        if (isCasting) {
            LelinkPlayerManager.getInstance().pause();
        } else if (player.isPlaying()) {
            pausePlayback();
        }
    }

    public void resumePlayback() {
        // Without a playable quality there is no URL to resume, so nothing happens.
        if (qualityIndex < 0) return;
        if (isCasting) {
            LelinkPlayerManager.getInstance().resume();
            return;
        }
        if (!player.isPlaying()) {
            // Resumes without the mobile-data check; only startCurrent via checkWifiAndPlay asks.
            player.start();
            if (playTimer != null) playTimer.resume();
            bottomView.setPlaying(true);
            if (playListener != null) playListener.fireResume();
        }
    }

    /** Plays the stream again from its start. */
    public void replay() {
        if (qualityIndex < 0) return;
        // Stops first so start begins the same URL again from the start; startCurrent also hides
        // the network tip.
        player.stopPlayback();
        startCurrent();
    }

    /** Stops the stream here (no report). */
    public void stopPlay() {
        player.stopPlayback();
        if (playTimer != null) playTimer.pause();
        bottomView.setPlaying(false);
    }

    /** Ends the stream: its close is reported and the player stops. */
    public void stopPlayback() {
        // The close is reported before the player stops, then the room gets onStop and onIdle in
        // that order.
        onPlayEnd(false);
        stopPlay();
        isPaused = false;
        if (playListener != null) {
            playListener.onStop();
            playListener.onIdle();
        }
    }

    /** Forgets the stream: stopped, no qualities, no chapters. */
    public void resetPlayer() {
        stopPlay();
        qualities = new ArrayList<>();
        qualityIndex = -1;
        durationShown = false;
        // Zero duration stops showChapters until onProgress sees a new duration; durationShown
        // false lets it send the bar duration again.
        totalDuration = 0;
        chapters = new ArrayList<>();
        updateQualityText();
        if (playListener != null) playListener.onReset();
    }

    /**
     * Takes seconds: the device gets whole seconds, the local player milliseconds, so 90 seconds
     * becomes 90000 ms here.
     */
    public void seekTo(long seconds) {
        if (isCasting) {
            LelinkPlayerManager.getInstance().seekTo((int) seconds);
        } else {
            player.seekTo((int) (seconds * 1000));
        }
    }

    /** The room is left: the stream ends (reported) and the player lets it go. */
    public void releasePlayer() {
        // Reported first, then the player is released; isPaused goes false since nothing should
        // play after.
        onPlayEnd(false);
        player.release();
        isPaused = false;
    }

    /** releasePlayer, the cast, the cast listeners and the handler too (the room is gone). */
    public void releaseAll() {
        // The cast is stopped first, and stopCasting starts local playback, which releasePlayer
        // then ends.
        if (isCasting) stopCasting();
        releasePlayer();
        release();
        // Null removes every pending callback and message on this handler, so none runs after the
        // room is gone.
        uiHandler.removeCallbacksAndMessages(null);
    }

    /** The room is gone: the stream's close is reported before the player lets go. */
    @Override
    public void onDestroy() {
        // Reported before super and the player are torn down, while the stream's state is still
        // held.
        onPlayEnd(false);
        super.onDestroy();
        player.onDestroy();
    }

    // endregion

    // region notices

    public void setShowLiveNotice(boolean show) {
        // Shown only when asked and a message exists, so calling with true before setupLiveMessage
        // keeps it hidden.
        noticeText.setVisibility(show && liveMessage != null ? VISIBLE : GONE);
    }

    /** Shows the room's notice (its title, or its text); {@code fragmentManager} is the room's. */
    public void setupLiveMessage(LiveMessage message, FragmentManager fragmentManager) {
        liveMessage = message;
        this.fragmentManager = fragmentManager;
        if (message == null) {
            setShowLiveNotice(false);
            return;
        }
        // The title wins when non-empty; otherwise the message text is shown.
        noticeText.setText(!TextUtils.isEmpty(message.title) ? message.title : message.getMsg());
        setShowLiveNotice(true);
    }

    public void setupAnnouncementData(String announcement) {
        announcementText.setText(announcement);
        announcementText.setVisibility(TextUtils.isEmpty(announcement) ? GONE : VISIBLE);
    }

    public void hideAnnouncement() {
        announcementText.setVisibility(GONE);
    }

    /** The streams of the room; the viewer picks one (the room is told which). */
    public void showProgramList(List<LiveStudioStreamRelVoList> streams) {
        // Old rows go first; a null list then leaves the panel empty and hidden, while an empty
        // list opens an empty panel.
        programList.removeAllViews();
        if (streams == null) return;
        for (int i = 0; i < streams.size(); i++) {
            final LiveStudioStreamRelVoList item = streams.get(i);
            // Copies made per pass so each row's click keeps its own stream and index.
            final int position = i;
            TextView row = text(item.getTitle(), Gravity.START);
            // The selected stream is drawn in blue (0xff42abf9), the rest in white.
            row.setTextColor(item.isIsselect() ? 0xff42abf9 : Color.WHITE);
            row.setOnClickListener(v -> {
                programPanel.setVisibility(GONE);
                // The panel closes and the room is told which stream; switching streams is left to
                // the room.
                if (playListener != null) playListener.onStreamSelected(item, position);
            });
            programList.addView(row);
        }
        programPanel.setVisibility(VISIBLE);
    }

    /** A menu entry of the room: "投屏" casts, "分享" shares, "弹幕" switches danmaku, "节目" lists. */
    public void onMenuAction(String action) {
        if (action == null) return;
        // Unknown actions are ignored.
        switch (action) {
            case "投屏":
                showScreenCastSearch();
                break;
            case "分享":
                onShareClick();
                break;
            case "弹幕":
                // Toggled here, reported under the setting label, then the room gets the new state
                // and whether the screen is small, for the danmaku opacity.
                commentSwitch = !commentSwitch;
                reportSettings("弹幕开关");
                if (playListener != null) {
                    playListener.onDanmakuToggle(commentSwitch);
                    playListener.onDanmakuTransparency(commentSwitch, screenState == SCREEN_SMALL);
                }
                break;
            case "节目":
                // Shows the panel with whatever rows showProgramList last built.
                programPanel.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    private void onShareClick() {
        // Sharing itself is done by the room; with no listener the tap does nothing.
        if (playListener != null) playListener.onShareRequested();
    }

    // endregion

    // region screen

    public boolean isPortraitMode() {
        return screenState == SCREEN_SMALL;
    }

    public void setSmallScreen(boolean small) {
        topView.setPortraitScreenFull(!small);
        titleText.setVisibility(small ? GONE : VISIBLE);
        lockButton2.setVisibility(small ? GONE : VISIBLE);
        // Leaving full screen also unlocks, since the lock button is hidden in the small layout
        // and a locked state would keep the bars hidden.
        if (small && LOCK.equals(lockButton2.getTag())) setScreenLocked(false);
    }

    public void enterFullScreen() {
        enterFullScreen(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Full screen turned to {@code orientation} (landscape 0 or reverse landscape 8). */
    public void exitFullScreen(int orientation) {
        enterFullScreen(orientation);
    }

    private void enterFullScreen(int orientation) {
        // With a context that is not an Activity, orientation and window flags are left alone, but
        // the state below still changes.
        Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Read before screenState changes, so turning between landscape and reverse landscape does
        // not fire the room's enter callbacks again.
        boolean wasFull = screenState == SCREEN_FULL;
        fullScreenHolder.enter(activity, this);
        screenState = SCREEN_FULL;
        isFullScreen = true;
        screenType = "横屏";
        setSmallScreen(false);
        // An open VIP panel gets its back area so the viewer can leave full screen from it.
        if (rightTipView.getVisibility() == VISIBLE) rightTipView.setBackVisible(true);
        if (!wasFull && playListener != null) {
            playListener.fireEnterFullScreen();
            playListener.onDanmakuTransparency(commentSwitch, false);
        }
    }

    public void exitFullScreen() {
        Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Only a real change from full screen tells the room, so calling this while small sends
        // nothing.
        boolean wasFull = screenState == SCREEN_FULL;
        fullScreenHolder.exit(this);
        screenState = SCREEN_SMALL;
        isFullScreen = false;
        screenType = "竖屏";
        setSmallScreen(true);
        if (wasFull && playListener != null) {
            playListener.fireExitFullScreen();
            playListener.onDanmakuTransparency(commentSwitch, true);
        }
    }

    private void setScreenLocked(boolean locked) {
        // The tag is set before showControls runs on unlock; otherwise showControls would still
        // see LOCK and return early.
        lockButton2.setTag(locked ? LOCK : UNLOCK);
        lockButton2.setImageResource(locked ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
        if (locked) {
            topView.hideTopLayout();
            bottomView.hideBottomBar();
        } else {
            showControls();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector goes first; it claims every gesture because onDown returns true.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(@NonNull MotionEvent e) {
            // Returning true on down keeps the following events coming, which onSingleTapConfirmed
            // needs.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
            // While locked a tap only shows or hides the lock button, so the viewer can always
            // reach it to unlock, and the bars stay down.
            if (LOCK.equals(lockButton2.getTag())) {
                lockButton2.setVisibility(lockButton2.getVisibility() == VISIBLE ? GONE : VISIBLE);
            } else {
                topView.toggleTopLayout();
                bottomView.toggleBottomBar();
            }
            return true;
        }
    }

    // endregion

    // region bars

    @Override
    public void onBackClicked() {
        // In full screen, back first leaves full screen and tells the room with onPlayerBack; in
        // the small view the room handles back through onBack.
        if (screenState == SCREEN_FULL) {
            exitFullScreen();
            if (playListener != null) playListener.onPlayerBack();
        } else if (playListener != null) {
            playListener.onBack();
        }
    }

    @Override
    public void onDlnaStopClicked() {
        stopCasting();
    }

    @Override
    public void onMoreClicked() {
        // The panel opens only when rows exist; with none it is hidden.
        programPanel.setVisibility(programList.getChildCount() > 0 ? VISIBLE : GONE);
    }

    /** The cast button: in full screen the room is asked to cast, else the device list opens. */
    @Override
    public void onPortraitClicked() {
        // In full screen the room gets first say through fullScreenCastListener; with no such
        // listener set the device list opens here too.
        if (screenState == SCREEN_FULL && fullScreenCastListener != null) {
            fullScreenCastListener.onFullScreenCast();
        } else {
            showScreenCastSearch();
        }
    }

    @Override
    public void onSeek(double seconds, int positionMs) {
        // Drags on a live stream are ignored.
        if (live) return;
        // The drag is recorded as a fraction of the length: 30 s of 120 s gives 0.25; an unknown
        // length gives 0.
        onSeekBarDrag(videoLength > 0 ? (float) (seconds / videoLength) : 0f);
        if (isCasting) {
            // The device takes whole seconds: 30500 ms becomes 30.
            LelinkPlayerManager.getInstance().seekTo(positionMs / 1000);
        } else {
            player.seekTo(positionMs);
        }
        if (playListener != null) playListener.onSeek(positionMs / 1000, videoLength);
    }

    @Override
    public void onPlayStateChanged(boolean playing) {
        if (playing) {
            // Both branches set isPaused as playback wanted or not before acting.
            isPaused = true;
            if (player.isPlaying()) return;
            // A stream with progress, or a cast, resumes; a stream still at 0 starts through
            // startCurrent, which also hides the network tip.
            if (player.getCurrentPosition() > 0 || isCasting) resumePlayback();
            else startCurrent();
        } else {
            isPaused = false;
            pausePlayback();
        }
    }

    @Override
    public void onSeekStart() {
        // The position is recorded when a drag begins, before onSeek moves it.
        recordPlayPosition();
    }

    @Override
    public void onEnlargeClick() {
        if (screenState == SCREEN_FULL) exitFullScreen();
        else enterFullScreen();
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
        // The play log is reported with the URL of the current quality once it is prepared.
        CurrentMediasBean.QualitysBean quality = qualityIndex >= 0 ? qualities.get(qualityIndex) : null;
        if (quality != null) reportPlayLog(quality.qualityUrl);
        // A position kept over a quality change or resume wins over skipping the intro: with no
        // pending seek, a head of 15 s and "jump_header_end" on, it seeks to 15000 ms.
        if (pendingSeek > 0) {
            player.seekTo(pendingSeek);
        } else if (jumpHeaderEndSeconds > 0 && SpHelper.getInstance().getBoolean("jump_header_end")) {
            player.seekTo((int) (jumpHeaderEndSeconds * 1000));
        }
        // Reset so a later prepare of the same stream does not jump again.
        pendingSeek = -1;
        if (playListener != null) playListener.firePrepared();
    }

    @Override
    public void onStart() {
        loadingView.setVisibility(GONE);
        // The timer is created on the first start and resumed on each start after.
        if (playTimer == null) initPlayTimer();
        playTimer.resume();
        bottomView.setPlaying(true);
        if (playListener != null) playListener.fireStart();
    }

    @Override
    public void onProgress(int percent, long position, long duration) {
        if (duration > 0) {
            // Duration comes in milliseconds: 125000 ms becomes 125.0 seconds for the bar and
            // chapters.
            totalDuration = duration / 1000.0;
            videoLength = totalDuration;
            currentPosition = duration / 1000;
            // The bar duration and chapter marks are set on the first positive duration only;
            // showChapters can now place them.
            if (!durationShown) {
                durationShown = true;
                bottomView.setDuration(totalDuration);
                showChapters();
            }
        }
        // Passes 3 while the local player plays and 4 otherwise.
        bottomView.updatePlaybackProgress(percent, position, player.isPlaying() ? 3 : 4);
        if (chapterPositionListener != null && hasChapters()) chapterPositionListener.onChapterPosition();
        // The room gets the position converted from milliseconds to seconds.
        if (playListener != null) playListener.fireProgress(percent, position / 1000.0);
    }

    @Override
    public void onInfo(int what, int extra) {
    }

    @Override
    public void onComplete() {
        // Reported as finished (true), unlike stop and release which report false.
        onPlayEnd(true);
        if (playTimer != null) playTimer.pause();
        bottomView.setPlaying(false);
        if (playListener != null) playListener.onComplete();
    }

    @Override
    public void onError() {
        loadingView.setVisibility(GONE);
        // Token check runs before the room hears of the error.
        if (videoTokenChecker != null) {
            videoTokenChecker.onTokenCheck();
        }
        if (playListener != null) playListener.onPlayError();
    }

    @Override
    public void onErrorRefresh() {
        if (playListener != null) playListener.onNetworkRecheck();
        // The room rechecks the network, then the current quality starts again from the beginning.
        replay();
    }

    // endregion

    // region cast

    /** Casting to a device (the cast panel is up). */
    public boolean isInteractionLocked() {
        return dlnaPanel.getVisibility() == VISIBLE;
    }

    /** The device runs the TV client (it can play every tier). */
    public boolean isTouching() {
        return DlnaManager.getInstance().isBigAppConnected();
    }

    public boolean isCasting() {
        return isCasting;
    }

    public void hideDlnaPanel() {
        dlnaPanel.setVisibility(GONE);
        topView.setDlnaMode(false);
        bottomView.setDlnaMode(false);
    }

    public void showScreenCastSearch() {
        castPanel.setVisibility(VISIBLE);
        renderDevices();
        DlnaManager.getInstance().startBrowse();
    }

    private void renderDevices() {
        castDeviceList.removeAllViews();
        // While no device is known a searching line is shown; onDeviceFound redraws the list as
        // devices arrive.
        if (castDevices.isEmpty()) castDeviceList.addView(text("正在搜索设备…", Gravity.CENTER));
        for (final LelinkServiceInfo info : castDevices) {
            TextView item = text(info.getName(), Gravity.CENTER);
            // Each row casts to its own device.
            item.setOnClickListener(v -> startCasting(info));
            castDeviceList.addView(item);
        }
    }

    /** Casts the stream to the device. */
    public void startCasting(LelinkServiceInfo device) {
        castPanel.setVisibility(GONE);
        // Casting state is not set here: the device is stored and connected, and
        // onPlayingState(true) later takes over playback.
        setCurTPDevice(device);
        castLoading = true;
        DlnaManager.getInstance().connect(device);
    }

    /** Stops the cast; the stream goes on here. */
    public void stopCasting() {
        // Does nothing unless a cast is running.
        if (!isCasting) return;
        castLoading = true;
        LelinkPlayerManager.getInstance().stop();
        DlnaManager.getInstance().disconnect(curTPDevice);
        // leaveCast runs before local play restarts so the cast screen is hidden and the room
        // notified first.
        leaveCast();
        startCurrent();
    }

    private void pushToDevice() {
        if (curTPDevice == null || qualityIndex < 0) return;
        // Starts the device at the local position in whole seconds: 61500 ms becomes 61.
        LelinkPlayerManager.getInstance().play(curTPDevice, qualities.get(qualityIndex).qualityUrl,
                player.getCurrentPosition() / 1000, false);
    }

    private void leaveCast() {
        // The guard keeps notifyCastState from being sent twice when several paths end the cast.
        if (!isCasting) return;
        isCasting = false;
        hideDlnaPanel();
        DlnaManager.getInstance().notifyCastState(false, curTPDevice, videoId);
    }

    @Override
    public void onPlayingState(boolean connected) {
        if (!connected) {
            leaveCast();
            return;
        }
        // A repeated connect callback, or one with no chosen device, is ignored.
        if (curTPDevice == null || isCasting) return;
        isCasting = true;
        // The local player pauses so the stream does not play here and on the device at once.
        player.pause();
        pushToDevice();
        dlnaDeviceText.setText("正在投屏：" + curTPDevice.getName());
        dlnaPanel.setVisibility(VISIBLE);
        topView.setDlnaMode(true);
        bottomView.setDlnaMode(true);
        castToDevice(curTPDevice, true);
    }

    @Override
    public void onDeviceFound() {
        if (castPanel.getVisibility() == VISIBLE) renderDevices();
    }

    @Override
    public void onPositionUpdate2(long position) {
        // Position comes in seconds: 50 s of 200 s gives 25 percent and 50000 ms; progress is
        // shown only while casting.
        if (isCasting) bottomView.updatePlaybackProgress(
                totalDuration > 0 ? (int) (position * 100 / totalDuration) : 0, position * 1000, 3);
    }

    @Override
    public void onPlayComplete() {
        // Device completion reaches the room only during a cast.
        if (isCasting && playListener != null) playListener.onComplete();
    }

    @Override
    public void onPlayPaused() {
        if (isCasting) bottomView.setPlaying(false);
    }

    /** Every 5 s of watching: the position the chapter list shows follows. */
    @Override
    public void onPlayTick() {
        if (chapterPositionListener != null && hasChapters()) chapterPositionListener.onChapterPosition();
    }

    @Override
    public void onPlayError() {
        // Errors outside a cast are ignored here; local errors come through onError.
        if (!isCasting) return;
        castToDevice(curTPDevice, false);
        ToastUtils2.showToast("投屏失败");
        leaveCast();
    }

    /** The device stopped by itself and nothing new loaded since: play here again. */
    @Override
    public void onDelayedCheck() {
        if (isCasting) {
            leaveCast();
            // The cast state is cleared first, then local playback starts again.
            startCurrent();
        }
    }

    // endregion
}
