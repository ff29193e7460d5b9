// Stand-in for com.blankj.utilcode.util.LogUtils (AndroidUtilCode), written for this project: log
// lines through android.util.Log, tagged with the calling class.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    /** Debug log of the contents. */
    public static void d(Object... contents) {
        Log.d(tag(), join(contents));
    }

    /** Info log of the contents. */
    public static void i(Object... contents) {
        Log.i(tag(), join(contents));
    }

    private static String join(Object... contents) {
        if (contents == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int n = 0; n < contents.length; n++) {
            if (n > 0) {
                sb.append(' ');
            }
            sb.append(contents[n]);
        }
        return sb.toString();
    }

    /** Simple name of the class that called d/i. */
    private static String tag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        String name = trace.length > 2 ? trace[2].getClassName() : "LogUtils";
        name = name.substring(name.lastIndexOf('.') + 1);
        int inner = name.indexOf('$');
        return inner > 0 ? name.substring(0, inner) : name;
    }
}
