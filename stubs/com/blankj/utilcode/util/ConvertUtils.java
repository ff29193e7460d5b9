// Stand-in for com.blankj.utilcode.util.ConvertUtils (AndroidUtilCode), written for this project:
// dp to px with the display density.
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    /** dp2px. */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
