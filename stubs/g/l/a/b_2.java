// Stand-in for the cy flow layout's adapter (com.cy.cyflowlayoutlibrary.FlowLayoutAdapter; obfuscated
// name kept), written for this project: inflates and binds one view per item, reports item clicks.
package g.l.a;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class b_2<T> {

    /** Holder of one item view, finding (and remembering) its child views by id. */
    public static class d_2 {
        public final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        public d_2(View itemView) {
            this.itemView = itemView;
        }

        public View c(int id) {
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

    public b_2(List<T> list) {
        this.list = list;
    }

    /** The layout resource of the item at this position. */
    public abstract int l(int position, T item);

    /** Fills the item's view. */
    public abstract void h(d_2 holder, int position, T item);

    /** Called when the item's view is clicked. */
    public abstract void o(int position, T item);

    /** Called by the flow layout that shows this adapter; fills it at once. */
    public void attach(ViewGroup parent) {
        this.parent = parent;
        n();
    }

    /** Notifies that the list changed: the flow layout's views are made again from it. */
    public void n() {
        if (parent == null) {
            return;
        }
        parent.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            final T item = list.get(i);
            View view = inflater.inflate(l(position, item), parent, false);
            h(new d_2(view), position, item);
            view.setOnClickListener(v -> o(position, item));
            parent.addView(view);
        }
    }
}
