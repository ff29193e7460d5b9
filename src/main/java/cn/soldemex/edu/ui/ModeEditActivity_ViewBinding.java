/*
 * Binds ModeEditActivity's annotated view fields. The constructor looks up each id under a root
 * view, checks the view's type and assigns it to the matching target field, and unbind sets the
 * same fields back to null. findRequiredViewAsType throws if an id is missing or its view has the
 * wrong type.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

public class ModeEditActivity_ViewBinding implements Unbinder {
  public ModeEditActivity target;

  @UiThread
  public ModeEditActivity_ViewBinding(ModeEditActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModeEditActivity_ViewBinding(ModeEditActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.img_photo = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'img_photo'", ImageView.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_child = Utils.findRequiredViewAsType(source, R.id.tv_child, "field 'tv_child'", TextView.class);
    target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tv_yes'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_jy = Utils.findRequiredViewAsType(source, R.id.tv_jy, "field 'tv_jy'", TextView.class);
    target.tv_eld = Utils.findRequiredViewAsType(source, R.id.tv_eld, "field 'tv_eld'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    target.rl_delete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rl_delete'", RelativeLayout.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    // v_bg is declared as a plain View, so it is looked up without a type check.
    target.v_bg = Utils.findRequiredView(source, R.id.v_bg, "field 'v_bg'");
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.ll_select = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    target.tv_change_ll = Utils.findRequiredViewAsType(source, R.id.tv_change_ll, "field 'tv_change_ll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModeEditActivity target = this.target;
    // A second unbind throws, because the first one clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_ok = null;
    target.img_photo = null;
    target.tv_change = null;
    target.et_name = null;
    target.tv_child = null;
    target.tv_yes = null;
    target.tv_no = null;
    target.tv_jy = null;
    target.tv_eld = null;
    target.iv_bg = null;
    target.iv_back = null;
    target.rl_bg = null;
    target.ll_delete = null;
    target.rl_delete = null;
    target.tv_delete = null;
    target.v_bg = null;
    target.iv_close = null;
    target.ll_select = null;
    target.gv = null;
    target.tv_change_ll = null;
  }
}
