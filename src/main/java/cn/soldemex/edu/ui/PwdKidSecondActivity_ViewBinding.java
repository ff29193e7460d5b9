/*
 * Binds PwdKidSecondActivity's four views, including the code input, into its fields and clears
 * them on unbind. The content view must be set before binding. Unbind nulls the fields and
 * detaches the activity, and it can run only once.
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

public class PwdKidSecondActivity_ViewBinding implements Unbinder {
  public PwdKidSecondActivity target;

  @UiThread
  public PwdKidSecondActivity_ViewBinding(PwdKidSecondActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdKidSecondActivity_ViewBinding(PwdKidSecondActivity target, View source) {
    this.target = target;

    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // Throws with the field name when the id is absent or the view is not an ActivationCode.
    target.activationCode = Utils.findRequiredViewAsType(source, R.id.activationCode, "field 'activationCode'", ActivationCode.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdKidSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind hit the exception above.
    this.target = null;

    target.ll_bg = null;
    target.imgBack = null;
    target.textTitle = null;
    target.activationCode = null;
  }
}
