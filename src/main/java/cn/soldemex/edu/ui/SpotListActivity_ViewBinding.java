/*
 * Looks up the re view for a SpotListActivity, assigns it to the activity's field, and clears it
 * again on unbind. The one-argument constructor uses the window's decor view as the search root.
 * The lookup throws if the id is missing or the view is of another type.
 */
package cn.soldemex.edu.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

public class SpotListActivity_ViewBinding implements Unbinder {
  public SpotListActivity target;

  @UiThread
  public SpotListActivity_ViewBinding(SpotListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpotListActivity_ViewBinding(SpotListActivity target, View source) {
    this.target = target;

    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotListActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
  }
}
