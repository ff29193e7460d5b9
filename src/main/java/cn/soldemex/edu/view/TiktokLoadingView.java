/*
 * A posted tick runnable advances step modulo STEPS and invalidates, and onDraw turns the step
 * into a fraction that sets both the bar's width and its alpha. schedule is the only place that
 * arms the next tick: it cancels any pending one and posts again only while the view is attached
 * and shown. So at most one tick is pending, and the loop stops by itself once the view is hidden.
 * Attaching, visibility changes and a new period all go through schedule, and a visibility change
 * also restarts from step 0.
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 短视频缓冲动画：一条横线从中间向两边展开并渐隐，展开到满宽后重新开始。
 * 每隔 timePeriod 毫秒走一步，100 步一轮；只在可见时运行。
 */
public class TiktokLoadingView extends View {

    public static final int STEPS = 100;

    public int timePeriod = 10;
    public int step = 0;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Step 99 wraps back to 0, so one cycle takes STEPS × timePeriod, e.g. 100 × 10 ms = 1
            // s.
            step = (step + 1) % STEPS;
            invalidate();
            schedule();
        }
    };

    public TiktokLoadingView(Context context) {
        this(context, null);
    }

    public TiktokLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /** 每一步的间隔，毫秒 */
    public void setTimePeriod(int timePeriod) {
        // Clamped to at least 1 ms, so a zero or negative period still posts with a delay.
        this.timePeriod = Math.max(1, timePeriod);
        schedule();
    }

    private void schedule() {
        removeCallbacks(tick);
        if (isAttachedToWindow() && isShown()) {
            postDelayed(tick, timePeriod);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Resetting here makes the animation restart from a narrow bar whenever visibility
        // changes.
        step = 0;
        schedule();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Using step + 1 makes the fraction run from 0.01 to 1.0, so even step 0 draws a bar. For
        // example, step 49 on a 200 px-wide view gives fraction 0.5, a 100 px bar centred in the
        // view with alpha 127.
        float fraction = (step + 1) / (float) STEPS;
        float half = getWidth() * fraction / 2;
        float cx = getWidth() / 2f;
        paint.setAlpha((int) (255 * (1 - fraction)));
        canvas.drawRect(cx - half, 0, cx + half, getHeight(), paint);
    }
}
