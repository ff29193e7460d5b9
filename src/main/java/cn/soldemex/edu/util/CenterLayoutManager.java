/*
 * Moves the smooth-scroll target item to the centre of the list. If the item is laid out, the list
 * scrolls by the gap between the item's centre and the centre inside the list's padding. Otherwise
 * it jumps there at once.
 */
package cn.soldemex.edu.util;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * smoothScrollToPosition 把目标条目滚到列表正中（横向节目单、标题栏选中项居中）。
 */
public class CenterLayoutManager extends LinearLayoutManager {

    public boolean horizontal;

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        horizontal = orientation == HORIZONTAL;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        View target = findViewByPosition(position);
        if (target == null) {
            // 目标还没摆出来：直接把它放到大致居中的位置（按已摆出的条目估计它的大小）
            View sample = getChildCount() > 0 ? getChildAt(0) : null;
            // With no laid-out child the size is 0, so the offset becomes half the list size.
            int size = sample == null ? 0 : (horizontal ? sample.getWidth() : sample.getHeight());
            int box = horizontal ? recyclerView.getWidth() : recyclerView.getHeight();
            // Example: a 1080 wide list with a 200 wide sample gives offset 440. A sample bigger
            // than the list gives 0, not a negative offset.
            scrollToPositionWithOffset(position, Math.max(0, (box - size) / 2));
            return;
        }
        int childCenter = horizontal ? (target.getLeft() + target.getRight()) / 2 : (target.getTop() + target.getBottom()) / 2;
        int boxCenter = horizontal
                ? (recyclerView.getPaddingLeft() + recyclerView.getWidth() - recyclerView.getPaddingRight()) / 2
                : (recyclerView.getPaddingTop() + recyclerView.getHeight() - recyclerView.getPaddingBottom()) / 2;
        // A positive distance means the item sits past the centre, so the list scrolls forward by
        // that amount.
        int distance = childCenter - boxCenter;
        if (horizontal) {
            recyclerView.smoothScrollBy(distance, 0);
        } else {
            recyclerView.smoothScrollBy(0, distance);
        }
    }
}
