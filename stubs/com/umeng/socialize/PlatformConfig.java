// Stand-in for Umeng share's platform keys (com.umeng.socialize.PlatformConfig), written for this
// project: the keys are only logged, as no platform app is ever reached.
package com.umeng.socialize;

import android.util.Log;

public final class PlatformConfig {
    private static final String TAG = "PlatformConfig";

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        Log.d(TAG, "setWeixin " + appId);
    }

    public static void setQQZone(String appId, String appKey) {
        Log.d(TAG, "setQQZone " + appId);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        Log.d(TAG, "setSinaWeibo " + appKey);
    }
}
