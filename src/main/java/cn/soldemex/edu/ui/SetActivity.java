/*
 * Settings screen that shows and edits two network switches, shows the cache size and app version,
 * opens the policy, about and logout screens, and logs the user out. onCreate binds the views,
 * styles them, registers listeners and then fills in data. That order matters because the
 * setChecked calls in initData run with listeners already attached. Logging out goes through a
 * confirmation dialog kept in the dialog field, a server call, removal of the stored login keys,
 * closing of all activities and a relaunch of EduActivity. Analytics page start and end are
 * reported in onResume and onPause under a name that depends on adult mode.
 */
package cn.soldemex.edu.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.pay.BuswxBean;
import cn.soldemex.edu.ui.activity.EduActivity;

import com.blankj.utilcode.util.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import app.common.core.media.download.DownloadManager;
import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.util.AppUtils;
import app.common.core.util.CacheUtils;
import app.util.EventBus;
import app.common.module.util.ExposureReporter;
import app.util.JumpUtils;
import app.util.ToastUtils2;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.HashMap;
import java.util.Objects;

@SuppressLint("SetTextI18n")
public class SetActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Wi-Fi switch; each change is written to the wifi_open preference by the listener set in
     * setListeners.
     */
    @BindView(R.id.sw)
    public Switch sw;
    @BindView(R.id.ll_top)
    public LinearLayout ll_top;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.ll_bg)
    public LinearLayout ll_bg;
    @BindView(R.id.ll_show)
    public LinearLayout ll_show;
    @BindView(R.id.tv_ok)
    public TextView tv_ok;
    @BindView(R.id.v_split2)
    public View v_split2;
    @BindView(R.id.v_split)
    public View v_split;
    @BindView(R.id.tv_wifi)
    public TextView tv_wifi;
    @BindView(R.id.tv_clear)
    public TextView tv_clear;
    @BindView(R.id.tv_cache)
    public TextView tv_cache;
    @BindView(R.id.tv_ys)
    public TextView tv_ys;
    @BindView(R.id.tv_version)
    public TextView tv_version;
    @BindView(R.id.tv_version_name)
    public TextView tv_version_name;
    @BindView(R.id.tv_tk)
    public TextView tv_tk;
    @BindView(R.id.tv_please)
    public TextView tv_please;
    @BindView(R.id.view_bg)
    public View view_bg;
    @BindView(R.id.rl_about)
    public RelativeLayout rl_about;
    @BindView(R.id.tv_about)
    public TextView tv_about;
    @BindView(R.id.tv_down)
    public TextView tv_down;
    /**
     * The activity itself is this switch's change listener, so toggling it runs onCheckedChanged
     * and can resume or pause downloads.
     */
    @BindView(R.id.sw_down)
    public Switch sw_down;
    @BindView(R.id.rl_down)
    public RelativeLayout rl_down;
    @BindView(R.id.tv_logout)
    public TextView tvLogout;
    @BindView(R.id.rl_logout)
    public RelativeLayout rlLogout;
    @BindView(R.id.rl_secret)
    public RelativeLayout rl_secret;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        // Must run before the helpers below, since they all use the @BindView fields.
        ButterKnife.bind(this);
        applyStatusBarStyle();
        applyColors();
        applyTypefaces();
        // Listeners are attached before initData. sw.setChecked there can therefore invoke sw's
        // listener and write its state back to wifi_open when it differs from the layout default.
        setListeners();
        initData();
    }

    private void initData() {
        sw.setChecked(SleafApplication.getInstance().isWifiOpen());
        // 移动网络下载设置
        sw_down.setOnCheckedChangeListener(null);
        sw_down.setChecked(SleafApplication.getInstance().isDownKeyWifiOpen());
        sw_down.setOnCheckedChangeListener(this);
        // Deferred with post so the size is computed once the view is attached. On any exception
        // the label falls back to "0K", the same text the clear button treats as an already empty
        // cache.
        tv_cache.post(() -> {
                    try {
                        tv_cache.setText(CacheUtils.getTotalCacheSize(SleafApplication.getInstance()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        tv_cache.setText("0K");
                    }
                }
        );

        tv_version_name.post(() -> tv_version_name.setText(AppUtils.getVersionName(SleafApplication.getInstance())));

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void setListeners() {
        sw.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                AppConfig.preferences.putBoolean("wifi_open", true);
            } else {
                AppConfig.preferences.putBoolean("wifi_open", false);
            }
        });

        // If the label already reads exactly "0K", the success toast is shown without touching
        // storage. The test compares label text, not the real cache size.
        tv_clear.setOnClickListener(v -> {
                    if (tv_cache.getText().toString().equals("0K")) {
                        ToastUtils2.showShortToast("清除成功");
                        return;
                    }
                    // Clears on the UI thread 300 ms after the tap, then resets the label to "0K"
                    // so a second tap takes the short path above.
                    tv_clear.postDelayed(() -> {
                                CacheUtils.clearAllCache(SleafApplication.getInstance());
                                tv_cache.setText("0K");
                                dismissLoading();
                                ToastUtils2.showShortToast("清除成功");
                            }
                            , 300);

                }
        );
        tv_ys.setOnClickListener(v -> {
            WebActivity.start(this, "https://school.example/policy/main.html", "隐私权政策");
                }
        );
        tv_tk.setOnClickListener(v -> {
            WebActivity.start(this, "", "使用条款");
                }
        );
        tv_please.setOnClickListener(v -> ToastUtils2.showShortToast("邀请内侧成功")
        );
        // tv_ok only opens the confirmation dialog; the logout itself starts from the dialog's own
        // OK button.
        tv_ok.setOnClickListener(v -> {
            showLogoutDialog();
        });
        rl_about.setOnClickListener(v -> AboutActivity.launch(this));
        rlLogout.setOnClickListener(v -> LogoutActivity.launch(this));
    }


    /**
     * The confirmation dialog being shown, or null. Both dialog buttons reset it to null, so the
     * next showLogoutDialog call builds a new one.
     */
    public AlertDialog dialog = null;

    private void applyColors() {
        // The mobile-download row is hidden, so the user cannot toggle sw_down here, although
        // initData still restores its state.
        rl_down.setVisibility(View.GONE);
        tv_about.setTextColor(getResources().getColor(R.color.text_font));
        ll_top.setBackgroundResource(R.color.white);
        ll_bg.setBackgroundResource(R.color.white);
        tv_title.setTextColor(getResources().getColor(R.color.text_font));
        ll_show.setBackgroundResource(R.color.white);
        tv_ok.setTextColor(getResources().getColor(R.color.red_main));
        tv_wifi.setTextColor(getResources().getColor(R.color.text_font));
        tv_down.setTextColor(getResources().getColor(R.color.text_font));
        tv_clear.setTextColor(getResources().getColor(R.color.text_font));
        tv_cache.setTextColor(getResources().getColor(R.color.user_unselect));
        tv_ys.setTextColor(getResources().getColor(R.color.text_font));
        tv_version.setTextColor(getResources().getColor(R.color.text_font));
        tv_version_name.setTextColor(getResources().getColor(R.color.user_unselect));
        tv_tk.setTextColor(getResources().getColor(R.color.text_font));
        tv_please.setTextColor(getResources().getColor(R.color.text_font));
    }

    private void applyTypefaces() {
        // Shared typefaces come from the application object; only tv_title gets the bold face.
        Typeface typefaceRegular = SleafApplication.getInstance().getTypefaceRegular();
        Typeface typefaceBold = SleafApplication.getInstance().getTypefaceBold();

        tv_title.setTypeface(typefaceBold);
        tv_ok.setTypeface(typefaceRegular);
        tv_wifi.setTypeface(typefaceRegular);
        tv_clear.setTypeface(typefaceRegular);
        tv_cache.setTypeface(typefaceRegular);
        tv_ys.setTypeface(typefaceRegular);
        tv_version.setTypeface(typefaceRegular);
        tv_version_name.setTypeface(typefaceRegular);
        tv_tk.setTypeface(typefaceRegular);
        tv_please.setTypeface(typefaceRegular);
    }

    /**
     * Does nothing when the user is not logged in. context must be an Activity because it is cast
     * to set the transition; any other Context throws ClassCastException after startActivity has
     * already run.
     */
    public static void startIfLoggedIn(Context context) {
        if (!JumpUtils.isLoggedIn()) {
            return;
        }
        context.startActivity(new Intent(context, SetActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * "@desc": 启动actvity
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        // Same as startIfLoggedIn without the login check, and with the same requirement that
        // context be an Activity.
        context.startActivity(new Intent(context, SetActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }


    private void logout() {
        // Paired with dismissLoading, which both callbacks call before reporting the result; the
        // request body is an empty map.
        beforeLoad();
        ApiClient.postJson(true, "https://api.school.example/cms/api/u/logout", new HashMap<>(), new ApiCallback() {
            @Override
            public void onFail(String err) {
                // On failure the error text is shown and no stored keys are touched, so the user
                // stays logged in locally.
                ToastUtils2.showToast(err);
                dismissLoading();
            }

            @Override
            public void onSuccess(String o) {
                dismissLoading();
                ToastUtils2.showToast("成功退出登录");
                // The local session is wiped only after the server confirms. The keys are removed
                // one by one, so any new key saved at login must also be removed here.
                AppConfig.preferences.remove("user_info");
                AppConfig.preferences.remove("user_login");
                AppConfig.preferences.remove("exit_mode");
                AppConfig.preferences.remove("exit_role");
                AppConfig.preferences.remove("kid_guide");
                AppConfig.preferences.remove("NICKNAME");
                AppConfig.preferences.remove("PPURL");

                // Order matters: every open activity is finished, the exit mode is stored, and
                // then EduActivity is started from this finishing activity's context before
                // finish() ends it.
                ActivityUtils.finishAllActivities();
                AppConfig.setExitMode(3);
                EduActivity.launchIfAllowed(SetActivity.this);
                finish();

                // Posted last, so subscribers receive the status only after the stored keys are
                // gone and the screens are closed.
                BuswxBean busBean = new BuswxBean();
                busBean.setLoginStatus("isLogin");
                EventBus.getDefault().post(busBean);


            }
        });
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the switch on stores the flag and resumes downloads at once. Turning it off
        // stores the flag but pauses downloads only when Wi-Fi is not connected, so downloads on
        // Wi-Fi keep running.
        if (isChecked) {
            AppConfig.preferences.putBoolean("DOWN_KEY_WIFI_OPEN", true);
            DownloadManager.getInstance().resume(null);
        } else {
            AppConfig.preferences.putBoolean("DOWN_KEY_WIFI_OPEN", false);
            if (!NetworkUtils.isWifiConnected()) {
                DownloadManager.getInstance().pause();
            }
        }
    }

    private void showLogoutDialog() {
        // A new view is inflated and wired on every call, but it is attached only when dialog is
        // null and a new dialog is created below.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.dialog_layout, null);
        TextView tvContent = view.findViewById(R.id.title);
        tvContent.setText("确定要退出登录吗？");
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        tvOk.setText("退出登录");
        tvOk.setOnClickListener(v -> {

            // VIP_JSON is emptied and the dialog closed before logout() runs, so that value stays
            // cleared even if the server call then fails.
            SPUtils.getInstance().put("VIP_JSON", "");
            dialog.dismiss();
            dialog = null;

            logout();
        });
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
            dialog = null;
        });
        // An existing dialog is reused. ColorDrawable() with no color is transparent, so only the
        // inflated layout's own background shows.
        if (dialog == null) {
            dialog = alertDialog.create();
            dialog.setCanceledOnTouchOutside(true);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable());
            dialog.setView(view, 0, 0, 0, 0);
        }
        dialog.show();
    }

    /**
     * Has the single-View signature that a layout's android:onClick handler needs; it simply
     * closes the screen.
     */
    public void exit(View view) {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must end the same page name that onResume started, so both use the same adult-mode
        // check. If the mode changes while the screen is shown, start and end would use different
        // names.
        MobclickAgent.onPageEnd(AppConfig.isAdultMode() ? "adult_设置" : "kid_设置");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(AppConfig.isAdultMode() ? "adult_设置" : "kid_设置");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so each return to this screen reports the page again.
        ExposureReporter.trackPage(this, "设置");
    }

}
