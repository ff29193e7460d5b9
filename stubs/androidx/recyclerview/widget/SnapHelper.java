// Stand-in for androidx RecyclerView's SnapHelper, written for this project: when a list stops
// scrolling, or is flung, it scrolls on so that an item rests at the snap point.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class SnapHelper extends RecyclerView.OnFlingListener {

    private RecyclerView mRecyclerView;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        private boolean mScrolled;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrolled) {
                mScrolled = false;
                snapToTargetExistingView();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                mScrolled = true;
            }
        }
    };

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
            mRecyclerView.setOnFlingListener(null);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            if (recyclerView.getOnFlingListener() != null) {
                throw new IllegalStateException("An instance of OnFlingListener already set.");
            }
            recyclerView.addOnScrollListener(mScrollListener);
            recyclerView.setOnFlingListener(this);
            snapToTargetExistingView();
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        RecyclerView.LayoutManager layout = mRecyclerView != null ? mRecyclerView.getLayoutManager() : null;
        if (layout == null || mRecyclerView.getAdapter() == null) {
            return false;
        }
        int velocity = layout.isVertical() ? velocityY : velocityX;
        if (Math.abs(velocity) < mRecyclerView.mMinFlingVelocity) {
            return false;
        }
        int target = findTargetSnapPosition(layout, velocityX, velocityY);
        if (target == RecyclerView.NO_POSITION) {
            return false;
        }
        mRecyclerView.smoothScrollToTarget(target, this);
        return true;
    }

    private void snapToTargetExistingView() {
        RecyclerView.LayoutManager layout = mRecyclerView != null ? mRecyclerView.getLayoutManager() : null;
        if (layout == null) {
            return;
        }
        View snapView = findSnapView(layout);
        if (snapView == null) {
            return;
        }
        int d = distanceToSnap(layout, snapView);
        if (d != 0) {
            if (layout.isVertical()) {
                mRecyclerView.smoothScrollBy(0, d);
            } else {
                mRecyclerView.smoothScrollBy(d, 0);
            }
        }
    }

    // The view that should rest at the snap point now, or null.
    abstract View findSnapView(RecyclerView.LayoutManager layout);

    // How far to scroll along the axis to bring the view to the snap point.
    abstract int distanceToSnap(RecyclerView.LayoutManager layout, View view);

    // The position a fling with these velocities should come to rest on.
    abstract int findTargetSnapPosition(RecyclerView.LayoutManager layout, int velocityX, int velocityY);
}
