/*
 * First step of setting the child-lock password. The code is entered here, and tapping next passes
 * it to PwdKidSecondActivity for confirmation, along with the mode object if one arrived. A static
 * flag set by the confirmation screen after saving makes this screen close itself when it is shown
 * again. The layout is restyled in dark colours after inflation, and analytics page events are
 * paired in onResume and onPause.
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

import app.util.AppConfig;
import app.common.module.util.ExposureReporter;
import app.util.JumpUtils;

public class PwdKidActivity extends BaseActivity {
    @BindView(R.id.ll_bg)
    public LinearLayout ll_bg;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.text_title)
    public TextView textTitle;
    @BindView(R.id.activationCode)
    public ActivationCode activationCode;
    /**
     * Becomes true when the code view reports a complete input and is never reset here, so a later
     * tap on next forwards whatever the field then holds.
     */
    public boolean inputComplete = false;
    public UserSelectModeVO userSelectMode;
    // Set once the password has been saved, so this screen closes when it comes back
    public static boolean finishOnRestart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_kid);
        SleafApplication.getInstance().addSecondaryActivity(this);
        userSelectMode = (UserSelectModeVO) getIntent().getSerializableExtra("userSelectModeVO");
        applyStatusBarStyle();
        applyDarkTheme();
        applyTitleFont();
        bindListeners();
    }

    /**
     * Must run after the views are bound; it swaps the back icon, background and title colour for
     * the dark look.
     */
    private void applyDarkTheme() {
        imgBack.setImageResource(R.mipmap.ic_video_back);
        ll_bg.setBackgroundResource(R.color.black);
        textTitle.setTextColor(getResources().getColor(R.color.white));
    }

    private void applyTitleFont() {
        textTitle.setTypeface(SleafApplication.getInstance().getTypefaceBold());
    }

    private void bindListeners() {
        imgBack.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(PwdKidActivity.this);
            finish();
        });
        activationCode.setInputCompleteListener(content -> {
            KeyboardUtils.hideSoftInput(PwdKidActivity.this);
            inputComplete = true;
        });
    }

    /**
     * Ignores taps until the code is complete; the choice of start method only decides whether the
     * mode object travels on.
     */
    public void next(View view) {
        if (!inputComplete)
            return;
        if (userSelectMode != null) {
            PwdKidSecondActivity.startWithMode(this, activationCode.getEditContent(), userSelectMode);
        } else {
            PwdKidSecondActivity.start(this, activationCode.getEditContent());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(AppConfig.isTypeOne() ? "adult_身份验证" : "kid_身份验证");
    }

    @Override
    public void onStart() {
        super.onStart();
        ExposureReporter.trackPageEnter(this, "设置密码");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The flag is static and so shared by all instances; clearing it before finish keeps a
        // later instance from closing on its own restart.
        if (finishOnRestart) {
            finishOnRestart = false;
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(AppConfig.isTypeOne() ? "adult_身份验证" : "kid_身份验证");
    }

    public static void start(Context context) {
        if (!JumpUtils.canJump())
            return;
        Intent intent = new Intent(context, PwdKidActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * Same as start, but adds the mode object as an extra, which onCreate reads back.
     */
    public static void startWithMode(Context context, UserSelectModeVO userSelectModeVO) {
        if (!JumpUtils.canJump())
            return;
        Intent intent = new Intent(context, PwdKidActivity.class);
        intent.putExtra("userSelectModeVO", userSelectModeVO);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }
}
