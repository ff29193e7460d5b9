/*
 * First step of a three-screen child-lock password change. The user types the current password
 * into the ActivationCode view, and it is posted to the compare endpoint. A success response opens
 * PwdModifySecondActivity; a failure shows a toast with the failure string. The screen registers
 * itself through addSecondaryActivity, and PwdModifyThirdActivity later calls
 * finishSecondaryActivities once the new password is saved.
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

import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.common.module.util.ExposureReporter;
import app.util.ToastUtils2;

import java.util.HashMap;
import java.util.Map;

public class PwdModifyActivity extends BaseActivity {
    /**
     * PwdModifyActivity_ViewBinding assigns these four fields by layout id and sets them back to
     * null in unbind, so they stay public and non-final.
     */
    @BindView(R.id.ll_bg)
    public LinearLayout ll_bg;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.text_title)
    public TextView textTitle;
    @BindView(R.id.activationCode)
    public ActivationCode activationCode;

    /**
     * The context must be an Activity: the cast for the transition throws ClassCastException
     * otherwise, after startActivity has already been called.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PwdModifyActivity.class);
        context.startActivity(starter);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter,
                R.anim.activity_in_exit);
    }

    private void setListeners() {
        imgBack.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(PwdModifyActivity.this);
            finish();
        });
        // The listener receives the whole entered code and hides the keyboard before the network
        // check starts.
        activationCode.setInputCompleteListener(code -> {
            KeyboardUtils.hideSoftInput(PwdModifyActivity.this);
            verifyPassword(code);
        });
    }

    // Checks the current child-lock password before a new one may be entered
    private void verifyPassword(String psw){
        // Both callbacks call dismissLoading, so the loading state started here ends on success
        // and on failure.
        beforeLoad();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("childrenLockPsw", psw);
        ApiClient.postJson(true, "https://api.example/cms/api/u/childLockPsw/compare", bodyParams
                , new ApiCallback() {

                    @Override
                    public void onFail(String code) {
                        dismissLoading();
                        ToastUtils2.showShortToast(code);
                    }

                    @Override
                    public void onSuccess(String json) {
                        dismissLoading();
                        // This screen is not finished here; it stays on the back stack until
                        // finishSecondaryActivities runs at the last step.
                        PwdModifySecondActivity.start(PwdModifyActivity.this);
                    }
                });
    }

    private void applyTitleTypeface() {
        textTitle.setTypeface(SleafApplication.getInstance().getTypefaceBold());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // applyTitleTypeface and setListeners use the bound view fields, so they run after the
        // layout is set.
        setContentView(R.layout.activity_pwd_modify);
        SleafApplication.getInstance().addSecondaryActivity(this);
        applyStatusBarStyle();
        applyTitleTypeface();
        setListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This page name matches the one passed to onPageStart in onResume, so each visible period
        // is both opened and closed under the same name.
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
