// Stand-in for Umeng share's API (com.umeng.socialize.UMShareAPI), written for this project: it
// answers as a phone with none of the platform apps installed, so sign-in always fails with the
// SDK's "not installed" error (code 2008), reported through the listener on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final String TAG = "UMShareAPI";
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void setShareConfig(UMShareConfig config) {
        Log.d(TAG, "setShareConfig needAuthOnGetUserInfo=" + config.needsAuthOnGetUserInfo());
    }

    /** Starts, then fails at once: the platform's app, which would sign the user in, is missing. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Log.d(TAG, "getPlatformInfo " + platform + ": app not installed");
        if (listener == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> listener.onStart(platform));
        main.post(() -> listener.onError(platform, 0, notInstalled(platform)));
    }

    /** No platform app was started, so no result comes back to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    static Throwable notInstalled(SHARE_MEDIA platform) {
        return new Throwable("error code 2008: " + platform + " app not installed");
    }
}
