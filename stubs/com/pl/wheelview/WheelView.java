// Stand-in for com.pl.wheelview.WheelView, written for this project: a vertical picker that shows
// a list of strings with the centred one selected; dragging, flinging or tapping a row moves it.
package com.pl.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    /** OnSelectListener: b(...) each time the centred item changes, a(...) when the wheel stops. */
    public interface f_2 {
        void a(int index, String text);

        void b(int index, String text);
    }

    private static final int VISIBLE_ITEMS = 5;
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int OTHER_COLOR = 0xFF999999;
    private static final int DIVIDER_COLOR = 0xFFDDDDDD;

    private final List<String> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final OverScroller scroller;
    private final int itemHeight;
    private final float textSize;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private f_2 onSelectListener;
    private int selected;
    /** Scroll position in px: item i is centred when offset == i * itemHeight. */
    private int offset;
    private float downY;
    private float lastY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(DIVIDER_COLOR);
        dividerPaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setData(ArrayList<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        scroller.forceFinished(true);
        selected = Math.max(0, Math.min(selected, data.size() - 1));
        offset = selected * itemHeight;
        requestLayout();
        invalidate();
    }

    /** Centres the item at index without telling the listener. */
    public void setDefault(int index) {
        if (index < 0 || index >= data.size()) {
            return;
        }
        scroller.forceFinished(true);
        selected = index;
        offset = index * itemHeight;
        invalidate();
    }

    public void setOnSelectListener(f_2 listener) {
        onSelectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        textPaint.setTextSize(textSize);
        float textWidth = 0;
        for (String text : data) {
            textWidth = Math.max(textWidth, textPaint.measureText(text == null ? "" : text));
        }
        int width = (int) textWidth + 2 * itemHeight + getPaddingLeft() + getPaddingRight();
        int height = VISIBLE_ITEMS * itemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, dividerPaint);
        float halfSpan = itemHeight * VISIBLE_ITEMS / 2f;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY);
            if (distance > halfSpan + itemHeight) {
                continue;
            }
            float fraction = Math.min(1f, distance / halfSpan);
            textPaint.setColor(i == selected ? SELECTED_COLOR : OTHER_COLOR);
            textPaint.setTextSize(textSize * (1f - 0.2f * fraction));
            textPaint.setAlpha((int) (255 * (1f - 0.6f * fraction)));
            String text = data.get(i) == null ? "" : data.get(i);
            float baseline = y - (textPaint.ascent() + textPaint.descent()) / 2f;
            canvas.drawText(text, centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty() || !isEnabled()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moveTo(offset - (int) (event.getY() - lastY));
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        scroller.fling(0, offset, 0, -velocity, 0, 0, 0, maxOffset());
                        postInvalidateOnAnimation();
                    } else {
                        settle();
                    }
                } else {
                    // A tap: the row under the finger comes to the centre.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    int row = Math.round((event.getY() - centerY + offset) / itemHeight);
                    row = Math.max(0, Math.min(row, data.size() - 1));
                    scroller.startScroll(0, offset, 0, row * itemHeight - offset, 250);
                    postInvalidateOnAnimation();
                    performClick();
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                settle();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY());
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private int maxOffset() {
        return Math.max(0, (data.size() - 1) * itemHeight);
    }

    /** Scrolls to the position, telling the listener when another item comes to the centre. */
    private void moveTo(int position) {
        offset = Math.max(0, Math.min(position, maxOffset()));
        int index = Math.round(offset / (float) itemHeight);
        if (index != selected && index < data.size()) {
            selected = index;
            if (onSelectListener != null) {
                onSelectListener.b(index, data.get(index));
            }
        }
        invalidate();
    }

    /** Snaps the selected item to the centre; once it is there, the selection is final. */
    private void settle() {
        int target = selected * itemHeight;
        if (offset != target) {
            scroller.startScroll(0, offset, 0, target - offset, 200);
            postInvalidateOnAnimation();
        } else if (onSelectListener != null && selected < data.size()) {
            onSelectListener.a(selected, data.get(selected));
        }
    }
}
