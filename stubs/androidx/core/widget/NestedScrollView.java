// Stand-in for androidx.core.widget.NestedScrollView, written for this project: a FrameLayout
// that scrolls its child vertically (drag and fling) and reports each scroll to its listener.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * Scrolls one child vertically by drag and fling, clamped to the child's height. Unlike the
 * AndroidX class, this stub takes no part in nested scrolling with its parent or children. It also
 * draws no edge glow at either end, has no fillViewport option and does not save its scroll
 * position across a configuration change.
 */
public class NestedScrollView extends FrameLayout {

    public interface OnScrollChangeListener {
        void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private OnScrollChangeListener onScrollChangeListener;
    private boolean dragging;
    private int lastMotionY;

    public NestedScrollView(Context context) {
        this(context, null);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        setVerticalScrollBarEnabled(true);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        onScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    /** The child is as tall as it asks (or wants); this view shows a window onto it. */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
            int parentHeightMeasureSpec, int heightUsed) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed,
                lp.width);
        child.measure(childWidthMeasureSpec, childHeightSpec(lp));
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight(), lp.width);
        child.measure(childWidthMeasureSpec, childHeightSpec(lp));
    }

    /**
     * A child with a fixed height is measured at exactly that height here. AndroidX
     * NestedScrollView instead measures its child with an unspecified height (its margins as the
     * size), so the child decides how tall it is.
     */
    private static int childHeightSpec(ViewGroup.LayoutParams lp) {
        return lp.height >= 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Content may have shrunk: keep the position within the new range.
        scrollTo(getScrollX(), getScrollY());
    }

    private int getScrollRange() {
        if (getChildCount() == 0) {
            return 0;
        }
        View child = getChildAt(0);
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int childHeight = child.getHeight() + lp.topMargin + lp.bottomMargin;
        int viewport = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, childHeight - viewport);
    }

    @Override
    public void scrollTo(int x, int y) {
        int clamped = Math.max(0, Math.min(y, getScrollRange()));
        if (x != getScrollX() || clamped != getScrollY()) {
            super.scrollTo(x, clamped);
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        int viewport = getHeight() - getPaddingTop() - getPaddingBottom();
        return getChildCount() == 0 ? viewport : getChildAt(0).getBottom();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return Math.max(0, super.computeVerticalScrollOffset());
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? getScrollY() > 0 : getScrollY() < getScrollRange();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(getScrollX(), scroller.getCurrY());
            if (!scroller.isFinished()) {
                postInvalidateOnAnimation();
            }
        }
    }

    /** Flings the content with the given velocity (pixels per second; positive scrolls down). */
    public void fling(int velocityY) {
        if (getChildCount() > 0) {
            scroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, 0, getScrollRange());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = (int) ev.getY();
                // A touch during a fling catches the content.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) ev.getY();
                if (!dragging && Math.abs(y - lastMotionY) > touchSlop && getScrollRange() > 0) {
                    dragging = true;
                    lastMotionY = y;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    /**
     * Only the first pointer is followed here, through getY(). The AndroidX class tracks an active
     * pointer id and hands the drag over to another finger when that one lifts.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getChildCount() == 0) {
                    return false;
                }
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastMotionY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) ev.getY();
                int deltaY = lastMotionY - y;
                if (!dragging && Math.abs(deltaY) > touchSlop) {
                    dragging = true;
                    deltaY += deltaY > 0 ? -touchSlop : touchSlop;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    lastMotionY = y;
                    scrollTo(getScrollX(), getScrollY() + deltaY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocityY = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minFlingVelocity) {
                        fling(-velocityY);
                    }
                }
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private void endDrag() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
