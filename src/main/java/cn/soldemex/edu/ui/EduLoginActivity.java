/*
 * Runs a login screen with two paths: a phone number plus SMS code, and a WEIXIN authorization
 * through UMShareAPI that logs in by unionId or, when no account exists, opens a bind screen.
 * Clicks arrive in onViewClicked. A successful login saves the user through AppConfig, reports
 * through onLoginFinished, and then showSuccessView swaps the form for a success panel whose
 * confirm button routes by the loginFrom tag. A main-thread Handler drives both the 60-second
 * resend countdown (message 0) and the delayed keyboard scroll (message 1). The countdown is
 * mirrored into CastManager so a new instance can resume it, and a global layout listener measures
 * the keyboard and pads the input area while it is open.
 */
package cn.soldemex.edu.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.annotation.Nullable;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.BaseBean;
import cn.soldemex.edu.model.Entity;
import cn.soldemex.edu.model.User;
import cn.soldemex.edu.pay.BuswxBean;
import cn.soldemex.edu.ui.activity.EduActivity;

import com.github.fastshape.MyTextView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.net.ApiCallback;
import app.net.ApiClient;
import app.util.AppConfig;
import app.util.CastManager;
import app.util.EventBus;
import app.common.module.util.ExposureReporter;
import app.util.JumpUtils;
import app.util.ToastUtils2;

import app.util.DensityUtils;

