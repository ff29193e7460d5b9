package common.helper.android.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.BarUtils;

/**
 * 屏幕宽高与状态栏高度 (px)
 */
public class ScreenUtil {

    /**
     * The display's full width (needs Utils.init)
     */
    public static int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        return BarUtils.getStatusBarHeight();
    }

    /**
     * True when a navigation bar takes the bottom of the screen: the display is taller than
     * the area the app gets.
     */
    @SuppressWarnings("deprecation")
    public static boolean needsMargin(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        return real.heightPixels > usable.heightPixels;
    }
}
