/*
 * Wires WebhalfActivity's annotated views and clicks from a root view. It assigns the WebView,
 * strip and title fields, and routes taps on lin_top and iv_close to onViewClick. It keeps the two
 * clicked views so unbind can later detach their listeners and null the activity's fields.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

public class WebhalfActivity_ViewBinding implements Unbinder {
  public WebhalfActivity target;

  public View linTopView;

  public View closeView;

  @UiThread
  public WebhalfActivity_ViewBinding(WebhalfActivity target) {
    // The one-argument form binds against the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebhalfActivity_ViewBinding(final WebhalfActivity target, View source) {
    this.target = target;

    View view;
    target.tw_web_view = Utils.findRequiredViewAsType(source, R.id.tw_web_view, "field 'tw_web_view'", WebView.class);
    view = Utils.findRequiredView(source, R.id.lin_top, "field 'lin_top' and method 'onViewClick'");
    target.lin_top = Utils.castView(view, R.id.lin_top, "field 'lin_top'", LinearLayout.class);
    linTopView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebhalfActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tw_web_view = null;
    target.lin_top = null;
    target.tv_title = null;

    linTopView.setOnClickListener(null);
    linTopView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
