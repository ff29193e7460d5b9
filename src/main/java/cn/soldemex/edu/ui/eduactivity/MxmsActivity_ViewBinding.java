/*
 * Binds MxmsActivity's view fields by looking up each id under a root view and casting it to the
 * field's type. ButterKnife's Utils fails with an error naming the field if a view is missing or
 * of the wrong type. The one-argument constructor uses the window's decor view as root, so it
 * needs setContentView to have run. unbind nulls the fields so the activity stops holding its
 * views.
 */
package cn.soldemex.edu.ui.eduactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.soldemex.R;

import com.github.fastshape.MyEditText;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MxmsActivity_ViewBinding implements Unbinder {
  public MxmsActivity target;

  @UiThread
  public MxmsActivity_ViewBinding(MxmsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MxmsActivity_ViewBinding(MxmsActivity target, View source) {
    this.target = target;

    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.topbg = Utils.findRequiredViewAsType(source, R.id.topbg, "field 'topbg'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", MyEditText.class);
    target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.ivBackNo = Utils.findRequiredViewAsType(source, R.id.iv_back_no, "field 'ivBackNo'", ImageView.class);
    target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MxmsActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.topbg = null;
    target.refreshLayout = null;
    target.edit_search = null;
    target.ll_no = null;
    target.iv_no = null;
    target.tv_no = null;
    target.ivBackNo = null;
    target.imvBack = null;
  }
}
