// Generated code from Butter Knife. Do not modify!
package cn.soldemex.edu.ui.eduactivity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.soldemex.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects the views of WebWActivity's layout to its fields and sends clicks on five views to its
 * onViewClick. unbind reverses both steps. Binding happens once per object. After unbind, target
 * is null and a repeated unbind throws.
 */
public class WebWActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. A null value marks bindings that have already been cleared.
   */
  private WebWActivity target;

  /**
   * Holds image_back so unbind can detach its listener. The next four fields hold image_backtwo,
   * image_close, image_share and image_chasing_back, in the order they are bound.
   */
  private View view7f0c0027;

  private View view7f0c018f;

  private View view7f0c0190;

  private View view7f0c0192;

  private View view7f0c0193;

  /**
   * Uses the window's decor view as the lookup root, so the activity must have set its content
   * view first. Otherwise the required lookups throw.
   */
  @UiThread
  public WebWActivity_ViewBinding(WebWActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebWActivity_ViewBinding(final WebWActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view has another class.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.title__chasing_text = Utils.findRequiredViewAsType(source, R.id.title__chasing_text, "field 'title__chasing_text'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.lin_chasing = Utils.findRequiredViewAsType(source, R.id.lin_chasing, "field 'lin_chasing'", LinearLayout.class);
    // findRequiredView fetches the View, castView narrows it to ImageView for the field, and the
    // same View receives the click listener.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onViewClick'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageView.class);
    view7f0c0027 = view;
    // Every listener here forwards to the same onViewClick, so that method has to branch on the
    // clicked view's id. Clicks that come in quick succession are dropped by the debouncing
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_backtwo, "field 'image_backtwo' and method 'onViewClick'");
    target.image_backtwo = Utils.castView(view, R.id.image_backtwo, "field 'image_backtwo'", ImageView.class);
    view7f0c018f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_close, "field 'image_close' and method 'onViewClick'");
    target.image_close = Utils.castView(view, R.id.image_close, "field 'image_close'", ImageView.class);
    view7f0c0190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);
    // tw_web_view must be a WebView in the layout; any other class at this id fails the cast and
    // throws.
    target.tw_web_view = Utils.findRequiredViewAsType(source, R.id.tw_web_view, "field 'tw_web_view'", WebView.class);
    // image_share and image_chasing_back get listeners but no fields, so the activity can react to
    // their clicks but cannot reach the views themselves.
    view = Utils.findRequiredView(source, R.id.image_share, "method 'onViewClick'");
    view7f0c0192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_chasing_back, "method 'onViewClick'");
    view7f0c0193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebWActivity target = this.target;
    // A second unbind throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_text = null;
    target.title__chasing_text = null;
    target.rl = null;
    target.lin_chasing = null;
    target.image_back = null;
    target.image_backtwo = null;
    target.image_close = null;
    target.mFrameLayout = null;
    target.tw_web_view = null;

    // The listeners capture target, so detaching them stops views that are still alive from
    // keeping the activity reachable.
    view7f0c0027.setOnClickListener(null);
    view7f0c0027 = null;
    view7f0c018f.setOnClickListener(null);
    view7f0c018f = null;
    view7f0c0190.setOnClickListener(null);
    view7f0c0190 = null;
    view7f0c0192.setOnClickListener(null);
    view7f0c0192 = null;
    view7f0c0193.setOnClickListener(null);
    view7f0c0193 = null;
  }
}
