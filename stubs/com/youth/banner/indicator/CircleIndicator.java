// Stand-in for com.youth.banner.indicator.CircleIndicator, written for this project: a row of dots,
// one per page, the current one in the selected colour; its banner tells it the pages.
package com.youth.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.youth.banner.listener.OnPageChangeListener;

public class CircleIndicator extends View implements OnPageChangeListener {
    private static final int GRAVITY_CENTER = 1;
    private static final int GRAVITY_RIGHT = 2;

    /** Where the dots sit and their colours. */
    public final class IndicatorConfig {
        private int gravity = GRAVITY_CENTER;
        private int normalColor = 0x88FFFFFF;
        private int selectedColor = 0x88000000;

        /** 0 left, 1 centre, 2 right. */
        public IndicatorConfig setGravity(int gravity) {
            this.gravity = gravity;
            invalidate();
            return this;
        }

        public IndicatorConfig setSelectedColor(int color) {
            selectedColor = color;
            invalidate();
            return this;
        }
    }

    private final IndicatorConfig config = new IndicatorConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int count;
    private int current;

    /**
     * Only the constructor used for XML inflation exists in this stub; the library also offers one
     * that takes just a Context, as in banner.setIndicator(new CircleIndicator(context)).
     */
    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 6 * density;
    }

    public IndicatorConfig getIndicatorConfig() {
        return config;
    }

    /** The banner now has count pages and shows the one at currentPosition. */
    public void onPageChanged(int count, int currentPosition) {
        this.count = count;
        this.current = currentPosition;
        setVisibility(count > 1 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = count > 0 ? position % count : position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private float rowWidth() {
        return count <= 0 ? 0 : count * 2 * radius + (count - 1) * gap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(rowWidth()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 1) {
            return;
        }
        float space = getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth();
        float left = getPaddingLeft();
        if (config.gravity == GRAVITY_CENTER) {
            left += space / 2;
        } else if (config.gravity == GRAVITY_RIGHT) {
            left += space;
        }
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? config.selectedColor : config.normalColor);
            canvas.drawCircle(left + radius + i * (2 * radius + gap), cy, radius, paint);
        }
    }
}
