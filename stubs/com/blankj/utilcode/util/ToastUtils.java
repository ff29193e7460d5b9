// Stand-in for com.blankj.utilcode.util.ToastUtils (AndroidUtilCode), written for this project:
// short toasts shown on the main thread, each replacing the one before.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Needs {@link Utils#init}. */
public final class ToastUtils {

    private static final Handler sMain = new Handler(Looper.getMainLooper());
    private static Toast sLast;

    private ToastUtils() {
    }

    /** showShort(String). */
    public static void showShort(final String text) {
        Runnable show = () -> {
            if (sLast != null) {
                sLast.cancel();
            }
            sLast = Toast.makeText(Utils.getApp(), String.valueOf(text), Toast.LENGTH_SHORT);
            sLast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            sMain.post(show);
        }
    }
}
