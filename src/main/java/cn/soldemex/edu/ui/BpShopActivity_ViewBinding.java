/*
 * Wires BpShopActivity's layout to it: the constructor assigns the browser, frame and title fields
 * and puts debounced click listeners on the back and close icons, both forwarding to onViewClick,
 * while unbind clears those fields and detaches the listeners.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soldemex.R;

import com.youzan.androidsdkx5.YouzanBrowser;

public class BpShopActivity_ViewBinding implements Unbinder {
  public BpShopActivity target;

  /**
   * Kept so unbind can remove the listener set on the back icon.
   */
  public View viewImageBack;

  public View viewCloseImg;

  @UiThread
  public BpShopActivity_ViewBinding(BpShopActivity target) {
    // The window's decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BpShopActivity_ViewBinding(final BpShopActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.youzan_webview, "field 'webview'", YouzanBrowser.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // findRequiredView throws if the id is missing; DebouncingOnClickListener drops repeat clicks
    // arriving in quick succession.
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onViewClick'");
    viewImageBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_img, "method 'onViewClick'");
    viewCloseImg = view;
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
    BpShopActivity target = this.target;
    // A second unbind throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.mFrameLayout = null;
    target.title = null;

    viewImageBack.setOnClickListener(null);
    viewImageBack = null;
    viewCloseImg.setOnClickListener(null);
    viewCloseImg = null;
  }
}
