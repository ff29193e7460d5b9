// Stand-in for com.blankj.utilcode.util.SizeUtils (AndroidUtilCode), written for this project: dp
// and px conversions with the display density, and a view's measured width.
package com.blankj.utilcode.util;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

public final class SizeUtils {

    private SizeUtils() {
    }

    /** dp2px. */
    public static int dp2px(float dp) {
        return (int) (dp * density() + 0.5f);
    }

    /** px2dp. */
    public static int px2dp(float px) {
        return (int) (px / density() + 0.5f);
    }

    /**
     * getMeasuredWidth(View): measures the view first (with its layout params, wrap_content as
     * unbounded) so a view not laid out yet still gives the width its content needs.
     */
    public static int getMeasuredWidth(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int widthSpec = lp != null && lp.width > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredWidth();
    }

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
