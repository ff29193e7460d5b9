/*
 * Assigns 23 views of SearchActivity to its fields from a view tree, and unbind sets all of them
 * back to null. The one-argument constructor uses the window's decor view, so the activity's
 * content must be set before binding. Fields and IDs are paired only by these calls: a renamed
 * field or ID needs both its lookup line and its clearing line in unbind changed. Binding happens
 * in field order, and the first failed lookup throws before any later field is set.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.soldemex.R;

import com.andview.refreshview.XRefreshView;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Delegates with the decor view so every ID is searched in the whole window, not in a
        // sub-layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the ID is absent or the view cannot be
        // cast to the given class. The quoted field text only appears in that message.
        target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
        // The field and the ID differ here (mRecyclerView and R.id.rv), and the same is true of
        // xRefreshView above, so renaming one does not rename the other.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.lv_search = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lv_search'", ListView.class);
        target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        // The class argument, not the ID name, decides the check: the view with ID rl_bg must be a
        // FrameLayout or a subclass.
        target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", FrameLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
        target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", TextView.class);
        target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
        target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
        target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
        target.ll_his_search = Utils.findRequiredViewAsType(source, R.id.ll_his_search, "field 'll_his_search'", LinearLayout.class);
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FlowLayout.class);
        target.ll_clear_history = Utils.findRequiredViewAsType(source, R.id.ll_clear_history, "field 'll_clear_history'", LinearLayout.class);
        target.rv_hot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rv_hot'", RecyclerView.class);
        target.rv_like = Utils.findRequiredViewAsType(source, R.id.rv_like, "field 'rv_like'", RecyclerView.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        target.serachimg = Utils.findRequiredViewAsType(source, R.id.serachimg, "field 'serachimg'", ImageView.class);
        target.ll_f = Utils.findRequiredViewAsType(source, R.id.ll_f, "field 'll_f'", LinearLayout.class);
        // The view under this ID must be an MZBannerView, even though the field sits among the
        // ImageView fields.
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", MZBannerView.class);
        target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
        target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // Guards against a second unbind; target is taken into a local first so the field can be
        // nulled before the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first makes any later unbind hit the guard above, even if clearing a
        // field below were to throw.
        this.target = null;

        // Clearing every view field stops the activity from holding the old view tree after
        // unbind; each of the 23 fields bound above has a matching line here.
        target.xRefreshView = null;
        target.mRecyclerView = null;
        target.lv_search = null;
        target.iv_delete = null;
        target.rl_bg = null;
        target.et_search = null;
        target.tv_hot = null;
        target.tv_history = null;
        target.tv_like = null;
        target.tv_clear = null;
        target.iv_clear = null;
        target.ll_his_search = null;
        target.fl = null;
        target.ll_clear_history = null;
        target.rv_hot = null;
        target.rv_like = null;
        target.nsv = null;
        target.serachimg = null;
        target.ll_f = null;
        target.iv_head = null;
        target.ll_no = null;
        target.iv_no = null;
        target.tv_no = null;
    }
}
