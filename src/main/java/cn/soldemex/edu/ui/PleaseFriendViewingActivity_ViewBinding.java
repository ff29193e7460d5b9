/*
 * Binds six views of PleaseFriendViewingActivity's layout into the activity's fields by id, and
 * clears them again. Building the binding fills the fields. Unbind empties them and detaches the
 * target, so each binding can be unbound only once.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

public class PleaseFriendViewingActivity_ViewBinding implements Unbinder {
  public PleaseFriendViewingActivity target;

  @UiThread
  public PleaseFriendViewingActivity_ViewBinding(PleaseFriendViewingActivity target) {
    // With no source view given, the lookups run against the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PleaseFriendViewingActivity_ViewBinding(PleaseFriendViewingActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type.
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.rl_ka = Utils.findRequiredViewAsType(source, R.id.rl_ka, "field 'rl_ka'", RelativeLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.tv_viewing = Utils.findRequiredViewAsType(source, R.id.tv_viewing, "field 'tv_viewing'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PleaseFriendViewingActivity target = this.target;
    // A second unbind throws instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_bg = null;
    target.rl_ka = null;
    target.imgBack = null;
    target.textTitle = null;
    target.tv_viewing = null;
    target.tv_content = null;
  }
}
