/*
 * Binds a phone number to the account given by the unionId passed in through start. requestCode
 * posts the phone and, on success, starts a countdown in countdownHandler that keeps the send
 * button disabled. login posts phone, code and unionId, then on success saves the parsed user,
 * sets a result carrying the phone and finishes. onCreate must bind the views and read unionId
 * before either request runs, and onDestroy drops any pending countdown message.
 */
package cn.soldemex.edu.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.soldemex.R;
import cn.soldemex.edu.model.User;

import com.github.fastshape.MyTextView;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.common.module.util.ExposureReporter;
import app.util.ToastUtils2;

import app.util.DensityUtils;

import java.util.HashMap;
import java.util.Map;

public class EduRegisterBindActivity extends BaseActivity {
  @BindView(R.id.imv_close) public ImageView imvClose;
  @BindView(R.id.et_phone) public EditText etPhone;
  @BindView(R.id.tv_send_code) public TextView tvSendCode;
  @BindView(R.id.et_code) public EditText etCode;
  @BindView(R.id.tv_login) public TextView tvLogin;
  @BindView(R.id.checkbox) public CheckBox checkbox;
  @BindView(R.id.tv_read) public TextView tvRead;
  @BindView(R.id.tv_tk) public TextView tvTk;
  @BindView(R.id.tv_agreement) public TextView tvAgreement;
  @BindView(R.id.ll_check) public LinearLayout llCheck;
  public String unionId;
  @BindView(R.id.rl_main) public RelativeLayout rlMain;
  @BindView(R.id.tv_phone) public TextView tvPhone;
  @BindView(R.id.tv_know) public MyTextView tvKnow;
  @BindView(R.id.rl_success) public RelativeLayout rlSuccess;

  /**
   * Handles the five ids wired by the view binding. Any other id falls to the default branch and
   * does nothing.
   */
  @OnClick({
          R.id.imv_close, R.id.tv_send_code, R.id.tv_login, R.id.tv_tk, R.id.tv_agreement
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.imv_close:
        finish();
        break;
      case R.id.tv_tk:
        WebActivity.start(this, "https://www.vendor.example/policy/userPolicy.html", "用户协议");
        break;
      case R.id.tv_agreement:
        WebActivity.start(this, "https://www.vendor.example/policy/main.html", "隐私政策");
        break;
      // Sending a code and logging in each validate their own inputs before any network call.
      case R.id.tv_send_code:
        requestCode();
        break;
      case R.id.tv_login:
        login(view);
        break;
      default:
        break;
    }
  }

  /**
   * Seconds still to show on the send button. It is reset to 60 when the countdown ends, so the
   * next request starts full.
   */
  public int countdown = 60;
  // Counts the resend button down once per second, then re-enables it.
  @SuppressLint("HandlerLeak")
  public Handler countdownHandler = new Handler() {
    @SuppressLint("SetTextI18n")
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // Trace: the first message shows 60 and drops countdown to 59. Later messages arrive a
      // second apart and show 59 down to 1. The next one finds 0, resets to 60 and re-enables the
      // button, about 60 seconds after the first.
      if (countdown < 1) {
        countdown = 60;
        tvSendCode.setEnabled(true);
        tvSendCode.setText("获取验证码");
      } else {
        tvSendCode.setText(countdown + "秒后重试");
        --countdown;
        countdownHandler.sendEmptyMessageDelayed(0, 1000);
      }
    }
  };

  private void requestCode() {
    String phone = etPhone.getText().toString();
    // An empty phone only shows a toast; the button stays enabled and nothing is sent.
    if (phone.isEmpty()) {
      ToastUtils2.showToastResId(R.string.et_phone);
      return;
    }

    // Disabling before the request blocks a second send. onFail re-enables the button at once,
    // while onSuccess leaves it disabled for the countdown.
    tvSendCode.setEnabled(false);
    beforeLoad();
    Map<String, Object> parmas = new HashMap<>();
    parmas.put("phone", phone);
    parmas.put("phoneCode", "86");
    ApiClient.postJson(true, "https://api.vendor.example/cms/api/u/code", parmas, new ApiCallback() {
      @Override
      public void onFail(String errorMsg) {
        dismissLoading();
        tvSendCode.setEnabled(true);
        ToastUtils2.showToast(errorMsg);
      }

      @Override
      public void onSuccess(String result) {
        dismissLoading();
        ToastUtils2.showToast("验证码已发送");
        countdownHandler.sendEmptyMessage(0);
      }
    });
  }

  /**
   * The transition call casts context to Activity, so callers must pass an Activity or the cast
   * throws.
   */
  public static void start(Context context, String unionId) {
    Intent i = new Intent(context, EduRegisterBindActivity.class);
    i.putExtra("unionId", unionId);
    context.startActivity(i);
    ((Activity)context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
  }

  public User user;
  /**
   * Reads user, which is set only in login's success callback, and shows the formatted phone on
   * the success panel.
   */
  public void showBindSuccess() {
    tvPhone.setText(DensityUtils.formatPhone(user.phone));
    rlSuccess.setVisibility(View.VISIBLE);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edu_bind);
    ButterKnife.bind(this);
    Intent intent = getIntent();
    // unionId stays null if the extra is missing and is then posted as null by login.
    unionId = intent.getStringExtra("unionId");
  }

  @Override
  public void onDestroy() {
    // Removing pending messages stops the countdown from touching tvSendCode after the activity is
    // gone.
    countdownHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  public void login(View view) {
    String phone = etPhone.getText().toString();
    String code = etCode.getText().toString();

    // Phone is checked before code. Either empty shows its own toast and sends nothing.
    if (phone.isEmpty()) {
      ToastUtils2.showToastResId(R.string.et_phone);
      return;
    }
    if (code.isEmpty()) {
      ToastUtils2.showToastResId(R.string.et_pwd);
      return;
    }

    beforeLoad();
    Map<String, Object> parmas = new HashMap<>();
    parmas.put("phone", phone);
    parmas.put("code", code);
    parmas.put("phoneCode", "86");
    parmas.put("unionId", unionId);
    ApiClient.postJson(true, "https://api.vendor.example/cms/api/u/loginFromBindEntry", parmas, new ApiCallback() {
      @Override
      public void onFail(String errorMsg) {
        dismissLoading();
        ToastUtils2.showToast(errorMsg);
      }

      @Override
      public void onSuccess(String result) {
        dismissLoading();
        ExposureReporter.trackBizResult(EduRegisterBindActivity.this, true, "", "绑定手机号");

        // The response is parsed and saved before the result is set. setResult precedes finish so
        // the phone extra is delivered with result code 1001.
        user = User.parse(result);
        AppConfig.saveUserInfo(user);
        AppConfig.setExitMode(3);
        Intent intent = new Intent();
        intent.putExtra("phone", phone);
        setResult(1001, intent);
        finish();
      }
    });
  }
}
