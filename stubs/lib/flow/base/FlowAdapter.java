// Stand-in for the cy flow layout's adapter (com.cy.cyflowlayoutlibrary.FlowLayoutAdapter, under the
// name the code gives it), written for this project: inflates and binds one view per item, reports
// item clicks.
package lib.flow.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class FlowAdapter<T> {

    /** Holder of one item view, finding (and remembering) its child views by id. */
    public static class ViewHolder {
        public final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }

    private final List<T> list;
    private ViewGroup parent;

    public FlowAdapter(List<T> list) {
        this.list = list;
    }

    /** The layout resource of the item at this position. */
    public abstract int getItemLayoutId(int position, T item);

    /** Fills the item's view. */
    public abstract void bindView(ViewHolder holder, int position, T item);

    /** Called when the item's view is clicked. */
    public abstract void onTagClick(int position, T item);

    /** Called by the flow layout that shows this adapter; fills it at once. */
    public void attach(ViewGroup parent) {
        this.parent = parent;
        notifyDataChanged();
    }

    /** Notifies that the list changed: the flow layout's views are made again from it. */
    public void notifyDataChanged() {
        if (parent == null) {
            return;
        }
        parent.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            final T item = list.get(i);
            View view = inflater.inflate(getItemLayoutId(position, item), parent, false);
            bindView(new ViewHolder(view), position, item);
            view.setOnClickListener(v -> onTagClick(position, item));
            parent.addView(view);
        }
    }
}
