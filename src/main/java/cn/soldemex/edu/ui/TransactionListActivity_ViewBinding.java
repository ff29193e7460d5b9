/*
 * Looks up the five views TransactionListActivity uses and assigns them to its fields. Clicks on
 * the back image and the placeholder text are routed to onViewClick through debouncing listeners.
 * Those two views are also kept in ivBackView and noView so unbind can remove their listeners.
 * unbind nulls every bound field and can run only once.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

public class TransactionListActivity_ViewBinding implements Unbinder {
  public TransactionListActivity target;

  /**
   * Kept only so unbind can detach this view's click listener. noView below serves the same
   * purpose for tv_no.
   */
  public View ivBackView;

  public View noView;

  @UiThread
  public TransactionListActivity_ViewBinding(TransactionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionListActivity_ViewBinding(final TransactionListActivity target,
      View source) {
    this.target = target;

    target.rv_transaction_lst = Utils.findRequiredViewAsType(source, R.id.rv_transaction_lst, "field 'rv_transaction_lst'", RecyclerView.class);
    View view;
    // Lookup and cast are split because this view also needs a listener. The description names
    // both the field and the method, so a missing-view error mentions both.
    view = Utils.findRequiredView(source, R.id.iv_transaction_back, "field 'iv_transaction_back' and method 'onViewClick'");
    target.iv_transaction_back = Utils.castView(view, R.id.iv_transaction_back, "field 'iv_transaction_back'", ImageView.class);
    ivBackView = view;
    // The library listener filters out rapid repeat clicks before onViewClick applies its own
    // canClick gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is declared final so this anonymous listener can capture it.
        target.onViewClick(v);
      }
    });
    // These two views get no listener and are looked up with the combined find-and-cast call.
    target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_no, "field 'tv_no' and method 'onViewClick'");
    target.tv_no = Utils.castView(view, R.id.tv_no, "field 'tv_no'", TextView.class);
    noView = view;
    // Like the back image, tapping tv_no calls onViewClick, which tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the guard above.
    this.target = null;

    target.rv_transaction_lst = null;
    target.iv_transaction_back = null;
    target.ll_no = null;
    target.iv_no = null;
    target.tv_no = null;

    // Removing the listeners keeps a late click from calling onViewClick after its view fields are
    // null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    noView.setOnClickListener(null);
    noView = null;
  }
}
