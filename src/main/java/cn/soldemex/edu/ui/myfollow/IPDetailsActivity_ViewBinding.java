/*
 * Connects an IPDetailsActivity to the views in its layout through ButterKnife's Unbinder
 * contract. The constructor looks up each view by id, stores it in the activity's public fields
 * and wires six clickable views to the activity's single onViewClick method. Those clickable views
 * are also kept in this object's own fields. That lets unbind, called once when the activity is
 * done with its views, detach their listeners and clear both sets of references.
 */
package cn.soldemex.edu.ui.myfollow;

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

import com.google.android.material.appbar.AppBarLayout;

public class IPDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  public IPDetailsActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; each pairs with one
   * DebouncingOnClickListener set in the constructor.
   */
  public View viewLinSub;

  public View viewLlNo;

  public View viewIvBackNo;

  public View viewLlSmallno;

  public View viewIvBack;

  public View viewIvShare;

  /**
   * Binds against the window's decor view, so the activity must already have its content view set
   * when this runs, otherwise the required lookups fail.
   */
  @UiThread
  public IPDetailsActivity_ViewBinding(IPDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IPDetailsActivity_ViewBinding(final IPDetailsActivity target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a click listener.
    View view;
    // Each required lookup throws if the id is absent from source, and the AsType form also
    // rejects a view of the wrong class; the quoted text names the field in that error.
    target.rv_label = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rv_label'", RecyclerView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tv_toptitle = Utils.findRequiredViewAsType(source, R.id.tv_toptitle, "field 'tv_toptitle'", TextView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    // For views that are both a field and a click target, the raw view is fetched first and then
    // cast for the field, so the same instance gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.lin_sub, "field 'lin_sub' and method 'onViewClick'");
    target.lin_sub = Utils.castView(view, R.id.lin_sub, "field 'lin_sub'", LinearLayout.class);
    viewLinSub = view;
    // Every click listener forwards to the same onViewClick, which must tell the views apart by
    // id; the debouncing base class filters rapid repeated clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_sub = Utils.findRequiredViewAsType(source, R.id.iv_sub, "field 'iv_sub'", ImageView.class);
    target.tv_sub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tv_sub'", TextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.tv_works = Utils.findRequiredViewAsType(source, R.id.tv_works, "field 'tv_works'", TextView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
    target.tv_videonum = Utils.findRequiredViewAsType(source, R.id.tv_videonum, "field 'tv_videonum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_no, "field 'll_no' and method 'onViewClick'");
    target.ll_no = Utils.castView(view, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    viewLlNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_no, "field 'iv_back_no' and method 'onViewClick'");
    target.iv_back_no = Utils.castView(view, R.id.iv_back_no, "field 'iv_back_no'", ImageView.class);
    viewIvBackNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_smallno, "field 'll_smallno' and method 'onViewClick'");
    target.ll_smallno = Utils.castView(view, R.id.ll_smallno, "field 'll_smallno'", LinearLayout.class);
    viewLlSmallno = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_smallno = Utils.findRequiredViewAsType(source, R.id.iv_smallno, "field 'iv_smallno'", ImageView.class);
    target.tv_smallno = Utils.findRequiredViewAsType(source, R.id.tv_smallno, "field 'tv_smallno'", TextView.class);
    target.iv_topbg = Utils.findRequiredViewAsType(source, R.id.iv_topbg, "field 'iv_topbg'", ImageView.class);
    // iv_back and iv_share have no activity field; they are looked up only to attach listeners, so
    // the activity reaches them only through the view passed to onViewClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClick'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Subclasses overriding this must call it, because it alone releases these references.
   */
  @Override
  @CallSuper
  public void unbind() {
    IPDetailsActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below so the binding counts as released, while the rest of the
    // method still works through the local copy.
    this.target = null;

    target.rv_label = null;
    target.rv_content = null;
    target.appbar = null;
    target.tv_toptitle = null;
    target.rl_top = null;
    target.lin_sub = null;
    target.iv_sub = null;
    target.tv_sub = null;
    target.iv_photo = null;
    target.tv_name = null;
    target.tv_intro = null;
    target.tv_works = null;
    target.tv_zan = null;
    target.tv_fans = null;
    target.tv_videonum = null;
    target.ll_no = null;
    target.iv_no = null;
    target.tv_no = null;
    target.iv_back_no = null;
    target.ll_smallno = null;
    target.iv_smallno = null;
    target.tv_smallno = null;
    target.iv_topbg = null;

    // Listeners are removed from the saved views so the anonymous listeners, which capture the
    // activity, no longer keep it reachable through the view tree.
    viewLinSub.setOnClickListener(null);
    viewLinSub = null;
    viewLlNo.setOnClickListener(null);
    viewLlNo = null;
    viewIvBackNo.setOnClickListener(null);
    viewIvBackNo = null;
    viewLlSmallno.setOnClickListener(null);
    viewLlSmallno = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
