// Generated code from Butter Knife. Do not modify!
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.soldemex.R;
import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.github.fastshape.MyEditText;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Writes AdultsearchActivity's view fields from the view tree and sends clicks on ll_no and
 * tv_more to its onViewClick. unbind clears every field and removes both listeners.
 */
public class AdultsearchActivity_ViewBinding implements Unbinder {
  private AdultsearchActivity target;

  /**
   * view7f0c001f and view7f0c0017 keep the two clickable views so unbind can still reach them
   * after the target's fields are null.
   */
  private View view7f0c001f;

  private View view7f0c0017;

  @UiThread
  public AdultsearchActivity_ViewBinding(AdultsearchActivity target) {
    // With no view given, every lookup runs under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdultsearchActivity_ViewBinding(final AdultsearchActivity target, View source) {
    this.target = target;

    // Reused for each view that also gets a listener: it is first found as a plain View, then cast
    // for the field.
    View view;
    // Each lookup throws when the id is absent from the layout or the view is not of the stated
    // class, so layout and field types must match.
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", MyEditText.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.rv_hot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rv_hot'", RecyclerView.class);
    target.rv_like = Utils.findRequiredViewAsType(source, R.id.rv_like, "field 'rv_like'", RecyclerView.class);
    target.tvLikeTitle = Utils.findRequiredViewAsType(source, R.id.tv_like_title, "field 'tvLikeTitle'", TextView.class);
    target.ll_his_search = Utils.findRequiredViewAsType(source, R.id.ll_his_search, "field 'll_his_search'", LinearLayout.class);
    // The description names both the field and the method, so an error for a missing ll_no
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.ll_no, "field 'll_no' and method 'onViewClick'");
    // castView checks the type after the lookup; a view that is not a LinearLayout throws here.
    target.ll_no = Utils.castView(view, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    view7f0c001f = view;
    // DebouncingOnClickListener ignores clicks that arrive before its shared enabled flag is
    // reset, so a fast double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same method handles both views, so onViewClick has to tell them apart by the clicked
        // view's id.
        target.onViewClick(p0);
      }
    });
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.ll_clear_history = Utils.findRequiredViewAsType(source, R.id.ll_clear_history, "field 'll_clear_history'", LinearLayout.class);
    // fl and id_flowlayout are classes from two different flow layout libraries; each must be
    // declared in the layout as that exact class.
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FlowLayout.class);
    target.lv_search = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lv_search'", ListView.class);
    target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
    target.lin_short = Utils.findRequiredViewAsType(source, R.id.lin_short, "field 'lin_short'", LinearLayout.class);
    target.tv_shortname = Utils.findRequiredViewAsType(source, R.id.tv_shortname, "field 'tv_shortname'", TextView.class);
    target.rv_short = Utils.findRequiredViewAsType(source, R.id.rv_short, "field 'rv_short'", RecyclerView.class);
    target.lin_content = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'lin_content'", LinearLayout.class);
    target.tv_contentname = Utils.findRequiredViewAsType(source, R.id.tv_contentname, "field 'tv_contentname'", TextView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    // Bound the same way as ll_no: one lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onViewClick'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    view7f0c0017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rv_more = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'rv_more'", RecyclerView.class);
    // Both refresh fields have the RefreshLayout interface as their type, so any view that
    // implements it passes the cast.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.refreshLayoutmore = Utils.findRequiredViewAsType(source, R.id.refreshLayoutmore, "field 'refreshLayoutmore'", RefreshLayout.class);
    target.llSearchNo = Utils.findRequiredViewAsType(source, R.id.ll_search_no, "field 'llSearchNo'", LinearLayout.class);
    target.lin_top = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'lin_top'", LinearLayout.class);
    target.lin_more = Utils.findRequiredViewAsType(source, R.id.lin_more, "field 'lin_more'", LinearLayout.class);
    target.ll_f = Utils.findRequiredViewAsType(source, R.id.ll_f, "field 'll_f'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdultsearchActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set back to null here.
    target.edit_search = null;
    target.nsv = null;
    target.rv_hot = null;
    target.rv_like = null;
    target.tvLikeTitle = null;
    target.ll_his_search = null;
    target.ll_no = null;
    target.tv_no = null;
    target.iv_no = null;
    target.ll_clear_history = null;
    target.fl = null;
    target.lv_search = null;
    target.id_flowlayout = null;
    target.lin_short = null;
    target.tv_shortname = null;
    target.rv_short = null;
    target.lin_content = null;
    target.tv_contentname = null;
    target.rv_content = null;
    target.tv_more = null;
    target.rv_more = null;
    target.refreshLayout = null;
    target.refreshLayoutmore = null;
    target.llSearchNo = null;
    target.lin_top = null;
    target.lin_more = null;
    target.ll_f = null;

    // Removing the listeners after the fields are cleared, then dropping the saved views, leaves
    // the binding with no reference to any view.
    view7f0c001f.setOnClickListener(null);
    view7f0c001f = null;
    view7f0c0017.setOnClickListener(null);
    view7f0c0017 = null;
  }
}
