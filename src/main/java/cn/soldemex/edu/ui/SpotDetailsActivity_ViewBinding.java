/*
 * Binds SpotDetailsActivity's single RecyclerView field from the layout and nulls it in unbind(),
 * which throws if called a second time.
 */
package cn.soldemex.edu.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.soldemex.R;

public class SpotDetailsActivity_ViewBinding implements Unbinder {
  public SpotDetailsActivity target;

  @UiThread
  public SpotDetailsActivity_ViewBinding(SpotDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpotDetailsActivity_ViewBinding(SpotDetailsActivity target, View source) {
    this.target = target;

    // Throws, naming field 're', if R.id.re is absent under source or is not a RecyclerView.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
  }
}
