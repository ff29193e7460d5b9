/*
 * Binds the views of EduLoginActivity's window to its fields and routes clicks on nine of them to
 * the activity's onViewClicked; unbind undoes both. The constructor finds each id under the source
 * view and casts it to the field's type. For each clickable id it also keeps the raw view in a
 * field of this class, so unbind can later detach that view's listener. The binding must be built
 * after the layout holding every id is in place, and unbind may run only once.
 */
package cn.soldemex.edu.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import cn.soldemex.R;

import com.github.fastshape.MyTextView;

public class EduLoginActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields. Set to null by unbind, which marks the binding
   * as spent.
   */
  public EduLoginActivity target;

  /**
   * Raw views that received a click listener, one per clickable id, kept only so unbind can remove
   * each listener.
   */
  public View closeView;
  public View areaCodeView;
  public View sendCodeView;
  public View loginView;
  public View weixinView;
  public View tkView;
  public View agreementView;
  public View knowView;
  public View ckView;

  @UiThread
  public EduLoginActivity_ViewBinding(EduLoginActivity target) {
    // Searches from the window's decor view, so every required id must already be in the
    // activity's inflated hierarchy, i.e. after its content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduLoginActivity_ViewBinding(final EduLoginActivity target, View source) {
    this.target = target;

    // Required lookups throw IllegalStateException if the id is absent, or if the view is not of
    // the given class. The quoted text names the field in that exception message.
    target.mInputLl = Utils.findRequiredViewAsType(source, R.id.input_ll, "field 'mInputLl'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    View view;
    // A clickable id is fetched once as a plain View. That one object is cast into the activity
    // field, kept in closeView and given the listener.
    view = Utils.findRequiredView(source, R.id.imv_close, "field 'imvClose' and method 'onViewClicked'");
    target.imvClose = Utils.castView(view, R.id.imv_close, "field 'imvClose'", ImageView.class);
    closeView = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onViewClicked'");
    target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    areaCodeView = view;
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
    view = Utils.findRequiredView(source, R.id.imv_weixin, "field 'imvWeixin' and method 'onViewClicked'");
    target.imvWeixin = Utils.castView(view, R.id.imv_weixin, "field 'imvWeixin'", ImageView.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain fields without a click target go through findRequiredViewAsType in one step and leave
    // nothing here for unbind to detach.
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
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_know, "field 'tvKnow' and method 'onViewClicked'");
    // The field is the library's MyTextView, so the layout element must be that class or castView
    // throws.
    target.tvKnow = Utils.castView(view, R.id.tv_know, "field 'tvKnow'", MyTextView.class);
    knowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSuccess = Utils.findRequiredViewAsType(source, R.id.rl_success, "field 'rlSuccess'", RelativeLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.lLPhone = Utils.findRequiredViewAsType(source, R.id.phone_ll, "field 'lLPhone'", LinearLayout.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.code_rl, "field 'rlCode'", RelativeLayout.class);
    // The container with id rl_ck is both a field and a click target, routed to the same
    // onViewClicked as the other eight.
    view = Utils.findRequiredView(source, R.id.rl_ck, "field 'rlCk' and method 'onViewClicked'");
    target.rlCk = Utils.castView(view, R.id.rl_ck, "field 'rlCk'", RelativeLayout.class);
    ckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EduLoginActivity target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; activity code that reads
    // them afterwards gets null.
    target.mInputLl = null;
    target.mScrollView = null;
    target.imvClose = null;
    target.tvAreaCode = null;
    target.etPhone = null;
    target.tvSendCode = null;
    target.etCode = null;
    target.tvLogin = null;
    target.imvWeixin = null;
    target.checkbox = null;
    target.tvRead = null;
    target.tvTk = null;
    target.tvAgreement = null;
    target.llCheck = null;
    target.tvPhone = null;
    target.tvKnow = null;
    target.rlSuccess = null;
    target.rlMain = null;
    target.lLPhone = null;
    target.rlCode = null;
    target.rlCk = null;

    // Removing each listener releases the anonymous listener, which captures target, from the view
    // that held it.
    closeView.setOnClickListener(null);
    closeView = null;
    areaCodeView.setOnClickListener(null);
    areaCodeView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    tkView.setOnClickListener(null);
    tkView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    knowView.setOnClickListener(null);
    knowView = null;
    ckView.setOnClickListener(null);
    ckView = null;
  }
}
