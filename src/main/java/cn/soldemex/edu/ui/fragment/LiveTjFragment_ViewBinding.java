/*
 * Binds a LiveTjFragment's grid and refresh layout by id into its public fields and nulls them on
 * unbind. A second unbind throws because target is already cleared.
 */
package cn.soldemex.edu.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class LiveTjFragment_ViewBinding implements Unbinder {
  private LiveTjFragment target;

  @UiThread
  public LiveTjFragment_ViewBinding(LiveTjFragment target, View source) {
    this.target = target;

    target.rv_tj = Utils.findRequiredViewAsType(source, R.id.rv_tj, "field 'rv_tj'", RecyclerView.class);
    // The type check is against the RefreshLayout interface, so any view implementing it in the
    // layout is accepted.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTjFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_tj = null;
    target.refreshLayout = null;
  }
}
