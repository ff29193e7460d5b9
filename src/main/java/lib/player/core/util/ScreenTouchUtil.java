package lib.player.core.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import app.util.DensityUtils;

/**
 * Touches a player's gestures leave alone: those that start in the screen's edge zones, where the
 * system's own gestures (status bar pull-down, back swipe, home swipe) begin.
 */
public class ScreenTouchUtil {

    /** Width of a side or bottom edge zone, in dp. */
    private static final int EDGE_DP = 24;

    public static boolean isExcludedTouch(Context context, MotionEvent event) {
        if (context == null || event == null) {
            return false;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float edge = DensityUtils.dpToPx(context, EDGE_DP);
        float x = event.getRawX();
        float y = event.getRawY();
        return y < DensityUtils.getStatusBarHeight(context)
                || y > metrics.heightPixels - edge
                || x < edge
                || x > metrics.widthPixels - edge;
    }
}
