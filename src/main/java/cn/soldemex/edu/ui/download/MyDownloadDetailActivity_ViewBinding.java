/*
 * Wires each view field of MyDownloadDetailActivity to the view with the matching id under a root
 * view, and clears those fields on unbind. The one-argument constructor uses the activity window's
 * decor view as the root, so the content view must already be set. Every lookup goes through
 * Butterknife's findRequiredViewAsType, which fails when the id is absent or of another type.
 */
package cn.soldemex.edu.ui.download;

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

public class MyDownloadDetailActivity_ViewBinding implements Unbinder {
  public MyDownloadDetailActivity target;

  @UiThread
  public MyDownloadDetailActivity_ViewBinding(MyDownloadDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted field name goes into the error Butterknife raises if a lookup fails, and that error
   * is thrown on the first failure.
   */
  @UiThread
  public MyDownloadDetailActivity_ViewBinding(MyDownloadDetailActivity target, View source) {
    this.target = target;

    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", FrameLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_free = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
    target.ll_stop = Utils.findRequiredViewAsType(source, R.id.ll_stop, "field 'll_stop'", LinearLayout.class);
    target.tv_stop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'tv_stop'", TextView.class);
  }

  /**
   * Nulls target before clearing the fields, so a second call finds null and throws
   * IllegalStateException; the cleared fields stop the activity from holding its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyDownloadDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_bg = null;
    target.imgBack = null;
    target.textTitle = null;
    target.mRecyclerView = null;
    target.tv_edit = null;
    target.ll_bottom = null;
    target.tv_all = null;
    target.tv_delete = null;
    target.ll_no = null;
    target.iv_no = null;
    target.tv_no = null;
    target.tv_free = null;
    target.ll_stop = null;
    target.tv_stop = null;
  }
}
