/*
 * Connects a ConcernedFragment's view fields to views found by id under the source view, and sends
 * clicks on ll_no to the fragment's onViewClick. unbind undoes this by nulling those fields and
 * removing the listener. unbind can run once per binding; a second call throws
 * IllegalStateException.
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

public class ConcernedFragment_ViewBinding implements Unbinder {
  public ConcernedFragment target;

  /**
   * Holds the clicked view separately, so unbind can still detach its listener after the
   * fragment's ll_no field has been nulled.
   */
  public View llNoView;

  @UiThread
  public ConcernedFragment_ViewBinding(final ConcernedFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_no, "field 'll_no' and method 'onViewClick'");
    target.ll_no = Utils.castView(view, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    llNoView = view;
    // The debouncing listener drops rapid repeat taps before forwarding the click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.nestv = Utils.findRequiredViewAsType(source, R.id.nestv, "field 'nestv'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConcernedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the guard above rather
    // than clear things twice.
    this.target = null;

    target.rv = null;
    target.ll_no = null;
    target.iv_no = null;
    target.tv_no = null;
    target.tv_nodata = null;
    target.refreshLayout = null;
    target.nestv = null;

    llNoView.setOnClickListener(null);
    llNoView = null;
  }
}
