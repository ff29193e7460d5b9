// Stand-in for androidx RecyclerView's GridLayoutManager, written for this project: rows (or
// columns) of spanCount equal spans, one item per span, each row as tall as its tallest item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class GridLayoutManager extends LinearLayoutManager {

    private final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
    }

    @Override
    int lineCount(int itemCount) {
        return (itemCount + mSpanCount - 1) / mSpanCount;
    }

    @Override
    int lineOf(int position) {
        return position / mSpanCount;
    }

    @Override
    Line buildLine(int index, int itemCount) {
        RecyclerView rv = mRecyclerView;
        int first = index * mSpanCount;
        int n = Math.min(mSpanCount, itemCount - first);
        boolean sized = rv.mCrossMode != View.MeasureSpec.UNSPECIFIED;
        Line line = new Line();
        line.index = index;
        line.first = first;
        line.holders = new RecyclerView.ViewHolder[n];
        line.cross = new int[n];
        for (int i = 0; i < n; i++) {
            int from = rv.mCrossStart + Math.round(rv.mCrossSize * i / (float) mSpanCount);
            int to = rv.mCrossStart + Math.round(rv.mCrossSize * (i + 1) / (float) mSpanCount);
            RecyclerView.ViewHolder h = obtain(first + i);
            measureItem(h, to - from, sized ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
            line.holders[i] = h;
            line.cross[i] = from;
            // Items shorter than the row keep their own height here. androidx GridLayoutManager
            // measures them again at the row's full height.
            line.extent = Math.max(line.extent, mainExtent(h.itemView));
        }
        return line;
    }
}
