// Stand-in for com.blankj.utilcode.util.ColorUtils (AndroidUtilCode), written for this project:
// colour resources and colour strings to colour ints.
package com.blankj.utilcode.util;

import android.graphics.Color;

public final class ColorUtils {

    private ColorUtils() {
    }

    /** getColor(@ColorRes): needs Utils.init. */
    public static int getColor(int colorRes) {
        return Utils.getApp().getColor(colorRes);
    }

    /** string2Int: "#RRGGBB", "#AARRGGBB" or a colour name. */
    public static int string2Int(String color) {
        return Color.parseColor(color);
    }
}
