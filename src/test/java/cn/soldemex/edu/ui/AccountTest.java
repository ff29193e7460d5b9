/*
 * Drives the account screens against the Backend that AppRun starts for each test, and checks the
 * outcome on three sides: the screens (views, toasts, started activities), the app's login state
 * in SleafApplication, and the server's own records through Backend.state() or direct AppRun.post
 * calls. Each screen is built from the Intent its starter left on the previous activity, using
 * open. Taps go through click, so the main looper runs after each one. Waits for server answers
 * use AppRun.waitFor.
 */
package cn.soldemex.edu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import app.util.AppConfig;
import app.util.CastManager;
import app.util.JumpUtils;
import backend.Backend;
import cn.soldemex.R;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.User;
import cn.soldemex.edu.ui.activity.EduActivity;

/** Account jobs: SMS login, WeChat login and phone binding, logout, account deletion, settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The masked form checked below, 138****0016, keeps the first three and last four digits of
     * this number.
     */
    static final String PHONE = "13800000016";

    /**
     * A plain activity from which the screens' static start methods are called; open(Class) reads
     * the Intent they left on it.
     */
    Activity host;

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        // Runs after startServer and resets the CastManager state and the JumpUtils gates shown in
        // the helper below.
        freshProcess();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void logInWithSmsCode() throws Exception {
        EduLoginActivity.start(host, "");
        EduLoginActivity login = open(EduLoginActivity.class);
        login.etPhone.setText(PHONE);
        click(login.tvSendCode);
        // The countdown text shows that the app accepted the send and started its timer.
        assertTrue(AppRun.waitFor(() -> "60秒后重试".equals(login.tvSendCode.getText().toString())));
        login.etCode.setText(Backend.state().smsCode(PHONE));
        // Ticks the terms box. Without it the login tap only toasts "请阅读并同意服务条款", as the next test
        // shows.
        click(login.rlCk);
        click(login.tvLogin);

        assertTrue(AppRun.waitFor(() -> login.rlSuccess.getVisibility() == View.VISIBLE));
        assertEquals("138****0016", login.tvPhone.getText().toString());
        assertEquals(PHONE, SleafApplication.getInstance().getPhone());
        click(login.tvKnow);
        assertEquals(EduActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void inputRefusedBeforeAnyRequest() throws Exception {
        EduLoginActivity.start(host, "");
        EduLoginActivity login = open(EduLoginActivity.class);
        // The checks come in order: an empty phone, then a seven-digit phone, then a code without
        // the terms ticked. Each one is refused with its own toast.
        click(login.tvSendCode);
        assertEquals("请输入手机号", toast());
        login.etPhone.setText("1380000");
        click(login.tvSendCode);
        assertEquals("请输入正确的手机号", toast());
        login.etCode.setText("123456");
        click(login.tvLogin);
        assertEquals("请阅读并同意服务条款", toast());
        AppRun.settle(300);
        // After 300 ms of looper time, still only the three refusal toasts have been shown and the
        // send button is enabled. So no request answered and no countdown started.
        assertEquals(3, ShadowToast.shownToastCount());
        assertTrue(login.tvSendCode.isEnabled());
    }

    @Test
    public void wrongCodeShowsTheServersMessage() throws Exception {
        EduLoginActivity.start(host, "");
        EduLoginActivity login = open(EduLoginActivity.class);
        login.etPhone.setText(PHONE);
        click(login.tvSendCode);
        assertTrue(AppRun.waitFor(() -> codeSent(PHONE)));
        // Picks a code sure to differ from the one sent: "111111" if the real code happens to be
        // "000000", otherwise "000000".
        login.etCode.setText(Backend.state().smsCode(PHONE).equals("000000") ? "111111" : "000000");
        click(login.rlCk);
        click(login.tvLogin);

        assertTrue(AppRun.waitFor(() -> "验证码错误".equals(toast())));
        assertEquals(View.GONE, login.rlSuccess.getVisibility());
        assertFalse(SleafApplication.getInstance().isLoggedIn());
    }

    @Test
    public void weChatLoginAndBindPhone() throws Exception {
        EduLoginActivity.start(host, "");
        EduLoginActivity login = open(EduLoginActivity.class);
        click(login.rlCk);
        click(login.imvWeixin);
        // The test device has no WeChat installed, so the app only toasts. The WeChat answer is
        // then fed to authListener by hand.
        assertTrue(AppRun.waitFor(() -> "您还没有安装微信".equals(toast())));

        // What WeChat hands back on a phone that has it: the unionId of an account not bound yet.
        login.authListener.onComplete(SHARE_MEDIA.WEIXIN, 0, Collections.singletonMap("unionid", "wx-union-16"));
        // The app asks the server about the unionId and, for an unbound account, starts the bind
        // screen. This waits for that start.
        assertTrue(AppRun.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        // Peeked rather than taken, so open below can still consume the same Intent.
        Intent bindIntent = shadowOf(login).peekNextStartedActivity();
        EduRegisterBindActivity bind = open(login, EduRegisterBindActivity.class);
        bind.etPhone.setText(PHONE);
        click(bind.tvSendCode);
        assertTrue(AppRun.waitFor(() -> codeSent(PHONE)));
        bind.etCode.setText(Backend.state().smsCode(PHONE));
        click(bind.tvLogin);
        assertTrue(AppRun.waitFor(bind::isFinishing));

        // Robolectric does not pass results between activities by itself, so the bind screen's
        // result code and Intent are handed back to login here.
        shadowOf(login).receiveResult(bindIntent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertEquals(View.VISIBLE, login.rlSuccess.getVisibility());
        assertEquals("138****0016", login.tvPhone.getText().toString());
        // The server now resolves the WeChat unionId to the phone just bound.
        assertTrue(AppRun.post("/cms/api/u/loginByUnionId", "{\"unionId\":\"wx-union-16\"}").contains(PHONE));
    }

    @Test
    public void logOut() throws Exception {
        logIn();
        SetActivity.startIfLoggedIn(host);
        SetActivity set = open(SetActivity.class);
        click(set.tv_ok);
        Dialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The logout asks first; the confirm button is in the latest AlertDialog.
        click(confirm.findViewById(R.id.tv_ok));

        assertTrue(AppRun.waitFor(() -> "成功退出登录".equals(toast())));
        assertFalse(SleafApplication.getInstance().isLoggedIn());
        // AppRun still sends the token from logIn. The server now answers it with ec "000", so the
        // logout ended the session on the server as well.
        assertTrue(AppRun.post("/cms/api/u/getUserInfo", "{}").contains("\"ec\":\"000\""));
        assertEquals(EduActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteAccount() throws Exception {
        logIn();
        SetActivity.startIfLoggedIn(host);
        SetActivity set = open(SetActivity.class);
        click(set.rlLogout);
        LogoutActivity logout = open(set, LogoutActivity.class);
        click(logout.tv_ok);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("138****0016", ((TextView) dialog.findViewById(R.id.tv_phone)).getText().toString());
        click(dialog.findViewById(R.id.tv_get_code));
        assertTrue(AppRun.waitFor(() -> codeSent(PHONE)));
        ((EditText) dialog.findViewById(R.id.et_code)).setText(Backend.state().smsCode(PHONE));
        click(dialog.findViewById(R.id.tv_confirm));
        // The reason choices (rad_group) appear in the same dialog only after the code is
        // confirmed, so this waits for them.
        assertTrue(AppRun.waitFor(() -> dialog.findViewById(R.id.rad_group) != null));
        click(dialog.findViewById(R.id.rad_two));
        click(dialog.findViewById(R.id.tv_qr));

        // The account is gone from the server's records before the app's toast and logout are
        // checked.
        assertTrue(AppRun.waitFor(() -> Backend.state().user(PHONE) == null));
        assertTrue(AppRun.waitFor(() -> "您已成功注销账号".equals(toast())));
        assertFalse(SleafApplication.getInstance().isLoggedIn());
        assertEquals(EduActivity.class.getName(), shadowOf(logout).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsShowTheVersionAndClearTheCache() throws Exception {
        logIn();
        File cached = new File(host.getCacheDir(), "img.cache");
        // 4096 bytes in the cache directory are shown as "4.00KB" (4096 / 1024 = 4.00).
        Files.write(cached.toPath(), new byte[4096]);
        SetActivity.startIfLoggedIn(host);
        SetActivity set = open(SetActivity.class);
        assertEquals("1.0.4", set.tv_version_name.getText().toString());
        assertEquals("4.00KB", set.tv_cache.getText().toString());

        // The switch turns the app's Wi-Fi setting off.
        click(set.sw);
        assertFalse(SleafApplication.getInstance().isWifiOpen());
        click(set.tv_clear);
        // Moves the looper clock on 300 ms so that the work the clear button left pending runs
        // before the size, the file and the toast are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("0K", set.tv_cache.getText().toString());
        assertFalse(cached.exists());
        assertEquals("清除成功", toast());
        click(set.tv_ys);
        Intent policy = shadowOf(set).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), policy.getComponent().getClassName());
        // The privacy link opens WebActivity with this URL as its KEY_LINK extra.
        assertEquals("https://school.example/policy/main.html", policy.getStringExtra(WebActivity.KEY_LINK));
        click(set.rl_about);
        assertEquals("版本号 V1.0.4", open(set, AboutActivity.class).tv_version_name.getText().toString());
    }

    // ---- helpers ----

    /**
     * What a new process starts with: no code countdown (CastManager) and no page jump let through
     * yet (JumpUtils' 1 s gates; the test clock starts again with each test, so a jump from the test
     * before could otherwise count as just now).
     */
    static void freshProcess() throws Exception {
        // State 0 clears any code countdown left in CastManager from the test before.
        CastManager.getInstance().setState(0);
        for (String gate : new String[]{"lastJumpTime", "lastAllowedTime"}) {
            Field field = JumpUtils.class.getDeclaredField(gate);
            field.setAccessible(true);
            // Zero counts as long ago, so the first jump of this test passes the 1 s gates.
            field.setLong(null, 0);
        }
    }

    /** Logs in at the server and stores the answer as the login screen does (AppConfig.saveUserInfo). */
    static void logIn() throws Exception {
        AppRun.logIn(PHONE);
        // The stored login JSON is parsed into a User and saved the way the login screen saves it,
        // so the app reads as logged in.
        AppConfig.saveUserInfo(User.parse(AppConfig.preferences.getString("user_info")));
    }

    <T extends Activity> T open(Class<T> cls) {
        return open(host, cls);
    }

    /** Creates the activity the caller's starter started, with the starter's Intent. */
    static <T extends Activity> T open(Activity caller, Class<T> cls) {
        // getNextStartedActivity takes the Intent off the caller's list, so each started screen
        // can be opened only once.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " was not started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Builds the activity with the starter's own Intent and runs it to resumed, so extras
        // reach it as they would on a device.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A tap, then the main looper run (the click debouncer lets the next tap through). */
    static void click(View view) {
        AppRun.tap(view);
        // The idle lets the click's pending work run, and the debouncer lets the next tap through.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (the app's toasts carry their own layout). */
    /** The server has sent the code and the app has its answer (the user reads the SMS after the app says so). */
    public static boolean codeSent(String phone) {
        // Both are needed: the server holds a code, and the app has shown its "sent" toast for
        // that answer.
        return Backend.state().smsCode(phone) != null && "验证码已发送".equals(toast());
    }

    public static String toast() {
        // Null before any toast. The text is read from tv_toast in the toast's own view, not from
        // a default toast text.
        if (ShadowToast.getLatestToast() == null) return null;
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        return text.getText().toString();
    }
}
