/*
 * Connects PwdModifyThirdActivity's four public view fields to views looked up by id under a root
 * view, and nulls them and its own target on unbind.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.soldemex.R;
import cn.soldemex.edu.view.ActivationCode;

public class PwdModifyThirdActivity_ViewBinding implements Unbinder {
  public PwdModifyThirdActivity target;

  @UiThread
  public PwdModifyThirdActivity_ViewBinding(PwdModifyThirdActivity target) {
    // The one-argument form searches the activity window's decor view, so setContentView must have
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdModifyThirdActivity_ViewBinding(PwdModifyThirdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another class, naming the field in
    // the message.
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.activationCode = Utils.findRequiredViewAsType(source, R.id.activationCode, "field 'activationCode'", ActivationCode.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdModifyThirdActivity target = this.target;
    // Calling unbind twice throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_bg = null;
    target.imgBack = null;
    target.textTitle = null;
    target.activationCode = null;
  }
}
