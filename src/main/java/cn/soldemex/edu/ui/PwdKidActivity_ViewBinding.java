/*
 * Binds PwdKidActivity's four views, including the code input, into its fields and clears them on
 * unbind. Binding needs the content view set first. Unbind detaches the activity and can run only
 * once.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;
import cn.soldemex.edu.view.ActivationCode;

public class PwdKidActivity_ViewBinding implements Unbinder {
  public PwdKidActivity target;

  @UiThread
  public PwdKidActivity_ViewBinding(PwdKidActivity target) {
    // The decor view serves as the search root when no source view is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdKidActivity_ViewBinding(PwdKidActivity target, View source) {
    this.target = target;

    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // Throws with the field name if the id is missing or the view is not an ActivationCode.
    target.activationCode = Utils.findRequiredViewAsType(source, R.id.activationCode, "field 'activationCode'", ActivationCode.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdKidActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_bg = null;
    target.imgBack = null;
    target.textTitle = null;
    target.activationCode = null;
  }
}
