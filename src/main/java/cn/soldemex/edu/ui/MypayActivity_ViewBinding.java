/*
 * Binds MypayActivity's list, placeholder views and click handler. The constructor finds each
 * required view in the source, keeps ll_no and iv_back so their listeners can be removed, and
 * sends their clicks to onViewClick through debouncing listeners. unbind nulls the activity's four
 * fields and both listeners, and throws if it is called again.
 */
package cn.soldemex.edu.ui;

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

public class MypayActivity_ViewBinding implements Unbinder {
  public MypayActivity target;

  public View ll_noView;

  public View ivBackView;

  @UiThread
  public MypayActivity_ViewBinding(MypayActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MypayActivity_ViewBinding(final MypayActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // ll_no is both a bound field and a click target, so one lookup feeds the typed cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_no, "field 'll_no' and method 'onViewClick'");
    target.ll_no = Utils.castView(view, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    ll_noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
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
    MypayActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ll_no = null;
    target.iv_no = null;
    target.tv_no = null;

    ll_noView.setOnClickListener(null);
    ll_noView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
