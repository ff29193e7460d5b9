/*
 * Binds the views of SetActivity's layout to its public fields and clears them again. The
 * one-argument constructor uses the window's decor view as the search root and hands over to the
 * two-argument constructor. unbind() clears the binder's reference to the activity and then nulls
 * every field the constructor set. A binder can be unbound only once; a second call throws
 * IllegalStateException.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.soldemex.R;

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null means the bindings were already cleared.
   */
  public SetActivity target;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Needs the content view already set, as SetActivity.onCreate does before calling
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(SetActivity target, View source) {
    this.target = target;

    // Each call throws, naming the quoted field, if the id is missing under source or the view is
    // not an instance of the given class. The string is used only for that error message.
    target.sw = Utils.findRequiredViewAsType(source, R.id.sw, "field 'sw'", Switch.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    // Plain View fields use findRequiredView, which checks only that the id exists and does no
    // type cast.
    target.v_split2 = Utils.findRequiredView(source, R.id.v_split2, "field 'v_split2'");
    target.v_split = Utils.findRequiredView(source, R.id.v_split, "field 'v_split'");
    target.tv_wifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tv_wifi'", TextView.class);
    target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.tv_ys = Utils.findRequiredViewAsType(source, R.id.tv_ys, "field 'tv_ys'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
    target.tv_tk = Utils.findRequiredViewAsType(source, R.id.tv_tk, "field 'tv_tk'", TextView.class);
    target.tv_please = Utils.findRequiredViewAsType(source, R.id.tv_please, "field 'tv_please'", TextView.class);
    target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
    target.rl_about = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rl_about'", RelativeLayout.class);
    target.tv_about = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tv_about'", TextView.class);
    target.tv_down = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tv_down'", TextView.class);
    target.sw_down = Utils.findRequiredViewAsType(source, R.id.sw_down, "field 'sw_down'", Switch.class);
    target.rl_down = Utils.findRequiredViewAsType(source, R.id.rl_down, "field 'rl_down'", RelativeLayout.class);
    // Field and id names differ here: R.id.tv_logout fills tvLogout and R.id.rl_logout fills
    // rlLogout. Renaming either side needs the other kept in step.
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    target.rlLogout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    target.rl_secret = Utils.findRequiredViewAsType(source, R.id.rl_secret, "field 'rl_secret'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // The reference is copied to a local and cleared before the fields are touched, which is what
    // makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled in the same order. A field added to the
    // constructor must also be added here, or the activity keeps holding that view.
    target.sw = null;
    target.ll_top = null;
    target.iv_back = null;
    target.tv_title = null;
    target.ll_bg = null;
    target.ll_show = null;
    target.tv_ok = null;
    target.v_split2 = null;
    target.v_split = null;
    target.tv_wifi = null;
    target.tv_clear = null;
    target.tv_cache = null;
    target.tv_ys = null;
    target.tv_version = null;
    target.tv_version_name = null;
    target.tv_tk = null;
    target.tv_please = null;
    target.view_bg = null;
    target.rl_about = null;
    target.tv_about = null;
    target.tv_down = null;
    target.sw_down = null;
    target.rl_down = null;
    target.tvLogout = null;
    target.rlLogout = null;
    target.rl_secret = null;
  }
}