import com.blankj.utilcode.util.SizeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 **/
public class EduLoginActivity extends BaseActivity {
    /**
     * Intent extra keys: KEY_LOGIN carries the caller tag read into loginFrom, while KEY_TITLE and
     * KEY_URL carry the page values passed to trackLoginMethod when loginFrom is empty.
     */
    public static final String KEY_LOGIN = "key_login";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_URL = "key_url";
    @BindView(R.id.tv_read)
    public TextView tvRead;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.code_rl)
    public RelativeLayout rlCode;
    @BindView(R.id.tv_send_code)
    public TextView tvSendCode;
    @BindView(R.id.tv_area_code)
    public TextView tvAreaCode;
    @BindView(R.id.phone_ll)
    public LinearLayout lLPhone;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.rl_main)
    public RelativeLayout rlMain;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_know)
    public MyTextView tvKnow;
    @BindView(R.id.rl_success)
    public RelativeLayout rlSuccess;
    @BindView(R.id.imv_weixin)
    public ImageView imvWeixin;
    @BindView(R.id.tv_tk)
    public TextView tvTk;
    @BindView(R.id.tv_agreement)
    public TextView tvAgreement;
    @BindView(R.id.rl_ck)
    public RelativeLayout rlCk;
    @BindView(R.id.checkbox)
    public CheckBox checkbox;
    @BindView(R.id.imv_close)
    public ImageView imvClose;
    @BindView(R.id.ll_check)
    public LinearLayout llCheck;
    @BindView(R.id.mScrollView)
    public ScrollView mScrollView;
    @BindView(R.id.input_ll)
    public LinearLayout mInputLl;
    /**
     * Read from the intent in onCreate; both are null when the screen is launched through start,
     * which sets only KEY_LOGIN.
     */
    public String title, url;
    public User user;
    /**
     * Caller tag from KEY_LOGIN; "video" and "search" select special handling in onLoginFinished
     * and in the tv_know click, and null or empty selects the default flow.
     */
    public String loginFrom;
    /**
     * Label sent with every login report; loginWithPhone sets the phone label, while
     * loginByUnionId and a bind result set the WEIXIN label.
     */
    public String loginMethod = "手机号登录";
    // 标记是否已经获取过验证码
    public boolean codeRequested = false;
    /**
     * Measured once by the layout listener: the first layout pass fixes screenHeight, and
     * keyboardHeight stays 0 until the visible height first changes, so scrollOffset is computed
     * only on the first keyboard opening.
     */
    public int keyboardHeight = 0;
    public int screenHeight = 0;
    /**
     * True once message 1 has scrolled for the current keyboard opening; the listener clears it
     * when the keyboard closes so the next opening scrolls again.
     */
    public boolean keyboardVisible = false;
    /**
     * Seconds left before a code can be requested again; any value above 0 makes sendVerifyCode
     * return at once.
     */
    public int countdown; // 倒计时时间（秒）
    /**
     * Base of the bottom padding given to mInputLl while the keyboard is open; 70 is added to it
     * when applied.
     */
    public int scrollOffset = 0;
    /**
     * Set by the touch listeners, true after touching the phone field and false after touching the
     * code field, so message 1 refocuses the field the user last touched.
     */
    public boolean phoneFocused = true; // 默认手机号输入框获得焦点

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message 0 is one tick: it shows the remaining seconds, decrements, and reposts
            // itself one second later. Starting at 60, the button reads 60 down to 1, and the tick
            // that then finds 0 re-enables it.
            if (msg.what == 0) {
                if (countdown < 1) {
                    tvSendCode.setEnabled(true);
                    tvSendCode.setText("获取验证码");
                    // Resetting the shared state to 0 stops a later instance's onCreate from
                    // resuming a finished countdown.
                    CastManager.getInstance().setState(0);
                } else {
                    tvSendCode.setText(countdown + "秒后重试");
                    countdown--;
                    handler.sendEmptyMessageDelayed(0, 1000);
                    // Stores the already decremented value, so an instance created mid-countdown
                    // resumes from the next second.
                    CastManager.getInstance().setState(countdown);
                }
            } else if (msg.what == 1) {
                // 只在键盘还未滚动时执行滚动
                if (!keyboardVisible) {
                    // 滚动到底部
                    mScrollView.fullScroll(View.FOCUS_DOWN);
                    // Set here because every layout pass while the keyboard is open posts message
                    // 1 again; without the flag the view would keep jumping to the bottom.
                    keyboardVisible = true;

                    // 根据焦点状态决定获取哪个输入框的焦点
                    if (phoneFocused) {
                        // 获取手机号输入框焦点
                        etPhone.requestFocus();
                    } else {
                        // 获取验证码输入框焦点
                        etCode.requestFocus();
                    }
                }
            }
        }
    };
    /**
     * Shown masked on the success panel; it comes from the typed number on phone login, from the
     * server user on unionId login, or from the bind result.
     */
    public String phoneNumber = "";

    /**
     * Opens the login screen with msgId as loginFrom, and does nothing when JumpUtils.canJump
     * returns false. The context must be an Activity, since it is cast to apply the transition
     * animation.
     */
    public static void start(Context context, String msgId) {
        if (!JumpUtils.canJump())
            return;
        Intent intent = new Intent(context, EduLoginActivity.class);
        intent.putExtra(KEY_LOGIN, msgId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * Variant that passes title and url for default-flow reporting and leaves loginFrom null, so
     * the default routing applies.
     */
    public static void startWithTitle(Context context, String title, String url) {
        if (!JumpUtils.canJump())
            return;
        Intent intent = new Intent(context, EduLoginActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_in_enter, R.anim.activity_in_exit);
    }

    /**
     * Binds views before setupKeyboardListener, because that method uses the bound fields at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login);
        ButterKnife.bind(this);
        loginFrom = getIntent().getStringExtra(KEY_LOGIN);
        title = getIntent().getStringExtra(KEY_TITLE);
        url = getIntent().getStringExtra(KEY_URL);
        setupKeyboardListener();
        // A positive CastManager state means a countdown from an earlier instance is still
        // running; resuming it with message 0 keeps the resend button disabled until it ends.
        if (CastManager.getInstance().getState() > 0) {
            countdown = CastManager.getInstance().getState();
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onDestroy() {
        // Drops pending countdown ticks and scroll messages so the handler does not touch views
        // after destruction; CastManager keeps the last stored countdown value.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The touch listeners return false so normal focus and text input still run after they record
     * the field. The layout listener on the decor view detects the keyboard from visible-frame
     * changes.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupKeyboardListener() {
        // 记录最后触摸的输入框
        etPhone.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                phoneFocused = true;
                return false;
            }
        });

        etCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                phoneFocused = false;
                return false;
            }
        });


        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The keyboard counts as open when the visible frame's bottom lies above two
                // thirds of the decor view height.
                final int rootViewHeight = getWindow().getDecorView().getHeight();
                Rect visibleDisplayFrame = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleDisplayFrame);
                int bottom = visibleDisplayFrame.height();
                // The first pass records the visible height as screenHeight; the first later pass
                // with a different height takes the difference as keyboardHeight.
                if (keyboardHeight == 0) {
                    if (screenHeight == 0) {
                        screenHeight = bottom;
                    } else {
                        if (screenHeight != bottom) {
                            //获取键盘高度
                            keyboardHeight = screenHeight - bottom;
                            int mInputLlHeight = mInputLl.getHeight();
                            int tvLoginHeight = tvLogin.getHeight();
                            int imvWeixinHeight = imvWeixin.getHeight();
                            int ck = SizeUtils.dp2px(60.0F);
                            int mScrollViewHeight = mScrollView.getChildAt(0).getHeight();
                            int v = SizeUtils.dp2px(350.0F);

                            // Extra room equals the content height minus 350 dp minus the input
                            // area's height, after the login button, the WEIXIN icon and 60 dp are
                            // subtracted from it; the result is raised to at least the keyboard
                            // height and converted from px to dp. At 3x density, with content
                            // 2000, input 900, button 150, icon 150 and keyboard 900 px: 2000 -
                            // 1050 - (900 - 150 - 150 - 180) = 530, raised to 900, giving 300.
                            int height = mScrollViewHeight - v - (mInputLlHeight - tvLoginHeight - imvWeixinHeight - ck);
                            if (height < keyboardHeight) {
                                height = keyboardHeight;
                            }
                            scrollOffset = SizeUtils.px2dp(height);
                        }
                    }
                }
                // For a 2400 px root, the threshold is 1600, so a visible bottom of 1500 counts as
                // open and a bottom of 2400 counts as closed.
                if (rootViewHeight * 2 / 3 > visibleDisplayFrame.bottom) {
                    // 键盘弹出时设置padding
                    mInputLl.setPadding(0, 0, 0, scrollOffset + 70);
                    // 延迟处理滚动，但不移除焦点
                    handler.sendEmptyMessageDelayed(0x01, 300);
                } else {
                    // 键盘收起时清除padding
                    mInputLl.setPadding(0, 0, 0, 0);
                    // 移除未执行的延迟消息
                    handler.removeMessages(0x01);
                    keyboardVisible = false;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 is the bind screen started from loginByUnionId; a non-null data intent is
        // handled as a bind, and its phone extra is shown on the success panel.
        if (requestCode == 1001 && data != null) {
            //绑定手机号成功
            phoneNumber = data.getStringExtra("phone");
            imvClose.setImageResource(R.mipmap.icon_back_black);
            loginMethod = "微信登录";
            showSuccessView();
        }
    }

    /**
     * Dispatches every bound button by view id.
     */
    @OnClick({R.id.tv_login, R.id.tv_know, R.id.imv_close, R.id.tv_send_code, R.id.imv_weixin, R.id.tv_tk, R.id.tv_agreement, R.id.rl_ck, R.id.tv_area_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                loginWithPhone();
                break;
            case R.id.tv_send_code:
                sendVerifyCode();
                break;
            case R.id.imv_close:
                // Close is ignored while the success panel is visible, so the user leaves through
                // tv_know.
                if (rlSuccess.getVisibility() == View.GONE) {
                    finish();
                }
                break;
            // Confirms a finished login: it restores the form views, hides the panel, and then
            // routes by loginFrom. An empty tag opens EduActivity when allowed and finishes the
            // main activities, "video" notifies the application login listener, "search" opens the
            // search screen, and any other tag only finishes.
            case R.id.tv_know:
                setLoginViewsVisible(false);
                rlSuccess.setVisibility(View.GONE);
                if (TextUtils.isEmpty(loginFrom)) {
                    EduActivity.launchIfAllowed(this);
                    finish();
                    SleafApplication.getInstance().finishMainActivities();
                } else {
                    if (loginFrom.equals("video")) {
                        SleafApplication.getInstance().getLoginListener().onClick();
                    } else if (loginFrom.equals("search")) {
                        AdultsearchActivity.start(this, "全部", "");
                    }
                    finish();
                }

                break;
            case R.id.imv_weixin:
                // WEIXIN login starts only after the terms checkbox is ticked.
                if (!checkbox.isChecked()) {
                    ToastUtils2.showToast("请同意并阅读服务条款");
                    return;
                }
                // Asks for user info with authorization; the results arrive in authListener.
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(config);
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.tv_tk:
                WebActivity.start(this, "https://portal.example/policy/userPolicy.html", "用户协议");
                break;
            case R.id.tv_agreement:
                WebActivity.start(this, "https://portal.example/policy/main.html", "隐私政策");
                break;
            case R.id.rl_ck:
                // Toggles the checkbox so the whole row is tappable.
                checkbox.setChecked(!checkbox.isChecked());
                break;
            default:
                break;
        }
    }


    /**
     * Requests an SMS code with country code 86. The button is disabled before the request;
     * success starts the countdown, and failure re-enables the button. Both outcomes are reported
     * and set codeRequested.
     */
    private void sendVerifyCode() {
        // Ignored while a countdown is running.
        if (countdown > 0) {
            return;
        }
        String phone = etPhone.getText().toString();
        if (phone.isEmpty()) {
            ToastUtils2.showToastResId(R.string.et_phone);
            return;
        }
        // Only 11 digits starting with 1 pass; a 10-digit number, or one starting with 0, gets the
        // format toast.
        if (phone.length() != 11 || !phone.startsWith("1")) {
            ToastUtils2.showToastResId(R.string.judge_phone);
            return;
        }

        // 开始加载状态

        beforeLoad();
        tvSendCode.setEnabled(false);
        // 调用获取验证码API
        String apiUrl = "https://backend.example/cms/api/u/code";
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("phoneCode", "86");
        ApiClient.postJson(true, apiUrl, params, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                dismissLoading();
                ToastUtils2.showToast("验证码已发送"); // 发送成功
                // Setting 60 and sending message 0 shows 60 at once and then ticks down once per
                // second.
                countdown = 60;
                handler.sendEmptyMessage(0);
                ExposureReporter.trackLogin(EduLoginActivity.this, true, "0", codeRequested);
                codeRequested = true;
            }

            @Override
            public void onFail(String errorMessage) {
                dismissLoading();
                tvSendCode.setEnabled(true);
                ToastUtils2.showToast(errorMessage);
                ExposureReporter.trackLogin(EduLoginActivity.this, false, errorMessage, codeRequested);
                codeRequested = true;
            }
        });
    }

    /**
     * Logs the click, then checks the checkbox, the phone and the code in that order, stopping at
     * the first failure. On success it resets login_fail_time, parses and saves the user, sets the
     * login flag and exit mode, tags the user id, reports, and shows the success panel.
     */
    public void loginWithPhone() {
        ExposureReporter.trackLoginClick(
                this,
                EduLoginActivity.class.getName(),
                "登录",
                "登录",
                "0",
                "0",
                "登录",
                "登录"
        );
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();

        if (!checkbox.isChecked()) {
            ToastUtils2.showToast("请阅读并同意服务条款");
            return;
        }

        if (phone.isEmpty()) {
            ToastUtils2.showToastResId(R.string.et_phone);
            return;
        }
        if (code.isEmpty()) {
            ToastUtils2.showToastResId(R.string.et_pwd);
            return;
        }

        beforeLoad();
        // Reset here because an earlier WEIXIN attempt may have changed the label.
        loginMethod = "手机号登录";

        // 调用登录API
        String apiUrl = "https://backend.example/cms/api/u/login";
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("phoneCode", "86");
        // Stored before the request so showSuccessView can display the number that was typed.
        phoneNumber = phone;
        ApiClient.postJson(true, apiUrl, params, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                dismissLoading();
                AppConfig.preferences.putInt("login_fail_time", 0);
                // 登录成功，保存用户信息
                user = User.parse(result);
                AppConfig.setExitMode(3);
                AppConfig.preferences.putBoolean("user_login", true);
                AppConfig.saveUserInfo(user);
                ExposureReporter.trackTag(EduLoginActivity.this, user.dt.id);
                onLoginFinished(true, "0");
                showSuccessView();
            }

            @Override
            public void onFail(String errorMessage) {
                dismissLoading();
                ToastUtils2.showToast(errorMessage); // 登录失败
                onLoginFinished(false, errorMessage);
                // For "video" callers, onLoginFinished has already sent the failure to the
                // listener, so this call covers the other tags.
                if (!"video".equals(loginFrom)) {
                    SleafApplication.getInstance().getLoginListener().onLoginResult(loginMethod, false, errorMessage);
                }
            }
        });
    }

    /**
     * 设置登录相关视图的显示/隐藏
     */
    private void setLoginViewsVisible(boolean isVisible) {
        // true hides the phone, code and login views behind the success panel, and false shows
        // them again.
        if (isVisible) {
            // 如果显示true, 则设置隐藏
            tvLogin.setVisibility(View.GONE);
            lLPhone.setVisibility(View.GONE);
            rlCode.setVisibility(View.GONE);
            tvLogin.setVisibility(View.GONE);
        } else {
            // 如果isVisible为false，则设置显示
            tvLogin.setVisibility(View.VISIBLE);
            lLPhone.setVisibility(View.VISIBLE);
            rlCode.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 登录结果回调
     */
    public void onLoginFinished(boolean success, String errorMsg) {
        // Routes the outcome by loginFrom: empty reports with the intent's title and url, "video"
        // forwards to the application login listener, "search" reports with fixed search page
        // values, and any other tag reports nothing.
        if (TextUtils.isEmpty(loginFrom)) {
            ExposureReporter.trackLoginMethod(this, title, url, "", "0", "0", loginMethod, success, errorMsg);
        } else if (loginFrom.equals("video")) {
            SleafApplication.getInstance().getLoginListener().onLoginResult(loginMethod, success, errorMsg);
        } else if (loginFrom.equals("search")) {
            ExposureReporter.trackLoginMethod(this, "首页-搜索",
                    "cn.soldemex.edu.ui.fragment.edufragment.EduHomeNewFragment", "首页-搜索",
                    "", "", loginMethod, success, errorMsg);
        }
    }

    /**
     * Shows the formatted phone number, hides the form, and posts a BuswxBean with status isLogin
     * on the EventBus for any subscribers.
     */
    public void showSuccessView() {
        tvPhone.setText(DensityUtils.formatPhone(phoneNumber));
        rlSuccess.setVisibility(View.VISIBLE);
        setLoginViewsVisible(true);
        BuswxBean buswxBean = new BuswxBean();
        buswxBean.setLoginStatus("isLogin");
        EventBus.getDefault().post(buswxBean);
    }


    /**
     * A response whose parsed entity has a dt means the account exists, so the user is saved and
     * shown as logged in. Otherwise the bind screen opens with request 1001, and onActivityResult
     * finishes the login. Both callbacks dismiss the loading state opened in authListener.onStart.
     */
    private void loginByUnionId(String unionId) {
        // 调用微信unionId登录API
        String apiUrl = "https://backend.example/cms/api/u/loginByUnionId";
        Map<String, Object> params = new HashMap<>();
        params.put("unionId", unionId);
        loginMethod = "微信登录";
        ApiClient.postJson(true, apiUrl, params, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                Entity entity = BaseBean.parse(result);
                if (entity != null && entity.dt != null) {
                    user = User.parse(result);
                    phoneNumber = user.dt.phone;
                    AppConfig.saveUserInfo(user);
                    ExposureReporter.trackCommonParams(EduLoginActivity.this);
                    ExposureReporter.trackTag(EduLoginActivity.this, user.dt.id);
                    onLoginFinished(true, "0");
                    showSuccessView();
                } else {
                    //没有账号的去绑定,绑定成功就登录成功
                    Intent intent = new Intent(EduLoginActivity.this, EduRegisterBindActivity.class);
                    intent.putExtra("unionId", unionId);
                    startActivityForResult(intent, 1001);
                }
                dismissLoading();
            }

            @Override
            public void onFail(String errorMessage) {
                dismissLoading();
                ToastUtils2.showToast(errorMessage); // 登录失败
                onLoginFinished(false, errorMessage);
                if (!"video".equals(loginFrom)) {
                    SleafApplication.getInstance().getLoginListener().onLoginResult(loginMethod, false, errorMessage);
                }
            }
        });
    }

    /**
     * Receives the WEIXIN authorization started in onViewClicked. onStart opens the loading state,
     * and complete, error and cancel each either dismiss it or pass the unionid to loginByUnionId.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            beforeLoad();
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The unionid entry selects the account; when it is empty, only a toast is shown.
            String unionId = data.get("unionid");
            if (!TextUtils.isEmpty(unionId)) {
                loginByUnionId(unionId);
            } else {
                ToastUtils2.showShortToast("微信授权失败");
            }
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            dismissLoading();
            // Platforms are compared by name. A WEIXIN error whose message contains "2008" gets
            // its own toast, other WEIXIN errors get a generic failure toast, and QQ has its own
            // message.
            if (platform.toString().equals(SHARE_MEDIA.WEIXIN.toString())) {
                if (t.getMessage().contains("2008")) {
                    ToastUtils2.showToast("您还没有安装微信");
                } else {
                    ToastUtils2.showToast("微信登录失败");
                }
            } else if (platform.toString().equals(SHARE_MEDIA.QQ.toString())) {
                ToastUtils2.showToast("QQ登录失败");
            }
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissLoading();
            ToastUtils2.showToast("取消了");
        }
    };
}
