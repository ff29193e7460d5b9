/*
 * Connects each @BindView field of CourseActivity to the view with the matching ID inside a source
 * view, and clears those fields again on unbind. The one-argument constructor uses the activity's
 * window decor view as the source. The binding object keeps the activity only until unbind, which
 * may run once.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CourseActivity_ViewBinding implements Unbinder {
  public CourseActivity target;

  @UiThread
  public CourseActivity_ViewBinding(CourseActivity target) {
    // The decor view is the root of the whole window, so every ID in the activity's content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseActivity_ViewBinding(CourseActivity target, View source) {
    this.target = target;

    // Each lookup is a required one: a missing view or a view of another type makes ButterKnife
    // throw an exception instead of leaving the field null.
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", FrameLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
  }

  /**
   * Clearing target first makes a second unbind throw instead of running again; the fields are
   * then nulled so the activity no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_bg = null;
    target.imgBack = null;
    target.textTitle = null;
    target.refreshLayout = null;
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
