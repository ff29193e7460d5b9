package app.core.media.player.listener;

import app.base.player.core.helper.PermissionUtils;
import app.core.media.player.action.PlayerActions;
import cn.soldemex.edu.model.livebean.LiveStudioStreamRelVoList;

/**
 * 播放器事件监听: what a player control (EduIjkVideoPlayControl, IjkVideoPlayControl,
 * ExoVideoPlayControl) tells its page. Every method is empty here; a page overrides the ones it
 * needs. Several events have more than one name (the pages were written against different names
 * for the same moment): the players call every name of an event, so overriding any one of them
 * is enough.
 */
public abstract class DeviceScanController {

    // ---- playback ----

    /** The media is loading (buffering). */
    public void onLoading() {
    }

    /** The media is prepared. Also sent as onPlayReady and onDeviceReady. */
    public void onPrepared() {
    }

    public void onPlayReady() {
    }

    public void onDeviceReady() {
    }

    /** Playback started showing the media. Also sent as onPlaying. */
    public void onStart() {
    }

    public void onPlaying() {
    }

    /** Playback was paused. */
    public void onPlayPause() {
    }

    /** Paused playback went on. Also sent as onCastResumed. */
    public void onPlayResume() {
    }

    public void onCastResumed() {
    }

    /** Playback was stopped. */
    public void onStop() {
    }

    /** The player was reset for another media. */
    public void onReset() {
    }

    /** The player is idle: nothing loaded. */
    public void onIdle() {
    }

    /** The media played to its end. */
    public void onComplete() {
    }

    /** The media could not be played. */
    public void onPlayError() {
    }

    /**
     * Progress: percent played and position in seconds. Also sent as onPlayProgress.
     */
    public void onProgress(int percent, double position) {
    }

    public void onPlayProgress(int percent, double position) {
    }

    /** The user moved the media to {@code seconds} of {@code duration} seconds. */
    public void onSeek(int seconds, double duration) {
    }

    // ---- screen ----

    /** Full screen entered. Also sent as onFullScreenEnter, onFullScreen and onCastStarted. */
    public void onEnterFullScreen() {
    }

    public void onCastStarted() {
    }

    public void onFullScreenEnter() {
    }

    public void onFullScreen() {
    }

    /** Full screen left. Also sent as onFullScreenExit and onCastStopped. */
    public void onExitFullScreen() {
    }

    public void onCastStopped() {
    }

    public void onFullScreenExit() {
    }

    /** The screen state (10 small, 11 full) changed; the player's width over its height. */
    public void onLayoutChanged(int screenState, double aspectRatio) {
    }

    /** A page of the episode ranges was picked in the player; its position in the ranges. */
    public void onPageChanged(int page, double position) {
    }

    /** Back pressed in the player's small screen. */
    public void onBack() {
    }

    /** Back pressed in the player's full screen (the player goes back to small screen). */
    public void onPlayerBack() {
    }

    // ---- actions the page carries out ----

    /** The scan button of the cast panel: the page opens ScanBindDeviceActivity. Also onScanDevice. */
    public void onScanClick() {
    }

    public void onScanDevice() {
    }

    /** The viewing-card button of the VIP panel: the page opens the card list. */
    public void onOpenCardList() {
    }

    /** Something the page should do (PlayerActions.perform). */
    public void onAction(PlayerActions.Action action) {
    }

    /** The share button. */
    public void onShareRequested() {
    }

    /** The user picked another stream of the live room. */
    public void onStreamSelected(LiveStudioStreamRelVoList item, int position) {
    }

    /** The danmaku switch was turned on or off. */
    public void onDanmakuToggle(boolean danmakuOn) {
    }

    /**
     * The danmaku layer should follow the player: {@code hasDanmaku} whether danmaku is on,
     * {@code surfaceHidden} whether the player covers it (small screen).
     */
    public void onDanmakuTransparency(boolean hasDanmaku, boolean surfaceHidden) {
    }

    /** The user asked to check the network again (retry). */
    public void onNetworkRecheck() {
    }

    /** Mobile data: the user chose to go on playing. */
    public void onNetworkAllowed() {
    }

    /** Mobile data: the user chose not to play. */
    public void onNetworkDenied() {
    }

    // ---- permissions ----

    /**
     * The player needs permissions (for casting): the page asks for them, e.g. with
     * PermissionUtils.request(activity, callback), and the callback gets the answer. The request
     * is also handed on under the other names (onPermissionRequest, onShowPermission,
     * onPermissionRationale and the OnPermissionListener form), so a page overrides one of them.
     */
    public void onRequestPermission(PermissionUtils.Callback callback) {
        String[] permissions = callback.getPermissions();
        onRequestPermission(new PermissionUtils.OnPermissionListener(permissions) {
            @Override
            public void onGranted() {
                callback.onGranted();
            }

            @Override
            public void onDenied(java.util.List<String> denied, boolean never) {
                callback.onDenied(denied, never);
            }
        });
        onPermissionRequest(new PermissionUtils.PermissionCallback(permissions) {
            @Override
            public void onGranted() {
                callback.onGranted();
            }

            @Override
            public void onDenied(java.util.List<String> denied, boolean never) {
                callback.onDenied(denied, never);
            }
        });
        onShowPermission(new PermissionUtils.PermissionInfo(permissions) {
            @Override
            public void onGranted() {
                callback.onGranted();
            }

            @Override
            public void onDenied(java.util.List<String> denied, boolean never) {
                callback.onDenied(denied, never);
            }
        });
        onPermissionRationale(new PermissionUtils.PermissionRequest(permissions) {
            @Override
            public void onGranted() {
                callback.onGranted();
            }

            @Override
            public void onDenied(java.util.List<String> denied, boolean never) {
                callback.onDenied(denied, never);
            }
        });
    }

    public void onRequestPermission(PermissionUtils.OnPermissionListener listener) {
    }

    public void onPermissionRequest(PermissionUtils.PermissionCallback callback) {
    }

    public void onShowPermission(PermissionUtils.PermissionInfo info) {
    }

    public void onPermissionRationale(PermissionUtils.PermissionRequest request) {
    }

    // ---- helpers the players use to send an event under all its names ----

    public final void firePrepared() {
        onPrepared();
        onPlayReady();
        onDeviceReady();
    }

    public final void fireStart() {
        onStart();
        onPlaying();
    }

    public final void firePause() {
        onPlayPause();
    }

    public final void fireResume() {
        onPlayResume();
        onCastResumed();
    }

    public final void fireProgress(int percent, double position) {
        onProgress(percent, position);
        onPlayProgress(percent, position);
    }

    public final void fireEnterFullScreen() {
        onEnterFullScreen();
        onFullScreenEnter();
        onFullScreen();
        onCastStarted();
    }

    public final void fireExitFullScreen() {
        onExitFullScreen();
        onFullScreenExit();
        onCastStopped();
    }

    public final void fireScan() {
        onScanClick();
        onScanDevice();
    }
}
