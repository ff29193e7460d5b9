// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), written for this project:
// every call writes one log line; nothing is recorded or sent.
package com.umeng.analytics;

import android.util.Log;

public final class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "onPageEnd " + page);
    }
}
