/*
 * Second step of setting the child-lock password: the code entered here must equal the one passed
 * in from PwdKidActivity, and a match is posted to the set endpoint. On success, the cached user
 * is marked as having a lock password, preference flags are written, PwdKidActivity is told to
 * close on restart, and the secondary activities are finished. With mode 3 and no grade, the
 * welcome screen is started first. A mismatch only shows a toast, and a failed request shows the
 * server message.
 */
package cn.soldemex.edu.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.User;
import cn.soldemex.edu.model.databean.UserSelectModeVO;
import cn.soldemex.edu.ui.eduactivity.EduWelcomeActivity;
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

public class PwdKidSecondActivity extends BaseActivity {
    @BindView(R.id.ll_bg)
    public LinearLayout ll_bg;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.text_title)
    public TextView textTitle;
    @BindView(R.id.activationCode)
    public ActivationCode activationCode;

    /**
     * Code from the first step, put into the intent by both start methods.
     */
    public String pwd;
    /**
     * Set once the code view reports a complete input; next does nothing before that.
     */
    public boolean inputComplete = false;
    public UserSelectModeVO userSelectMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_kid_second);
        SleafApplication.getInstance().addSecondaryActivity(this);
        pwd = getIntent().getStringExtra("pwd");
        userSelectMode = (UserSelectModeVO) getIntent().getSerializableExtra("userSelectModeVO");
        applyStatusBarStyle();
        applyDarkTheme();
        applyTitleFont();
        bindListeners();
    }

    private void applyDarkTheme() {
        imgBack.setImageResource(R.mipmap.ic_video_back);
        ll_bg.setBackgroundResource(R.color.black);
        textTitle.setTextColor(getResources().getColor(R.color.white));
    }

    private void applyTitleFont() {
        textTitle.setTypeface(SleafApplication.getInstance().getTypefaceBold());
    }

    private void bindListeners() {
        imgBack.setOnClickListener(v -> finish());
        activationCode.setInputCompleteListener(content -> {
            KeyboardUtils.hideSoftInput(PwdKidSecondActivity.this);
            inputComplete = true;
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(AppConfig.isTypeOne() ? "adult_身份验证" : "kid_身份验证");
    }

    @Override
    public void onStart() {
        super.onStart();
        ExposureReporter.trackPageEnter(this, "确认密码");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(AppConfig.isTypeOne() ? "adult_身份验证" : "kid_身份验证");
    }

    public void next(View view) {
        if (!inputComplete)
            return;
        // The stored first-step code is compared with the field; for example, entering 1234 and
        // then 1243 gives the mismatch toast and leaves the field as typed.
        if (pwd.equals(activationCode.getEditContent())) {
            submitPwd(pwd);
        } else {
            ToastUtils2.showShortToast("密码不一致，请重试");
        }
    }

    private void submitPwd(String content) {
        // beforeLoad runs before the request, and each callback calls dismissLoading first.
        beforeLoad();
        Map<String, Object> params = new HashMap();
        params.put("childrenLockPsw", content);
        ApiClient.postJson(true, "https://service.example/cms/api/u/childLockPsw/set", params, new ApiCallback() {
            @Override
            public void onSuccess(String contentt) {
                dismissLoading();
                // Mode 3 takes its own path; a null mode object or any other mode falls through to
                // the else branch.
                if (getUserSelectMode(PwdKidSecondActivity.this) != null && getUserSelectMode(PwdKidSecondActivity.this).mode == 3) {
                    // Either a grade name or a grade code is enough to count as chosen.
                    if (!TextUtils.isEmpty(getUserSelectMode(PwdKidSecondActivity.this).grade) || !TextUtils.isEmpty(getUserSelectMode(PwdKidSecondActivity.this).gradeCode)) {
                        Entity entity = SleafApplication.getInstance().getUserResponse();
                        // The response payload is cast to User, so the flag change lands on the
                        // cached object that is serialized below.
                        User user = (User) entity.dt;
                        user.hasChildrenLockPsw = true;
                        // Grade name and code are stored as they come, so one of them may be
                        // empty.
                        AppConfig.preferences.putString("GRADENAME", getUserSelectMode(PwdKidSecondActivity.this).grade);
                        AppConfig.preferences.putString("GRADECODE", getUserSelectMode(PwdKidSecondActivity.this).gradeCode);
                        AppConfig.preferences.putString("PHONE", user.phone);
                        // The whole entity, with hasChildrenLockPsw now true, is stored as JSON
                        // under user_info.
                        AppConfig.preferences.putString("user_info", JsonUtils.toJson(entity));
                        AppConfig.preferences.putBoolean("check_new_mode", true);
                        AppConfig.preferences.putBoolean("check_change", true);
                        // Set before the other screens are finished, so PwdKidActivity closes when
                        // it next restarts.
                        PwdKidActivity.finishOnRestart = true;
                        // Each screen of this flow registers itself in onCreate with
                        // addSecondaryActivity, and this call comes last in every success branch.
                        SleafApplication.getInstance().finishSecondaryActivities();
                    } else {
                        // No grade chosen yet: continue to the welcome screen
                        SleafApplication.getInstance().getUserResponse().dt.hasChildrenLockPsw = true;
                        // The id and mode are turned into strings by concatenating them with an
                        // empty string; the boolean passed is true.
                        EduWelcomeActivity.startWelcomeActivityWithRole(PwdKidSecondActivity.this, true,
                                "" + getUserSelectMode(PwdKidSecondActivity.this).id,
                                "" + getUserSelectMode(PwdKidSecondActivity.this).mode);
                        // Same close-down as the grade branch, but nothing is written to
                        // preferences on this path.
                        PwdKidActivity.finishOnRestart = true;
                        SleafApplication.getInstance().finishSecondaryActivities();
                    }
                } else {
                    // Reached with no mode object or with a mode other than 3; the user flag,
                    // phone, user_info and both check flags are written.
                    Entity entity = SleafApplication.getInstance().getUserResponse();
                    ((User) entity.dt).hasChildrenLockPsw = true;
                    User user = (User) entity.dt;
                    AppConfig.preferences.putString("PHONE", user.phone);
                    AppConfig.preferences.putString("user_info", JsonUtils.toJson(entity));
                    AppConfig.preferences.putBoolean("check_new_mode", true);
                    AppConfig.preferences.putBoolean("check_change", true);
                    PwdKidActivity.finishOnRestart = true;
                    if (getUserSelectMode(PwdKidSecondActivity.this) != null && getUserSelectMode(PwdKidSecondActivity.this).mode == 1) {
                        boolean hasUserPreference = getUserSelectMode(PwdKidSecondActivity.this).hasUserPreference;
                    }
                    SleafApplication.getInstance().finishSecondaryActivities();
                }
            }

            @Override
            public void onFail(String message) {
                dismissLoading();
                // Unlike the mismatch case, the toast here shows the server message.
                ToastUtils2.showShortToast(message);
            }
        });
    }

    /**
     * Static accessor for the mode field of the given instance; the success callback uses it to
     * reach the enclosing activity's mode.
     */
    public static UserSelectModeVO getUserSelectMode(PwdKidSecondActivity pwdKidSecondActivity) {
        return pwdKidSecondActivity.userSelectMode;
    }

    public static void start(Context context, String pwd) {
        Intent intent = new Intent(context, PwdKidSecondActivity.class);
        intent.putExtra("pwd", pwd);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * Same as start, but adds the mode object, which onCreate reads back and the success callback
     * uses to pick its branch.
     */
    public static void startWithMode(Context context, String pwd, UserSelectModeVO userSelectModeVO) {
        Intent intent = new Intent(context, PwdKidSecondActivity.class);
        intent.putExtra("pwd", pwd);
        intent.putExtra("userSelectModeVO", userSelectModeVO);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }
}
