/*
 * Builds a fixed, centred row holding a small spinner followed by a grey loading hint, with 12dp
 * of padding above and below. The view keeps no state beyond its two public children, which
 * callers may restyle after construction.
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
 * XRefreshView 列表底部的加载更多：转圈加"正在加载..."。XRefreshView 在加载时显示它。
 */
public class XRefreshViewFooter extends LinearLayout {

    public ProgressBar progressBar;
    public TextView hintText;

    public XRefreshViewFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Converts 12dp to pixels for the current density, for example 36px at density 3. The int
        // cast drops any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        hintText = new TextView(context);
        hintText.setText("正在加载...");
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        hintText.setTextColor(Color.parseColor("#999999"));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Half the vertical padding, which leaves 6dp between the spinner and the text.
        textParams.leftMargin = padding / 2;
        addView(hintText, textParams);
    }
}
