// Stand-in for androidx RecyclerView's StaggeredGridLayoutManager, written for this project: each
// item goes into the lane that ends first; the list scrolls by a content offset.
package androidx.recyclerview.widget;

import android.view.View;

import java.util.Arrays;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int GAP_HANDLING_NONE = 0;

    private final int mSpanCount;
    private final int mOrientation;
    // How far the content is scrolled past its start.
    private int mOffset;
    // Measured size along the axis per position, -1 where unknown; kept so that items above the
    // screen need not be bound again to know where the lanes stand.
    private int[] mSizes = new int[0];
    private int mLaneSize = -1;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
        mOrientation = orientation;
    }

    // Places every item again.
    public void invalidateSpanAssignments() {
        mSizes = new int[0];
        if (mRecyclerView != null) {
            mRecyclerView.requestLayoutForUpdate();
        }
    }

    // Items never move between lanes while scrolling here, so there are no gaps to handle
    // whatever the strategy.
    public void setGapStrategy(int gapStrategy) {
    }

    @Override
    boolean isVertical() {
        return mOrientation == VERTICAL;
    }

    private static final class Placement {
        int[] starts;
        int[] lanes;
        RecyclerView.ViewHolder[] holders;
        boolean complete;
        int maxEnd;
    }

    // Places items from the first one on, in content coordinates. Items that meet the window
    // [winStart, winEnd) or whose size is unknown are bound and measured; it stops once every
    // lane reaches the window's end and position "through" is placed.
    private Placement placeItems(int count, int[] bounds, int through, int winStart, int winEnd) {
        Placement p = new Placement();
        p.starts = new int[count];
        p.lanes = new int[count];
        p.holders = new RecyclerView.ViewHolder[count];
        int[] laneEnd = new int[mSpanCount];
        boolean sized = mRecyclerView.mCrossMode != View.MeasureSpec.UNSPECIFIED;
        int pos = 0;
        for (; pos < count; pos++) {
            int lane = 0;
            for (int l = 1; l < mSpanCount; l++) {
                if (laneEnd[l] < laneEnd[lane]) {
                    lane = l;
                }
            }
            int start = laneEnd[lane];
            if (pos > through && start >= winEnd) {
                break;
            }
            int size = mSizes[pos];
            if (size < 0 || meets(start, size, winStart, winEnd)) {
                RecyclerView.ViewHolder h = obtain(pos);
                measureItem(h, bounds[lane + 1] - bounds[lane],
                        sized ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
                size = mainExtent(h.itemView);
                mSizes[pos] = size;
                if (meets(start, size, winStart, winEnd)) {
                    p.holders[pos] = h;
                }
            }
            p.starts[pos] = start;
            p.lanes[pos] = lane;
            laneEnd[lane] = start + size;
        }
        p.complete = pos == count;
        for (int end : laneEnd) {
            p.maxEnd = Math.max(p.maxEnd, end);
        }
        return p;
    }

    private static boolean meets(int start, int size, int winStart, int winEnd) {
        return size == 0 ? start >= winStart && start < winEnd : start < winEnd && start + size > winStart;
    }

    @Override
    void fill() {
        RecyclerView rv = mRecyclerView;
        int count = getItemCount();
        if (count == 0) {
            mOffset = 0;
            mSizes = new int[0];
            mPendingPosition = RecyclerView.NO_POSITION;
            return;
        }
        int[] bounds = new int[mSpanCount + 1];
        for (int i = 0; i <= mSpanCount; i++) {
            bounds[i] = rv.mCrossStart + Math.round(rv.mCrossSize * i / (float) mSpanCount);
        }
        if (bounds[1] - bounds[0] != mLaneSize || mSizes.length != count) {
            mLaneSize = bounds[1] - bounds[0];
            mSizes = new int[count];
            Arrays.fill(mSizes, -1);
        }
        int viewport = rv.mMainEnd - rv.mMainStart;
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            int target = Math.max(0, Math.min(mPendingPosition, count - 1));
            mOffset = placeItems(count, bounds, target, -1, -1).starts[target];
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        mOffset = Math.max(0, mOffset);
        Placement p = placeItems(count, bounds, -1, mOffset, mOffset + viewport);
        if (rv.mMainBounded && p.complete && mOffset > Math.max(0, p.maxEnd - viewport)) {
            // Scrolled past the end: the longest lane ends at the end edge.
            mOffset = Math.max(0, p.maxEnd - viewport);
            p = placeItems(count, bounds, -1, mOffset, mOffset + viewport);
        }
        for (int pos = 0; pos < count; pos++) {
            if (p.holders[pos] != null) {
                place(p.holders[pos], rv.mMainStart + p.starts[pos] - mOffset, bounds[p.lanes[pos]]);
            }
        }
    }

    @Override
    int scrollBy(int delta) {
        if (getChildCount() == 0) {
            return 0;
        }
        int before = mOffset;
        mOffset += delta;
        mRecyclerView.scrollPass();
        return mOffset - before;
    }

    // ---- sizes follow the items when the data changes ----

    @Override
    void onAdapterChanged() {
        mOffset = 0;
        mSizes = new int[0];
    }

    @Override
    void onDataSetChanged() {
        Arrays.fill(mSizes, -1);
    }

    @Override
    void onItemsChanged(int start, int count) {
        for (int i = Math.max(0, start); i < Math.min(mSizes.length, start + count); i++) {
            mSizes[i] = -1;
        }
    }

    @Override
    void onItemsInserted(int start, int count, boolean hadChildren) {
        if (start < 0 || start > mSizes.length) {
            mSizes = new int[0];
            return;
        }
        int[] sizes = new int[mSizes.length + count];
        System.arraycopy(mSizes, 0, sizes, 0, start);
        Arrays.fill(sizes, start, start + count, -1);
        System.arraycopy(mSizes, start, sizes, start + count, mSizes.length - start);
        mSizes = sizes;
    }

    @Override
    void onItemsRemoved(int start, int count) {
        if (start < 0 || start + count > mSizes.length) {
            mSizes = new int[0];
            return;
        }
        int[] sizes = new int[mSizes.length - count];
        System.arraycopy(mSizes, 0, sizes, 0, start);
        System.arraycopy(mSizes, start + count, sizes, start, mSizes.length - start - count);
        mSizes = sizes;
    }

    @Override
    void onItemMoved(int from, int to) {
        Arrays.fill(mSizes, -1);
    }
}
