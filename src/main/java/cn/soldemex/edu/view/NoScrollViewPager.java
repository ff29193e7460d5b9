/*
 * A ViewPager that answers every canScrollHorizontally query with false in both directions, so any
 * code that asks whether it can scroll treats it as fixed.
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }
    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // 始终报告不能水平滚动
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }


}
