/*
 * Binds the five views of a live-interaction fragment layout to that fragment's fields, and clears
 * them again. The constructor looks up each view by id inside the given root view and assigns it.
 * unbind must come after the constructor and may run only once, because it drops the stored target
 * and nulls those same fields.
 */
package cn.soldemex.edu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.soldemex.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class LiveinteractionFragment_ViewBinding implements Unbinder {
    public LiveinteractionFragment target;

    @UiThread
    public LiveinteractionFragment_ViewBinding(LiveinteractionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or its view is not of
        // the given class; the quoted text names the field in that error.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
        target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveinteractionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, so a second unbind call hits the exception above
        // instead of silently nulling the fields again.
        this.target = null;

        target.rv = null;
        target.ll_no = null;
        target.iv_no = null;
        target.tv_no = null;
        target.refreshLayout = null;
    }
}
