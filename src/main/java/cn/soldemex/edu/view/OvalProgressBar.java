/*
 * Draws a pill-shaped outline, two semicircle ends joined by straight top and bottom edges, plus a
 * progress stroke that runs clockwise along it from the bottom of the left end. Colors, stroke
 * widths and a duration in seconds come from the CountDownProgressBar styleable. The paints are
 * built once in the constructor, and the end-cap rectangles are rebuilt on each measure.
 * startAnimation runs a linear animator over duration seconds that moves progress from 100 down to
 * 0, redrawing each frame, and notifies the AnimationListener when it ends.
 */
package cn.soldemex.edu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import cn.soldemex.R;

public class OvalProgressBar extends View {
    public Context mContext;

    public int bgColor;

    public int progressColor;

    public float progressStrokeWidth;

    public float bgStrokeWidth;

    /**
     * Percentage of the outline to stroke, from 0 to 100; onDraw maps it onto arc and line
     * lengths.
     */
    public float progress = 0f;

    /**
     * Countdown length in seconds; startAnimation multiplies it by 1000 for the animator.
     */
    public int duration = 15;

    public Paint bgPaint;

    public Paint progressPaint;
    /**
     * Square bounding boxes of the left and right semicircles, inset by half the progress stroke
     * so the stroke stays inside the view.
     */
    public RectF leftRect;
    public RectF rightRect;

    public OvalProgressBar(Context context) {
        this(context, null);
    }

