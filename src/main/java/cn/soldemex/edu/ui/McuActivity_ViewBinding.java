/*
 * Fills McuActivity's view fields by looking up each id in a root view and checking its type, and
 * unbind sets every one of them back to null. The one-argument constructor uses the activity
 * window's decor view as the root, so the content view must already be set. A missing or mistyped
 * view throws during construction instead of leaving a null field.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.soldemex.R;

import com.andview.refreshview.XRefreshView;

public class McuActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind; once it is null, the bindings count as cleared.
   */
  public McuActivity target;

  @UiThread
  public McuActivity_ViewBinding(McuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public McuActivity_ViewBinding(McuActivity target, View source) {
    this.target = target;

    // Each quoted field name goes into the error message if that view is missing or has the wrong
    // type.
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", FrameLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    McuActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_bg = null;
    target.imgBack = null;
    target.textTitle = null;
    target.xRefreshView = null;
    target.mRecyclerView = null;
    target.tv_edit = null;
    target.ll_bottom = null;
    target.tv_all = null;
    target.tv_delete = null;
    target.ll_no = null;
    target.iv_no = null;
    target.tv_no = null;
  }
}
