/*
 * Connects PwdModifySecondActivity's five public view fields, including tv_mode, to views found by
 * id under a root view, and clears them again on unbind.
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

public class PwdModifySecondActivity_ViewBinding implements Unbinder {
  public PwdModifySecondActivity target;

  @UiThread
  public PwdModifySecondActivity_ViewBinding(PwdModifySecondActivity target) {
    // With only the activity given, the search root is its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdModifySecondActivity_ViewBinding(PwdModifySecondActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view is not of the
    // named class; the quoted field name goes into that error message.
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.activationCode = Utils.findRequiredViewAsType(source, R.id.activationCode, "field 'activationCode'", ActivationCode.class);
    target.tv_mode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tv_mode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdModifySecondActivity target = this.target;
    // A second unbind call throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_bg = null;
    target.imgBack = null;
    target.textTitle = null;
    target.activationCode = null;
    target.tv_mode = null;
  }
}
