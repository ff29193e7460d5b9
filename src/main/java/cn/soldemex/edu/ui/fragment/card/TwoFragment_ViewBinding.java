/*
 * Binds the two view fields of a TwoFragment from its root view and clears them again, following
 * ButterKnife's Unbinder contract.
 */
package cn.soldemex.edu.ui.fragment.card;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.soldemex.R;

public class TwoFragment_ViewBinding implements Unbinder {
  public TwoFragment target;

  @UiThread
  public TwoFragment_ViewBinding(TwoFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class; the quoted field name is
    // used in the error raised if the view is missing or has another type.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoFragment target = this.target;
    // A second unbind fails here, because the target reference is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.more = null;
  }
}
