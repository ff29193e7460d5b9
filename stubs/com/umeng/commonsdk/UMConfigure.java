// Stand-in for Umeng's set-up entry (com.umeng.commonsdk.UMConfigure), written for this project:
// initialisation only writes a log line.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static final String TAG = "UMConfigure";

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        Log.d(TAG, "setLogEnabled " + enabled);
    }

    public static void preInit(Context context, String appKey, String channel) {
        Log.d(TAG, "preInit appKey=" + appKey + " channel=" + channel);
    }

    /**
     * Only logs and ignores context and pushSecret, whereas Umeng's init starts its SDK.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.d(TAG, "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
    }
}
