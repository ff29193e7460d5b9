package app.core.player.config.play;

import com.hpplay.sdk.source.api.INewPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

import lib.tools.android.util.LogUtil;

/**
 * 投屏播放: sends a media to the connected cast device and controls it there (pause, resume,
 * seek, stop). The device's answers (loading, start, pause, position, completion, errors) go to
 * every player listener added; the players add theirs when they are built and remove it in
 * release().
 */
public class LelinkPlayerManager implements INewPlayerListener {

    private static LelinkPlayerManager instance;

    private final List<INewPlayerListener> listeners = new ArrayList<>();

    private LelinkPlayerManager() {
        LelinkSourceSDK.getInstance().setNewPlayListener(this);
    }

    public static synchronized LelinkPlayerManager getInstance() {
        if (instance == null) {
            instance = new LelinkPlayerManager();
        }
        return instance;
    }

    public void addPlayerListener(INewPlayerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlayerListener(INewPlayerListener listener) {
        listeners.remove(listener);
    }

    /**
     * Plays the url on the device (null: the connected one), from {@code startSeconds}; an audio
     * url is sent as audio.
     */
    public void play(LelinkServiceInfo device, String url, int startSeconds, boolean audio) {
        LogUtil.print("MyDlna------play " + url);
        LelinkPlayerInfo info = new LelinkPlayerInfo();
        info.setType(audio ? LelinkSourceSDK.MEDIA_TYPE_AUDIO : LelinkSourceSDK.MEDIA_TYPE_VIDEO);
        info.setUrl(url);
        info.setLelinkServiceInfo(device);
        info.setStartPosition(Math.max(0, startSeconds));
        LelinkSourceSDK.getInstance().startPlayMedia(info);
    }

    public void pause() {
        LelinkSourceSDK.getInstance().pause();
    }

    public void resume() {
        LelinkSourceSDK.getInstance().resume();
    }

    public void stop() {
        LelinkSourceSDK.getInstance().stopPlay();
    }

    /** Moves the media on the device to {@code seconds}. */
    public void seekTo(int seconds) {
        LelinkSourceSDK.getInstance().seekTo(seconds);
    }

    public void addVolume() {
        LelinkSourceSDK.getInstance().addVolume();
    }

    public void subVolume() {
        LelinkSourceSDK.getInstance().subVolume();
    }

    // ---- the device's answers, handed to every listener (a copy: a listener may remove itself) ----

    private List<INewPlayerListener> snapshot() {
        return new ArrayList<>(listeners);
    }

    @Override
    public void onLoading(CastBean castBean) {
        for (INewPlayerListener l : snapshot()) l.onLoading(castBean);
    }

    @Override
    public void onStart(CastBean castBean) {
        for (INewPlayerListener l : snapshot()) l.onStart(castBean);
    }

    @Override
    public void onPause(CastBean castBean) {
        for (INewPlayerListener l : snapshot()) l.onPause(castBean);
    }

    @Override
    public void onCompletion(CastBean castBean, int what) {
        for (INewPlayerListener l : snapshot()) l.onCompletion(castBean, what);
    }

    @Override
    public void onStop(CastBean castBean) {
        for (INewPlayerListener l : snapshot()) l.onStop(castBean);
    }

    @Override
    public void onSeekComplete(CastBean castBean, int position) {
        for (INewPlayerListener l : snapshot()) l.onSeekComplete(castBean, position);
    }

    @Override
    public void onInfo(CastBean castBean, int what, int extra) {
        for (INewPlayerListener l : snapshot()) l.onInfo(castBean, what, extra);
    }

    @Override
    public void onInfo(CastBean castBean, int what, String extra) {
        for (INewPlayerListener l : snapshot()) l.onInfo(castBean, what, extra);
    }

    @Override
    public void onError(CastBean castBean, int what, int extra) {
        for (INewPlayerListener l : snapshot()) l.onError(castBean, what, extra);
    }

    @Override
    public void onVolumeChanged(CastBean castBean, float percent) {
        for (INewPlayerListener l : snapshot()) l.onVolumeChanged(castBean, percent);
    }

    @Override
    public void onPositionUpdate(CastBean castBean, long duration, long position) {
        for (INewPlayerListener l : snapshot()) l.onPositionUpdate(castBean, duration, position);
    }
}
