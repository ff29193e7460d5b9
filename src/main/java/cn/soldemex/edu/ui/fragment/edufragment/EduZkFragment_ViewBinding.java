/*
 * Binds EduZkFragment's eight views to its public fields by id and clears them on unbind.
 * findRequiredViewAsType throws when an id is missing from the layout or has another view type, so
 * the layout must provide all eight.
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
import cn.soldemex.edu.view.MyScrollView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EduZkFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind.
     */
    public EduZkFragment target;

    @UiThread
    public EduZkFragment_ViewBinding(EduZkFragment target, View source) {
        this.target = target;

        target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
        target.nesv = Utils.findRequiredViewAsType(source, R.id.nesv, "field 'nesv'", MyScrollView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.linKkone = Utils.findRequiredViewAsType(source, R.id.lin_kkone, "field 'linKkone'", LinearLayout.class);
        target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
        target.ivBackNo = Utils.findRequiredViewAsType(source, R.id.iv_back_no, "field 'ivBackNo'", ImageView.class);
        target.llNo = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'llNo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is dropped before the fields are nulled, so a repeated unbind throws.
        // EduZkFragment's reply callbacks check these nulled fields before touching the views.
        EduZkFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.re = null;
        target.nesv = null;
        target.refreshLayout = null;
        target.linKkone = null;
        target.ivNo = null;
        target.tvNo = null;
        target.ivBackNo = null;
        target.llNo = null;
    }
}
