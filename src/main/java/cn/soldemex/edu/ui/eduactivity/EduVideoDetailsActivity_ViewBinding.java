// Generated code from Butter Knife. Do not modify!
package cn.soldemex.edu.ui.eduactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.soldemex.R;
import cn.soldemex.ljy.movi.videocontrol.EduIjkVideoPlayControl;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects the views of EduVideoDetailsActivity's layout to the activity's fields and sends clicks
 * on three of those views to its onViewClick. unbind undoes both steps. Each binding object is
 * built once and must be unbound once: the first unbind nulls target, and any later call throws.
 */
public class EduVideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it first, so a null here
   * means the bindings are already released.
   */
  private EduVideoDetailsActivity target;

  /**
   * Keeps the ll_no view after binding so unbind can remove the click listener it was given.
   * view7f0c007a and view7f0c003e do the same for lin_advertisement and back.
   */
  private View view7f0c001f;

  private View view7f0c007a;

  private View view7f0c003e;

  /**
   * Binds against the window's decor view, so the activity must have set its content view before
   * this runs. If it has not, every required lookup below fails and throws.
   */
  @UiThread
  public EduVideoDetailsActivity_ViewBinding(EduVideoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduVideoDetailsActivity_ViewBinding(final EduVideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the id up under source and casts the result. A missing id, or a
    // view of another class, throws IllegalStateException with the quoted field name in the
    // message, so the layout and the field types must stay in step.
    target.mv = Utils.findRequiredViewAsType(source, R.id.mv, "field 'mv'", EduIjkVideoPlayControl.class);
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    // A view that is both a field and clickable takes two steps. findRequiredView fetches the
    // plain View, castView narrows it for the field, and that same View then gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_no, "field 'll_no' and method 'onViewClick'");
    target.ll_no = Utils.castView(view, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    view7f0c001f = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession. All three
    // listeners forward to the one onViewClick, which must tell ll_no, lin_advertisement and back
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.rlMv = Utils.findRequiredViewAsType(source, R.id.rl_mv, "field 'rlMv'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_advertisement, "field 'lin_advertisement' and method 'onViewClick'");
    target.lin_advertisement = Utils.castView(view, R.id.lin_advertisement, "field 'lin_advertisement'", LinearLayout.class);
    view7f0c007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rl_tp_bg = Utils.findRequiredViewAsType(source, R.id.rl_tp_bg, "field 'rl_tp_bg'", RelativeLayout.class);
    target.rl_hint = Utils.findRequiredViewAsType(source, R.id.rl_hint, "field 'rl_hint'", RelativeLayout.class);
    target.ll_tip_hint = Utils.findRequiredViewAsType(source, R.id.ll_tip_hint, "field 'll_tip_hint'", LinearLayout.class);
    // back has no field on the activity, so view7f0c003e is the only reference to it, and unbind
    // needs that reference to detach the listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    view7f0c003e = view;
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
    EduVideoDetailsActivity target = this.target;
    // A second unbind fails loudly instead of passing silently, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null the activity no longer holds its views. Code that runs later, such as
    // network callbacks, must check the fields for null before using them.
    target.mv = null;
    target.iv_no = null;
    target.tv_no = null;
    target.ll_no = null;
    target.re = null;
    target.title = null;
    target.llError = null;
    target.refreshLayout = null;
    target.ll_tip = null;
    target.rl_tip = null;
    target.tvPlay = null;
    target.ivSelect = null;
    target.tv_title = null;
    target.appbar = null;
    target.rlMv = null;
    target.lin_advertisement = null;
    target.rl_tp_bg = null;
    target.rl_hint = null;
    target.ll_tip_hint = null;

    // Each anonymous listener captures target, so it is detached here. A view that outlives the
    // activity would otherwise keep the activity reachable.
    view7f0c001f.setOnClickListener(null);
    view7f0c001f = null;
    view7f0c007a.setOnClickListener(null);
    view7f0c007a = null;
    view7f0c003e.setOnClickListener(null);
    view7f0c003e = null;
  }
}
