/*
 * Binds the views of a MyvipActivity to its fields and sends their clicks to its onViewClick. The
 * constructor looks up each id under a source view and casts it into the matching target field.
 * For six views it also installs a DebouncingOnClickListener that passes the clicked view to
 * target.onViewClick, and keeps those views in fields of this object. unbind must follow, and only
 * once: it nulls the target's view fields, detaches the six listeners and drops the target, so
 * nothing here still holds the activity's views. A second call throws.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

import com.zhouwei.mzbanner.MZBannerView;

public class MyvipActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; unbind treats a null value as proof that it
   * already ran.
   */
  public MyvipActivity target;

  /**
   * Each view* field holds a view that was given a click listener, so unbind can remove that
   * listener later; views bound only to target fields are not kept here.
   */
  public View viewLlNo;

  public View viewTvConfirm;

  public View viewTvAgreement;

  public View viewIvBack;

  public View viewRlWx;

  public View viewRlAli;

  /**
   * Searches the activity window's decor view, so the activity's content view must already be set
   * when this runs, or the required lookups fail.
   */
  @UiThread
  public MyvipActivity_ViewBinding(MyvipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyvipActivity_ViewBinding(final MyvipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error carrying this description when the id is absent from
    // source; the one view found then serves both as the ll_no field and as a click source.
    view = Utils.findRequiredView(source, R.id.ll_no, "field 'll_no' and method 'onViewClick'");
    target.ll_no = Utils.castView(view, R.id.ll_no, "field 'll_no'", LinearLayout.class);
    viewLlNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.iv_no = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'iv_no'", ImageView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.banner_top = Utils.findRequiredViewAsType(source, R.id.banner_top, "field 'banner_top'", MZBannerView.class);
    target.rv_setmeal = Utils.findRequiredViewAsType(source, R.id.rv_setmeal, "field 'rv_setmeal'", RecyclerView.class);
    target.banner_advertisement = Utils.findRequiredViewAsType(source, R.id.banner_advertisement, "field 'banner_advertisement'", MZBannerView.class);
    target.iv_wx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'iv_wx'", ImageView.class);
    target.iv_ali = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'iv_ali'", ImageView.class);
    target.rv_privilege = Utils.findRequiredViewAsType(source, R.id.rv_privilege, "field 'rv_privilege'", RecyclerView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onViewClick'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // iv_back, rl_wx and rl_ali only take clicks; no target field receives them, and they are kept
    // here just so unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'onViewClick'");
    viewRlWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ali, "method 'onViewClick'");
    viewRlAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyvipActivity target = this.target;
    // Copying target into a local before clearing the field lets the rest of the method use it,
    // while any later call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_no = null;
    target.iv_no = null;
    target.tv_no = null;
    target.banner_top = null;
    target.rv_setmeal = null;
    target.banner_advertisement = null;
    target.iv_wx = null;
    target.iv_ali = null;
    target.rv_privilege = null;
    target.rv_content = null;
    target.tv_confirm = null;
    target.tv_agreement = null;

    // Each anonymous listener captures the target, so it is removed from its view before this
    // object drops the view reference.
    viewLlNo.setOnClickListener(null);
    viewLlNo = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlWx.setOnClickListener(null);
    viewRlWx = null;
    viewRlAli.setOnClickListener(null);
    viewRlAli = null;
  }
}
