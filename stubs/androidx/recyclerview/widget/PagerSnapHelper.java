// Stand-in for androidx RecyclerView's PagerSnapHelper, written for this project: items snap to the
// list's centre, and a fling moves one item on or back.
package androidx.recyclerview.widget;

import android.view.View;

public class PagerSnapHelper extends SnapHelper {

    @Override
    View findSnapView(RecyclerView.LayoutManager layout) {
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            int d = Math.abs(distanceToSnap(layout, child));
            if (d < best) {
                best = d;
                closest = child;
            }
        }
        return closest;
    }

    @Override
    int distanceToSnap(RecyclerView.LayoutManager layout, View view) {
        int childCenter = (layout.decoratedStart(view) + layout.decoratedEnd(view)) / 2;
        int center = (layout.startEdgeNow() + layout.endEdgeNow()) / 2;
        return childCenter - center;
    }

    @Override
    int findTargetSnapPosition(RecyclerView.LayoutManager layout, int velocityX, int velocityY) {
        int count = layout.getItemCount();
        if (count == 0) {
            return RecyclerView.NO_POSITION;
        }
        boolean forward = (layout.isVertical() ? velocityY : velocityX) > 0;
        // The nearest child before the centre and the nearest one after it.
        View before = null;
        View after = null;
        int beforeDistance = Integer.MIN_VALUE;
        int afterDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            int d = distanceToSnap(layout, child);
            if (d <= 0 && d > beforeDistance) {
                beforeDistance = d;
                before = child;
            }
            if (d >= 0 && d < afterDistance) {
                afterDistance = d;
                after = child;
            }
        }
        int target;
        if (forward) {
            target = after != null ? RecyclerView.LayoutManager.layoutPosition(after)
                    : before != null ? RecyclerView.LayoutManager.layoutPosition(before) + 1 : RecyclerView.NO_POSITION;
        } else {
            target = before != null ? RecyclerView.LayoutManager.layoutPosition(before)
                    : after != null ? RecyclerView.LayoutManager.layoutPosition(after) - 1 : RecyclerView.NO_POSITION;
        }
        // A target past either end is clamped to the first or last item here. androidx
        // PagerSnapHelper returns NO_POSITION for a target outside the adapter's range.
        return target == RecyclerView.NO_POSITION ? target : Math.max(0, Math.min(target, count - 1));
    }
}
