package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DensityUtils {
    /**
     * dp --> px
     */
    public static int dpToPx(Context context, float dpValue) {
        // The cast truncates. For example, 10dp at density 2.75 gives 27.5 and returns 27, where
        // GuideOverlay.dpToPx returns 28.
        return (int) applyDimensionValue(context, TypedValue.COMPLEX_UNIT_DIP, dpValue);
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmptyString(String str) {
        // A string of only whitespace counts as non-empty.
        return str == null || str.length() == 0;
    }

    /**
     * 将指定单位的数值转换为像素值
     */
    public static float applyDimensionValue(android.content.Context context, int unit, float value) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return TypedValue.applyDimension(unit, value, metrics);
    }

}
