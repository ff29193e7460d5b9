/*
 * Runs a full-screen player activity: it reads what to play from its launch intent, sets up an
 * EduIjkVideoPlayControl for either a live stream or a single on-demand video, and keeps that
 * player in step with lifecycle, window focus, network, headset and sensor events. The static
 * launch methods build the intent and, when the application is not in its welcome state, hold it
 * behind the login screen instead of starting it at once. Player callbacks arrive through
 * playListener, which also starts the camera permission and scan flow whose answer comes back in
 * onActivityResult. The paused, playState, playbackStarted and wasPlaying fields are shared by the
 * lifecycle, focus and headset handlers to decide whether to pause or restart playback.
 */
package cn.soldemex.edu.video;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.LiveInfoBean;
import cn.soldemex.edu.ui.BaseActivity;
import cn.soldemex.edu.ui.EduLoginActivity;
import cn.soldemex.edu.ui.MyCardlistActivity;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;
import cn.soldemex.ljy.movi.videocontrol.EduIjkVideoPlayControl;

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

public class EduFullScreenActivity extends BaseActivity {

    /**
     * Injected by ButterKnife.bind in onCreate and set to null in onDestroy, which is why the
     * network, focus and headset handlers null-check it.
     */
    @BindView(R.id.moviPlayerControl)
    public EduIjkVideoPlayControl moviPlayerControl;

    /**
     * Filled from intent extras in onCreate; for on-demand playback titleId, subjectId, type and
     * schoolId go to setPlayParams and schoolName to setYGData, so any of them may be null when
     * the launcher did not supply it.
     */
    public String titleId, subjectId, type, schoolId, schoolName;
    public boolean isLive;
    public String jumpUrl, liveName;
    /**
     * Cleared when a scan is requested and set from the result code in onActivityResult.
     */
    public boolean scanSucceeded = false;
    /**
     * Set in onPause and cleared only when onResume restarts playback; the network and Bluetooth
     * handlers skip resuming while it is true.
     */
    public boolean paused = false;

    /**
     * Last orientation applied by OrientationListener: type 1 for upright, 2 for sideways, and
     * direction 1 upright or 0 and 8 for the two sideways sides, the values handed to
     * enterFullScreenWithOrientation.
     */
    public int orientationType;
    public int screenDirection;
    /**
     * Last raw sensor reading; keeping an unknown reading here makes the first known reading after
     * it be skipped.
     */
    public int lastOrientation;

    public double lastX;
    public double lastY;

    /**
     * Guards registerHeadsetReceiver against registering twice and keeps onDestroy from
     * unregistering a receiver that was never registered.
     */
    public boolean receiverRegistered6 = false;
    /**
     * Set by the onPlaying callback; onPause and onResume only pause or restart playback once this
     * is true.
     */
    public boolean playbackStarted = false;

    /**
     * Set when a headset connects and cleared when one disconnects, so pausePlayback only pauses
     * after a connect event has been seen.
     */
    public boolean wasPlaying = false;
    /**
     * Player state captured in onPause; state 3 is the one that onResume and onWindowFocusChanged
     * treat as needing a restart, and the initial 0 never triggers one.
     */
    public int playState = 0;

    /**
     * List handed to applyMediaList for live playback, cleared and refilled either with one entry
     * built from jumpUrl or one entry per quality from the live info.
     */
    public List<CurrentMediasBean.QualitysBean> qualitys = new ArrayList<>();

    public boolean isHistory;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The fullscreen flags are applied before setContentView, and the listener is built before
        // initPlayer because initPlayer passes playListener to the player; jumpUrl, liveName and
        // isLive must also be read before initPlayer since it branches on them.
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setFullScreenFlags();
        setContentView(R.layout.activity_edu_full_screen);
        ButterKnife.bind(this);
        titleId = getIntent().getStringExtra("titleId");
        subjectId = getIntent().getStringExtra("subjectId");
        type = getIntent().getStringExtra("type");
        schoolId = getIntent().getStringExtra("schoolId");
        schoolName = getIntent().getStringExtra("schoolName");
        isHistory = getIntent().getBooleanExtra("isHistory",false);

