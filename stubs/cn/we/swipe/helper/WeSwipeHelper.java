// Stand-in for cn.we.swipe.helper.WeSwipeHelper, written for this project: swipes rows left to
// reveal their menu; SwipeLayoutTypeCallBack is what row holders tell it.
package cn.we.swipe.helper;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public class WeSwipeHelper {

    // SwipeLayoutTypeCallBack: what a row holder tells the helper.
    public interface SwipeLayoutTypeCallBack {
        // The view that moves (translated left as the row opens).
        View needSwipeLayout();

        // The view on screen that takes the swipe gesture.
        View onScreenView();

        // How far the row opens, in pixels (the width of the area it reveals).
        float getSwipeWidth();
    }

    private static final long SETTLE_MS = 200;

    private final RecyclerView mRecyclerView;
    private final int mTouchSlop;
    private boolean mEnabled = true;
    // The row that is open (or being swiped), if any.
    private RecyclerView.ViewHolder mOpen;

    // The gesture under way.
    private RecyclerView.ViewHolder mTouched;
    private float mDownX;
    private float mDownY;
    private float mStartTranslation;
    private boolean mSwiping;

    private final View.OnTouchListener mTouchListener = this::onRowTouch;

    WeSwipeHelper(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mTouchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                watch(holderOf(view));
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                RecyclerView.ViewHolder holder = holderOf(view);
                if (holder instanceof SwipeLayoutTypeCallBack) {
                    putBack((SwipeLayoutTypeCallBack) holder);
                    if (holder == mOpen) {
                        mOpen = null;
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    closeOpen();
                }
            }
        });
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            watch(holderOf(recyclerView.getChildAt(i)));
        }
    }

    void setEnabled(boolean enabled) {
        mEnabled = enabled;
        if (!enabled) {
            closeOpen();
        }
    }

    // Closes the open row, if any.
    void closeOpen() {
        if (mOpen instanceof SwipeLayoutTypeCallBack) {
            settle((SwipeLayoutTypeCallBack) mOpen, 0f);
        }
        mOpen = null;
    }

    // Puts a row's moving view back in place at once.
    static void putBack(SwipeLayoutTypeCallBack row) {
        View moving = row.needSwipeLayout();
        if (moving != null) {
            moving.animate().cancel();
            moving.setTranslationX(0f);
        }
    }

    private RecyclerView.ViewHolder holderOf(View child) {
        return child.getParent() == mRecyclerView ? mRecyclerView.getChildViewHolder(child) : null;
    }

    private void watch(RecyclerView.ViewHolder holder) {
        if (holder instanceof SwipeLayoutTypeCallBack) {
            View touched = ((SwipeLayoutTypeCallBack) holder).onScreenView();
            if (touched != null) {
                touched.setOnTouchListener(mTouchListener);
            }
        }
    }

    // The holder of the row that view belongs to.
    private RecyclerView.ViewHolder rowOf(View view) {
        View v = view;
        while (v != null) {
            ViewParent parent = v.getParent();
            if (parent == mRecyclerView) {
                return mRecyclerView.getChildViewHolder(v);
            }
            v = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    private boolean onRowTouch(View v, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mTouched = null;
                mSwiping = false;
                RecyclerView.ViewHolder holder = rowOf(v);
                if (!mEnabled || !(holder instanceof SwipeLayoutTypeCallBack) || ((SwipeLayoutTypeCallBack) holder).needSwipeLayout() == null) {
                    return false;
                }
                if (mOpen != null && mOpen != holder) {
                    closeOpen();
                }
                mTouched = holder;
                mDownX = e.getRawX();
                mDownY = e.getRawY();
                View moving = ((SwipeLayoutTypeCallBack) holder).needSwipeLayout();
                moving.animate().cancel();
                mStartTranslation = moving.getTranslationX();
                // A clickable view takes the gesture itself; for any other, take it here so the
                // rest of the gesture comes.
                return !v.isClickable() && !v.isLongClickable();
            }
            case MotionEvent.ACTION_MOVE: {
                if (mTouched == null) {
                    return false;
                }
                SwipeLayoutTypeCallBack row = (SwipeLayoutTypeCallBack) mTouched;
                float dx = e.getRawX() - mDownX;
                float dy = e.getRawY() - mDownY;
                if (!mSwiping) {
                    if (Math.abs(dx) <= mTouchSlop || Math.abs(dx) <= Math.abs(dy)) {
                        return false;
                    }
                    mSwiping = true;
                    mOpen = mTouched;
                    ViewParent parent = v.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    // The view's press (and its click) ends here.
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    v.onTouchEvent(cancel);
                    cancel.recycle();
                }
                float width = Math.max(0f, row.getSwipeWidth());
                row.needSwipeLayout().setTranslationX(Math.max(-width, Math.min(0f, mStartTranslation + dx)));
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                RecyclerView.ViewHolder holder = mTouched;
                boolean swiping = mSwiping;
                mTouched = null;
                mSwiping = false;
                if (holder == null) {
                    return false;
                }
                SwipeLayoutTypeCallBack row = (SwipeLayoutTypeCallBack) holder;
                if (swiping) {
                    // Opens when swiped past half of its width, else closes.
                    float width = Math.max(0f, row.getSwipeWidth());
                    boolean open = width > 0 && -row.needSwipeLayout().getTranslationX() > width / 2f;
                    settle(row, open ? -width : 0f);
                    mOpen = open ? holder : null;
                    return true;
                }
                if (e.getActionMasked() == MotionEvent.ACTION_UP && row.needSwipeLayout().getTranslationX() != 0f) {
                    // A tap on an open row closes it instead of clicking it.
                    settle(row, 0f);
                    if (mOpen == holder) {
                        mOpen = null;
                    }
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    v.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                return false;
            }
            default:
                return mSwiping;
        }
    }

    private static void settle(SwipeLayoutTypeCallBack row, float translation) {
        View moving = row.needSwipeLayout();
        if (moving == null) {
            return;
        }
        moving.animate().cancel();
        if (moving.getTranslationX() != translation) {
            moving.animate().translationX(translation).setDuration(SETTLE_MS).start();
        }
    }
}
