/*
 * Covers how the app starts: the consent dialog, the splash timer, deep links, the bottom tabs,
 * back-to-quit and the update dialog. home() chains the steps a user goes through. It builds the
 * launcher from the package's launch intent, accepts consent unless the ISYS preference is already
 * set, and lets three seconds pass for the splash. Then it builds the EduActivity started last and
 * waits for the server's tab titles. The static helpers find views by trimmed, visible text and
 * tap the nearest ancestor that has a click listener. Tests that preset preferences must do so
 * before home(), which reads them during start.
 */
package cn.soldemex.edu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.ChapterPagerAdapter;
import app.util.AppConfig;
import backend.Backend;
import cn.soldemex.R;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.ui.activity.EduActivity;
import cn.soldemex.edu.ui.activity.ThirdPartyClassDetailsActivity;

/** The start through consent and splash, deep links, the bottom tabs, the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }


    /** The launcher as Android starts it from the home screen (the manifest's launch intent). */
    public static Activity launcher() throws Exception {
        // A fresh process comes before the launch, so preferences and singletons from an earlier
        // test do not carry over.
        AppRun.freshProcess();
        Context app = RuntimeEnvironment.getApplication();
        // The intent comes from the package manager, so the launch goes through the manifest's
        // launcher entry.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
    }

    /** Builds the activity started last (Robolectric hands out the latest start first). */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
    }

    /** Consent accepted (when asked), the splash timer run out: the home shell with its content. */
    public static EduActivity home() throws Exception {
        Activity launcher = launcher();
        // Consent is asked only while ISYS is false, so a test that presets it skips the dialog.
        if (!AppConfig.preferences.getBoolean("ISYS", false)) {
            tap(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "同意");
        }
        // Three seconds let the splash timer run out and start the home shell.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        EduActivity edu = (EduActivity) next(launcher);
        assertTrue(launcher.isFinishing());
        // The home fragment exists and its tab titles have come from the server.
        assertTrue(AppRun.waitFor(() -> edu.homeFragment != null && !edu.homeFragment.tabTitles.isEmpty()));
        return edu;
    }

    /** The text of the toast shown last (the app's toasts carry their own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown, unlike MineTest.toast.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Trimmed, so padded labels compare equal to the plain strings in the assertions.
        for (String s : AppRun.texts(view, new ArrayList<>())) out.add(s.trim());
        return out;
    }

    public static boolean shows(View view, String text) {
        // A null view counts as not showing anything, so pages that are not built yet can be
        // polled.
        return view != null && texts(view).contains(text);
    }

    /** The user taps the shown text: the click goes to the nearest view that handles clicks. */
    public static void tap(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = find(root, text);
        // The failure message lists every text found, which helps spot a renamed label.
        if (view == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        AppRun.tap(view);
    }

    public static View find(View view, String text) {
        // Hidden subtrees are skipped, so a label that is not on screen cannot be tapped.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void startAcceptingConsentShowsTheServersTabs() throws Exception {
        EduActivity edu = home();
        // The bottom bar's labels must appear in this order, as the server sends them.
        assertEquals(List.of("首页", "资讯", "课程", "展播", "我的"), texts(edu.rv_main));
        assertEquals(List.of("推荐", "资讯", "素养"), edu.homeFragment.tabTitles);
        assertTrue(AppConfig.preferences.getBoolean("ISYS", false));
    }

    @Test
    public void refusingConsentTwiceExits() throws Exception {
        Activity launcher = launcher();
        // Refusing once brings a second dialog, which must still be showing.
        tap(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "不同意");
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(second.isShowing());
        // Refusing again finishes the launcher without starting anything and leaves ISYS false.
        tap(second.getWindow().getDecorView(), "暂不");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
        assertFalse(AppConfig.preferences.getBoolean("ISYS", false));
    }

    @Test
    public void deepLinkOpensTheVideo() throws Exception {
        AppRun.logIn("13800000015");
        // Consent is preset, so the launcher goes straight to handling the link.
        AppConfig.preferences.putBoolean("ISYS", true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("soldemex://open?type=video&contentId=111&titleId=11101"));
        link.setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, link).setup().get();
        // Both screens are started; the details screen comes out first because it was started
        // last, and EduActivity is next.
        Activity details = next(launcher);
        assertEquals(EduActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(details instanceof ThirdPartyClassDetailsActivity);
        assertEquals("111", details.getIntent().getStringExtra("contentId"));
        assertTrue(AppRun.waitFor(() -> shows(details.getWindow().getDecorView(), "恐龙世界")));
    }

    @Test
    public void switchingTabsShowsTheirPages() throws Exception {
        EduActivity edu = home();
        tap(edu.rv_main, "资讯");
        // The 资讯 tab is index 1 in the pager.
        assertEquals(1, edu.viewPager.getCurrentItem());
        // The page is taken from the adapter, and the test waits for its server content.
        View info = ((ChapterPagerAdapter) edu.viewPager.getAdapter()).getItem(1).getView();
        assertTrue(AppRun.waitFor(() -> shows(info, "暑期阅读活动开始报名")));
        tap(edu.rv_main, "首页");
        assertEquals(0, edu.viewPager.getCurrentItem());
    }

    @Test
    public void mineTabSendsGuestsToLogIn() throws Exception {
        EduActivity edu = home();
        tap(edu.rv_main, "我的");
        // With no login, 我的 starts the login screen and the pager stays on the first page.
        assertEquals(EduLoginActivity.class.getName(), shadowOf(edu).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, edu.viewPager.getCurrentItem());
    }

    @Test
    public void backTwiceQuits() throws Exception {
        EduActivity edu = home();
        // The first back press only warns; the second finishes the activity.
        edu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出程序", toast());
        assertFalse(edu.isFinishing());
        edu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(edu.isFinishing());
    }

    @Test
    public void newerVersionShowsTheUpdateDialog() throws Exception {
        // The server's config reports version "105" with its notes, which makes the update dialog
        // appear.
        Backend.state().appConfig().addProperty("androidVerson", "105");
        Backend.state().appConfig().addProperty("content", "新版本上线");
        // Consent and a grade are preset before home() runs.
        AppConfig.preferences.putBoolean("ISYS", true);
        AppConfig.saveGrade("GRADE_ONE", "一年级");
        AppConfig.saveGradeId("47");
        EduActivity edu = home();
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("新版本上线", ((TextView) update.findViewById(R.id.rl_content)).getText().toString());
        AppRun.tap(update.findViewById(R.id.rl_update));
        // The update button opens the store page for this package.
        assertEquals("market://details?id=cn.soldemex", shadowOf(edu).getNextStartedActivity().getDataString());

        // An optional update, closed, is not offered again the same day.
        AppRun.tap(update.findViewById(R.id.iv_close));
        assertFalse(update.isShowing());
        // Checking again right away must not reopen the dialog, since an optional update that was
        // closed is not offered again the same day.
        edu.checkForUpdate();
        AppRun.settle(500);
        assertFalse(update.isShowing());
    }
}
