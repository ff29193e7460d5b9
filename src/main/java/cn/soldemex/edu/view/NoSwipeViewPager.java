/*
 * A ViewPager whose swipe handling starts disabled and turns on only through setCanSwipe(true).
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoSwipeViewPager extends ViewPager {
    public boolean canSwipe = false;

    public NoSwipeViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while canSwipe is false the pager's own handlers are never
        // called and every event is reported as unhandled.
        return this.canSwipe && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return this.canSwipe && super.onTouchEvent(ev);
    }

    public void setCanSwipe(boolean sw) {
        this.canSwipe = sw;
    }

}
