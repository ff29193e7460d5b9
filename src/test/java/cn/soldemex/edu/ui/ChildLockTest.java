/*
 * Drives the child-lock screens under Robolectric against a local server that each test starts in
 * setUp and stops in tearDown, after AccountTest gives it a fresh process and a logged-in user.
 * Each test starts a Pwd screen from a bare host activity and picks up the launched screen with
 * AccountTest.open. It fills the ActivationCode boxes with type and presses buttons by their shown
 * text with tap. Results are read from three places: whether the screens finish, the latest toast,
 * and the server's stored childPsw or the app's cached user response.
 */
package cn.soldemex.edu.ui;

import static cn.soldemex.edu.ui.AccountTest.PHONE;
import static cn.soldemex.edu.ui.AccountTest.click;
import static cn.soldemex.edu.ui.AccountTest.open;
import static cn.soldemex.edu.ui.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppConfig;
import backend.Backend;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.UserSelectModeVO;
import cn.soldemex.edu.view.ActivationCode;

/** Child lock: set the password, enter it, change it, reset it by SMS. */
@RunWith(RobolectricTestRunner.class)
public class ChildLockTest {
    /**
     * A bare activity whose only job is to launch the screen under test, so each test can take
     * that screen's launch intent from it.
     */
    Activity host;

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        AccountTest.freshProcess();
        AccountTest.logIn();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void setPassword() throws Exception {
        PwdKidActivity.start(host);
        PwdKidActivity first = open(host, PwdKidActivity.class);
        type(first.activationCode, "1234");
        tap(first, "下一步");
        PwdKidSecondActivity second = open(first, PwdKidSecondActivity.class);
        type(second.activationCode, "1234");
        tap(second, "下一步");

        // The password is saved asynchronously, so the test waits for the confirmation screen to
        // close. The first screen must close as well, so both steps leave the stack. The value is
        // then checked twice: on the server and in the app's cached hasChildrenLockPsw flag.
        assertTrue(AppRun.waitFor(second::isFinishing));
        assertTrue(first.isFinishing());
        assertEquals("1234", Backend.state().user(PHONE).childPsw);
        assertTrue(SleafApplication.getInstance().getUserResponse().dt.hasChildrenLockPsw);
    }

    @Test
    public void mismatchedConfirmationRefused() throws Exception {
        PwdKidActivity.start(host);
        PwdKidActivity first = open(host, PwdKidActivity.class);
        type(first.activationCode, "1234");
        tap(first, "下一步");
        PwdKidSecondActivity second = open(first, PwdKidSecondActivity.class);
        type(second.activationCode, "4321");
        tap(second, "下一步");

        assertEquals("密码不一致，请重试", toast());
        // settle leaves time for any late request to land before the test asserts that nothing
        // happened: the confirmation screen stays open and the server still holds the empty
        // password.
        AppRun.settle(300);
        assertFalse(second.isFinishing());
        assertEquals("", Backend.state().user(PHONE).childPsw);
    }

    @Test
    public void enterPasswordToSwitchIdentity() throws Exception {
        // openCheck stores the password on the server first, so the digits typed next have a known
        // password to match.
        PwdCheckActivity check = openCheck("1234");
        type(check.activationCode, "1234");

        assertTrue(AppRun.waitFor(check::isFinishing));
        // A correct entry closes the screen and writes check_change as true. The false default
        // means a missing key fails the assertion.
        assertTrue(AppConfig.preferences.getBoolean("check_change", false));
    }

    @Test
    public void wrongPasswordRefused() throws Exception {
        PwdCheckActivity check = openCheck("1234");
        type(check.activationCode, "0000");

        // A wrong entry shows the toast, empties the code boxes for a new try and keeps the screen
        // open.
        assertTrue(AppRun.waitFor(() -> "密码错误，请重新输入".equals(toast())));
        assertEquals("", check.activationCode.getEditContent());
        assertFalse(check.isFinishing());
    }

    @Test
    public void changePassword() throws Exception {
        PwdCheckActivity check = openCheck("1234");
        tap(check, "修改密码");
        PwdModifyActivity modify = open(check, PwdModifyActivity.class);
        type(modify.activationCode, "1234");
        // The old-password screen moves on only after the server answers, so the test waits until
        // that screen has started its next activity before it opens it.
        assertTrue(AppRun.waitFor(() -> shadowOf(modify).peekNextStartedActivity() != null));
        PwdModifySecondActivity second = open(modify, PwdModifySecondActivity.class);
        type(second.activationCode, "5678");
        // The new password and its repeat are checked on the device, so each following screen can
        // be opened at once without waiting.
        PwdModifyThirdActivity third = open(second, PwdModifyThirdActivity.class);
        type(third.activationCode, "5678");

        assertTrue(AppRun.waitFor(third::isFinishing));
        assertEquals("修改密码成功", toast());
        assertEquals("5678", Backend.state().user(PHONE).childPsw);
        // A successful change closes the whole chain of three screens, and the server now holds
        // 5678 in place of 1234.
        assertTrue(modify.isFinishing() && second.isFinishing());
    }

    @Test
    public void resetPasswordBySms() throws Exception {
        PwdResetActivity.start(host);
        PwdResetActivity reset = open(host, PwdResetActivity.class);
        // The phone number of the logged-in PHONE is shown masked, with its middle four digits
        // replaced by stars.
        assertEquals("138****0016", reset.tv_phone.getText().toString());
        tap(reset, "下一步");
        PwdResetSecondActivity second = open(reset, PwdResetSecondActivity.class);
        // The code has to exist on the server before it can be typed, so the test waits for
        // codeSent. Backend.state().smsCode then reads that code back.
        assertTrue(AppRun.waitFor(() -> AccountTest.codeSent(PHONE)));
        assertEquals("验证码已发送至您的手机 138****0016", second.tv_tip.getText().toString());
        type(second.activationCode, Backend.state().smsCode(PHONE));

        assertTrue(AppRun.waitFor(second::isFinishing));
        // A verified reset starts the set-password screen, which open takes from the SMS screen.
        open(second, PwdKidActivity.class);
    }

    // ---- helpers ----

    /** The password screen as HomeFragment opens it (the user's first role), with the password set at the server. */
    PwdCheckActivity openCheck(String password) throws Exception {
        // Sets the lock password straight through the API as the logged-in user, without going
        // through the set screens.
        AppRun.post("/cms/api/u/childLockPsw/set", "{\"childrenLockPsw\":\"" + password + "\"}");
        // Uses the first role of the cached user response, so the logged-in user must have at
        // least one role.
        UserSelectModeVO mode = SleafApplication.getInstance().getUserResponse().dt.roles.get(0);
        PwdCheckActivity.start(host, mode);
        return open(host, PwdCheckActivity.class);
    }

    /** Types the digits into the code boxes, as the keyboard does. */
    static void type(ActivationCode code, String digits) {
        // Sets all digits at once. Idling the main looper then runs the text listeners and any
        // posted work, so the screen has reacted before the test's next step.
        code.editText.setText(digits);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown view that reads the text (the layouts' onClick links and buttons). */
    static void tap(Activity activity, String text) {
        // Searches the whole window from its decor view, so both layout links and buttons can be
        // found.
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view reads " + text, view);
        click(view);
    }

    /**
     * Depth-first, in child order, returning the first match or null. Matching is on exact text
     * with no trimming, and it accepts any TextView subclass, such as a Button. Unlike
     * ContentTest.find, it also matches hidden views.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
