/*
 * ButterKnife binding for EduCommonFragment. The constructor looks up each annotated view by id in
 * the given root view and assigns it to the matching fragment field, and unbind later clears those
 * fields. unbind works once, and a second call throws.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.soldemex.R;

import com.github.fastshape.MyEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EduCommonFragment_ViewBinding implements Unbinder {
  public EduCommonFragment target;

  @UiThread
  public EduCommonFragment_ViewBinding(EduCommonFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout without any of these views fails when binding.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.eduhome_search = Utils.findRequiredViewAsType(source, R.id.eduhome_search, "field 'eduhome_search'", MyEditText.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduCommonFragment target = this.target;
    // Guards against double unbinding by clearing target first, so a second call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the fragment must not touch these views after unbind.
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.ll_no = null;
    target.iv_no = null;
    target.tv_no = null;
    target.eduhome_search = null;
    target.rl_search = null;
  }
}
