/*
 * Binds the fragment's six view fields from an inflated layout and clears them again. The
 * constructor looks up each id with findRequiredViewAsType, which fails when a view is missing or
 * has another type. unbind sets the same fields back to null and throws IllegalStateException if
 * it is called a second time.
 */
package cn.soldemex.edu.ui.fragment;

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

/**
 * The target is held only until unbind; a null target means the bindings are already cleared.
 */
public class LivebroadcastFragment_ViewBinding implements Unbinder {
  public LivebroadcastFragment target;

  @UiThread
  public LivebroadcastFragment_ViewBinding(LivebroadcastFragment target, View source) {
    this.target = target;

    target.rv_Program_title = Utils.findRequiredViewAsType(source, R.id.rv_Program_title, "field 'rv_Program_title'", RecyclerView.class);
    target.rv_Program_content = Utils.findRequiredViewAsType(source, R.id.rv_Program_content, "field 'rv_Program_content'", RecyclerView.class);

    target.ll_program_no = Utils.findRequiredViewAsType(source, R.id.ll_program_no, "field 'll_program_no'", LinearLayout.class);
    target.iv_program_no = Utils.findRequiredViewAsType(source, R.id.iv_program_no, "field 'iv_program_no'", ImageView.class);
    target.tv_program_no = Utils.findRequiredViewAsType(source, R.id.tv_program_no, "field 'tv_program_no'", TextView.class);
    target.iv_program_back_no = Utils.findRequiredViewAsType(source, R.id.iv_program_back_no, "field 'iv_program_back_no'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivebroadcastFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the exception above.
    this.target = null;

    target.rv_Program_title = null;
    target.rv_Program_content = null;

    target.ll_program_no = null;
    target.iv_program_no = null;
    target.tv_program_no = null;
    target.iv_program_back_no = null;
  }
}
