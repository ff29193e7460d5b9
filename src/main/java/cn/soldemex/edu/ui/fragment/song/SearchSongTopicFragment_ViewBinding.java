/*
 * Binds SearchSongTopicFragment's refresh container and grid by id and nulls both fields on
 * unbind. Construct it on the UI thread and unbind it only once.
 */
package cn.soldemex.edu.ui.fragment.song;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

import com.andview.refreshview.XRefreshView;

public class SearchSongTopicFragment_ViewBinding implements Unbinder {
    public SearchSongTopicFragment target;

    @UiThread
    public SearchSongTopicFragment_ViewBinding(SearchSongTopicFragment target, View source) {
        this.target = target;

        // The lookup throws if the id is absent or the view has the wrong type.
        target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchSongTopicFragment target = this.target;
        // target is nulled on the first call, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xRefreshView = null;
        target.mRecyclerView = null;
    }
}
