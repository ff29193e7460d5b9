/*
 * Screen that checks the child-lock password before a mode switch. Typing the last digit into the
 * code view hides the keyboard and posts the code to the compare endpoint. Success stores two
 * preference flags and closes the screen. Failure shows the message, clears the input and reopens
 * the keyboard. The mode object comes in through start and is read back from the intent in
 * onCreate, and analytics page start and end are paired in onResume and onPause.
 */
package cn.soldemex.edu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.UserSelectModeVO;
import cn.soldemex.edu.view.ActivationCode;

import com.blankj.utilcode.util.KeyboardUtils;
import com.umeng.analytics.MobclickAgent;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.common.module.util.ExposureReporter;
import app.util.JumpUtils;
import app.util.ToastUtils2;

import java.util.HashMap;
import java.util.Map;

public class PwdCheckActivity extends BaseActivity {
    @BindView(R.id.ll_bg)
    public LinearLayout ll_bg;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.text_title)
    public TextView textTitle;
    @BindView(R.id.activationCode)
    public ActivationCode activationCode;
    @BindView(R.id.tv_mode)
    public TextView tv_mode;
    /**
     * Read from the intent extra in onCreate; it is null when start was given null.
     */
    public UserSelectModeVO userSelectMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_check);
        SleafApplication.getInstance().addSecondaryActivity(this);
        userSelectMode = (UserSelectModeVO) getIntent().getSerializableExtra("userSelectModeVO");
        applyStatusBarStyle();
        updateModeHint();
        applyTitleFont();
        bindListeners();
    }

    private void updateModeHint() {
        if (AppConfig.isTypeOne())
            tv_mode.setText("切换标准模式需要验证身份");
        else if (AppConfig.isTypeTwo())
            tv_mode.setText("切换标准模式需要验证身份");
        else
            tv_mode.setText("切换标准模式需要验证身份");
    }

    private void applyTitleFont() {
        textTitle.setTypeface(SleafApplication.getInstance().getTypefaceBold());
    }

    private void bindListeners() {
        imgBack.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(PwdCheckActivity.this);
            finish();
        });
        // There is no confirm button: verification starts as soon as the code view reports a
        // complete input.
        activationCode.setInputCompleteListener(content -> {
            KeyboardUtils.hideSoftInput(PwdCheckActivity.this);
            verifyPassword(content);
        });
    }

    private void verifyPassword(String password) {
        Map<String, Object> params = new HashMap();
        params.put("childrenLockPsw", password);
        // The response body is not inspected, so any success callback counts as a correct
        // password.
        ApiClient.postJson(true, "https://service.example/cms/api/u/childLockPsw/compare", params, new ApiCallback() {
            @Override
            public void onSuccess(String content) {
                dismissLoading();
                // Both flags are written to shared preferences for use elsewhere; nothing in this
                // class reads them back.
                AppConfig.preferences.putBoolean("check_change", true);
                AppConfig.preferences.putBoolean("check_new_mode", true);
                if (userSelectMode != null && !userSelectMode.hasUserPreference) {
                    int mode = userSelectMode.mode;
                }
                finish();
            }

            @Override
            public void onFail(String message) {
                dismissLoading();
                // When shouldHideToast returns true, an empty string is passed instead of the
                // server message.
                ToastUtils2.showShortToast(JumpUtils.shouldHideToast(PwdCheckActivity.this) ? "" : message);
                // Clear the entered code and bring the keyboard back for another try
                activationCode.clearInput();
                // Clearing first means the retry starts from an empty code; the keyboard reopens
                // after a 300 ms delay posted on the code view.
                activationCode.postDelayed(() -> KeyboardUtils.showSoftInput(PwdCheckActivity.this), 300);
            }
        });
    }

    /**
     * Takes a View so it fits the click-handler signature; it opens the password change screen
     * without passing the mode object.
     */
    public void change_pwd(View view) {
        PwdModifyActivity.start(this);
    }

    public void set_pwd(View view) {
        PwdResetActivity.start(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name depends on isTypeOne and matches the name used in onResume, so each page
        // start has its end.
        MobclickAgent.onPageEnd(AppConfig.isTypeOne() ? "adult_身份验证" : "kid_身份验证");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(AppConfig.isTypeOne() ? "adult_身份验证" : "kid_身份验证");
    }

    @Override
    public void onStart() {
        super.onStart();
        ExposureReporter.trackPageUrl(this, "身份验证", PwdCheckActivity.class.getName());
    }

    public static void start(Context context, UserSelectModeVO userSelectModeVO) {
        // When canJump returns false the call does nothing and no screen opens.
        if (!JumpUtils.canJump())
            return;
        Intent intent = new Intent(context, PwdCheckActivity.class);
        intent.putExtra("userSelectModeVO", userSelectModeVO);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }
}
