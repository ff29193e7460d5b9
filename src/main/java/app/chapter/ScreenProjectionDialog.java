package app.chapter;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * 投屏弹窗。The casting pages (ScreenprojectionFragment, TvassistantFragment) report what the user
 * does with a device through ProjectionListener; the dialog body itself has no caller in the tree,
 * so only the listener is here.
 */
public class ScreenProjectionDialog {

    public interface ProjectionListener {
        /**
         * A device was bound through the server; both pages call this once the login-state
         * request is answered or fails.
         */
        void onDeviceConnect(LelinkServiceInfo info, boolean connected);

        /** A device in ScreenprojectionFragment's list of filtered devices was tapped. */
        void onDeviceClick(LelinkServiceInfo info);

        /** TvassistantFragment's 断开 button, with the current device. */
        void onDeviceDisconnect(LelinkServiceInfo info);
    }
}
