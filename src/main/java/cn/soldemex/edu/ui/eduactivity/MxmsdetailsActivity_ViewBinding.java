/*
 * Binds MxmsdetailsActivity's views and routes clicks on intro, rl_intro_more and back to the
 * activity's single onViewClick, which must tell them apart by the clicked view. Each listener is
 * ButterKnife's DebouncingOnClickListener, which drops a repeated click that arrives in quick
 * succession. The constructor fills the activity's fields and keeps the three clickable views in
 * its own fields. unbind clears both and detaches the listeners, and it must be called at most
 * once.
 */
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
import cn.soldemex.edu.view.MyScrollView;
import cn.soldemex.ljy.movi.videocontrol.EduIjkVideoPlayControl;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MxmsdetailsActivity_ViewBinding implements Unbinder {
  public MxmsdetailsActivity target;

  /**
   * Kept so that unbind can detach the listener; the activity's intro field is nulled before that
   * happens.
   */
  public View introView;

  public View rlIntroMoreView;

  /**
   * back has no field on the activity, so this reference is the only way unbind can reach that
   * view.
   */
  public View backView;

  @UiThread
  public MxmsdetailsActivity_ViewBinding(MxmsdetailsActivity target) {
    // Uses the decor view as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MxmsdetailsActivity_ViewBinding(final MxmsdetailsActivity target, View source) {
    this.target = target;

    View view;
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    // The view is found once as a plain View and then cast, so the field and the click listener
    // share the same instance.
    view = Utils.findRequiredView(source, R.id.intro, "field 'intro' and method 'onViewClick'");
    target.intro = Utils.castView(view, R.id.intro, "field 'intro'", TextView.class);
    introView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.nametext = Utils.findRequiredViewAsType(source, R.id.nametext, "field 'nametext'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.imv_intro_more = Utils.findRequiredViewAsType(source, R.id.imv_intro_more, "field 'imv_intro_more'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_intro_more, "field 'rl_intro_more' and method 'onViewClick'");
    target.rl_intro_more = Utils.castView(view, R.id.rl_intro_more, "field 'rl_intro_more'", RelativeLayout.class);
    rlIntroMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mv = Utils.findRequiredViewAsType(source, R.id.mv, "field 'mv'", EduIjkVideoPlayControl.class);
    target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.myScrollView, "field 'myScrollView'", MyScrollView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
    target.rl_hint = Utils.findRequiredViewAsType(source, R.id.rl_hint, "field 'rl_hint'", RelativeLayout.class);
    target.ll_tip_hint = Utils.findRequiredViewAsType(source, R.id.ll_tip_hint, "field 'll_tip_hint'", LinearLayout.class);
    // This lookup binds only a click handler, with no field, so a missing back view still fails
    // binding.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    backView = view;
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
    MxmsdetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.intro = null;
    target.nametext = null;
    target.refreshLayout = null;
    target.imv_intro_more = null;
    target.rl_intro_more = null;
    target.mv = null;
    target.ll_tip = null;
    target.rl_tip = null;
    target.llError = null;
    target.myScrollView = null;
    target.ivSelect = null;
    target.tvPlay = null;
    target.rl_hint = null;
    target.ll_tip_hint = null;

    // Removing the listeners breaks the view-to-listener link, since each anonymous listener holds
    // the activity as target.
    introView.setOnClickListener(null);
    introView = null;
    rlIntroMoreView.setOnClickListener(null);
    rlIntroMoreView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
