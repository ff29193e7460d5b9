// Stand-in for the Lelink cast SDK's entry point (com.hpplay.sdk.source.api.LelinkSourceSDK),
// written for this project: no network and no real receiver.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.data.BrowserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Browsing finds only the devices named in the system property {@value #DEVICES_PROPERTY} (device
 * names separated by commas; none when it is unset). A device whose TV runs the app's TV client
 * announces it in its "manufacturer" extra: the JSON in the setting {@value #MANUFACTURER_PROPERTY}
 * followed by the device's name (none when that is unset). Connecting to such a device succeeds; the
 * connected device keeps what it is sent (url, play/pause/resume/stop, seek position, volume) and
 * its position advances with the clock while it plays. Every answer reaches the listeners on the
 * main thread, after the call that caused it has returned.
 */
public final class LelinkSourceSDK {
    public static final int MEDIA_TYPE_AUDIO = 101;
    public static final int MEDIA_TYPE_VIDEO = 102;
    public static final int MEDIA_TYPE_IMAGE = 103;

    /** The setting naming the devices a browse finds. */
    public static final String DEVICES_PROPERTY = "lelink.devices";
    /** The setting, followed by a device's name, holding what its TV client announces. */
    public static final String MANUFACTURER_PROPERTY = "lelink.manufacturer.";

    /** Play states of the connected device, as getPlayState() reports them. */
    public static final int PLAY_STATE_IDLE = 0;
    public static final int PLAY_STATE_LOADING = 1;
    public static final int PLAY_STATE_PLAYING = 2;
    public static final int PLAY_STATE_PAUSED = 3;
    public static final int PLAY_STATE_STOPPED = 4;
    public static final int PLAY_STATE_COMPLETED = 5;

    private static final String TAG = "LelinkSourceSDK";
    private static final long POSITION_INTERVAL_MS = 1000L;
    private static final int VOLUME_STEP = 10;
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private Handler handler;
    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private INewPlayerListener playerListener;
    private final Map<String, LelinkServiceInfo> knownDevices = new LinkedHashMap<>();
    private Runnable pendingBrowse;

    // The connected device and what it was sent.
    private LelinkServiceInfo connected;
    private CastBean castBean;
    private int playState = PLAY_STATE_IDLE;
    private long durationMs;
    private long positionMs;
    private long playingSince;
    private int volume = 50;
    private final Runnable positionTick = this::onPositionTick;

    private LelinkSourceSDK() {
    }

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    /** There is no licence check to make: binding always succeeds. */
    public void bindSdk(Context context, String appId, String appSecret, IBindSdkListener listener) {
        Log.d(TAG, "bindSdk " + appId);
        if (listener != null) {
            post(() -> listener.onBindCallback(true));
        }
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void setNewPlayListener(INewPlayerListener listener) {
        playerListener = listener;
    }

    /** Reports the devices named in the setting, read now, as one successful browse result. */
    public void startBrowse() {
        List<LelinkServiceInfo> found = new ArrayList<>();
        for (String name : namedDevices()) {
            LelinkServiceInfo device = knownDevices.get(name);
            if (device == null) {
                device = new LelinkServiceInfo(name);
                knownDevices.put(name, device);
            }
            String client = System.getProperty(MANUFACTURER_PROPERTY + name);
            for (BrowserInfo info : device.getBrowserInfos().values()) {
                if (client == null) info.getExtras().remove("manufacturer");
                else info.getExtras().put("manufacturer", client);
            }
            found.add(device);
        }
        Log.d(TAG, "startBrowse: " + found);
        stopBrowse();
        pendingBrowse = () -> {
            pendingBrowse = null;
            if (browseListener != null) {
                browseListener.onBrowse(IBrowseListener.BROWSE_SUCCESS, found);
            }
        };
        handler().post(pendingBrowse);
    }

    /** Cancels a browse result not yet reported. */
    public void stopBrowse() {
        if (pendingBrowse != null) {
            handler().removeCallbacks(pendingBrowse);
            pendingBrowse = null;
        }
    }

    /**
     * Connects to a device named in the setting (closing a connection to another device first);
     * any other device fails to connect.
     */
    public void connect(LelinkServiceInfo device) {
        if (device == null) {
            return;
        }
        if (!namedDevices().contains(device.getName())) {
            Log.d(TAG, "connect: " + device.getName() + " is not reachable");
            notifyDisconnect(device, IConnectListener.CONNECT_ERROR_FAILED);
            return;
        }
        if (connected != null && !connected.equals(device)) {
            disconnect(connected);
        }
        connected = device;
        Log.d(TAG, "connect: " + device.getName());
        post(() -> {
            if (connectListener != null) {
                connectListener.onConnect(device, IConnectListener.CONNECT_TYPE_LELINK);
            }
        });
    }

    /** Closes the connection to the device; what it was playing ends with it. */
    public void disconnect(LelinkServiceInfo device) {
        if (device == null || !device.equals(connected)) {
            return;
        }
        Log.d(TAG, "disconnect: " + device.getName());
        handler().removeCallbacks(positionTick);
        connected = null;
        castBean = null;
        playState = PLAY_STATE_IDLE;
        positionMs = 0;
        durationMs = 0;
        notifyDisconnect(device, IConnectListener.CONNECT_INFO_DISCONNECT);
    }

    /** The connected devices (at most one). */
    public List<LelinkServiceInfo> getConnectInfos() {
        List<LelinkServiceInfo> list = new ArrayList<>();
        if (connected != null) {
            list.add(connected);
        }
        return list;
    }

    /**
     * Sends a media to the connected device, which starts it at the info's start position. Its
     * duration is the url's query parameter "duration" (seconds), unknown (0) without one.
     */
    public void startPlayMedia(LelinkPlayerInfo info) {
        LelinkServiceInfo target = info.getLelinkServiceInfo() != null ? info.getLelinkServiceInfo() : connected;
        CastBean bean = new CastBean(info.getUrl(), info.getType(), target);
        if (target == null || !target.equals(connected)) {
            Log.d(TAG, "startPlayMedia: no connected device");
            post(() -> notifyPlayer(l -> l.onError(bean, INewPlayerListener.PUSH_ERROR_INIT,
                    INewPlayerListener.PUSH_ERROR_NOT_ONLINE)));
            return;
        }
        if (TextUtils.isEmpty(info.getUrl())) {
            Log.d(TAG, "startPlayMedia: empty url");
            post(() -> notifyPlayer(l -> l.onError(bean, INewPlayerListener.PUSH_ERROR_INIT,
                    INewPlayerListener.PUSH_ERROR_PLAY_FAILED)));
            return;
        }
        handler().removeCallbacks(positionTick);
        castBean = bean;
        durationMs = durationFromUrl(info.getUrl());
        positionMs = Math.max(0, info.getStartPosition()) * 1000L;
        if (durationMs > 0) {
            positionMs = Math.min(positionMs, durationMs);
        }
        playState = PLAY_STATE_LOADING;
        Log.d(TAG, "startPlayMedia: " + info.getUrl() + " on " + target.getName());
        post(() -> notifyPlayer(l -> l.onLoading(bean)));
        post(() -> {
            if (castBean != bean || playState != PLAY_STATE_LOADING) {
                return;
            }
            startClock();
            notifyPlayer(l -> l.onStart(bean));
        });
    }

    public void pause() {
        if (playState != PLAY_STATE_PLAYING) {
            return;
        }
        positionMs = currentPositionMs();
        handler().removeCallbacks(positionTick);
        playState = PLAY_STATE_PAUSED;
        CastBean bean = castBean;
        post(() -> notifyPlayer(l -> l.onPause(bean)));
    }

    public void resume() {
        if (playState != PLAY_STATE_PAUSED) {
            return;
        }
        startClock();
        CastBean bean = castBean;
        post(() -> notifyPlayer(l -> l.onStart(bean)));
    }

    public void stopPlay() {
        if (castBean == null || playState == PLAY_STATE_IDLE || playState == PLAY_STATE_STOPPED) {
            return;
        }
        handler().removeCallbacks(positionTick);
        playState = PLAY_STATE_STOPPED;
        positionMs = 0;
        CastBean bean = castBean;
        post(() -> notifyPlayer(l -> l.onStop(bean)));
    }

    /** Moves the playing or paused media to the position, in seconds. */
    public void seekTo(int seconds) {
        if (playState != PLAY_STATE_PLAYING && playState != PLAY_STATE_PAUSED) {
            return;
        }
        long target = Math.max(0, seconds) * 1000L;
        if (durationMs > 0) {
            target = Math.min(target, durationMs);
        }
        positionMs = target;
        if (playState == PLAY_STATE_PLAYING) {
            startClock();
        }
        CastBean bean = castBean;
        int reached = (int) (target / 1000);
        post(() -> notifyPlayer(l -> l.onSeekComplete(bean, reached)));
    }

    public void addVolume() {
        changeVolume(VOLUME_STEP);
    }

    public void subVolume() {
        changeVolume(-VOLUME_STEP);
    }

    /** The url the connected device was last sent, or null. (Not an SDK member: for checks.) */
    public String getPlayUrl() {
        return castBean != null ? castBean.getUrl() : null;
    }

    /** One of PLAY_STATE_*. (Not an SDK member: for checks.) */
    public int getPlayState() {
        return playState;
    }

    /** The connected device's position, in seconds. (Not an SDK member: for checks.) */
    public long getPosition() {
        return currentPositionMs() / 1000;
    }

    /** The connected device's volume, 0 to 100. (Not an SDK member: for checks.) */
    public int getVolume() {
        return volume;
    }

    private void changeVolume(int delta) {
        if (connected == null) {
            return;
        }
        volume = Math.max(0, Math.min(100, volume + delta));
        CastBean bean = castBean != null ? castBean : new CastBean(null, MEDIA_TYPE_VIDEO, connected);
        float percent = volume;
        post(() -> notifyPlayer(l -> l.onVolumeChanged(bean, percent)));
    }

    private void startClock() {
        playState = PLAY_STATE_PLAYING;
        playingSince = SystemClock.uptimeMillis();
        handler().removeCallbacks(positionTick);
        handler().postDelayed(positionTick, nextTickDelay());
    }

    private long currentPositionMs() {
        long position = positionMs;
        if (playState == PLAY_STATE_PLAYING) {
            position += SystemClock.uptimeMillis() - playingSince;
        }
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    private long nextTickDelay() {
        if (durationMs <= 0) {
            return POSITION_INTERVAL_MS;
        }
        return Math.max(1, Math.min(POSITION_INTERVAL_MS, durationMs - currentPositionMs()));
    }

    /** Once a second while playing: reports the position, and the completion at the end. */
    private void onPositionTick() {
        if (playState != PLAY_STATE_PLAYING || castBean == null) {
            return;
        }
        CastBean bean = castBean;
        long position = currentPositionMs();
        long durationSeconds = durationMs / 1000;
        if (durationMs > 0 && position >= durationMs) {
            positionMs = durationMs;
            playState = PLAY_STATE_COMPLETED;
            notifyPlayer(l -> l.onPositionUpdate(bean, durationSeconds, durationSeconds));
            notifyPlayer(l -> l.onCompletion(bean, 0));
            return;
        }
        handler().postDelayed(positionTick, nextTickDelay());
        notifyPlayer(l -> l.onPositionUpdate(bean, durationSeconds, position / 1000));
    }

    private void notifyDisconnect(LelinkServiceInfo device, int what) {
        post(() -> {
            if (connectListener != null) {
                connectListener.onDisconnect(device, what, 0);
            }
        });
    }

    private interface PlayerCall {
        void call(INewPlayerListener listener);
    }

    private void notifyPlayer(PlayerCall call) {
        if (playerListener != null) {
            call.call(playerListener);
        }
    }

    private void post(Runnable runnable) {
        handler().post(runnable);
    }

    private Handler handler() {
        Looper main = Looper.getMainLooper();
        if (handler == null || handler.getLooper() != main) {
            handler = new Handler(main);
        }
        return handler;
    }

    private static List<String> namedDevices() {
        List<String> names = new ArrayList<>();
        String setting = System.getProperty(DEVICES_PROPERTY, "");
        for (String name : setting.split(",")) {
            String trimmed = name.trim();
            if (!trimmed.isEmpty() && !names.contains(trimmed)) {
                names.add(trimmed);
            }
        }
        return names;
    }

    private static long durationFromUrl(String url) {
        try {
            String value = Uri.parse(url).getQueryParameter("duration");
            if (value != null) {
                return Math.max(0, (long) (Double.parseDouble(value) * 1000));
            }
        } catch (RuntimeException e) {
            // Not a hierarchical url, or not a number: the duration stays unknown.
        }
        return 0;
    }
}
