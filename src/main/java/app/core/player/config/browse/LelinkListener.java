package app.core.player.config.browse;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

/**
 * 投屏设备监听: what DlnaManager reports to the players about cast devices (browse, connection).
 * Every method has an empty default, so a listener overrides only what it needs.
 */
public interface LelinkListener {

    /** The cast SDK is bound and ready. */
    default void onBindSuccess() {
    }

    /** A device was connected. */
    default void onConnect(LelinkServiceInfo serviceInfo) {
    }

    /** The connection to a device was closed or could not be made. */
    default void onDisconnect(LelinkServiceInfo serviceInfo) {
    }

    /** The network changed while browsing. */
    default void onNetChanged() {
    }

    /** A browse answered with these devices. */
    default void onUpdateDevices(List<LelinkServiceInfo> services) {
    }

    /** A browse started. */
    default void onSearchStart() {
    }

    /** A browse ended (answered or stopped). */
    default void onSearchStop() {
    }
}
