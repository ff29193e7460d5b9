/*
 * Connects EduWebActivity's view fields and its back-button handler to the inflated layout, and
 * disconnects them later. The two-argument constructor looks up webview, title_text, mFrameLayout
 * and image_back, fails if any of them is missing, and routes image_back clicks to onViewClick.
 * unbind undoes this exactly once.
 */
package cn.soldemex.edu.ui.eduactivity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

public class EduWebActivity_ViewBinding implements Unbinder {
  public EduWebActivity target;

  public View viewImageBack;

  @UiThread
  public EduWebActivity_ViewBinding(EduWebActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduWebActivity_ViewBinding(final EduWebActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClick'");
    viewImageBack = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onViewClick once.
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
    EduWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of clearing twice.
    this.target = null;

    target.webview = null;
    target.title_text = null;
    target.mFrameLayout = null;

    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
  }
}
