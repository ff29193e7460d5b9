/*
 * Progress lives in a field clamped to 0..100; touches turn into progress through trackTouch and
 * updateProgress, which notify SeekListener only on a real change, and onDraw turns progress into
 * track, section and thumb drawing, reporting the thumb x when it moves. drawBar and drawPiece
 * share xOf, which maps a percentage onto the track between the thumb-radius insets.
 */
package cn.soldemex.ljy.movi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import app.core.ui.common.listener.SeekListener;

import cn.soldemex.edu.model.SectionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分段（章节）进度条，进度 0..100。每个分段的已播部分用分段自己的颜色画，未播部分为底色；
 * 分段之间的间隔（threshold，起止同为百分比）留空。拖动时回调 SeekListener，
 * 进度变化后把滑块横坐标报给 OnSeekListening。
 */
public class SubsectionSeekBar extends View {

    public interface OnSeekListening {
        void onSeekPosition(int x);
    }

    public static final int MAX = 100;
    public static final int PLAYED_COLOR = Color.parseColor("#42ABF9");

    public int progress;
    public List<SectionBean> sectionBeans = new ArrayList<>();
    public List<SectionBean> sectionThresholdBeans = new ArrayList<>();
    public SeekListener seekListener;
    public OnSeekListening seekListening;
    public int lastPosition = -1;

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float trackHeight;
    public float thumbRadius;

    public SubsectionSeekBar(Context context) {
        this(context, null);
    }

    public SubsectionSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackHeight = dp(3);
        thumbRadius = dp(6);
        trackPaint.setColor(Color.parseColor("#4DFFFFFF"));
        thumbPaint.setColor(Color.WHITE);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnSeekBarChangeListener(SeekListener listener) {
        this.seekListener = listener;
    }

    public void setSeekListening(OnSeekListening seekListening) {
        this.seekListening = seekListening;
        lastPosition = -1;
        invalidate();
    }

    /** 章节之间的间隔 */
    public void setSectionThresholdBeans(List<SectionBean> beans) {
        sectionThresholdBeans = beans != null ? beans : new ArrayList<>();
        invalidate();
    }

    /** 各章节的起止与颜色 */
    public void setSectionBeans(List<SectionBean> beans) {
        sectionBeans = beans != null ? beans : new ArrayList<>();
        invalidate();
    }

    public int getMax() {
        return MAX;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    private void updateProgress(int value, boolean fromUser) {
        // Clamped first, so out-of-range input such as -5 or 120 becomes 0 or 100.
        value = Math.max(0, Math.min(MAX, value));
        // Unchanged values trigger neither a redraw nor the listener, so dragging within one
        // percent calls back only once.
        if (value == progress) {
            return;
        }
        progress = value;
        invalidate();
        if (seekListener != null) {
            seekListener.onProgressChanged(this, progress, fromUser);
        }
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackWidth() {
        // The track is inset by one thumb radius on each side so the thumb circle stays inside the
        // view at 0 and 100; it never goes below zero on tiny views.
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float xOf(float percent) {
        // Example: padding 0, thumbRadius 18 px, view width 300 gives trackLeft 18, trackWidth
        // 264, and 50 percent maps to x = 150.
        return trackLeft() + trackWidth() * percent / MAX;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for the thumb's diameter plus vertical padding, unless the parent's spec
        // forces a size.
        int height = (int) Math.ceil(2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar is centred in the space left after top and bottom padding.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        drawBar(canvas, 0, MAX, cy, trackPaint);
        // With no sections the played part is a single bar in the default colour from 0 to
        // progress.
        if (sectionBeans.isEmpty()) {
            playedPaint.setColor(PLAYED_COLOR);
            drawBar(canvas, 0, progress, cy, playedPaint);
        } else {
            for (SectionBean section : sectionBeans) {
                // Hidden sections, and sections progress has not yet passed, get no played colour.
                if (!section.isVisible() || progress <= section.getOrigin()) {
                    continue;
                }
                playedPaint.setColor(section.getColor());
                // Each section is filled only up to progress or its own end, whichever comes
                // first; drawBar still leaves the gaps empty.
                drawBar(canvas, section.getOrigin(), Math.min(progress, section.getTerminus()), cy, playedPaint);
            }
        }
        float thumbX = xOf(progress);
        canvas.drawCircle(thumbX, cy, thumbRadius, thumbPaint);

        // Compared as an int so sub-pixel moves do not cause repeated callbacks.
        if (seekListening != null && (int) thumbX != lastPosition) {
            lastPosition = (int) thumbX;
            seekListening.onSeekPosition(lastPosition);
        }
    }

    /** 画 [from, to] 这一段，跳过其中的章节间隔 */
    private void drawBar(Canvas canvas, float from, float to, float cy, Paint paint) {
        // Gaps are walked in list order, so they need to be sorted by origin; an earlier gap
        // listed after a later one would already be covered and not be left empty.
        float start = from;
        for (SectionBean gap : sectionThresholdBeans) {
            // Skips hidden gaps and gaps wholly outside [start, to].
            if (!gap.isVisible() || gap.getTerminus() <= start || gap.getOrigin() >= to) {
                continue;
            }
            // Example: gaps [30,32] and [60,62] over 0..100 draw pieces 0–30, 32–60 and 62–100.
            if (gap.getOrigin() > start) {
                drawPiece(canvas, start, gap.getOrigin(), cy, paint);
            }
            // Max keeps start from moving backwards when gaps overlap.
            start = Math.max(start, gap.getTerminus());
        }
        if (to > start) {
            drawPiece(canvas, start, to, cy, paint);
        }
    }

    private void drawPiece(Canvas canvas, float from, float to, float cy, Paint paint) {
        float half = trackHeight / 2;
        canvas.drawRoundRect(xOf(from), cy - half, xOf(to), cy + half, half, half, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops scrolling parents from taking over the drag once it starts.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (seekListener != null) {
                    seekListener.onStartTrackingTouch(this);
                }
                trackTouch(event.getX());
                // Returning true on down is what makes this view receive the later move and up
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event.getX());
                return true;
            // Up falls through to the cancel case so the stop callback runs after the final
            // position is applied.
            case MotionEvent.ACTION_UP:
                trackTouch(event.getX());
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (seekListener != null) {
                    seekListener.onStopTrackingTouch(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void trackTouch(float x) {
        float width = trackWidth();
        if (width <= 0) {
            return;
        }
        // Example: x 150 with trackLeft 18 and width 264 gives round(50.0) = 50; touches beyond
        // the ends are clamped by updateProgress.
        updateProgress(Math.round((x - trackLeft()) / width * MAX), true);
    }
}