        Log.e("MyTag", "titleId:" + titleId + "   subjectId:" + subjectId);
        initPlayListener();
        jumpUrl = getIntent().getStringExtra("jumpUrl");
        liveName = getIntent().getStringExtra("liveName");
        isLive = getIntent().getBooleanExtra("isLive", false);
        initPlayer();
    }

    public void setFullScreenFlags() {
        // On KitKat and later the status and navigation bars are hidden, content is laid out
        // behind them, and the immersive flag keeps them hidden; older versions rely only on the
        // window fullscreen flag set in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_VISIBLE
           );
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    public DeviceScanController playListener;

    /**
     * Must run before initPlayer, otherwise the player would be given a null listener.
     */
    private void initPlayListener() {
        playListener = new DeviceScanController() {
            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onOpenCardList() {
                MyCardlistActivity.start(EduFullScreenActivity.this);
            }

            @Override
            public void onPlaying() {
                // Arms the pause and resume logic in onPause and onResume.
                playbackStarted = true;
            }

            @Override
            public void onScanDevice() {
                // Without the camera permission the request goes through requestPermissions, whose
                // grant callback opens the same scanner with the same request code 188; with it
                // the scanner opens directly.
                scanSucceeded = false;
                if(!XXPermissions.isGranted(EduFullScreenActivity.this, Manifest.permission.CAMERA)){
                    requestPermissions(new String[]{Manifest.permission.CAMERA});
                }else{
                    startActivityForResult(new Intent(EduFullScreenActivity.this,ScanBindDeviceActivity.class),188);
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
                // Delegates the player's own permission request to PermissionUtils with the
                // activity as host.
                PermissionUtils.request(EduFullScreenActivity.this, simpleOnPermissionListener);
            }

            @Override
            public void onPageChanged(int page, double thumbnail_status) {

            }

            @Override
            public void onStart() {
                // May be called on every start; the receiverRegistered6 flag makes the
                // registration happen once.
                registerHeadsetReceiver();
            }

            @Override
            public void onStop() {
            }
        };
    }

    /**
     * Maps raw sensor degrees to an orientation and only switches the player's full-screen
     * direction when the orientation type changes or the device flips from one sideways side to
     * the other.
     */
    public class OrientationListener extends OrientationEventListener {
        public OrientationListener(Context context) {
            super(context);
        }

        public OrientationListener(Context context, int rate) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int i) {
            // Starts from the current values, so a reading in a gap between the bands (for example
            // 40) leaves them unchanged and the comparison below does nothing.
            int oType = EduFullScreenActivity.this.orientationType;
            int sd = EduFullScreenActivity.this.screenDirection;
            // An unknown reading, such as with the device lying flat, is remembered and nothing
            // changes.
            if (i == ORIENTATION_UNKNOWN) {
                lastOrientation = i;
                return;
            }
            // The first known reading after an unknown one only updates lastOrientation, so at
            // least two readings are needed before any switch.
            if (lastOrientation == ORIENTATION_UNKNOWN) {
                lastOrientation = i;
                return;
            }
            lastOrientation = i;

            // around 0°: upright; around 90° and 270°: sideways; around 180° is ignored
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
                return;
            }
            // Example: current direction 0 at type 2 and a reading of 90 gives sd 8, so the flip
            // clause fires and enterFullScreenWithOrientation(8) is called; a reading of 0 gives
            // type 1 and direction 1, which updates the fields but calls the player with nothing.
            if (oType != EduFullScreenActivity.this.orientationType ||
                    (EduFullScreenActivity.this.screenDirection == 0 && sd == 8) ||
                    (EduFullScreenActivity.this.screenDirection == 8 && sd == 0)) {
                EduFullScreenActivity.this.orientationType = oType;
                EduFullScreenActivity.this.screenDirection = sd;
                if (sd == 0) {
                    moviPlayerControl.enterFullScreenWithOrientation(0);
                } else if (sd == 8) {
                    moviPlayerControl.enterFullScreenWithOrientation(8);
                }
            }
        }
    }

    /**
     * Created in initPlayer and enabled or disabled in onWindowFocusChanged according to
     * JumpUtils.getAutoRotate().
     */
    public OrientationListener orientationListener;

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // When the background_play preference is true, playback keeps running while the activity
        // is paused.
        Boolean in_bk = SPUtils.getInstance().getBoolean("background_play");
        if (moviPlayerControl != null) {
            moviPlayerControl.onPause();
            // Read after the player's own onPause hook and before pausePlay, and this is the only
            // place playState changes.
            playState = moviPlayerControl.getCurrentPlayState();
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
            // Restarts only when this activity paused, background play is off, playback had
            // started and the saved state was 3; paused is cleared only on that path.
            if (paused && !in_bk && playbackStarted && playState == 3) {
                moviPlayerControl.startPlay();
                paused = false;
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (scanSucceeded) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result sets scanSucceeded, whatever the request code; only code 188 with data
        // passes its SCAN_RESULT extra, which may be null, to playScannedDevice.
        if (resultCode == RESULT_OK) {
            scanSucceeded = true;
            if (requestCode == 188) {
                if (data != null) {
                    String result = data.getStringExtra("SCAN_RESULT");
                    moviPlayerControl.playScannedDevice(result);
                }
            }
        } else {
            scanSucceeded = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is torn down and nulled first so the network, focus and headset handlers that
        // still fire see null and return.
        if (moviPlayerControl != null) {
            moviPlayerControl.onDestroy();
            moviPlayerControl.release2();
            moviPlayerControl = null;
        }
        // The network listener is removed only if it is still registered, and the headset receiver
        // only if registerHeadsetReceiver ran.
        if(NetworkUtils.isRegisteredNetworkStatusChangedListener(networkListener))
            NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
        orientationListener.disable();
        if (headsetReceiver != null && receiverRegistered6) {
            unregisterReceiver(headsetReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call runs first, then the player is released and stopped.
        super.onBackPressed();
        if (null != moviPlayerControl) {
            moviPlayerControl.release();
            moviPlayerControl.stopPlayback();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On gaining focus, auto-rotation follows the JumpUtils setting and playback restarts if
        // the state captured at the last onPause was 3; on losing focus it pauses in that same
        // case unless background play is on.
        if (hasFocus) {
            c_2.i_4.a(this)
                    .a(true)
                    .b()
                    .q();
            if (orientationListener != null)
                if (JumpUtils.getAutoRotate() == 1) {
                    orientationListener.enable();
                } else {
                    orientationListener.disable();
                }
            if (null != moviPlayerControl) {
                if (playState == 3) {
                    moviPlayerControl.startPlay();
                }
            }
        } else {
            Boolean in_bk = SPUtils.getInstance().getBoolean("background_play");
            if (null != moviPlayerControl) {
                if (playState == 3 && !in_bk) {
                    moviPlayerControl.pausePlay();
                }
            }
        }
    }

    /**
     * Mode 104 is used for live and 103 for on-demand; the live branch plays either the single
     * jumpUrl or the qualities from the liveInfoVO extra, while the on-demand branch hands the ids
     * to setPlayParams.
     */
    public void initPlayer() {
        if (isLive) {
            moviPlayerControl.setMode(104);
        } else {
            moviPlayerControl.setMode(103);
        }

        moviPlayerControl.setZbFull(isLive);
        moviPlayerControl.setDBSeekBarisScorll(false);
        moviPlayerControl.setType(1003);
        moviPlayerControl.setPlayListener(playListener);
        // Passes the isHistory extra, which only launchHistoryVideo sets; the other launchers
        // leave it false.
        moviPlayerControl.setHistoryJump(isHistory);
        if (isLive) {
            if (!TextUtils.isEmpty(jumpUrl)) {
                qualitys.clear();
                CurrentMediasBean.QualitysBean bean = new CurrentMediasBean.QualitysBean();
                bean.setQualityUrl(jumpUrl);
                bean.setOriginalUrl(jumpUrl);
                // Both live routes leave the live id empty and use the stream or channel name as
                // title.
                bean.setLiveId("");
                bean.setLiveTitle(liveName);
                qualitys.add(bean);
                moviPlayerControl.setRlook(true);
                moviPlayerControl.setTitle(liveName);
                moviPlayerControl.applyMediaList(qualitys, true, true);
            } else {
                // Only launchLive puts the liveInfoVO extra, and the channel is shown only when
                // canSee is true; otherwise no media list is applied.
                liveInfo = (LiveInfoBean) getIntent().getSerializableExtra("liveInfoVO");
                if (liveInfo.canSee) {
                    showLiveInfo(liveInfo.liveChannelVo);
                }
            }
        } else {
            moviPlayerControl.setYGData("素质教育播放器", "cn.soldemex.edu.video.EduFullScreenActivity", "单片视频", titleId, schoolName);
            moviPlayerControl.setPlayParams(titleId, subjectId, type, schoolId);
        }
        // Created disabled; onWindowFocusChanged enables it when auto-rotation is on.
        orientationListener = new OrientationListener(this);
        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
    }

    /**
     * On connect, mobile data with the application's net tip enabled pauses a casting player and
     * calls setNoNet, while Wi-Fi calls setContinue unless the activity is paused; other network
     * types and disconnects do nothing.
     */
    public NetworkUtils.OnNetworkStatusChangedListener networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
        @Override
        public void onConnected(NetworkUtils.NetworkType networkType) {
            if(moviPlayerControl==null) return;
            if(NetworkUtils.isMobileData() && SleafApplication.getInstance().isNetTip()){
                if(moviPlayerControl!=null && moviPlayerControl.isCasting){
                    moviPlayerControl.pausePlay();
                }
                moviPlayerControl.setNoNet();

            }else if(networkType == NetworkUtils.NetworkType.NETWORK_WIFI){
                if(!paused){
                    moviPlayerControl.setContinue();
                }
            }
        }

        @Override
        public void onDisconnected() {

        }
    };

    /**
     * Set from the intent in initPlayer's live branch when no jumpUrl was given.
     */
    public LiveInfoBean liveInfo;

    /**
     * Each launcher does nothing but toast when isConnected() is false. NEW_TASK allows starting from a
     * non-activity context. Without a welcome flag, the intent is held in a login listener and
     * started from its onClick, and the login screen opens first.
     */
    public static void launchLive(Context context, LiveInfoBean liveInfoBean, boolean isLive) {
        if (NetworkUtils.isConnected()) {
            Intent intent = new Intent(context, EduFullScreenActivity.class);
            intent.putExtra("liveInfoVO", liveInfoBean);
            intent.putExtra("isLive", isLive);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(!SleafApplication.getInstance().isWelcome()){
                SleafApplication.getInstance().setLoginListener(new SleafApplication.LoginListener() {
                    @Override
                    public void onLoginResult(String clientId, boolean result, String deviceId) {

                    }

                    @Override
                    public void onClick() {
                        context.startActivity(intent);
                    }
                });
                // CastManager only receives the album label, jumpId as resolution and quality "0"
                // on the login path, before the login screen opens.
                CastManager.getInstance().setAlbumId("直播");
                CastManager.getInstance().setResolution(liveInfoBean.jumpId);
                CastManager.getInstance().setQuality("0");
                EduLoginActivity.start(context,"video");
            }else
                context.startActivity(intent);
        } else {
            ToastUtils2.showShortToast("无法连接到网络");
        }
    }

    /**
     * Does not put schoolName, so onCreate reads it as null.
     */
    public static void launchSingleVideo(Context context, String titleId, String subjectId, String type, String schoolId) {
        if (NetworkUtils.isConnected()) {
            Intent intent = new Intent(context, EduFullScreenActivity.class);
            intent.putExtra("titleId", titleId);
            intent.putExtra("subjectId", subjectId);
            intent.putExtra("type", type);
            intent.putExtra("schoolId", schoolId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(!SleafApplication.getInstance().isWelcome()){
                SleafApplication.getInstance().setLoginListener(new SleafApplication.LoginListener() {
                    @Override
                    public void onLoginResult(String clientId, boolean result, String deviceId) {

                    }

                    @Override
                    public void onClick() {
                        context.startActivity(intent);
                    }
                });
                CastManager.getInstance().setAlbumId("单片视频");
                CastManager.getInstance().setResolution(titleId);
                CastManager.getInstance().setQuality("0");
                EduLoginActivity.start(context,"video");
            }else
                context.startActivity(intent);
        } else {
            ToastUtils2.showShortToast("无法连接到网络");
        }
    }



    /**
     * Same as launchSingleVideo but also passes schoolName, which setYGData receives.
     */
    public static void launchSingleVideoWithSchool(Context context, String titleId, String subjectId, String type, String schoolId,String schoolName) {
        if (NetworkUtils.isConnected()) {
            Intent intent = new Intent(context, EduFullScreenActivity.class);
            intent.putExtra("titleId", titleId);
            intent.putExtra("subjectId", subjectId);
            intent.putExtra("type", type);
            intent.putExtra("schoolId", schoolId);
            intent.putExtra("schoolName", schoolName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(!SleafApplication.getInstance().isWelcome()){
                SleafApplication.getInstance().setLoginListener(new SleafApplication.LoginListener() {
                    @Override
                    public void onLoginResult(String clientId, boolean result, String deviceId) {

                    }

                    @Override
                    public void onClick() {
                        context.startActivity(intent);
                    }
                });
                CastManager.getInstance().setAlbumId("单片视频");
                CastManager.getInstance().setResolution(titleId);
                CastManager.getInstance().setQuality("0");
                EduLoginActivity.start(context,"video");
            }else
                context.startActivity(intent);
        } else {
            ToastUtils2.showShortToast("无法连接到网络");
        }
    }

    /**
     * The intent's "type" extra comes from subtype, the type parameter is not stored, and
     * isHistory reaches setHistoryJump.
     */
    public static void launchHistoryVideo(Context context,String type, String titleId, String subjectId, String subtype, String schoolId,boolean isHistory) {
        if (NetworkUtils.isConnected()) {
            Intent intent = new Intent(context, EduFullScreenActivity.class);
            intent.putExtra("titleId", titleId);
            intent.putExtra("subjectId", subjectId);
            intent.putExtra("type", subtype);
            intent.putExtra("schoolId", schoolId);
            intent.putExtra("isHistory", isHistory);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(!SleafApplication.getInstance().isWelcome()){
                SleafApplication.getInstance().setLoginListener(new SleafApplication.LoginListener() {
                    @Override
                    public void onLoginResult(String clientId, boolean result, String deviceId) {

                    }

                    @Override
                    public void onClick() {
                        context.startActivity(intent);
                    }
                });
                CastManager.getInstance().setAlbumId("单片视频");
                CastManager.getInstance().setResolution(titleId);
                CastManager.getInstance().setQuality("0");
                EduLoginActivity.start(context,"video");
            }else
                context.startActivity(intent);
        } else {
            ToastUtils2.showShortToast("无法连接到网络");
        }
    }

    /**
     * initPlayer turns jumpUrl and strName into a one-entry quality list; on the login path
     * CastManager gets the URL as resolution and the name as quality.
     */
    public static void launchLiveUrl(Context context, String jumpUrl, String strName, boolean isLive) {
        if (NetworkUtils.isConnected()) {
            Intent intent = new Intent(context, EduFullScreenActivity.class);
            intent.putExtra("jumpUrl", jumpUrl);
            intent.putExtra("liveName", strName);
            intent.putExtra("isLive", isLive);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(!SleafApplication.getInstance().isWelcome()){
                SleafApplication.getInstance().setLoginListener(new SleafApplication.LoginListener() {
                    @Override
                    public void onLoginResult(String clientId, boolean result, String deviceId) {

                    }

                    @Override
                    public void onClick() {
                        context.startActivity(intent);
                    }
                });
                CastManager.getInstance().setAlbumId("直播");
                CastManager.getInstance().setResolution(jumpUrl);
                CastManager.getInstance().setQuality(strName);
                EduLoginActivity.start(context,"video");
            }else
                context.startActivity(intent);
        } else {
            ToastUtils2.showShortToast("无法连接到网络");
        }
    }

    private void showLiveInfo(LiveInfoBean.LiveInfo live) {
        try {
            // Status 0 shows a toast and finishes the activity 2000 ms later through a post on the
            // player view, without applying any media list.
            if (live.status == 0) {
                ToastUtils2.showShortToast("没有播放权益，两秒钟之后自动关闭");
                moviPlayerControl.postDelayed(this::finish, 2000);
                return;
            }
            qualitys.clear();
            for (LiveInfoBean.LiveInfo.QualitysBean q : live.qualitys) {
                CurrentMediasBean.QualitysBean qualitysBean = new CurrentMediasBean.QualitysBean();
                qualitysBean.setNeedVipType(q.bitrateType);
                qualitysBean.setQualityName(q.qualityName);
                qualitysBean.setPurchased(q.purchased);
                qualitysBean.setQualityShortName(q.qualityShortName);
                qualitysBean.setQualityUrl(q.qualityUrl);
                // The original URL is set to the same value as the quality URL.
                qualitysBean.setOriginalUrl(q.qualityUrl);
                qualitysBean.setLiveId("");
                qualitysBean.setLiveTitle(live.channelName);
                qualitys.add(qualitysBean);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        moviPlayerControl.setRlook(true);
        moviPlayerControl.setTitle(live.channelName);
        moviPlayerControl.applyMediaList(qualitys, true, true);
    }

    /**
     * A Bluetooth headset connect resumes and a disconnect pauses, each only when the device extra
     * is present; a wired plug with state 1 resumes, state 0 pauses, and a missing state is
     * ignored.
     */
    public BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {//蓝牙耳机连接状态改变
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                if (state == BluetoothHeadset.STATE_CONNECTED) {
                    if (device != null) {
                        resumePlayback();
                    }
                } else if (state == BluetoothHeadset.STATE_DISCONNECTED) {
                    if (device != null) {
                        pausePlayback();
                    }
                }
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {//有线耳机
                if (intent.hasExtra("state")) {
                    if (intent.getIntExtra("state", 0) == 0) {
                        pausePlayback();
                    } else if (intent.getIntExtra("state", 0) == 1) {
                        resumePlayback();
                    }
                }
            }
        }
    };

    /**
     * One receiver is registered twice, once per filter, so it gets both the wired plug and
     * Bluetooth actions.
     */
    private void registerHeadsetReceiver() {
        if (receiverRegistered6)
            return;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, intentFilter);
        intentFilter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(headsetReceiver, intentFilter);
        receiverRegistered6 = true;
    }

    /**
     * Only restarts a casting player that the activity has not paused, but always sets wasPlaying
     * so a later disconnect can pause.
     */
    private void resumePlayback() {
        if (moviPlayerControl != null) {
            if (moviPlayerControl.isCasting && !paused) {
                moviPlayerControl.startPlay();
            }
        }
        wasPlaying = true;
    }

    private void pausePlayback() {
        if (null != moviPlayerControl) {
            // Pauses unless the player reports state 4 and only if a connect was seen before;
            // wasPlaying is then cleared either way.
            if (moviPlayerControl.getCurrentPlayState() != 4 && wasPlaying) {
                moviPlayerControl.pausePlay();
            }
        }
        wasPlaying = false;
    }

    /**
     * On grant the scanner opens with request code 188, the same as the direct path in
     * onScanDevice; on denial only a toast is shown.
     */
    private void requestPermissions(String[]... permissions) {
        com.yanzhenjie.permission.AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        startActivityForResult(new Intent(EduFullScreenActivity.this,ScanBindDeviceActivity.class),188);
                    }
                })
                .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> permissions) {
                        ToastUtils2.showToast("请手动去打开相册权限");
                    }
                })
                .start();
    }

}
