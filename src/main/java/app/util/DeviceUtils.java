package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.blankj.utilcode.util.NetworkUtils;

import com.blankj.utilcode.util.AppUtils;

/**
 * 设备与应用信息 (the no-argument ones need Utils.init)
 */
public class DeviceUtils {

    /** No network */
    public static final int NETWORK_NONE = -1;
    /** Mobile data: the app warns about data use */
    public static final int NETWORK_MOBILE = 0;
    /** Wi-Fi or another connection without data charges */
    public static final int NETWORK_WIFI = 1;

    /**
     * 退出应用: finishes every activity, then ends the process
     */
    public static void exitApp() {
        AppUtils.exitApp();
    }

    public static String getAppPackageName() {
        return AppUtils.getAppPackageName();
    }

    /**
     * The device's ANDROID_ID, "" when the system gives none
     */
    @SuppressLint("HardwareIds")
    public static String getUdid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * NETWORK_MOBILE, NETWORK_WIFI or NETWORK_NONE
     */
    public static int getNetworkType() {
        if (NetworkUtils.isMobileData()) {
            return NETWORK_MOBILE;
        }
        return NetworkUtils.isConnected() ? NETWORK_WIFI : NETWORK_NONE;
    }
}
