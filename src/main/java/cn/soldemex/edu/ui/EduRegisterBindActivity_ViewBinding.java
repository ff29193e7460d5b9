/*
 * Binds EduRegisterBindActivity's fourteen view fields. It routes clicks on five of them to
 * onViewClicked: close, send code, login and the two policy links, matching the ids in that
 * method's OnClick annotation. Each clickable view is also kept here so unbind can detach its
 * listener. unbind nulls every bound field and may run only once. unionId and the other plain
 * fields of the activity are not touched.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

import com.github.fastshape.MyTextView;

public class EduRegisterBindActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. unbind checks it to refuse a second call.
   */
  public EduRegisterBindActivity target;

  /**
   * One kept view per click target, five in all, used only for removing listeners in unbind.
   */
  public View closeView;
  public View sendCodeView;
  public View loginView;
  public View tkView;
  public View agreementView;

  @UiThread
  public EduRegisterBindActivity_ViewBinding(EduRegisterBindActivity target) {
    // Uses the window's decor view as the search root, so the ids must already be inflated when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduRegisterBindActivity_ViewBinding(final EduRegisterBindActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View. The same object is cast for the field, stored in closeView
    // and given the click listener, and any missing or mistyped id throws here.
    view = Utils.findRequiredView(source, R.id.imv_close, "field 'imvClose' and method 'onViewClicked'");
    target.imvClose = Utils.castView(view, R.id.imv_close, "field 'imvClose'", ImageView.class);
    closeView = view;
    // The debouncing listener ignores a click arriving while an earlier debounced click is
    // pending, so repeated taps on send code or login reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tk, "field 'tvTk' and method 'onViewClicked'");
    target.tvTk = Utils.castView(view, R.id.tv_tk, "field 'tvTk'", TextView.class);
    tkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // tv_know is bound only as a field here, with no click listener, unlike the login screen's
    // binding.
    target.tvKnow = Utils.findRequiredViewAsType(source, R.id.tv_know, "field 'tvKnow'", MyTextView.class);
    target.rlSuccess = Utils.findRequiredViewAsType(source, R.id.rl_success, "field 'rlSuccess'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduRegisterBindActivity target = this.target;
    // Throws on a second call, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once the binding is released.
    target.imvClose = null;
    target.etPhone = null;
    target.tvSendCode = null;
    target.etCode = null;
    target.tvLogin = null;
    target.checkbox = null;
    target.tvRead = null;
    target.tvTk = null;
    target.tvAgreement = null;
    target.llCheck = null;
    target.rlMain = null;
    target.tvPhone = null;
    target.tvKnow = null;
    target.rlSuccess = null;

    // Detaching each listener frees the anonymous listener, which captures target, from the view
    // that held it.
    closeView.setOnClickListener(null);
    closeView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    tkView.setOnClickListener(null);
    tkView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
