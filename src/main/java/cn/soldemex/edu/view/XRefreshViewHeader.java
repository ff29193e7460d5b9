/*
 * Builds a centred row holding a 20dp square spinner and a grey refreshing hint, with 12dp of
 * vertical padding. Every size goes through dp, and subclasses can restyle the public children
 * once super returns.
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * XRefreshView 的下拉刷新头：转圈加"正在刷新..."。XRefreshView 自己负责显示和收起它。
 */
public class XRefreshViewHeader extends LinearLayout {

    public ProgressBar progressBar;
    public TextView hintText;

    public XRefreshViewHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(12);
        setPadding(0, padding, 0, padding);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        // Unlike the footer, the spinner is fixed at 20dp by 20dp rather than wrap-content.
        addView(progressBar, new LayoutParams(dp(20), dp(20)));

        hintText = new TextView(context);
        hintText.setText("正在刷新...");
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        hintText.setTextColor(Color.parseColor("#999999"));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(8);
        addView(hintText, textParams);
    }

    /**
     * Converts dp to whole pixels at the screen density, truncating any fraction; dp(12) at
     * density 2.75 gives 33.
     */
    public int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
