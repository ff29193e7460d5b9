// Stand-in for com.blankj.utilcode.util.BarUtils (AndroidUtilCode), written for this project:
// status and navigation bar heights from the system dimens.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class BarUtils {

    private BarUtils() {
    }

    /** getStatusBarHeight, in pixels. */
    public static int getStatusBarHeight() {
        return systemDimen("status_bar_height");
    }

    /** getNavBarHeight, in pixels. */
    public static int getNavBarHeight() {
        return systemDimen("navigation_bar_height");
    }

    private static int systemDimen(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id != 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
