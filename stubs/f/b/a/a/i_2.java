// Stand-in for WeSwipe's WeSwipeProxyAdapter (obfuscated name kept, no real-named twin in the
// code), written for this project: adapter base of swipeable lists; recycled rows come back closed.
package f.b.a.a;

import androidx.recyclerview.widget.RecyclerView;

public abstract class i_2<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    @Override
    public void onViewRecycled(VH holder) {
        super.onViewRecycled(holder);
        if (holder instanceof h_2.j_2) {
            h_2.putBack((h_2.j_2) holder);
        }
    }
}
