/*
 * Adds a switch to NestedScrollView: when scrolling is disabled, the view neither intercepts nor
 * handles touches, so dragging cannot scroll it. Children still receive events, and calls to
 * scrollTo or smoothScrollTo from code still move it.
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class LockableNestedScrollView extends NestedScrollView {

    public boolean scrollingEnabled = true;

    public LockableNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public LockableNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips the superclass while scrolling is disabled, so NestedScrollView
        // never sees the event and starts no drag; the unconsumed touch passes back to the parent.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onTouchEvent(ev);
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }
}
