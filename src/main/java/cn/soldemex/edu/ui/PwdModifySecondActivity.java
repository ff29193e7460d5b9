/*
 * Second step of the password change, which asks for the new password. onCreate sets the prompt
 * text on tv_mode and wires the back button. When the ActivationCode view reports a complete
 * entry, the code goes straight to PwdModifyThirdActivity as an intent extra for confirmation. No
 * request is sent and nothing is stored from this screen.
 */
package cn.soldemex.edu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.view.ActivationCode;

import com.blankj.utilcode.util.KeyboardUtils;
import com.umeng.analytics.MobclickAgent;

import app.util.AppConfig;
import app.common.module.util.ExposureReporter;

public class PwdModifySecondActivity extends BaseActivity {
    @BindView(R.id.ll_bg)
    public LinearLayout ll_bg;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.text_title)
    public TextView textTitle;
    @BindView(R.id.activationCode)
    public ActivationCode activationCode;
    /**
     * tv_mode is the extra view this screen binds beyond the first step's four.
     */
    @BindView(R.id.tv_mode)
    public TextView tv_mode;

    /**
     * The context must be an Activity, or the cast for the transition throws after the launch has
     * been requested.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PwdModifySecondActivity.class);
        context.startActivity(starter);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter,
                R.anim.activity_in_exit);
    }

    private void setListeners() {
        imgBack.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(PwdModifySecondActivity.this);
            finish();
        });
        activationCode.setInputCompleteListener(code -> {
            KeyboardUtils.hideSoftInput(PwdModifySecondActivity.this);
            // The entered code is not kept here; it travels only as the "pwd" extra read in
            // PwdModifyThirdActivity.onCreate.
            PwdModifyThirdActivity.start(PwdModifySecondActivity.this, code);
        });
    }

    private void applyTitleTypeface() {
        textTitle.setTypeface(SleafApplication.getInstance().getTypefaceBold());
    }

    private void showNewPasswordHint(){
        tv_mode.setText("请输入您的新密码");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_modify_second);
        // Registering here lets finishSecondaryActivities at the last step close this screen too.
        SleafApplication.getInstance().addSecondaryActivity(this);
        applyStatusBarStyle();
        showNewPasswordHint();
        applyTitleTypeface();
        setListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        // All three change screens report the same analytics page name, so they are counted as one
        // page.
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
        ExposureReporter.trackPageEnter(this, "修改密码");
    }
}
