/*
 * Last step of the password change, which checks the re-entered code against the new password
 * carried in from the second screen. A match posts the code to the set endpoint and a mismatch
 * only shows a toast. On success, the cached user response is marked as having a children-lock
 * password and saved to preferences along with the phone. finishSecondaryActivities is then
 * called, the same registry each step joins through addSecondaryActivity.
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
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.User;
import cn.soldemex.edu.view.ActivationCode;

import com.blankj.utilcode.util.KeyboardUtils;
import com.umeng.analytics.MobclickAgent;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.common.module.util.ExposureReporter;
import app.util.ToastUtils2;

import lib.tools.android.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class PwdModifyThirdActivity extends BaseActivity {
    @BindView(R.id.ll_bg)
    public LinearLayout ll_bg;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.text_title)
    public TextView textTitle;
    @BindView(R.id.activationCode)
    public ActivationCode activationCode;

    // New password entered on the previous screen, to be confirmed here
    public String pwd;

    /**
     * The "pwd" key here must match the getStringExtra key in onCreate.
     */
    public static void start(Context context,String pwd) {
        Intent starter = new Intent(context, PwdModifyThirdActivity.class);
        starter.putExtra("pwd",pwd);
        context.startActivity(starter);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter,
                R.anim.activity_in_exit);
    }

    private void setListeners() {
        imgBack.setOnClickListener(view -> {
            KeyboardUtils.hideSoftInput(PwdModifyThirdActivity.this);
            finish();
        });
        activationCode.setInputCompleteListener(code -> {
            // If the screen was started without the extra, pwd is null, equals returns false, and
            // every entry shows the mismatch toast. On a mismatch the keyboard stays open and no
            // request is sent.
            if(!code.equals(pwd)){
                ToastUtils2.showShortToast("密码不一致，请重试");
                return;
            }
            KeyboardUtils.hideSoftInput(PwdModifyThirdActivity.this);
            submitPassword(code);
        });
    }

    private void applyTitleTypeface() {
        textTitle.setTypeface(SleafApplication.getInstance().getTypefaceBold());
    }

    private void submitPassword(String newPsw){
        // dismissLoading is called in both callbacks, ending the loading state whatever the
        // result.
        beforeLoad();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("childrenLockPsw", newPsw);
        ApiClient.postJson(true, "https://api.example/cms/api/u/childLockPsw/set", bodyParams
                , new ApiCallback() {

                    @Override
                    public void onFail(String code) {
                        dismissLoading();
                        ToastUtils2.showShortToast(code);
                    }

                    @Override
                    public void onSuccess(String json) {
                        dismissLoading();
                        // This expects the cached user response and its dt to be non-null; the
                        // field access would throw otherwise.
                        Entity<User> signin = SleafApplication.getInstance().getUserResponse();
                        // The cached entity is changed in place before it is serialized, so the
                        // "user_info" JSON written below already carries the new flag.
                        signin.dt.hasChildrenLockPsw = true;
                        ToastUtils2.showShortToast("修改密码成功");
                        AppConfig.preferences.put("PHONE", signin.dt.phone);
                        AppConfig.preferences.put("user_info", JsonUtils.toJson(signin));
                        AppConfig.preferences.put("check_change", true);
                        // This screen registered itself in onCreate, so it is among the activities
                        // this call targets.
                        SleafApplication.getInstance().finishSecondaryActivities();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_modify_third);
        SleafApplication.getInstance().addSecondaryActivity(this);
        // pwd is read here, before setListeners, and the listener reads it each time input
        // completes.
        pwd = getIntent().getStringExtra("pwd");
        applyStatusBarStyle();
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
        ExposureReporter.trackPageEnter(this, "修改密码");
    }
}
