/*
 * Connects MyCardlistActivity's annotated fields and click handler to views found under a source
 * view, then undoes that wiring in unbind. The constructor looks up each required view and keeps
 * four clickable views so their listeners can be removed later. It routes all four clicks to
 * onViewClick through debouncing listeners. unbind clears the activity's fields and the listeners,
 * and it may run only once.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soldemex.R;

public class MyCardlistActivity_ViewBinding implements Unbinder {
  public MyCardlistActivity target;

  public View confirmedView;

  public View textRightView;

  public View imgBackView;

  public View proTextView;

  @UiThread
  public MyCardlistActivity_ViewBinding(MyCardlistActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardlistActivity_ViewBinding(final MyCardlistActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has the wrong type, rather than leaving the field null.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.re1 = Utils.findRequiredViewAsType(source, R.id.re1, "field 're1'", RecyclerView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.yxq = Utils.findRequiredViewAsType(source, R.id.yxq, "field 'yxq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirmed, "field 'confirmed' and method 'onViewClick'");
    target.confirmed = Utils.castView(view, R.id.confirmed, "field 'confirmed'", TextView.class);
    confirmedView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_right, "method 'onViewClick'");
    textRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pro_text, "method 'onViewClick'");
    proTextView = view;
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
    MyCardlistActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.re1 = null;
    target.day = null;
    target.yxq = null;
    target.confirmed = null;

    // Listeners are removed so the stored views no longer point back to this binding or the
    // activity.
    confirmedView.setOnClickListener(null);
    confirmedView = null;
    textRightView.setOnClickListener(null);
    textRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    proTextView.setOnClickListener(null);
    proTextView = null;
  }
}
