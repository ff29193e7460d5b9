package app.dlna;

import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.INewPlayerListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

import app.core.player.config.browse.LelinkListener;
import app.core.player.config.play.LelinkPlayerManager;
import app.util.CastManager;
import lib.tools.android.util.LogUtil;

/**
 * 投屏(乐联/DLNA)设备管理
 * <p>
 * Browses for cast devices (every answer goes to CastManager, which sorts the devices for the TV
 * assistant, and to the registered LelinkListeners), connects and disconnects them, and keeps the
 * cast state: whether the TV client app is bound (setConnected, after the TV assistant bound it)
 * and whether a media plays on a device (from the device's own answers). sendControl sends the
 * TV assistant's remote keys to the device.
 */
public class DlnaManager implements IBrowseListener, IConnectListener {

    /** Seconds one left/right key or one fast-seek press moves the media on the device. */
    private static final int SEEK_STEP = 10;

    private static DlnaManager instance;

    private final List<LelinkListener> listeners = new ArrayList<>();
    /** The TV client app on the device is bound (TV assistant). */
    private boolean connected;
    /** A media plays (or is paused) on the device. */
    private boolean casting;
    private boolean paused;
    /** The device's position, in seconds, from its last report. */
    private long position;
    private LelinkServiceInfo castDevice;
    private String castVideoId;
    /** The live room's chat type, set when a live room opens. */
    private int jumpType;

    private final INewPlayerListener castStateListener = new INewPlayerListener() {
        @Override
        public void onLoading(CastBean castBean) {
        }

        @Override
        public void onStart(CastBean castBean) {
            casting = true;
            paused = false;
        }

        @Override
        public void onPause(CastBean castBean) {
            paused = true;
        }

        @Override
        public void onCompletion(CastBean castBean, int what) {
            casting = false;
        }

        @Override
        public void onStop(CastBean castBean) {
            casting = false;
        }

        @Override
        public void onSeekComplete(CastBean castBean, int seconds) {
            position = seconds;
        }

        @Override
        public void onInfo(CastBean castBean, int what, int extra) {
        }

        @Override
        public void onInfo(CastBean castBean, int what, String extra) {
        }

        @Override
        public void onError(CastBean castBean, int what, int extra) {
            casting = false;
        }

        @Override
        public void onVolumeChanged(CastBean castBean, float percent) {
        }

        @Override
        public void onPositionUpdate(CastBean castBean, long duration, long seconds) {
            position = seconds;
        }
    };

    private DlnaManager() {
        LelinkSourceSDK.getInstance().setBrowseResultListener(this);
        LelinkSourceSDK.getInstance().setConnectListener(this);
        LelinkPlayerManager.getInstance().addPlayerListener(castStateListener);
    }

    public static synchronized DlnaManager getInstance() {
        if (instance == null) {
            instance = new DlnaManager();
        }
        return instance;
    }

    // ---- listeners ----

    public void registerListener(LelinkListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setConnectListener(LelinkListener listener) {
        registerListener(listener);
    }

    public void unregisterListener(LelinkListener listener) {
        listeners.remove(listener);
    }

    private List<LelinkListener> snapshot() {
        return new ArrayList<>(listeners);
    }

    // ---- browse ----

    /** Looks for cast devices; the answer comes through onUpdateDevices. */
    public void startBrowse() {
        LogUtil.print("MyDlna------startBrowse");
        LelinkSourceSDK.getInstance().startBrowse();
        for (LelinkListener l : snapshot()) l.onSearchStart();
    }

    public void startSearch() {
        startBrowse();
    }

    public void refresh() {
        startBrowse();
    }

    public void refreshDevices() {
        startBrowse();
    }

    public void stopBrowse() {
        LelinkSourceSDK.getInstance().stopBrowse();
        for (LelinkListener l : snapshot()) l.onSearchStop();
    }

    @Override
    public void onBrowse(int resultCode, List<LelinkServiceInfo> list) {
        CastManager.getInstance().onBrowse(resultCode, list);
        if (resultCode == IBrowseListener.BROWSE_SUCCESS) {
            List<LelinkServiceInfo> devices = new ArrayList<>(list);
            for (LelinkListener l : snapshot()) l.onUpdateDevices(devices);
        }
        for (LelinkListener l : snapshot()) l.onSearchStop();
    }

    // ---- connection ----

    public void connect(LelinkServiceInfo device) {
        LelinkSourceSDK.getInstance().connect(device);
    }

    public void disconnect(LelinkServiceInfo device) {
        LelinkSourceSDK.getInstance().disconnect(device);
    }

    @Override
    public void onConnect(LelinkServiceInfo serviceInfo, int connectType) {
        LogUtil.print("MyDlna------onConnect " + serviceInfo);
        for (LelinkListener l : snapshot()) l.onConnect(serviceInfo);
    }

    @Override
    public void onDisconnect(LelinkServiceInfo serviceInfo, int what, int extra) {
        LogUtil.print("MyDlna------onDisconnect " + serviceInfo + " " + what);
        if (serviceInfo != null && serviceInfo.equals(castDevice)) {
            casting = false;
        }
        for (LelinkListener l : snapshot()) l.onDisconnect(serviceInfo);
    }

    /** The TV client app on the device is bound. */
    public boolean isConnected() {
        return connected;
    }

    public boolean isAppConnected() {
        return connected;
    }

    public boolean isBigAppConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * A player's cast to {@code device} (of video {@code videoId}) began or ended. An ended cast
     * also ends the TV client binding.
     */
    public void updateConnectState(boolean connected, LelinkServiceInfo device, String videoId) {
        LogUtil.print("MyDlna------cast " + connected + " " + device + " " + videoId);
        castDevice = connected ? device : null;
        castVideoId = connected ? videoId : null;
        casting = connected;
        if (!connected) {
            this.connected = false;
        }
    }

    public void notifyCastState(boolean connected, LelinkServiceInfo device, String videoId) {
        updateConnectState(connected, device, videoId);
    }

    /** A media plays (or is paused) on a device. */
    public boolean isCasting() {
        return casting;
    }

    public LelinkServiceInfo getCastDevice() {
        return castDevice;
    }

    public String getCastVideoId() {
        return castVideoId;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getJumpType() {
        return jumpType;
    }

    // ---- remote keys ----

    /**
     * Sends a remote key of the TV assistant to the device: volume_up/volume_down change its
     * volume, left/right and the end of a long press (seekbackwardend/seekforwardend) move the
     * media by SEEK_STEP seconds, enter pauses or resumes it. The cast SDK carries no other key
     * (up, down, menu, home, back, and the start of a long press): those are only logged.
     */
    public void sendControl(LelinkServiceInfo device, String action, String value) {
        LogUtil.print("MyDlna------sendControl " + action + " " + value + " to " + device);
        if (device == null || action == null) {
            return;
        }
        LelinkPlayerManager player = LelinkPlayerManager.getInstance();
        switch (action) {
            case "volume_up":
                player.addVolume();
                break;
            case "volume_down":
                player.subVolume();
                break;
            case "right":
            case "seekforwardend":
                if (casting) player.seekTo((int) (position + SEEK_STEP));
                break;
            case "left":
            case "seekbackwardend":
                if (casting) player.seekTo((int) Math.max(0, position - SEEK_STEP));
                break;
            case "enter":
                if (casting) {
                    if (paused) player.resume();
                    else player.pause();
                }
                break;
            default:
                break;
        }
    }
}
