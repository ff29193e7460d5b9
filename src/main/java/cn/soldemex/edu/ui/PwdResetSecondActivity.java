/*
 * Checks the six-digit SMS code for a password reset. On creation it reads the phone from the
 * application, shows it masked, and requests a code at once. A Handler ticks once per second to
 * count down on the resend button, then resets and re-enables it. When ActivationCodeSix reports
 * full input, the code is posted with the phone, and success opens PwdKidActivity and finishes
 * this screen. The send and validate requests share phone, Handler ticks share countDown, and
 * onDestroy drops any pending ticks.
 */
package cn.soldemex.edu.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.view.ActivationCodeSix;

import com.blankj.utilcode.util.KeyboardUtils;
import com.umeng.analytics.MobclickAgent;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.common.module.util.ExposureReporter;
import app.util.ToastUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置密码 - 验证码校验页。
 *
 * <p>输入 6 位验证码，校验通过后跳转 {@link PwdKidActivity}。页面进入时自动 sendCode，
 * 倒计时结束后可重新发送。</p>
 */
public class PwdResetSecondActivity extends BaseActivity {

    @BindView(R.id.ll_bg)
    public LinearLayout ll_bg;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.text_title)
    public TextView textTitle;
    @BindView(R.id.activationCode)
    public ActivationCodeSix activationCode;
    @BindView(R.id.tv_tip)
    public TextView tv_tip;
    @BindView(R.id.tv_code)
    public TextView tv_code;

    /**
     * Set only in initPhone, which runs before any request, and read by both sendCode and
     * validPhoneNumber.
     */
    public String phone;
    /**
     * Seconds left before resend is allowed; the handler decrements it per tick and puts it back
     * to 60 once it drops below 1.
     */
    public int countDown = 60;

    @SuppressLint("SetTextI18n")
    private void initPhone() {
        // Read once here. The masking below turns 13812345678 into 138****5678 (substring(0,3) +
        // "****" + substring(7)); any other length is shown unchanged.
        phone = SleafApplication.getInstance().getPhone();
        // 11 位手机号隐藏中间 4 位
        tv_tip.setText("验证码已发送至您的手机 " + (phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone));
        // Requests a code on entry, so the user does not have to tap resend first.
        sendCode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_reset_second);
        applyStatusBarStyle();
        // initPhone writes to tv_tip and tv_code, so it must follow setContentView.
        initPhone();
        applyTypefaceToBoldTitles();
        bindListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        ExposureReporter.trackPageEnter(this, "重置密码验证");
    }

    private void bindListeners() {
        imgBack.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(this);
            finish();
        });
        // Fires once the code view holds a complete code; the keyboard is hidden before the server
        // check starts.
        activationCode.setInputCompleteListener(code -> {
            KeyboardUtils.hideSoftInput(this);
            validPhoneNumber(code);
        });
        // Resend only works while tv_code is enabled, which sendCode and the countdown switch off.
        tv_code.setOnClickListener(view -> sendCode());
    }

    private void sendCode() {
        beforeLoad();
        // Stays disabled until the request fails or the countdown finishes, which blocks duplicate
        // send requests.
        tv_code.setEnabled(false);
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("phoneCode", SleafApplication.getInstance().getPhoneCode());
        ApiClient.postJson(true, "https://edu-api.learning-app.example/cms/api/u/code", params, new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                ExposureReporter.trackBizResult(PwdResetSecondActivity.this, true, "", "重置密码");
                dismissLoading();
                ToastUtils2.showShortToast("验证码已发送");
                // Starts the countdown. The first tick shows "60s后重新发送" and sets countDown to 59,
                // and each tick after that re-posts itself. When the tick that shows 1s sets it to
                // 0, the next tick re-enables the button, about 60 seconds after the first.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFail(String message) {
                ExposureReporter.trackBizResult(PwdResetSecondActivity.this, false, message, "重置密码");
                dismissLoading();
                // Re-enabled only on failure so the user can retry right away; on success the
                // countdown keeps it disabled.
                tv_code.setEnabled(true);
                ToastUtils2.showShortToast(message);
            }
        });
    }

    /**
     * Sends the entered code with the same phone used by sendCode. On failure the screen stays
     * open with a toast so the user can enter the code again.
     */
    private void validPhoneNumber(String code) {
        beforeLoad();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        ApiClient.postJson(true, "https://edu-api.learning-app.example/cms/api/u/validPhoneNumber", params, new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                dismissLoading();
                PwdKidActivity.start(PwdResetSecondActivity.this);
                // Finishing after starting the next screen means Back from PwdKidActivity does not
                // return to this step.
                finish();
            }

            @Override
            public void onFail(String message) {
                dismissLoading();
                ToastUtils2.showShortToast(message);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        @SuppressLint("SetTextI18n")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // End of the countdown: it restores the counter for the next send and stops
            // re-posting.
            if (countDown < 1) {
                countDown = 60;
                tv_code.setText("重新发送");
                tv_code.setEnabled(true);
            } else {
                tv_code.setText(countDown + "s后重新发送");
                countDown -= 1;
                // Self-scheduling keeps one tick in flight per countdown.
                handler.sendEmptyMessageDelayed(0, 1000L);
            }
        }
    };

    private void applyTypefaceToBoldTitles() {
        textTitle.setTypeface(SleafApplication.getInstance().getTypefaceBold());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes all pending ticks so none of them runs against this activity after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name depends on AppConfig.isTypeOne() and must match the one passed to
        // onPageStart in onResume.
        MobclickAgent.onPageEnd(AppConfig.isTypeOne() ? "adult_身份验证" : "kid_身份验证");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(AppConfig.isTypeOne() ? "adult_身份验证" : "kid_身份验证");
    }

    /**
     * The context is cast to Activity for the transition animation, so a non-Activity context
     * throws ClassCastException after the start.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PwdResetSecondActivity.class));
        ((Activity)context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }
}
