/*
 * Binds the five views of PwdCheckActivity's layout, including the code input, into its fields and
 * clears them on unbind. The constructor must run after setContentView. Unbind nulls the fields
 * and may be called only once.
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

public class PwdCheckActivity_ViewBinding implements Unbinder {
  public PwdCheckActivity target;

  @UiThread
  public PwdCheckActivity_ViewBinding(PwdCheckActivity target) {
    // Without an explicit source, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdCheckActivity_ViewBinding(PwdCheckActivity target, View source) {
    this.target = target;

    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // Throws an exception naming activationCode if the id is absent or the view is not an
    // ActivationCode.
    target.activationCode = Utils.findRequiredViewAsType(source, R.id.activationCode, "field 'activationCode'", ActivationCode.class);
    target.tv_mode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tv_mode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdCheckActivity target = this.target;
    // A repeated unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_bg = null;
    target.imgBack = null;
    target.textTitle = null;
    target.activationCode = null;
    target.tv_mode = null;
  }
}
