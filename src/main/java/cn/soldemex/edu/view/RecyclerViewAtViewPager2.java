/*
 * The decision is made in dispatchTouchEvent, before either this list or its parent handles each
 * event. Down records the start point and blocks parent interception. Each move compares total
 * horizontal and vertical travel from that point and keeps the block only while the drag is mainly
 * horizontal and the list can still scroll that way. Up and cancel release the block.
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 放在可横滑的父布局（ViewPager2、横向列表）里的横向列表：横向拖动且自己还能往那边滚时，
 * 不让父布局拦截手势；纵向拖动或已滚到头时交还父布局。
 */
public class RecyclerViewAtViewPager2 extends RecyclerView {

    public float startX;
    public float startY;

    public RecyclerViewAtViewPager2(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // The parent is blocked from the start, so it cannot take the gesture before the
                // first move is judged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - startX;
                float dy = ev.getY() - startY;
                // Uses total travel since down, not the per-event step. A leftward drag of dx -30
                // with dy 10 counts as horizontal and asks canScrollHorizontally(1); at the end of
                // the list that returns false, so the parent may take the swipe.
                if (Math.abs(dx) > Math.abs(dy)) {
                    // 手指向左（dx < 0）时内容向右滚
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(dx < 0 ? 1 : -1));
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releases the block so the parent can intercept the next gesture from its first
                // event.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
