/*
 * Binds the fragment's six view fields to views found in a layout and clears them again on unbind.
 * The fragment's network callbacks check ll_no and refreshLayout for null, so the cleared fields
 * are how they detect that the views are gone.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class EduSzjyFragment_ViewBinding implements Unbinder {
    public EduSzjyFragment target;

    @UiThread
    public EduSzjyFragment_ViewBinding(EduSzjyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
        // quoted field name goes into that error message.
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
        target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
        target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EduSzjyFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab = null;
        target.re = null;
        target.ll_no = null;
        target.iv_no = null;
        target.tv_no = null;
        target.refreshLayout = null;
    }
}
