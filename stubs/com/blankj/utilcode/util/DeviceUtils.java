// Stand-in for com.blankj.utilcode.util.DeviceUtils (AndroidUtilCode), written for this project:
// facts about the device from Build and Settings.
package com.blankj.utilcode.util;

import android.os.Build;
import android.provider.Settings;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** getAndroidID: Settings.Secure.ANDROID_ID, "" if none; needs Utils.init. */
    public static String getAndroidID() {
        String id = Settings.Secure.getString(Utils.getApp().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** getManufacturer. */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /** getModel. */
    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL.trim();
    }

    /** getSDKVersionName: the Android release, e.g. "15". */
    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }
}
