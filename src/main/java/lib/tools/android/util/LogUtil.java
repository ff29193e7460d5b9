/*
 * Static wrappers over android.util.Log that write at info or debug level under one fixed tag,
 * except l, which takes the caller's tag.
 */
package lib.tools.android.util;

import android.util.Log;

/**
 * 日志输出, through android.util.Log under one tag (l names its own).
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void info(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void print(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void l(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
