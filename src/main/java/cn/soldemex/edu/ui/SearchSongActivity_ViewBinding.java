/*
 * Looks up the views of SearchSongActivity's layout and stores them in that activity's public
 * fields, then clears them again. The one-argument constructor takes the window's decor view as
 * the search root and hands over to the two-argument constructor, which does all the binding.
 * unbind() first drops the binder's own reference to the activity and then nulls every field it
 * set, so the activity must not touch those views afterwards. A binder can be unbound only once,
 * because a second unbind() call throws.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.EditText;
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
import cn.soldemex.edu.view.CustomScrollViewPager;

import com.cy.cyflowlayoutlibrary.FlowLayout;
import com.zhouwei.mzbanner.MZBannerView;

public class SearchSongActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() can reach the activity; it is set to null there, and a null value marks
   * this binder as already spent.
   */
  public SearchSongActivity target;

  @UiThread
  public SearchSongActivity_ViewBinding(SearchSongActivity target) {
    // Searches the whole window hierarchy, so this form works only after the activity has called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchSongActivity_ViewBinding(SearchSongActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is not under source or the view is
    // not of the given class. A layout change that drops or retypes a view therefore fails here
    // instead of later with a null. Ids and field names need not match, as vp filling viewPager
    // shows.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", CustomScrollViewPager.class);
    target.lv_search = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lv_search'", ListView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    target.tv_topic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    target.tv_mcu = Utils.findRequiredViewAsType(source, R.id.tv_mcu, "field 'tv_mcu'", TextView.class);
    target.serachimg = Utils.findRequiredViewAsType(source, R.id.serachimg, "field 'serachimg'", ImageView.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", TextView.class);
    target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.ll_his_search = Utils.findRequiredViewAsType(source, R.id.ll_his_search, "field 'll_his_search'", LinearLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FlowLayout.class);
    target.ll_clear_history = Utils.findRequiredViewAsType(source, R.id.ll_clear_history, "field 'll_clear_history'", LinearLayout.class);
    target.rv_hot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rv_hot'", RecyclerView.class);
    // iv_head is bound as an MZBannerView, so the activity's field must be of that type or a
    // supertype.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", MZBannerView.class);
    target.ll_f = Utils.findRequiredViewAsType(source, R.id.ll_f, "field 'll_f'", LinearLayout.class);
    target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSongActivity target = this.target;
    // target is read into a local and cleared before any field is nulled, so a second call sees
    // null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases each view reference; any activity code that reads these fields after unbind gets
    // null.
    target.viewPager = null;
    target.lv_search = null;
    target.iv_delete = null;
    target.et_search = null;
    target.ll_two = null;
    target.tv_topic = null;
    target.tv_mcu = null;
    target.serachimg = null;
    target.tv_hot = null;
    target.tv_history = null;
    target.tv_clear = null;
    target.nsv = null;
    target.ll_his_search = null;
    target.fl = null;
    target.ll_clear_history = null;
    target.rv_hot = null;
    target.iv_head = null;
    target.ll_f = null;
    target.ll_no = null;
    target.iv_no = null;
    target.tv_no = null;
  }
}
