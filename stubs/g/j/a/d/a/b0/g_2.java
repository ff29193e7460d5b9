// Stand-in for BaseRecyclerViewAdapterHelper's OnItemClickListener (obfuscated name kept, no
// real-named twin in the code), written for this project: a(adapter, row view, adapter position).
package g.j.a.d.a.b0;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface g_2 {
    void a(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
