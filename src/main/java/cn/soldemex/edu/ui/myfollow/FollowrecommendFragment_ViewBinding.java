/*
 * Connects a FollowrecommendFragment's view fields, including the tip text tv_tip, to views found
 * by id under the source view. It also sends clicks on ll_no to the fragment's onViewClick, whose
 * retry runs requestFocusList. unbind nulls every bound field and detaches that listener, and it
 * throws IllegalStateException if called after bindings were cleared.
 */
package cn.soldemex.edu.ui.myfollow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class FollowrecommendFragment_ViewBinding implements Unbinder {
  public FollowrecommendFragment target;

  /**
   * Kept apart from the fragment's ll_no field so the listener can still be removed after that
   * field is nulled.
   */
  public View llNoView;

  @UiThread
  public FollowrecommendFragment_ViewBinding(final FollowrecommendFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_no, "field 'll_no' and method 'onViewClick'");
    target.ll_no = Utils.castView(view, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    llNoView = view;
    // Rapid repeat taps are filtered out before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.nestv = Utils.findRequiredViewAsType(source, R.id.nestv, "field 'nestv'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowrecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first means any later unbind hits the guard above.
    this.target = null;

    target.rv = null;
    target.ll_no = null;
    target.iv_no = null;
    target.tv_no = null;
    target.tv_tip = null;
    target.tv_nodata = null;
    target.refreshLayout = null;
    target.nestv = null;

    llNoView.setOnClickListener(null);
    llNoView = null;
  }
}
