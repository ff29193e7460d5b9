// Generated code from Butter Knife. Do not modify!
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.soldemex.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills eleven view fields of MainActivity and routes clicks on six views to one onViewClick. Two
 * of those six, text_next and text_submit, get a listener but no field. The six clickable views
 * are kept privately only so that unbind can detach their listeners.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view7f0c00ac;

  private View view7f0c00ad;

  private View view7f0c00ae;

  private View view7f0c00af;

  private View view7f0c00a2;

  private View view7f0c00b0;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so MainActivity must set its content view before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    // The field viewPager is bound to the id vp. Error messages use the field name, not the id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.rv_main = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rv_main'", RecyclerView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.rl_next = Utils.findRequiredViewAsType(source, R.id.rl_next, "field 'rl_next'", RelativeLayout.class);
    target.rl_submit = Utils.findRequiredViewAsType(source, R.id.rl_submit, "field 'rl_submit'", RelativeLayout.class);
    // The same view is stored in the field and kept for the listener. castView throws if it is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_card, "field 'iv_card' and method 'onViewClick'");
    target.iv_card = Utils.castView(view, R.id.iv_card, "field 'iv_card'", ImageView.class);
    view7f0c00ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_cover, "field 'icon_cover' and method 'onViewClick'");
    target.icon_cover = Utils.castView(view, R.id.icon_cover, "field 'icon_cover'", ImageView.class);
    view7f0c00ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zp_title, "field 'tv_zp_title' and method 'onViewClick'");
    target.tv_zp_title = Utils.castView(view, R.id.tv_zp_title, "field 'tv_zp_title'", TextView.class);
    view7f0c00ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag, "field 'tv_tag' and method 'onViewClick'");
    target.tv_tag = Utils.castView(view, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    view7f0c00af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.lin_kkone = Utils.findRequiredViewAsType(source, R.id.lin_kkone, "field 'lin_kkone'", LinearLayout.class);
    // No field receives this view. If the id is missing, the error message names the method
    // instead.
    view = Utils.findRequiredView(source, R.id.text_next, "method 'onViewClick'");
    view7f0c00a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClick, which has to branch on the id of p0.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_submit, "method 'onViewClick'");
    view7f0c00b0 = view;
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
    MainActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the activity no longer holds views after unbind.
    target.rl_bg = null;
    target.viewPager = null;
    target.rv_main = null;
    target.rl = null;
    target.rl_next = null;
    target.rl_submit = null;
    target.iv_card = null;
    target.icon_cover = null;
    target.tv_zp_title = null;
    target.tv_tag = null;
    target.lin_kkone = null;

    // Each listener is detached because the anonymous listeners hold target. Otherwise the views
    // would still reach the activity.
    view7f0c00ac.setOnClickListener(null);
    view7f0c00ac = null;
    view7f0c00ad.setOnClickListener(null);
    view7f0c00ad = null;
    view7f0c00ae.setOnClickListener(null);
    view7f0c00ae = null;
    view7f0c00af.setOnClickListener(null);
    view7f0c00af = null;
    view7f0c00a2.setOnClickListener(null);
    view7f0c00a2 = null;
    view7f0c00b0.setOnClickListener(null);
    view7f0c00b0 = null;
  }
}
