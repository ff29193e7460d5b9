/*
 * Screen for resetting the password, showing the account phone number with its middle digits
 * hidden and a back button. next(View) opens PwdResetSecondActivity; it has the public (View)
 * signature that Android's XML onClick attribute requires, and nothing in this class calls it.
 * Like the change screens, it joins the secondary-activity registry and pairs its analytics page
 * start and end in onResume and onPause.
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

import com.blankj.utilcode.util.KeyboardUtils;
import com.umeng.analytics.MobclickAgent;

import app.util.AppConfig;
import app.common.module.util.ExposureReporter;

public class PwdResetActivity extends BaseActivity {
    @BindView(R.id.ll_bg)
    public LinearLayout ll_bg;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.text_title)
    public TextView textTitle;
    @BindView(R.id.tv_phone)
    public TextView tv_phone;

    /**
     * The context must be an Activity, since it is cast for the transition after startActivity.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PwdResetActivity.class);
        context.startActivity(starter);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter,
                R.anim.activity_in_exit);
    }

    private void setListeners() {
        imgBack.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(PwdResetActivity.this);
            finish();
        });
    }

    // Hides the middle four digits of an 11-digit phone number
    private void showMaskedPhone(){
        // getPhone must not return null, or length() below throws.
        String phone = SleafApplication.getInstance().getPhone();
        // For example, "12345678901" gives "123" plus "****" plus substring(7), which is "8901",
        // so the text is "123****8901".
        if(phone.length() == 11){
            String encryptPhone = phone.substring(0, 3) + "****" + phone.substring(7);

            tv_phone.setText(encryptPhone);
        }else{
            // Numbers of any other length, including an empty one, are shown unmasked.
            tv_phone.setText(phone);
        }
    }

    private void applyTitleTypeface() {
        textTitle.setTypeface(SleafApplication.getInstance().getTypefaceBold());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_reset);
        SleafApplication.getInstance().addSecondaryActivity(this);
        applyStatusBarStyle();
        showMaskedPhone();
        applyTitleTypeface();
        setListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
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
        // The reset flow tracks its own page name, separate from the change screens.
        ExposureReporter.trackPageEnter(this, "重置密码");
    }

    public void next(View view) {
        PwdResetSecondActivity.start(PwdResetActivity.this);
    }
}
