// Stand-in for the Youzan shop SDK's entry (com.youzan.androidsdk.YouzanSDK),
// written for this project: it only remembers the signed-in shop token and logs.
package com.youzan.androidsdk;

import android.content.Context;
import android.util.Log;

public final class YouzanSDK {
    private static final String TAG = "YouzanSDK";

    private static YouzanToken current;

    private YouzanSDK() {
    }

    /** Signs the shop in with this token (the SDK's sync). */
    public static void sync(Context context, YouzanToken token) {
        current = token;
        Log.d(TAG, "sync " + token);
    }

    /** Signs the shop out (the SDK's userLogout). */
    public static void userLogout(Context context) {
        current = null;
        Log.d(TAG, "userLogout");
    }
}
