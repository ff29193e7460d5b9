/*
 * One flag gates both touch paths of the pager. When scrollable is false, neither
 * onInterceptTouchEvent nor onTouchEvent reaches the ViewPager logic, so drags are ignored and
 * children receive the touches. Page changes made in code do not pass through these methods and
 * keep working.
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 可关闭左右滑动的 ViewPager：setScrollable(false) 后手势不再翻页，只能用 setCurrentItem 切换。
 */
public class CustomScrollViewPager extends ViewPager {

    public boolean scrollable = true;

    public CustomScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit keeps the superclass from seeing the event at all while scrolling is
        // disabled.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
