/*
 * A ViewPager whose touch paging can be switched off with setNoScroll(true); with the default
 * false it behaves as a normal pager.
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPagertwo extends ViewPager {

    public boolean noScroll = false;
    public NoScrollViewPagertwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled it neither intercepts nor consumes events, so touches go on to the
        // children or back up to the parent.
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

}
