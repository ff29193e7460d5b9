/*
 * Binds the views of the VIP screen layout to fields of a NewMyVipActivity, wires four of them to
 * the activity's click handler, and undoes both on unbind. The constructor looks up each id under
 * the given root, casts it to the field's type and stores it on the target. A required view that
 * is missing or of the wrong type makes the lookup fail at that point. The four clickable views
 * are also kept in this object's own fields, so unbind, called on the same instance, can detach
 * their listeners after clearing the activity's fields.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soldemex.R;

public class NewMyVipActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. Unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  public NewMyVipActivity target;

  /**
   * Clickable view kept here only so unbind can remove its listener. The other three View fields
   * below do the same for their own ids.
   */
  public View llUseCodeView;

  public View ivVipBackView;

  public View tvConversionHistoryView;

  public View btnVipBuyView;

  @UiThread
  public NewMyVipActivity_ViewBinding(NewMyVipActivity target) {
    // Uses the window's decor view as the search root, so each id is looked for anywhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMyVipActivity_ViewBinding(final NewMyVipActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view. It is fetched as a plain View first, so the same
    // reference can be cast into the typed field and also given a listener.
    View view;
    target.nsv_vip = Utils.findRequiredViewAsType(source, R.id.nsv_vip, "field 'nsv_vip'", NestedScrollView.class);
    target.rl_vip_title = Utils.findRequiredViewAsType(source, R.id.rl_vip_title, "field 'rl_vip_title'", RelativeLayout.class);
    target.iv_vip_bg = Utils.findRequiredViewAsType(source, R.id.iv_vip_bg, "field 'iv_vip_bg'", ImageView.class);
    target.view_vip_top = Utils.findRequiredView(source, R.id.view_vip_top, "field 'view_vip_top'");
    target.rv_vip_money = Utils.findRequiredViewAsType(source, R.id.rv_vip_money, "field 'rv_vip_money'", RecyclerView.class);
    target.rv_vip_power = Utils.findRequiredViewAsType(source, R.id.rv_vip_power, "field 'rv_vip_power'", RecyclerView.class);
    target.rv_vip_model = Utils.findRequiredViewAsType(source, R.id.rv_vip_model, "field 'rv_vip_model'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_use_code, "field 'll_use_code' and method 'onViewClick'");
    target.ll_use_code = Utils.castView(view, R.id.ll_use_code, "field 'll_use_code'", LinearLayout.class);
    llUseCodeView = view;
    // The debouncing listener drops a click that comes too soon after another, then forwards the
    // clicked view to onViewClick. The same handler is attached to all four views and receives
    // whichever view was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_back, "field 'iv_vip_back' and method 'onViewClick'");
    target.iv_vip_back = Utils.castView(view, R.id.iv_vip_back, "field 'iv_vip_back'", ImageView.class);
    ivVipBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_conversion_history, "field 'tv_conversion_history' and method 'onViewClick'");
    target.tv_conversion_history = Utils.castView(view, R.id.tv_conversion_history, "field 'tv_conversion_history'", TextView.class);
    tvConversionHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_vip_dec = Utils.findRequiredViewAsType(source, R.id.tv_vip_dec, "field 'tv_vip_dec'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_vip_buy, "field 'btn_vip_buy' and method 'onViewClick'");
    target.btn_vip_buy = Utils.castView(view, R.id.btn_vip_buy, "field 'btn_vip_buy'", Button.class);
    btnVipBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.iv_userimage = Utils.findRequiredViewAsType(source, R.id.iv_userimage, "field 'iv_userimage'", ImageView.class);
    target.tv_vip_name = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tv_vip_name'", TextView.class);
    target.ll_vip_power = Utils.findRequiredViewAsType(source, R.id.ll_vip_power, "field 'll_vip_power'", LinearLayout.class);
    target.tv_vip_agreement = Utils.findRequiredViewAsType(source, R.id.tv_vip_agreement, "field 'tv_vip_agreement'", TextView.class);
    target.iv_vip_crown = Utils.findRequiredViewAsType(source, R.id.iv_vip_crown, "field 'iv_vip_crown'", ImageView.class);
    target.tv_vip_title = Utils.findRequiredViewAsType(source, R.id.tv_vip_title, "field 'tv_vip_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target into a local before nulling the field lets the method clear the
    // activity's references while marking this binding as used. Calling unbind a second time
    // throws IllegalStateException.
    NewMyVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsv_vip = null;
    target.rl_vip_title = null;
    target.iv_vip_bg = null;
    target.view_vip_top = null;
    target.rv_vip_money = null;
    target.rv_vip_power = null;
    target.rv_vip_model = null;
    target.ll_use_code = null;
    target.iv_vip_back = null;
    target.tv_conversion_history = null;
    target.tv_vip_dec = null;
    target.btn_vip_buy = null;
    target.iv_userimage = null;
    target.tv_vip_name = null;
    target.ll_vip_power = null;
    target.tv_vip_agreement = null;
    target.iv_vip_crown = null;
    target.tv_vip_title = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity once unbinding is done.
    llUseCodeView.setOnClickListener(null);
    llUseCodeView = null;
    ivVipBackView.setOnClickListener(null);
    ivVipBackView = null;
    tvConversionHistoryView.setOnClickListener(null);
    tvConversionHistoryView = null;
    btnVipBuyView.setOnClickListener(null);
    btnVipBuyView = null;
  }
}
