/*
 * The clamped progress value is the only state. setProgress stores it and invalidates, and onDraw
 * fills a rectangle from the left edge whose width is that percentage of the view width. The
 * height is 2 dp unless the layout imposes a different one.
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 网页加载进度条：一条横线，按进度（0..100）从左画到右。
 */
public class HorizontalProgressView extends View {

    public int progress = 0;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#42ABF9"));
    }

    public void setProgress(int progress) {
        // Values outside 0..100 are clamped; for example 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 2 dp for wrap_content but follows an exact height, or a smaller
        // at-most height, from the layout.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a 1080 px-wide view at progress 25 fills 270 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
