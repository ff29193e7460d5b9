/*
 * Connects a VideoMoreFragment to its refresh container, list and empty-state views under a root
 * view, and releases them again. The constructor fills the five fields by id and fails if any view
 * is absent or of another type. unbind nulls them and may run only once.
 */
package cn.soldemex.edu.ui.fragment.video;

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

import com.andview.refreshview.XRefreshView;

public class VideoMoreFragment_ViewBinding implements Unbinder {
  public VideoMoreFragment target;

  @UiThread
  public VideoMoreFragment_ViewBinding(VideoMoreFragment target, View source) {
    this.target = target;

    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    // The view with id rv is stored in mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoMoreFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRefreshView = null;
    target.mRecyclerView = null;
    target.ll_no = null;
    target.iv_no = null;
    target.tv_no = null;
  }
}
