/*
 * Binds EduMxmsFragment's seven view fields to views found by id in an inflated layout, and clears
 * them again on unbind. Each lookup throws if the id is missing or the view has another type, and
 * the error message names the field.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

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

public class EduMxmsFragment_ViewBinding implements Unbinder {
  private EduMxmsFragment target;

  @UiThread
  public EduMxmsFragment_ViewBinding(EduMxmsFragment target, View source) {
    this.target = target;

    // The fields are assigned directly from this class, so they must stay non-private in the
    // fragment.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.topbg = Utils.findRequiredViewAsType(source, R.id.topbg, "field 'topbg'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", MyEditText.class);
    target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is dropped first, so a second unbind throws. Afterwards every view field on the
    // fragment is null, which the fragment's null checks on refreshLayout and edit_search detect.
    EduMxmsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.topbg = null;
    target.refreshLayout = null;
    target.edit_search = null;
    target.ll_no = null;
    target.iv_no = null;
    target.tv_no = null;
  }
}
