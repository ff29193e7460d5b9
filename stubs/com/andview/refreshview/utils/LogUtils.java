// Stand-in for XRefreshView's LogUtils (com.andview.refreshview.utils), written for this project: a debug log.
package com.andview.refreshview.utils;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d("XRefreshView", msg);
    }
}
