/*
 * Scroll position changes and touch state work together to detect when scrolling ends. Each
 * onScrollChanged reports the move, raises the scrolling state the first time, and restarts a
 * STOP_DELAY timer. stopCheck fires only when no scroll change happened for that delay. If a
 * finger is still down it re-arms itself; otherwise it clears scrolling and reports false. Without
 * a listener nothing is tracked, because onScrollChanged returns early.
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 报告滚动的 ScrollView：每次滚动位置变化回调 onScrollChanged；滚动开始时回调
 * onScrollingChanged(true)，手指抬起且 100 ms 内不再滚动时回调 onScrollingChanged(false)。
 */
public class MyScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int left, int top, int oldLeft, int oldTop);

        void onScrollingChanged(boolean scrolling);
    }

    /** 停止滚动的判定时间 */
    public static final long STOP_DELAY = 100;

    public OnScrollChangedListener onScrollChangedListener;
    public boolean scrolling = false;
    /**
     * Set on down and move and cleared on up and cancel in onTouchEvent; read only by stopCheck.
     */
    public boolean touching = false;

    public final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            // 手指还按着时继续等
            if (touching) {
                // Re-posting keeps polling every STOP_DELAY while the finger rests on the view
                // after the content has stopped moving.
                postDelayed(this, STOP_DELAY);
                return;
            }
            scrolling = false;
            if (onScrollChangedListener != null) {
                onScrollChangedListener.onScrollingChanged(false);
            }
        }
    };

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChanged(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener, neither the scrolling flag nor the timer is updated, so a listener
        // set mid-scroll starts fresh on the next scroll change.
        if (onScrollChangedListener == null) {
            return;
        }
        onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        // Only the first change after a stop reports true; later changes just restart the timer.
        if (!scrolling) {
            scrolling = true;
            onScrollChangedListener.onScrollingChanged(true);
        }
        // Removing before posting restarts the delay, so the check comes STOP_DELAY after the last
        // change; for example, changes at 0, 40 and 90 ms lead to a check at 190 ms.
        removeCallbacks(stopCheck);
        postDelayed(stopCheck, STOP_DELAY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps stopCheck from calling the listener or re-posting itself after detach; scrolling
        // keeps whatever value it had.
        removeCallbacks(stopCheck);
        super.onDetachedFromWindow();
    }
}
