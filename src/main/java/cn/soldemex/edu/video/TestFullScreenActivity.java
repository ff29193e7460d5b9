/*
 * Reads every launch extra in onCreate, then picks a live or on-demand player mode from the play
 * kind. It gives the player one of three things: a one-entry quality list built from a URL or
 * path, a quality list from the live bean, or ids for the player to resolve. Lifecycle and
 * window-focus callbacks pause and restart playback using a play-state snapshot, the
 * background_play preference and whether playback has begun. An orientation listener, switched on
 * by the auto-rotate setting, turns the player sideways. Static launchers build the intents; all
 * but launchLocal check the network and may open login first.
 */
package cn.soldemex.edu.video;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.LiveInfoBean;
import cn.soldemex.edu.ui.BaseActivity;
import cn.soldemex.edu.ui.EduLoginActivity;
import cn.soldemex.edu.ui.MyCardlistActivity;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;
import cn.soldemex.ljy.movi.videocontrol.IjkVideoPlayControl;

import com.blankj.utilcode.util.NetworkUtils;

import app.util.CastManager;
import app.util.JumpUtils;
import app.util.ToastUtils2;
import app.base.player.core.helper.PermissionUtils;
import app.core.media.player.listener.DeviceScanController;

import com.blankj.utilcode.util.SPUtils;
import g.o.d.a.c_2;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏播放页: plays a local file, a live stream (by URL or LiveInfoBean), or a video asked for by
 * ids (column, project page, 看点/children's song, episode). It is opened only through the static
 * launchers below, which pass all of its input as intent extras; "playKind" says which one.
 */
public class TestFullScreenActivity extends BaseActivity {

    /**
     * Values of the playKind extra. idsIntent writes KIND_IDS, and some launchers then overwrite
     * it. onCreate falls back to KIND_IDS when the extra is missing.
     */
    public static final int KIND_IDS = 0;
    public static final int KIND_LOCAL = 1;
    public static final int KIND_JUMP_URL = 2;
    public static final int KIND_LIVE = 3;
    public static final int KIND_KANDIAN = 4;

    @BindView(R.id.moviPlayerControl)
    public IjkVideoPlayControl moviPlayerControl;
    @BindView(R.id.iv_notpaycontent)
    public ImageView iv_notpaycontent;
    @BindView(R.id.tv_notpaytitle)
    public TextView tv_notpaytitle;

    public int playKind;
    /**
     * Id-based inputs. type is the jump type or media sub type, and code is the topic or project
     * code. Either can be null, as when launchColumn passes no type.
     */
    public String titleId, contentId, type, code;
    public String jumpUrl, liveName;
    public String localPath, localTitle;
    public int episode, position;
    public boolean isLive, isHistory;
    public LiveInfoBean liveInfo;

    /**
     * Set to false when a scan starts and on any non-OK result. Any OK result sets it to true,
     * whatever the request code.
     */
    public boolean scanSucceeded = false;
    /**
     * Set in every onPause. It is cleared only when onResume actually restarts playback.
     */
    public boolean paused = false;
    /** Set once the player reports onPlaying; lifecycle pausing and resuming only act after that. */
    public boolean playbackStarted = false;
    /** Snapshot of the player state taken in onPause (3 = playing). */
    public int playState = 0;

    /** orientationType is 1 when upright and 2 when sideways; screenDirection 1 upright, 0 or 8 sideways. */
    public int orientationType;
    public int screenDirection;
    /**
     * Starts at 0, not ORIENTATION_UNKNOWN, so the very first reading is handled. After an unknown
     * reading, the next one is only recorded.
     */
    public int lastOrientation;
    public OrientationListener orientationListener;

    /**
     * Cleared before each fill by playSingleUrl or showLiveInfo, so it holds only the current
     * source's qualities.
     */
    public List<CurrentMediasBean.QualitysBean> qualitys = new ArrayList<>();

    /**
     * Built in initPlayListener. It must exist before initPlayer hands it to the player.
     */
    public DeviceScanController playListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar on every API level. The immersive flags below are added only from
        // KitKat on.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setFullScreenFlags();
        // BaseActivity.setContentView binds the @BindView fields.
        setContentView(R.layout.activity_test_full_screen);
        Intent intent = getIntent();
        // Missing extras fall back to KIND_IDS, 0 or false. Missing string extras come back as
        // null.
        playKind = intent.getIntExtra("playKind", KIND_IDS);
        titleId = intent.getStringExtra("titleId");
        contentId = intent.getStringExtra("contentId");
        type = intent.getStringExtra("type");
        code = intent.getStringExtra("code");
        jumpUrl = intent.getStringExtra("jumpUrl");
        liveName = intent.getStringExtra("liveName");
        localPath = intent.getStringExtra("path");
        localTitle = intent.getStringExtra("title");
        episode = intent.getIntExtra("episode", 0);
        position = intent.getIntExtra("position", 0);
        isLive = intent.getBooleanExtra("isLive", false);
        isHistory = intent.getBooleanExtra("isHistory", false);
        // The no-rights cover starts hidden, and only showNotPay shows it.
        iv_notpaycontent.setVisibility(View.GONE);
        tv_notpaytitle.setVisibility(View.GONE);
        // Order matters: initPlayer passes playListener to the player, so the listener has to be
        // built first.
        initPlayListener();
        initPlayer();
    }

    public void setFullScreenFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
            // Lets the layout extend under the navigation bar while the immersive flags keep it
            // hidden.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    private void initPlayListener() {
        // Only back, card list, playing, scan and permission requests do anything. The other
        // callbacks are empty.
        playListener = new DeviceScanController() {
            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onOpenCardList() {
                MyCardlistActivity.start(TestFullScreenActivity.this);
            }

            @Override
            public void onPlaying() {
                // Stays true for the rest of the activity's life. onPause and onResume change
                // playback only once this is set.
                playbackStarted = true;
            }

            @Override
            public void onScanDevice() {
                // Reset before each attempt, so a stale success from an earlier scan does not
                // carry over.
                scanSucceeded = false;
                // The scanner needs the camera; request code 188 matches onActivityResult.
                if (!XXPermissions.isGranted(TestFullScreenActivity.this, Manifest.permission.CAMERA)) {
                    requestCameraThenScan();
                } else {
                    startActivityForResult(new Intent(TestFullScreenActivity.this, ScanBindDeviceActivity.class), 188);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onPlayError() {
            }

            @Override
            public void onPlayPause() {
            }

            @Override
            public void onRequestPermission(PermissionUtils.OnPermissionListener simpleOnPermissionListener) {
                PermissionUtils.request(TestFullScreenActivity.this, simpleOnPermissionListener);
            }

            @Override
            public void onPageChanged(int page, double thumbnail_status) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
            }
        };
    }

    public void initPlayer() {
        // Example: a jump URL launched with isLive true plays in live mode. A local file or an
        // id-based video never does.
        boolean live = playKind == KIND_LIVE || (playKind == KIND_JUMP_URL && isLive);
        // Live and on-demand playback use different player modes.
        moviPlayerControl.setMode(live ? 104 : 103);
        moviPlayerControl.setZbFull(live);
        moviPlayerControl.setDBSeekBarisScorll(false);
        moviPlayerControl.setType(1003);
        moviPlayerControl.setPlayListener(playListener);
        // Only start(..., isHistory) can make this true. Every other launcher leaves it false.
        moviPlayerControl.setHistoryJump(isHistory);
        switch (playKind) {
            case KIND_LOCAL:
                // A downloaded file: one quality whose URL is the file path.
                playSingleUrl(localPath, localTitle, false);
                break;
            case KIND_JUMP_URL:
                playSingleUrl(jumpUrl, liveName, isLive);
                break;
            case KIND_LIVE:
                // The bean is read here rather than in onCreate. Only launchLive puts it in the
                // intent.
                liveInfo = (LiveInfoBean) getIntent().getSerializableExtra("liveInfoVO");
                // A null bean, canSee being false, or a missing channel all show the cover and
                // give the player no media.
                if (liveInfo != null && liveInfo.canSee && liveInfo.liveChannelVo != null) {
                    showLiveInfo(liveInfo.liveChannelVo);
                } else {
                    showNotPay("没有播放权益");
                }
                break;
            case KIND_KANDIAN:
                // type is the media sub type (e.g. "CHILDREN_SONG", "VIDEO_CLIPS"), code the topic id.
                moviPlayerControl.setYGData("全屏播放器", "cn.soldemex.edu.video.TestFullScreenActivity", "看点", titleId, "");
                moviPlayerControl.setVideoInfoWithFocus(titleId, contentId, type, code);
                break;
            // Reached for KIND_IDS and for any playKind value not listed above.
            default:
                // Column, project page and episodes play by ids; type is the entry (jump) type.
                moviPlayerControl.setYGData("全屏播放器", "cn.soldemex.edu.video.TestFullScreenActivity", "单片视频", titleId, "");
                moviPlayerControl.setPlayParams(titleId, contentId, type, null);
                break;
        }
        // Created here, enabled only in onWindowFocusChanged.
        orientationListener = new OrientationListener(this);
    }

    private void playSingleUrl(String url, String name, boolean live) {
        // A null or empty address shows a toast and leaves the player without media. The screen
        // itself stays open.
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.showShortToast("播放地址为空");
            return;
        }
        qualitys.clear();
        // The quality URL and the original URL are the same, and the live id is empty, because
        // there is a single fixed source.
        CurrentMediasBean.QualitysBean bean = new CurrentMediasBean.QualitysBean();
        bean.setQualityUrl(url);
        bean.setOriginalUrl(url);
        bean.setLiveId("");
        bean.setLiveTitle(name);
        qualitys.add(bean);
        moviPlayerControl.setRlook(live);
        moviPlayerControl.setTitle(name);
        moviPlayerControl.applyMediaList(qualitys, true, true);
    }

    private void showLiveInfo(LiveInfoBean.LiveInfo live) {
        // Status 0 closes the screen after 2000 ms without playing anything.
        if (live.status == 0) {
            // The cover text says the screen will close. The delayed finish below does the
            // closing.
            showNotPay("没有播放权益，两秒钟之后自动关闭");
            // Runs finish on the UI thread through the player view after 2000 ms. The quality list
            // is never applied on this path.
            moviPlayerControl.postDelayed(this::finish, 2000);
            return;
        }
        qualitys.clear();
        // A null quality list still reaches the player, as an empty list.
        if (live.qualitys != null) {
            for (LiveInfoBean.LiveInfo.QualitysBean q : live.qualitys) {
                CurrentMediasBean.QualitysBean qualitysBean = new CurrentMediasBean.QualitysBean();
                // Each server quality keeps its VIP type, purchase flag and names. Both URLs are
                // set from the one quality URL.
                qualitysBean.setNeedVipType(q.bitrateType);
                qualitysBean.setQualityName(q.qualityName);
                qualitysBean.setPurchased(q.purchased);
                qualitysBean.setQualityShortName(q.qualityShortName);
                qualitysBean.setQualityUrl(q.qualityUrl);
                qualitysBean.setOriginalUrl(q.qualityUrl);
                qualitysBean.setLiveId("");
                qualitysBean.setLiveTitle(live.channelName);
                qualitys.add(qualitysBean);
            }
        }
        // Always live mode here, whatever the isLive extra says.
        moviPlayerControl.setRlook(true);
        moviPlayerControl.setTitle(live.channelName);
        moviPlayerControl.applyMediaList(qualitys, true, true);
    }

    /** Shows the "no right to watch" cover over the player. */
    private void showNotPay(String text) {
        iv_notpaycontent.setVisibility(View.VISIBLE);
        tv_notpaytitle.setVisibility(View.VISIBLE);
        tv_notpaytitle.setText(text);
    }

    public class OrientationListener extends OrientationEventListener {
        public OrientationListener(Context context) {
            super(context);
        }

        /** Same rule as EduFullScreenActivity: around 90° and 270° turn the player sideways. */
        @Override
        public void onOrientationChanged(int i) {
            // Starts from the current values, so readings outside the four bands end up changing
            // nothing.
            int oType = orientationType;
            int sd = screenDirection;
            // ORIENTATION_UNKNOWN is reported when the device lies flat. It is stored so the next
            // real reading is skipped.
            if (i == ORIENTATION_UNKNOWN) {
                lastOrientation = i;
                return;
            }
            if (lastOrientation == ORIENTATION_UNKNOWN) {
                lastOrientation = i;
                return;
            }
            lastOrientation = i;
            // Each band is 30° wide, centred on 0, 90, 270 and 180. Example: 95 gives sd 8, 270
            // gives sd 0, and 40 fits no band and keeps the old values.
            if (i > 345 || i <= 15) {
                sd = 1;
                oType = 1;
            } else if (i > 75 && i <= 105) {
                sd = 8;
                oType = 2;
            } else if (i > 255 && i <= 285) {
                sd = 0;
                oType = 2;
            } else if (i > 165 && i <= 195) {
                // Upside down is ignored entirely, including the field updates.
                return;
            }
            // Acts on a change between upright and sideways, or on a direct flip between the two
            // sideways directions. Example: with sd at 8, a reading of 280 gives sd 0 and the
            // player is called with 0.
            if (oType != orientationType || (screenDirection == 0 && sd == 8) || (screenDirection == 8 && sd == 0)) {
                orientationType = oType;
                screenDirection = sd;
                if (moviPlayerControl == null) return;
                // Going upright only updates the fields; the player is not called for sd 1.
                if (sd == 0) {
                    moviPlayerControl.enterFullScreenWithOrientation(0);
                } else if (sd == 8) {
                    moviPlayerControl.enterFullScreenWithOrientation(8);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // SPUtils.getBoolean returns false for an unset key, so background play is off unless it
        // was saved as true.
        Boolean in_bk = SPUtils.getInstance().getBoolean("background_play");
        if (moviPlayerControl != null) {
            moviPlayerControl.onPause();
            // Read after the player's own onPause. onResume and onWindowFocusChanged both depend
            // on this snapshot.
            playState = moviPlayerControl.getCurrentPlayState();
            // With background play on, or before the first onPlaying, the player keeps running.
            if (!in_bk && playbackStarted) {
                moviPlayerControl.pausePlay();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Boolean in_bk = SPUtils.getInstance().getBoolean("background_play");
        if (moviPlayerControl != null) {
            moviPlayerControl.onResume();
            // Example: the video was playing (state 3) when paused and background play is off, so
            // it restarts and paused is cleared. If the user had paused it, the state is not 3 and
            // it stays paused.
            if (paused && !in_bk && playbackStarted && playState == 3) {
                moviPlayerControl.startPlay();
                paused = false;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result counts as a scan success, even for other request codes.
        if (resultCode == RESULT_OK) {
            scanSucceeded = true;
            // Only request 188 with data passes SCAN_RESULT on to the player.
            if (requestCode == 188 && data != null && moviPlayerControl != null) {
                moviPlayerControl.playScannedDevice(data.getStringExtra("SCAN_RESULT"));
            }
        } else {
            scanSucceeded = false;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            c_2.i_4.a(this)
                    .a(true)
                    .b()
                    .q();
            if (orientationListener != null) {
                // Rechecked each time focus returns, so a change to the auto-rotate setting takes
                // effect on return.
                if (JumpUtils.getAutoRotate() == 1) {
                    orientationListener.enable();
                } else {
                    orientationListener.disable();
                }
            }
            // playState is set only in onPause, so it is 0 until the first pause. Focus changes
            // before then neither start nor pause playback.
            if (moviPlayerControl != null && playState == 3) {
                moviPlayerControl.startPlay();
            }
        } else {
            // Losing focus pauses playback only if it was playing at the last onPause and
            // background play is off.
            Boolean in_bk = SPUtils.getInstance().getBoolean("background_play");
            if (moviPlayerControl != null && playState == 3 && !in_bk) {
                moviPlayerControl.pausePlay();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The player is released and stopped after the default back handling. onDestroy still runs
        // its own teardown later.
        super.onBackPressed();
        if (moviPlayerControl != null) {
            moviPlayerControl.release();
            moviPlayerControl.stopPlayback();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (moviPlayerControl != null) {
            // IjkVideoPlayControl.onDestroy also gives back the audio focus.
            moviPlayerControl.onDestroy();
            // Runs after the player's onDestroy, as the second release step.
            moviPlayerControl.release2();
            // Set to null so that later callbacks, such as the orientation listener, skip the
            // player through their null checks.
            moviPlayerControl = null;
        }
        if (orientationListener != null) {
            // Stops sensor updates, because the listener may have been enabled on focus.
            orientationListener.disable();
        }
    }

    private void requestCameraThenScan() {
        // Used when XXPermissions reports the camera is not granted. On grant it opens the same
        // scanner with request code 188.
        com.yanzhenjie.permission.AndPermission.with(this)
                .runtime()
                .permission(new String[]{Manifest.permission.CAMERA})
                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        startActivityForResult(new Intent(TestFullScreenActivity.this, ScanBindDeviceActivity.class), 188);
                    }
                })
                .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        // On denial there is only a toast; no scan starts and scanSucceeded stays
                        // false.
                        ToastUtils2.showToast("请手动去打开相机权限");
                    }
                })
                .start();
    }

    // region launchers

    /** A project page (专题): the title (may be "") of content contentId, with its jump type and code. */
    public static void launchProjectPage(Context context, String titleId, String contentId, String jumpType, String code) {
        Intent intent = idsIntent(context, titleId, contentId, jumpType);
        intent.putExtra("code", code);
        // The fourth argument falls back to contentId when titleId is empty. Example: titleId ""
        // and contentId "42" gives "42".
        launch(context, intent, "专题", TextUtils.isEmpty(titleId) ? contentId : titleId);
    }

    /** 看点 / children's song: the title of content contentId, of the media sub type and topic given. */
    public static void launchKandian(Context context, String titleId, String contentId, String mediaSubType, String topicId) {
        Intent intent = idsIntent(context, titleId, contentId, mediaSubType);
        // Overwrites the KIND_IDS value set by idsIntent.
        intent.putExtra("playKind", KIND_KANDIAN);
        intent.putExtra("code", topicId);
        launch(context, intent, "看点", titleId);
    }

    public static void launchLive(Context context, LiveInfoBean liveInfoBean, boolean isLive) {
        Intent intent = new Intent(context, TestFullScreenActivity.class);
        intent.putExtra("playKind", KIND_LIVE);
        intent.putExtra("liveInfoVO", liveInfoBean);
        intent.putExtra("isLive", isLive);
        // A null bean still launches the screen, which then shows the no-rights cover.
        launch(context, intent, "直播", liveInfoBean == null ? "" : liveInfoBean.jumpId);
    }

    /** A column: its title titleId, optionally of video (content) videoId. */
    public static void launchColumn(Context context, String titleId, String videoId) {
        launch(context, idsIntent(context, titleId, videoId, null), "栏目", titleId);
    }

    public static void launchJumpUrl(Context context, String jumpUrl, String name, boolean isLive) {
        Intent intent = new Intent(context, TestFullScreenActivity.class);
        intent.putExtra("playKind", KIND_JUMP_URL);
        intent.putExtra("jumpUrl", jumpUrl);
        intent.putExtra("liveName", name);
        intent.putExtra("isLive", isLive);
        launch(context, intent, "直播", jumpUrl);
    }

    /** A downloaded file: needs no network and no login. */
    public static void launchLocal(Context context, String path, String title) {
        Intent intent = new Intent(context, TestFullScreenActivity.class);
        intent.putExtra("playKind", KIND_LOCAL);
        intent.putExtra("path", path);
        intent.putExtra("title", title);
        // NEW_TASK lets a non-activity context start the screen directly, without going through
        // launch().
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context, String titleId, String contentId) {
        // Plays by ids like launchColumn; only the label handed to launch differs.
        launch(context, idsIntent(context, titleId, contentId, null), "单片视频", titleId);
    }

    /** Like launchKandian; isHistory starts from where the user left the media. */
    public static void start(Context context, String titleId, String contentId, String mediaSubType, String topicId, boolean isHistory) {
        Intent intent = idsIntent(context, titleId, contentId, mediaSubType);
        intent.putExtra("playKind", KIND_KANDIAN);
        intent.putExtra("code", topicId);
        // The only launcher that sets isHistory.
        intent.putExtra("isHistory", isHistory);
        launch(context, intent, "看点", titleId);
    }

    /** One episode (titleId) of a series; episode is its number, position its row in the list. */
    public static void startWithEpisode(Context context, String titleId, String contentId, int episode, int position) {
        Intent intent = idsIntent(context, titleId, contentId, null);
        intent.putExtra("episode", episode);
        intent.putExtra("position", position);
        launch(context, intent, "单片视频", titleId);
    }

    public static void startWithCode(Context context, String titleId, String contentId, String jumpType, String code) {
        // Behaves exactly like launchProjectPage.
        launchProjectPage(context, titleId, contentId, jumpType, code);
    }

    /**
     * Every id-based launcher starts from this intent. Callers may overwrite playKind afterwards.
     */
    private static Intent idsIntent(Context context, String titleId, String contentId, String type) {
        Intent intent = new Intent(context, TestFullScreenActivity.class);
        intent.putExtra("playKind", KIND_IDS);
        intent.putExtra("titleId", titleId);
        intent.putExtra("contentId", contentId);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * As in EduFullScreenActivity: only toasts without network; NEW_TASK allows a non-activity
     * context; without the welcome flag the login screen opens first and the intent is started
     * from the login listener's onClick.
     */
    private static void launch(Context context, Intent intent, String albumId, String resolution) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils2.showShortToast("无法连接到网络");
            return;
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On this path the intent is held by the listener and started only when onClick fires. The
        // CastManager values are set only here.
        if (!SleafApplication.getInstance().isWelcome()) {
            SleafApplication.getInstance().setLoginListener(new SleafApplication.LoginListener() {
                @Override
                public void onLoginResult(String clientId, boolean result, String deviceId) {
                }

                @Override
                public void onClick() {
                    // The captured context must still be able to start activities when the click
                    // arrives.
                    context.startActivity(intent);
                }
            });
            CastManager.getInstance().setAlbumId(albumId);
            CastManager.getInstance().setResolution(resolution);
            CastManager.getInstance().setQuality("0");
            EduLoginActivity.start(context, "video");
        } else {
            // Already past the welcome check, so the screen opens at once.
            context.startActivity(intent);
        }
    }

    // endregion
}
