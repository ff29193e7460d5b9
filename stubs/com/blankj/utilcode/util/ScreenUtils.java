// Stand-in for com.blankj.utilcode.util.ScreenUtils (AndroidUtilCode), written for this project:
// screen sizes in pixels from the display.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

@SuppressWarnings("deprecation")
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** getScreenWidth: the display's full width in pixels. */
    public static int getScreenWidth() {
        return realMetrics().widthPixels;
    }

    /** getScreenHeight: the display's full height in pixels. */
    public static int getScreenHeight() {
        return realMetrics().heightPixels;
    }

    /** getAppScreenWidth: the width the app's windows get, in pixels. */
    public static int getAppScreenWidth() {
        Display display = display();
        if (display == null) {
            return Resources.getSystem().getDisplayMetrics().widthPixels;
        }
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    private static DisplayMetrics realMetrics() {
        Display display = display();
        if (display == null) {
            return Resources.getSystem().getDisplayMetrics();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        return metrics;
    }

    private static Display display() {
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        return wm == null ? null : wm.getDefaultDisplay();
    }
}
