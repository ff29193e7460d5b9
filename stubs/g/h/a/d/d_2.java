// Stand-in for AndroidUtilCode's AppUtils (obfuscated name g.h.a.d.d_2 kept), written for this
// project: this app's package, version and exit, and whether another app is installed.
package g.h.a.d;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

/** Needs Utils.init. */
public final class d_2 {

    private d_2() {
    }

    /**
     * isAppInstalled(packageName). On Android 11+ another app is visible only if the manifest
     * declares it in &lt;queries&gt;.
     */
    public static boolean N(String packageName) {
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
    public static String l() {
        return Utils.getApp().getPackageName();
    }

    /** getAppVersionCode, or -1 if the package cannot be read. */
    public static int A() {
        PackageInfo info = packageInfo();
        return info == null ? -1 : (int) info.getLongVersionCode();
    }

    /** getAppVersionName, or "" if the package cannot be read. */
    public static String C() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** exitApp: finishes every activity, then ends the process. */
    public static void a() {
        ActivityUtils.i();
        Process.killProcess(Process.myPid());
    }

    private static PackageInfo packageInfo() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(l(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
