// Stand-in for com.mxy.fpshadowlayout.FpShadowLayout, written for this project: a FrameLayout that
// draws a soft shadow of its shadow colour around each of its visible children.
package com.mxy.fpshadowlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FpShadowLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int shadowColor = 0x33000000;

    public FpShadowLayout(Context context) {
        this(context, null);
    }

    public FpShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FpShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 6 * getResources().getDisplayMetrics().density;
        // A shadow layer on shapes is drawn only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
    }

    public void setShadowColor(int color) {
        shadowColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(shadowColor);
        paint.setShadowLayer(radius, 0, radius / 3, shadowColor);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE) {
                canvas.drawRoundRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), radius, radius, paint);
            }
        }
    }
}
