/*
 * Attaches EduWelcomeActivity's grid and confirm handler to the layout and detaches them later.
 * Construction finds re and the confirmed view, fails if either one is missing, and sends
 * debounced clicks on confirmed to onViewClick. unbind clears the field and the listener, and it
 * throws if it is called a second time.
 */
package cn.soldemex.edu.ui.eduactivity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

public class EduWelcomeActivity_ViewBinding implements Unbinder {
  public EduWelcomeActivity target;

  public View viewConfirmed;

  @UiThread
  public EduWelcomeActivity_ViewBinding(EduWelcomeActivity target) {
    // Views are looked up from the window's decor view, so the content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduWelcomeActivity_ViewBinding(final EduWelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.confirmed, "method 'onViewClick'");
    viewConfirmed = view;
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
    EduWelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;

    viewConfirmed.setOnClickListener(null);
    viewConfirmed = null;
  }
}
