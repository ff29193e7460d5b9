package app.core.media.video.player;

import cn.soldemex.ljy.movi.videocontrol.ExoVideoPlayControl;

/**
 * Keeps the one clip player that plays inside a list (the 爱看 clips of the video details
 * screen), so the screen can stop it when the tab changes and let it take the back press first.
 * With no player kept, nothing is stopped and back is left to the screen.
 */
public class VideoPlayerManager {
    public static VideoPlayerManager instance;

    public static synchronized VideoPlayerManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    public ExoVideoPlayControl player;

    public void stopPlayback() {
        if (player != null) {
            player.stopPlayback();
        }
    }

    /**
     * A full-screen player leaves full screen and consumes the back press (true); otherwise the
     * caller handles it (false).
     */
    public boolean handleBack() {
        if (player != null && player.isFullScreen) {
            player.exitFullScreen();
            return true;
        }
        return false;
    }
}
