// Stand-in for com.blankj.utilcode.util.AppUtils (AndroidUtilCode), written for this project: this
// app's package, version and exit, and whether another app is installed.
package com.blankj.utilcode.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

/** Needs Utils.init. */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * isAppInstalled(packageName). On Android 11+ another app is visible only if the manifest
     * declares it in &lt;queries&gt;.
     */
    public static boolean isAppInstalled(String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            Utils.getApp().getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** getAppPackageName. */
    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

    /** getAppVersionCode, or -1 if the package cannot be read. */
    public static int getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? -1 : (int) info.getLongVersionCode();
    }

    /** getAppVersionName, or "" if the package cannot be read. */
    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** exitApp: finishes every activity, then ends the process. */
    public static void exitApp() {
        ActivityUtils.finishAllActivities();
        Process.killProcess(Process.myPid());
    }

    private static PackageInfo packageInfo() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(getAppPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
