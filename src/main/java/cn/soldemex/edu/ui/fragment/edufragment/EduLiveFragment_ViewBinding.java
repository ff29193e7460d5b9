/*
 * Connects an EduLiveFragment to its layout. The constructor looks up each required view by id in
 * source, casts it and stores it in a fragment field. ll_no is the only clickable view; its taps
 * go to the fragment's onViewClick, and it is kept here so unbind can remove that listener.
 * unbind, allowed once, nulls all fields set here and clears the listener.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;
import cn.soldemex.ljy.movi.videocontrol.EduIjkVideoPlayControl;

public class EduLiveFragment_ViewBinding implements Unbinder {
  /**
   * Set on construction and nulled by unbind; null flags that bindings are cleared.
   */
  public EduLiveFragment target;

  /**
   * Held so unbind can detach the listener; the fragment's ll_no field points to the same view.
   */
  public View viewLlNo;

  @UiThread
  public EduLiveFragment_ViewBinding(final EduLiveFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException with the quoted description if the id is missing or
    // the view class differs, so every listed view must exist in the layout.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The view with id mv must be an EduIjkVideoPlayControl, or the cast fails here.
    target.mv = Utils.findRequiredViewAsType(source, R.id.mv, "field 'mv'", EduIjkVideoPlayControl.class);
    target.rl_mv = Utils.findRequiredViewAsType(source, R.id.rl_mv, "field 'rl_mv'", RelativeLayout.class);
    target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
    // Found once, then cast into ll_no and given a listener, so one view serves both purposes.
    view = Utils.findRequiredView(source, R.id.ll_no, "field 'll_no' and method 'onViewClick'");
    target.ll_no = Utils.castView(view, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    viewLlNo = view;
    // Debounced: after a handled click, further clicks are ignored until the main thread
    // re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    target.rv_date = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rv_date'", RecyclerView.class);
    // Id rv is stored in mRecyclerView, so the field name does not follow the id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_play = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tv_play'", TextView.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.rl_guide = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'rl_guide'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduLiveFragment target = this.target;
    // A second unbind throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mv = null;
    target.rl_mv = null;
    target.ll_tip = null;
    target.rl_tip = null;
    target.ll_no = null;
    target.iv_no = null;
    target.tv_no = null;
    target.ll_error = null;
    target.rv_date = null;
    target.mRecyclerView = null;
    target.tv_play = null;
    target.iv_select = null;
    target.rl_guide = null;

    // Removing the listener drops the anonymous object that captures target.
    viewLlNo.setOnClickListener(null);
    viewLlNo = null;
  }
}
