// Stand-in for the EasyRecyclerView-style RecyclerArrayAdapter (obfuscated name kept, no
// real-named twin in the code), written for this project: k makes holders; m/q/s/t: data, context.
package g.t.a.d;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class e_2<T> extends RecyclerView.Adapter<a_2> {

    private final Context mContext;
    private final List<T> mObjects = new ArrayList<>();

    public e_2(Context context) {
        mContext = context;
    }

    // OnCreateViewHolder: the holder for a row of this view type.
    public abstract a_2 k(ViewGroup parent, int viewType);

    @Override
    public final a_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return k(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(a_2 holder, int position) {
        holder.i(mObjects.get(position));
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }

    // addAll: appends the items (none for null) and shows them.
    public void m(Collection<? extends T> collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        int start = mObjects.size();
        mObjects.addAll(collection);
        notifyItemRangeInserted(start, collection.size());
    }

    // clear: removes every item.
    public void q() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    // getAllData: the adapter's items.
    public List<T> s() {
        return mObjects;
    }

    // getContext: the context the adapter was made with.
    public Context t() {
        return mContext;
    }
}
