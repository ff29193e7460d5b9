/*
 * Binds the views of EduZixunFragment's layout to the fragment's public fields and clears them
 * again. The constructor looks up each id in source and casts it to the field's type.
 * Butterknife's findRequiredViewAsType throws when a view is missing or of another type, so the
 * layout must contain all seven ids.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

import com.github.fastshape.MyEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EduZixunFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind.
     */
    public EduZixunFragment target;

    @UiThread
    public EduZixunFragment_ViewBinding(EduZixunFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
        target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        target.eduhome_search = Utils.findRequiredViewAsType(source, R.id.eduhome_search, "field 'eduhome_search'", MyEditText.class);
        target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a second unbind call throws instead of
        // running twice; afterwards every bound field of the fragment is null.
        EduZixunFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.mRecyclerView = null;
        target.ll_no = null;
        target.iv_no = null;
        target.tv_no = null;
        target.eduhome_search = null;
        target.rl_search = null;
    }
}
