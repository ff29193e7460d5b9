// Stand-in for cn.we.swipe.helper.WeSwipeProxyAdapter, written for this project: adapter
// base of swipeable lists; recycled rows come back closed.
package cn.we.swipe.helper;

import androidx.recyclerview.widget.RecyclerView;

public abstract class WeSwipeProxyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    @Override
    public void onViewRecycled(VH holder) {
        super.onViewRecycled(holder);
        if (holder instanceof WeSwipeHelper.SwipeLayoutTypeCallBack) {
            WeSwipeHelper.putBack((WeSwipeHelper.SwipeLayoutTypeCallBack) holder);
        }
    }
}
