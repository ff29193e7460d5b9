/*
 * Finishes the activity when a touch starts near the left screen edge and then moves right far
 * enough with little vertical travel or speed. dispatchTouchEvent feeds every event into one
 * shared VelocityTracker. It records the down position, tests for the swipe on each move and
 * recycles the tracker on up. Every event is then passed to the normal dispatch.
 */
package cn.soldemex.edu.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.fragment.app.FragmentActivity;

@SuppressLint("Registered")
public class SlideBackActivity extends FragmentActivity {


    /**
     * Distances are in raw screen pixels. MAX_VELOCITY serves both as the units argument of the
     * velocity computation and as the speed limit.
     */
    public static final int EDGE_WIDTH = 100;    //按下位置距左边缘的最大距离
    public static final int SWIPE_MIN_DISTANCE = 50;    //触发返回的最小横向滑动距离
    public static final int MAX_VELOCITY = 1000;    //手指滑动的最大速度

    public float startX;    //手指按下的x
    public float startY;    //手指按下的y
    public float moveX;     //手指移动时的x
    public float moveY;     //手指移动时的y
    public boolean isSwipeEnable = true;   //是否允许滑动退出
    public VelocityTracker velocityTracker; //速度追踪器对象


    private void acquireVelocityTracker(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * computeCurrentVelocity(1000) yields pixels per second. Only vertical speed is measured and
     * its sign is dropped, so a fast drag up or down blocks the swipe.
     */
    private int getScrollVelocity() {
        velocityTracker.computeCurrentVelocity(MAX_VELOCITY);
        int velocity = (int) velocityTracker.getYVelocity();

        return Math.abs(velocity);
    }

    private void releaseVelocityTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    public void setSwipeEnabled(boolean enabled) {
        isSwipeEnable = enabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        acquireVelocityTracker(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startX = event.getRawX();
                startY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                moveX = event.getRawX();
                moveY = event.getRawY();
                int dx = (int) (moveX - startX);
                int dy = (int) (moveY - startY);
                int yVelocity = getScrollVelocity();
                // Example: down at x=40, then a move to x=120 and 30 px lower at 400 px/s
                // vertical. 40<100, dx=80>50, dy=30 is inside ±100 and the speed is under 1000, so
                // the activity finishes.
                if (startX < EDGE_WIDTH && dx > SWIPE_MIN_DISTANCE
                        && dy < 100 && dy > -100
                        && yVelocity < MAX_VELOCITY && isSwipeEnable) {    //执行返回操作
                    finish();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Recycled on up so the next down obtains a fresh tracker; the case falls through
                // to default, which only breaks.
                releaseVelocityTracker();
            }
            default:
                break;
        }
        // The event is always forwarded, so child views still receive it even after finish() has
        // been called.
        return super.dispatchTouchEvent(event);
    }
}
