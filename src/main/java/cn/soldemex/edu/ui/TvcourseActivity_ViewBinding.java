/*
 * Binds tv_two for a TvcourseActivity and attaches a debouncing click listener to iv_back that
 * calls onViewClick. iv_back has no field on the activity and is kept only in backView, so unbind
 * can detach its listener. unbind nulls tv_two and can run only once.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

public class TvcourseActivity_ViewBinding implements Unbinder {
  public TvcourseActivity target;

  public View backView;

  @UiThread
  public TvcourseActivity_ViewBinding(TvcourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TvcourseActivity_ViewBinding(final TvcourseActivity target, View source) {
    this.target = target;

    target.tv_two = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tv_two'", TextView.class);
    View view;
    // The description names only the method, because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    backView = view;
    // The library listener drops rapid repeat taps before onViewClick runs.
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
    TvcourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a second unbind throw at the guard instead of running
    // again.
    this.target = null;

    target.tv_two = null;

    // Removing the listener stops a later tap from reaching an activity whose binding has been
    // released.
    backView.setOnClickListener(null);
    backView = null;
  }
}
