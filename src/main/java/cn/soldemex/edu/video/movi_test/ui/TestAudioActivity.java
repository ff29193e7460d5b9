/*
 * Fullscreen player screen. start() puts topic ids into the intent; onCreate reads them and
 * configures the player control with a mode, a type, a listener and those ids, then enables an
 * orientation listener that switches the player to landscape or reverse landscape as the device
 * turns. The lifecycle methods keep the player in step: onPause records the play state and pauses,
 * onResume restarts playback if the recorded state was 3, and onBackPressed and onDestroy stop the
 * player. The keep-screen-on flag is set only while the activity is resumed.
 */
package cn.soldemex.edu.video.movi_test.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.soldemex.R;
import cn.soldemex.edu.ui.MyCardlistActivity;
import cn.soldemex.ljy.movi.videocontrol.IjkVideoPlayControl;

import app.util.AppConfig;
import app.core.media.player.listener.DeviceScanController;

public class TestAudioActivity extends AppCompatActivity {

    /**
     * Player state captured in onPause; onResume compares it with 3 to decide whether to restart
     * playback.
     */
    private int playState = 0;


    @BindView(R.id.moviPlayerControl)
    IjkVideoPlayControl moviPlayerControl;
    private String tid;
    private String cid;
    private TestAudioActivity.OrientationListener orientationListener;
    /**
     * Bounds of the landscape band entered last; both start at 0, so no band blocks the first
     * switch.
     */
    private double orientationLow;
    private double orientationHigh;
    private DeviceScanController playListener;
    private String songTopicId;

    public static void start(Context context, String tid, String cid, String type, String childrenId) {
        Intent starter = new Intent(context, TestAudioActivity.class);
        starter.putExtra("tid", tid);
        starter.putExtra("cid", cid);
        starter.putExtra("type", type);
        starter.putExtra("childrenSongTopicId", childrenId);
        // FLAG_ACTIVITY_NEW_TASK allows this to be called with a non-activity context.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    private void initPlayListener() {
        // Only onBack and onOpenCardList do anything; the other player callbacks are left empty.
        playListener = new DeviceScanController() {

            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onPrepared() {

            }

            @Override
            public void onPlayResume() {

            }

            @Override
            public void onPlayPause() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onOpenCardList() {
                //丨跳转到我的课单丨
                MyCardlistActivity.start(TestAudioActivity.this);

            }

            @Override
            public void onSeek(int seek, double totalTime) {

            }
        };
    }

    public void hideSystemUi() { //隐藏navigationBar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for 更新immersive mode
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    public void onBackPressed() {
        // The player is stopped and released after the framework has handled back, and only if the
        // view was bound.
        super.onBackPressed();
        if (moviPlayerControl != null) {
            moviPlayerControl.stopPlayback2();
            moviPlayerControl.release();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideSystemUi();
        setContentView(R.layout.movi_test_activity_audio);
        ButterKnife.bind(this);

        tid = getIntent().getStringExtra("tid");
        cid = getIntent().getStringExtra("cid");
        songTopicId = getIntent().getStringExtra("childrenSongTopicId");

        // The listener must exist before setPlayListener below, otherwise null would be passed.
        initPlayListener();

        moviPlayerControl.setMode(105);
        // AppConfig.isTypeOne chooses between the type codes 1001 and 1002.
        int controlType = AppConfig.isTypeOne() ? 1001 : 1002;
        moviPlayerControl.setType(controlType);
        moviPlayerControl.setPlayListener(playListener);
        moviPlayerControl.setVideoInfoWithFocus(tid, cid, "CHILDREN_SONG", songTopicId);
        // Enabled here and disabled only in onDestroy.
        orientationListener = new OrientationListener(this);
        orientationListener.enable();
    }


    class OrientationListener extends OrientationEventListener {

        public OrientationListener(Context context) {
            super(context);
        }

        public OrientationListener(Context context, int rate) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // Ranges: 0 to 44 and above 315 are ignored as portrait; 226 to 314 requests
            // landscape; 46 to 134 requests reverse landscape; exactly 45, 135 to 225 and 315 fall
            // through, as does -1 when the device lies flat.
            int screenOrientation = getRequestedOrientation();
            if (((orientation >= 0) && (orientation < 45)) || (orientation > 315)) {
                //竖屏，不处理
            } else if (orientation > 225 && orientation < 315) { //设置横屏冲正
                if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    // Skips the switch while the angle stays inside the band entered last. For
                    // example, after a switch at 270 the band is 225 to 315, so landscape cannot
                    // be requested again until the reverse side has been entered and has moved the
                    // band.
                    if (orientation > orientationLow && orientation < orientationHigh) {
                        return;
                    }
                    moviPlayerControl.enterFullScreenWithOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    orientationLow = 225;
                    orientationHigh = 315;
                }
            } else if ((orientation > 45) && (orientation < 135)) {//设置横屏反正
                if (screenOrientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    if (orientation > orientationLow && orientation < orientationHigh) {
                        return;
                    }
                    moviPlayerControl.enterFullScreenWithOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    orientationLow = 45;
                    orientationHigh = 135;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The orientation listener is disabled only when the player view is non-null.
        super.onDestroy();
        if (moviPlayerControl != null) {
            moviPlayerControl.onDestroy();
            moviPlayerControl.stopPlayback();
            orientationListener.disable();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The screen may sleep while paused; onResume sets the flag again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (moviPlayerControl != null) {
            // Captured before pausing, so it holds the state the player was in when the user left.
            playState = moviPlayerControl.getCurrentPlayState();
            moviPlayerControl.pausePlayback();
            moviPlayerControl.onPause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (moviPlayerControl != null) {
            if (playState == 3) {
                moviPlayerControl.startPlayback();
            }
            moviPlayerControl.onResume();
        }
    }

}
