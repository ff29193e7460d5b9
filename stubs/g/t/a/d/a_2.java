// Stand-in for the EasyRecyclerView-style BaseViewHolder (obfuscated name kept, no real-named
// twin in the code), written for this project: a row; i(item) shows it, e() context, f() index.
package g.t.a.d;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class a_2<T> extends RecyclerView.ViewHolder {

    // Inflates layoutRes for a row of parent (not attached: the list adds it).
    public a_2(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public a_2(View itemView) {
        super(itemView);
    }

    // setData: shows the item of this row; the app's holders override it.
    public void i(T data) {
    }

    // getContext: the row's context.
    public Context e() {
        return itemView.getContext();
    }

    // getDataPosition: the index of this row's item in the adapter's data (no headers here), or
    // RecyclerView.NO_POSITION while the row shows no item.
    public int f() {
        return getAdapterPosition();
    }
}
