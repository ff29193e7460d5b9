// Stand-in for androidx RecyclerView's LinearLayoutManager, written for this project: a vertical or
// horizontal list laid out from an anchor item (the first visible one) and its offset.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

import java.util.ArrayDeque;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    int mOrientation;
    // The first visible line's first position, and where that line starts relative to the
    // list's start edge (negative when it is partly scrolled out).
    int mAnchorPosition;
    int mAnchorOffset;
    // How far the last pass had to move the lines to keep the ends in place.
    private int mShift;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // A true reverseLayout throws here, unlike androidx's LinearLayoutManager, which accepts
        // it and lays the items out from the end edge backwards.
        if (reverseLayout) {
            throw new UnsupportedOperationException("reverseLayout is not supported by this stand-in");
        }
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        if (orientation != mOrientation) {
            mOrientation = orientation;
            mAnchorOffset = 0;
            if (mRecyclerView != null) {
                mRecyclerView.requestLayoutForUpdate();
            }
        }
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        mPendingPosition = position;
        mPendingOffset = offset;
        if (mRecyclerView != null) {
            mRecyclerView.requestLayoutForUpdate();
        }
    }

    public int findFirstVisibleItemPosition() {
        for (int i = 0; i < getChildCount(); i++) {
            if (isVisible(getChildAt(i), false)) {
                return layoutPosition(getChildAt(i));
            }
        }
        return RecyclerView.NO_POSITION;
    }

    public int findLastVisibleItemPosition() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (isVisible(getChildAt(i), false)) {
                return layoutPosition(getChildAt(i));
            }
        }
        return RecyclerView.NO_POSITION;
    }

    public int findLastCompletelyVisibleItemPosition() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (isVisible(getChildAt(i), true)) {
                return layoutPosition(getChildAt(i));
            }
        }
        return RecyclerView.NO_POSITION;
    }

    private boolean isVisible(View child, boolean completely) {
        int start = decoratedStart(child);
        int end = decoratedEnd(child);
        int startEdge = startEdgeNow();
        int endEdge = endEdgeNow();
        if (completely) {
            return start >= startEdge && end <= endEdge;
        }
        return start < endEdge && end > startEdge;
    }

    @Override
    boolean isVertical() {
        return mOrientation == VERTICAL;
    }

    // ---- lines: one item per line here, a row of spans in the grid ----

    int lineCount(int itemCount) {
        return itemCount;
    }

    int lineOf(int position) {
        return position;
    }

    static final class Line {
        int index;
        int first;
        RecyclerView.ViewHolder[] holders;
        int[] cross;
        int start;
        int extent;
    }

    Line buildLine(int index, int itemCount) {
        RecyclerView rv = mRecyclerView;
        RecyclerView.ViewHolder h = obtain(index);
        measureItem(h, rv.mCrossSize, rv.mCrossMode);
        Line line = new Line();
        line.index = index;
        line.first = index;
        line.holders = new RecyclerView.ViewHolder[] {h};
        line.cross = new int[] {rv.mCrossStart};
        line.extent = mainExtent(h.itemView);
        return line;
    }

    @Override
    void fill() {
        RecyclerView rv = mRecyclerView;
        int count = getItemCount();
        mShift = 0;
        if (count == 0) {
            mAnchorPosition = 0;
            mAnchorOffset = 0;
            mPendingPosition = RecyclerView.NO_POSITION;
            return;
        }
        int startEdge = rv.mMainStart;
        int endEdge = rv.mMainEnd;
        boolean bounded = rv.mMainBounded;
        boolean alignEnd = false;
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            int target = Math.max(0, Math.min(mPendingPosition, count - 1));
            if (mPendingOffset != INVALID_OFFSET) {
                mAnchorPosition = target;
                mAnchorOffset = mPendingOffset;
            } else {
                // Scroll just enough: a visible item stays; one above goes to the start, one
                // below to the end.
                View v = findViewByPosition(target);
                if (v != null) {
                    int start = decoratedStart(v);
                    if (start < startEdgeNow()) {
                        mAnchorPosition = target;
                        mAnchorOffset = 0;
                    } else if (decoratedEnd(v) > endEdgeNow()) {
                        mAnchorPosition = target;
                        alignEnd = true;
                    }
                } else {
                    mAnchorPosition = target;
                    mAnchorOffset = 0;
                    alignEnd = getChildCount() > 0 && target > layoutPosition(getChildAt(0));
                }
            }
            mPendingPosition = RecyclerView.NO_POSITION;
            mPendingOffset = INVALID_OFFSET;
        }
        mAnchorPosition = Math.max(0, Math.min(mAnchorPosition, count - 1));
        int lines = lineCount(count);
        int anchorLine = lineOf(mAnchorPosition);

        ArrayDeque<Line> placed = new ArrayDeque<>();
        Line anchor = buildLine(anchorLine, count);
        anchor.start = alignEnd && bounded ? endEdge - anchor.extent : startEdge + (alignEnd ? 0 : mAnchorOffset);
        placed.add(anchor);
        int next = anchorLine + 1;
        next = fillForward(placed, next, lines, count, endEdge);
        Line last = placed.peekLast();
        int cursor = last.start + last.extent;
        if (bounded && next >= lines && cursor < endEdge) {
            // The end came into view: move up so the last item ends at the end edge.
            shiftAll(placed, endEdge - cursor);
        }
        int prev = anchorLine - 1;
        while (prev >= 0 && placed.peekFirst().start > startEdge) {
            Line line = buildLine(prev--, count);
            line.start = placed.peekFirst().start - line.extent;
            placed.addFirst(line);
        }
        if (prev < 0 && placed.peekFirst().start > startEdge) {
            // The start came into view: the first item starts at the start edge.
            shiftAll(placed, startEdge - placed.peekFirst().start);
            fillForward(placed, next, lines, count, endEdge);
        }

        Line firstVisible = null;
        for (Line line : placed) {
            int end = line.start + line.extent;
            boolean visible = line.extent == 0
                    ? line.start >= startEdge && line.start < endEdge
                    : end > startEdge && line.start < endEdge;
            if (!visible) {
                continue;
            }
            if (firstVisible == null) {
                firstVisible = line;
            }
            for (int i = 0; i < line.holders.length; i++) {
                place(line.holders[i], line.start, line.cross[i]);
            }
        }
        if (firstVisible != null) {
            mAnchorPosition = firstVisible.first;
            mAnchorOffset = firstVisible.start - startEdge;
        }
    }

    private int fillForward(ArrayDeque<Line> placed, int next, int lines, int count, int endEdge) {
        Line last = placed.peekLast();
        int cursor = last.start + last.extent;
        while (next < lines && cursor < endEdge) {
            Line line = buildLine(next++, count);
            line.start = cursor;
            cursor += line.extent;
            placed.addLast(line);
        }
        return next;
    }

    private void shiftAll(ArrayDeque<Line> placed, int by) {
        mShift += by;
        for (Line line : placed) {
            line.start += by;
        }
    }

    @Override
    int scrollBy(int delta) {
        if (getChildCount() == 0) {
            return 0;
        }
        mAnchorOffset -= delta;
        mRecyclerView.scrollPass();
        return delta - mShift;
    }

    // ---- keeping the anchor on the same item when the data changes ----

    @Override
    void onAdapterChanged() {
        mAnchorPosition = 0;
        mAnchorOffset = 0;
    }

    @Override
    void onItemsInserted(int start, int count, boolean hadChildren) {
        if (hadChildren && mAnchorPosition >= start) {
            mAnchorPosition += count;
        }
    }

    @Override
    void onItemsRemoved(int start, int count) {
        if (mAnchorPosition >= start + count) {
            mAnchorPosition -= count;
        } else if (mAnchorPosition >= start) {
            mAnchorPosition = start;
        }
    }

    @Override
    void onItemMoved(int from, int to) {
        mAnchorPosition = RecyclerView.movedPosition(mAnchorPosition, from, to);
    }
}
