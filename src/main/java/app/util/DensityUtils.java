package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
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
     * dp --> px, rounded to the nearest pixel
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dp --> px with the system density, for callers without a Context
     */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp(float dpValue) {
        return dp2px(dpValue);
    }

    public static int dipToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int toPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    public static int toPx(float dpValue) {
        return dp2px(dpValue);
    }

    /**
     * 状态栏高度(px), 0 when the system has no such dimen
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Where content starts below the status bar: popups shown at the top of the small player use
     * it as their y offset.
     */
    public static int getTopOffset(Context context) {
        return getStatusBarHeight(context);
    }

    /**
     * 手机号中间四位隐藏. For example, 12345678901 becomes 123****8901. Any other length is
     * returned unmasked.
     */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Bitmap --> JPEG bytes (quality 100), as uploaded for the profile picture
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        return ImageUtils.toJpegBytes(bitmap);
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
