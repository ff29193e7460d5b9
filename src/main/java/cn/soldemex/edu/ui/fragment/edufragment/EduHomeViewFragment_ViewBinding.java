/*
 * Binds an EduHomeViewFragment to its layout by finding each required view by id in source and
 * assigning it, cast, to a fragment field. lin_kkone is the only view given a listener; it
 * forwards taps to onViewClick, and the view is kept here so unbind can detach it. unbind, allowed
 * once, nulls each field set here and clears that listener.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EduHomeViewFragment_ViewBinding implements Unbinder {
  public EduHomeViewFragment target;

  /**
   * Held so unbind can remove the one listener set here; also the fragment's lin_kkone.
   */
  public View viewLinKkone;

  @UiThread
  public EduHomeViewFragment_ViewBinding(final EduHomeViewFragment target, View source) {
    this.target = target;

    View view;
    // Any missing id or wrong view class throws IllegalStateException with the quoted description,
    // so each listed view must be in the layout.
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    // Here id ll_home must be a ConstraintLayout, and it is stored in llHome.
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", ConstraintLayout.class);
    // The cast requires the concrete SmartRefreshLayout class, not just the RefreshLayout
    // interface used in EduHomeFragment.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imagelife = Utils.findRequiredViewAsType(source, R.id.imagelife, "field 'imagelife'", ImageView.class);
    target.imageright = Utils.findRequiredViewAsType(source, R.id.imageright, "field 'imageright'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.rl_windows = Utils.findRequiredViewAsType(source, R.id.rl_windows, "field 'rl_windows'", RelativeLayout.class);
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.ivBackNo = Utils.findRequiredViewAsType(source, R.id.iv_back_no, "field 'ivBackNo'", ImageView.class);
    target.ll_no = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_kkone, "field 'lin_kkone' and method 'onViewClick'");
    target.lin_kkone = Utils.castView(view, R.id.lin_kkone, "field 'lin_kkone'", LinearLayout.class);
    viewLinKkone = view;
    // Debounced, so a second click before the main thread re-enables clicks is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduHomeViewFragment target = this.target;
    // Throws on a second call, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re = null;
    target.llHome = null;
    target.refreshLayout = null;
    target.imagelife = null;
    target.imageright = null;
    target.image = null;
    target.rl_windows = null;
    target.iv_no = null;
    target.tv_no = null;
    target.ivBackNo = null;
    target.ll_no = null;
    target.lin_kkone = null;
    target.rlImg = null;

    // The listener holds target, so it is detached before the reference is dropped.
    viewLinKkone.setOnClickListener(null);
    viewLinKkone = null;
  }
}