    public OvalProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OvalProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initAttributes(attrs);
        initView();
    }

    private void initAttributes(@Nullable AttributeSet attrs) {
        // Attributes are read by index into the CountDownProgressBar styleable: 0 is duration, 1
        // background color, 2 background width, 3 progress color and 4 progress width. The
        // fallbacks apply when an attribute is absent.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CountDownProgressBar);
        bgColor = typedArray.getColor(1, mContext.getResources().getColor(R.color.transparent));
        bgStrokeWidth = typedArray.getDimension(2, 2);
        progressColor = typedArray.getColor(3, mContext.getResources().getColor(R.color.c00C292));
        progressStrokeWidth = typedArray.getDimension(4, 2);
        duration = typedArray.getInteger(0, 15);
        typedArray.recycle();
    }

    private ValueAnimator createAnimator(long duration) {
        // Animates from 0 to 100 once at constant speed; the update listener inverts this into the
        // remaining progress.
        ValueAnimator value = ValueAnimator.ofFloat(0f, 100f);
        value.setDuration(duration);
        value.setInterpolator(new LinearInterpolator());
        value.setRepeatCount(0);
        return value;
    }

    private void initView() {
        initPaints();
    }

    private void initPaints() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setDither(true);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(bgStrokeWidth);
        bgPaint.setColor(bgColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressStrokeWidth);
        progressPaint.setColor(progressColor);
        // Only the progress paint has round caps, so the moving end of the stroke is rounded.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private void initRects() {
        // Both boxes are getHeight() wide, so each arc is a semicircle whose diameter is the
        // height; rightRect sits against the right edge.
        leftRect = new RectF(progressStrokeWidth / 2, progressStrokeWidth / 2, getHeight() - progressStrokeWidth / 2, getHeight() - progressStrokeWidth / 2);
        rightRect = new RectF(getWidth() - getHeight() + progressStrokeWidth / 2, progressStrokeWidth / 2, getWidth() - progressStrokeWidth / 2, getHeight() - progressStrokeWidth / 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());

        //画背景左半圆
        canvas.drawArc(leftRect, 90, 180, false, bgPaint);
        //画背景上方直线
        canvas.drawLine(getHeight() / 2, progressStrokeWidth / 2, getWidth() - getHeight() / 2, progressStrokeWidth / 2, bgPaint);

        //画背景右半圆
        canvas.drawArc(rightRect, -90, 180, false, bgPaint);
        //画背景下方直线
        canvas.drawLine(getHeight() / 2, getHeight() - progressStrokeWidth / 2, getWidth() - getHeight() / 2, getHeight() - progressStrokeWidth / 2, bgPaint);
        // archWidth approximates a semicircle's length as height times pi over two, lineWidth is
        // one straight edge, and totalWidth is the whole perimeter. Each segment's share of 100
        // decides which branch draws. Example: a 300 by 100 view gives arcs of 157 and lines of
        // 200, a total of 714, so each arc is about 22 percent and each line about 28 percent.
        float archWidth = getHeight() * 3.14f / 2;
        float lineWidth = getWidth() - getHeight();
        float totalWidth = (archWidth + lineWidth) * 2;
        float archProgress = archWidth / totalWidth * 100;//半圆所占进度
        float lineProgress = lineWidth / totalWidth * 100;//直线所占进度
        // Progress up to one arc share sweeps part of the left semicircle clockwise from its
        // bottom.
        if (progress <= archProgress) {
            canvas.drawArc(leftRect, 90, progress / archProgress * 180, false, progressPaint);
        } else {
            float topLineEndProgress = archProgress + lineProgress;//上方直线终点
            if (progress <= topLineEndProgress) {
                canvas.drawArc(leftRect, 90, 180, false, progressPaint);
                // The top line grows from left to right. At progress 30 in the 300 by 100 example,
                // its end is at about 50 + 200 × 8/28 ≈ 107 px.
                canvas.drawLine(getHeight() / 2, progressStrokeWidth / 2, getHeight() / 2 + lineWidth * ((progress - archProgress) / lineProgress), progressStrokeWidth / 2, progressPaint);
            } else if (progress <= topLineEndProgress + archProgress) {
                canvas.drawArc(leftRect, 90, 180, false, progressPaint);
                canvas.drawLine(getHeight() / 2, progressStrokeWidth / 2, getWidth() - getHeight() / 2, progressStrokeWidth / 2, progressPaint);
                // The right semicircle sweeps clockwise from its top.
                canvas.drawArc(rightRect, -90, (progress - archProgress - lineProgress) / archProgress * 180, false, progressPaint);
            } else {
                canvas.drawArc(leftRect, 90, 180, false, progressPaint);
                canvas.drawLine(getHeight() / 2, progressStrokeWidth / 2, getWidth() - getHeight() / 2, progressStrokeWidth / 2, progressPaint);
                canvas.drawArc(rightRect, -90, 180, false, progressPaint);
                // The bottom line grows from the right end toward the left and closes the loop at
                // progress 100, where its fraction reaches 28/28.
                canvas.drawLine(getWidth() - getHeight() / 2, getHeight() - progressStrokeWidth / 2, getWidth() - getHeight() / 2 - lineWidth * ((progress - archProgress - lineProgress - archProgress) / lineProgress), getHeight() - progressStrokeWidth / 2, progressPaint);
            }
        }
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // A dimension not given EXACTLY falls back to its padding plus twice the wider stroke;
        // exact sizes are kept.
        int stroke = (int) Math.max(bgStrokeWidth, progressStrokeWidth);

        if (widthMode != MeasureSpec.EXACTLY) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(getPaddingLeft() + getPaddingRight() + stroke * 2, MeasureSpec.EXACTLY);
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getPaddingTop() + getPaddingBottom() + stroke * 2, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure so onDraw has end-cap rectangles; they are built from
        // getWidth() and getHeight().
        initRects();
    }

    public OvalProgressBar setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public OvalProgressBar setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public OvalProgressBar setBgStrokeWidth(float bgStrokeWidth) {
        this.bgStrokeWidth = bgStrokeWidth;
        return this;
    }

    public void startAnimation() {
        ValueAnimator value = createAnimator(duration * 1000);
        value.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Inverts the animated value so the stroke shrinks: 100 at the start, 50 halfway,
                // 0 at the end.
                progress = 100 - (float) animation.getAnimatedValue();
                Log.e("progress", "---------progress=" + progress);
                invalidate();
            }
        });
        value.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The listener is read when the animation ends, so calling clearListener before
                // then suppresses the callback.
                if (listener != null) {
                    listener.onAnimationFinished();
                }
            }
        });
        value.start();
    }

    public AnimationListener listener;

    public interface AnimationListener {
        void onAnimationFinished();
    }

    public OvalProgressBar setAnimationListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }

    public void clearListener() {
        this.listener = null;
    }

    public OvalProgressBar setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        return this;
    }

    public OvalProgressBar setProgressStrokeWidth(float progressStrokeWidth) {
        this.progressStrokeWidth = progressStrokeWidth;
        return this;
    }
}
