/*
 * Wires an EduSzjyNewFragment to its layout. The constructor finds ten views by id in the given
 * root view and stores each one, cast to its expected type, in a field of the fragment. unbind
 * later nulls those same fields, and binding runs on the UI thread.
 */
package cn.soldemex.edu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;
import cn.soldemex.edu.view.MyScrollView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EduSzjyNewFragment_ViewBinding implements Unbinder {
  private EduSzjyNewFragment target;

  @UiThread
  public EduSzjyNewFragment_ViewBinding(EduSzjyNewFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type, so a layout change fails here rather than as a later null.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RecyclerView.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    target.nesv = Utils.findRequiredViewAsType(source, R.id.nesv, "field 'nesv'", MyScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.linKkone=Utils.findRequiredViewAsType(source, R.id.lin_kkone, "field 'linKkone'", LinearLayout.class);
    target.ivNo=Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    target.tvNo=Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.ivBackNo=Utils.findRequiredViewAsType(source, R.id.iv_back_no, "field 'ivBackNo'", ImageView.class);
    target.llNo=Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'llNo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduSzjyNewFragment target = this.target;
    // A second unbind finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.rvTitle = null;
    target.llHome = null;
    target.nesv = null;
    target.refreshLayout = null;
    target.linKkone = null;
    target.ivNo = null;
    target.tvNo = null;
    target.ivBackNo = null;
    target.llNo = null;
  }
}
