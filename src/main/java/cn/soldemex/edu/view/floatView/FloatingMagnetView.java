/*
 * Handles dragging in onTouchEvent. ACTION_DOWN records the finger's raw screen position and the
 * view's own position. ACTION_MOVE becomes a drag once travel passes the touch slop, then moves
 * the view by the finger's offset. Releasing after a drag animates the view to an edge and cancels
 * the click. The dragging flag is shared with onInterceptTouchEvent and decides whether children
 * still receive the gesture.
 */
package cn.soldemex.edu.view.floatView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.floating.MagnetViewListener;
import app.floating.MoveViewListener;

/**
 * 可拖动的悬浮窗：手指拖着它在父布局里移动（期间回调 onMoving），松手后吸附到较近的左边或右边
 * （回调 onEdgeLeft / onEdgeRight）；没拖动就松手算一次点击。挂上、移出窗口时通知 MagnetViewListener。
 */
public class FloatingMagnetView extends FrameLayout {

    /** 吸附后离屏幕边的距离，dp */
    public static final int MARGIN_EDGE = 13;

    public MagnetViewListener magnetViewListener;
    public MoveViewListener moveViewListener;
    /**
     * Raw coordinates are screen-based, so the offset stays correct while the view moves under the
     * finger.
     */
    public float downRawX;
    public float downRawY;
    /**
     * The view's position at ACTION_DOWN; each move adds the total finger offset to it rather than
     * adding up deltas.
     */
    public float downX;
    public float downY;
    public boolean dragging = false;
    /**
     * The scaled system touch slop in pixels; movement within it still counts as a tap.
     */
    public int touchSlop;
    public ValueAnimator edgeAnimator;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Being clickable makes the view keep receiving the gesture in onTouchEvent after
        // ACTION_DOWN, even without a click listener.
        setClickable(true);
    }

    public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
        this.magnetViewListener = magnetViewListener;
    }

    public void setMoveViewListener(MoveViewListener moveViewListener) {
        this.moveViewListener = moveViewListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (magnetViewListener != null) {
            magnetViewListener.onAttached(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (edgeAnimator != null) {
            edgeAnimator.cancel();
        }
        super.onDetachedFromWindow();
        if (magnetViewListener != null) {
            magnetViewListener.onDetached(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 拖动由自己处理，子 view 只收到点击
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (edgeAnimator != null) {
                    // A new touch stops any running snap, so the drag starts from wherever the
                    // view is now.
                    edgeAnimator.cancel();
                }
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Example with a 24px slop: a move of 15px right and 20px down is 25px away, so
                // the drag starts.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moveTo(downX + dx, downY + dy);
                    if (moveViewListener != null) {
                        moveViewListener.onMoving();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    moveToEdge();
                    dragging = false;
                    // 拖动过就不算点击
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /** 移到 (x, y)，不出父布局 */
    private void moveTo(float x, float y) {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        // Clamps to the parent's bounds; with a 1080px parent and a 200px view, x stays between 0
        // and 880. A view wider than its parent is pinned at 0.
        setX(Math.max(0, Math.min(x, parent.getWidth() - getWidth())));
        setY(Math.max(0, Math.min(y, parent.getHeight() - getHeight())));
    }

    /** 吸附到较近的一边 */
    public void moveToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MARGIN_EDGE, getResources().getDisplayMetrics());
        // Compares the view's centre with the parent's centre; a centre exactly in the middle goes
        // right.
        final boolean left = getX() + getWidth() / 2f < parent.getWidth() / 2f;
        // At density 3 the margin is 39px, so a 200px view in a 1080px parent snaps to 39 or 841.
        float targetX = left ? margin : parent.getWidth() - getWidth() - margin;
        edgeAnimator = ValueAnimator.ofFloat(getX(), targetX);
        edgeAnimator.setDuration(300);
        edgeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setX((float) animation.getAnimatedValue());
            }
        });
        edgeAnimator.start();
        // The edge callback fires as the animation starts, not when it ends.
        if (moveViewListener != null) {
            if (left) {
                moveViewListener.onEdgeLeft();
            } else {
                moveViewListener.onEdgeRight();
            }
        }
    }
}
