/*
 * Fills MoreLiveFragment's bound view fields from the inflated root by id and attaches a
 * debouncing listener on ll_no that calls onViewClick, the placeholder retry. unbind nulls these
 * fields, detaches the listener through the kept llNoView reference and throws if it is called a
 * second time.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soldemex.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MoreLiveFragment_ViewBinding implements Unbinder {
  public MoreLiveFragment fragment;

  /**
   * Kept so the listener can be removed after the fragment's ll_no field has been nulled.
   */
  public View llNoView;

  @UiThread
  public MoreLiveFragment_ViewBinding(final MoreLiveFragment fragment, View view) {
    this.fragment = fragment;

    fragment.rv_table = Utils.findRequiredViewAsType(view, R.id.rv_table, "field 'rv_table'", RecyclerView.class);
    fragment.rv_content = Utils.findRequiredViewAsType(view, R.id.rv_content, "field 'rv_content'", RecyclerView.class);

    View llNo = Utils.findRequiredView(view, R.id.ll_no, "field 'll_no' and method 'onViewClick'");
    fragment.ll_no = Utils.castView(llNo, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    llNoView = llNo;
    llNo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClick(v);
      }
    });
    fragment.iv_no = Utils.findRequiredViewAsType(view, R.id.iv_no, "field 'iv_no'", ImageView.class);
    fragment.tv_no = Utils.findRequiredViewAsType(view, R.id.tv_no, "field 'tv_no'", TextView.class);

    // This is cast to the RefreshLayout interface, so the view with this id must implement it or
    // binding fails.
    fragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);


  }

  @Override
  @CallSuper
  public void unbind() {
    MoreLiveFragment target = fragment;
    // The field is cleared first, so a second unbind call throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.rv_table = null;
    target.rv_content = null;

    target.ll_no  = null ;
    target.iv_no = null ;
    target.tv_no = null ;


    target.refreshLayout = null ;


    // A click after unbind would otherwise still reach the fragment's onViewClick.
    llNoView.setOnClickListener(null);
    llNoView = null;

  }
}
