/*
 * Drives the Mine page under Robolectric against a local backend that each test starts fresh, with
 * one account logged in. A test first seeds server data with AppRun.post or by editing
 * Backend.state(), then builds the Mine page, either through the home bar or through mine(). It
 * taps rows and then checks the intent that was started, the texts on screen, or the server's
 * lists read back afterwards. The helpers below wait a second before each tap, build whatever
 * screen was started, and search the view tree by text prefix. Those helpers share only the mine
 * field and Robolectric's global main looper.
 */
package cn.soldemex.edu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.ShopTokenManager;
import backend.Backend;
import backend.State;
import cn.soldemex.R;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.ui.activity.EduActivity;
import cn.soldemex.edu.ui.eduactivity.EduMineActivity;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;

/**
 * The Mine page (opened from the home header's avatar) and the screens its rows open: history,
 * collections, my courses, enrolments, messages, invite friends and the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * A field rather than a local: the waitFor lambdas need it, and one test assigns it after it
     * is declared. mine() overwrites it, and it is not reset between tests.
     */
    private Activity mine;

    @Before
    public void setUp() throws Exception {
        // Server first, then the login for this account, then a fresh process, so every test
        // starts from the same signed-in state.
        AppRun.startServer();
        AppRun.logIn("13800000201");
        AppRun.freshProcess();
    }

    @After
    public void tearDown() {
        // Drains queued main-thread work while the server is still up, so late callbacks get their
        // answers instead of a dead port.
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.stopServer();
    }

    @Test
    public void mineShowsProfileTotalsHistoryAndCollections() throws Exception {
        // One play record and one collection are seeded before the page exists, because the page
        // reads them only as it is created.
        AppRun.post("/cms/api/c/edu/player/timeV2", "{\"titleId\":\"10111\",\"playDuration\":\"120\"}");
        AppRun.post("/cms/api/c/edu/collections/addOrCancel", "{\"contentId\":\"111\"}");
        Activity home = Robolectric.buildActivity(EduActivity.class, new Intent(RuntimeEnvironment.getApplication(), EduActivity.class)).setup().get();
        assertTrue(AppRun.waitFor(() -> home.findViewById(R.id.rl_my) != null)); // the bar comes with the server's tabs
        // The Mine page is reached the way a user reaches it, from the home bar's rl_my item,
        // rather than by building it directly.
        mine = open(home, home.findViewById(R.id.rl_my));
        // The profile, totals, history, collections and VIP card come in answers of their own.
        assertTrue(AppRun.waitFor(() -> texts(mine).containsAll(List.of("恐龙世界 第1集", "用户0201", "一年级语文·识字 第1课"))
                && "1".equals(((TextView) mine.findViewById(R.id.tv_totalClassHours)).getText().toString())
                && "学习VIP卡".equals(((TextView) mine.findViewById(R.id.tv_vip_main_name)).getText().toString())));
        // An account without a paid order sees the open label; paidMemberIsOfferedRenewal checks
        // the paid counterpart.
        assertEquals("立即开通", ((TextView) mine.findViewById(R.id.btn_enter_vip)).getText().toString());
        // The row is matched by the prefix of its text, and its ll_item child is tapped because
        // that child carries the click.
        tap(row(mine.findViewById(R.id.rv_play_history), "一年级语文·识字 第1课").findViewById(R.id.ll_item));
        // The history row starts the course unit screen and passes the record's titleId, the
        // "10111" posted above.
        Intent course = shadowOf(mine).getNextStartedActivity();
        assertEquals(CourseUnitActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("10111", course.getStringExtra("titleId"));
        // find returns the label's TextView, and its parent is tapped because the listener sits on
        // the row that holds the label.
        assertEquals(FeedbackActivity.class.getName(), nextScreen(mine, (View) find(mine.findViewById(R.id.rv_function), "意见反馈").getParent()));
        assertEquals(NewMyVipActivity.class.getName(), nextScreen(mine, mine.findViewById(R.id.btn_enter_vip)));
    }

    @Test
    public void paidMemberIsOfferedRenewal() throws Exception {
        AppRun.post("/cms/api/pay/order", "{\"cardId\":\"901\",\"payChannel\":\"ALIPAY\"}");
        // get(0) is the order the post just created, since the backend is fresh and holds no other
        // order.
        State.Order order = Backend.state().orders().get(0);
        // The payment is faked by flipping the order in backend state, with no payment flow run.
        order.paid = true;
        order.paidAt = System.currentTimeMillis();
        mine();
        // getText returns a CharSequence, so contentEquals compares it without a toString.
        assertTrue(AppRun.waitFor(() -> "立即续费".contentEquals(((TextView) mine.findViewById(R.id.btn_enter_vip)).getText())));
        assertEquals("已开通", ((TextView) mine.findViewById(R.id.tv_vip_content)).getText().toString());
    }

    @Test
    public void historyRecordsAreDeleted() throws Exception {
        AppRun.post("/cms/api/c/edu/player/timeV2", "{\"titleId\":\"10111\",\"playDuration\":\"60\"}");
        // A second record goes through a different endpoint, so deleting on the history page must
        // empty both server lists, checked below.
        AppRun.post("/cms/api/c/project/videoPlayTime/uploadV2", "{\"titleId\":\"11101\",\"playDuration\":\"30\"}");
        Activity history = open(mine(), mine.findViewById(R.id.ll_more_history));
        assertTrue(AppRun.waitFor(() -> texts(history).contains("恐龙世界 第1集")));
        assertTrue(texts(history).contains("一年级语文·识字 第1课"));

        // Edit mode, select all, then delete, all through taps on the history page itself.
        deleteAll(history);
        assertTrue(AppRun.waitFor(() -> history.findViewById(R.id.ll_no).getVisibility() == View.VISIBLE));
        // An empty "dt" array in each list answer shows that the server dropped both records, not
        // just the screen.
        assertTrue(AppRun.post("/cms/api/c/edu/player/listV2", "{}").contains("\"dt\":[]"));
        assertTrue(AppRun.post("/cms/api/c/player/listV2", "{}").contains("\"dt\":[]"));
    }

    @Test
    public void collectionsAreDeleted() throws Exception {
        AppRun.post("/cms/api/c/edu/collections/addOrCancel", "{\"contentId\":\"111\"}");
        Activity collects = open(mine(), mine.findViewById(R.id.ll_more_collect));
        assertTrue(AppRun.waitFor(() -> texts(collects).contains("恐龙世界 第1集")));

        deleteAll(collects);
        assertTrue(AppRun.waitFor(() -> collects.findViewById(R.id.ll_no).getVisibility() == View.VISIBLE));
        assertTrue(AppRun.post("/cms/api/c/edu/collections/list", "{}").contains("\"dt\":[]"));
    }

    @Test
    public void myCoursesListAndDeleteOne() throws Exception {
        Activity courses = open(mine(), mine.findViewById(R.id.ll_mcu));
        assertTrue(AppRun.waitFor(() -> shows(courses, "一年级数学")));

        // Selection works only after edit mode is on, so these taps must come in this order: edit,
        // pick a row, delete.
        tap(courses.findViewById(R.id.tv_edit));
        tap(row(courses.findViewById(R.id.rv), "一年级数学").findViewById(R.id.ll_item));
        tap(courses.findViewById(R.id.tv_delete));
        assertTrue(AppRun.waitFor(() -> !shows(courses, "一年级数学")));
        assertTrue(shows(courses, "一年级语文"));
        // The server list must still hold the other course, proving that only the selected row was
        // deleted.
        String left = AppRun.post("/cms/api/c/edu/collection/list", "{}");
        assertTrue(left.contains("一年级语文") && !left.contains("一年级数学"));
    }

    @Test
    public void deletingNothingIsRefused() throws Exception {
        Activity courses = open(mine(), mine.findViewById(R.id.ll_mcu));
        assertTrue(AppRun.waitFor(() -> shows(courses, "一年级数学")));
        tap(courses.findViewById(R.id.tv_edit));
        // Delete is pressed with nothing selected, which should bring only a toast and no request.
        tap(courses.findViewById(R.id.tv_delete));
        assertEquals("请选择要删除的数据", toast());
        // Gives any stray request time to finish before checking that the course survived, on
        // screen and on the server.
        AppRun.settle(300);
        assertTrue(shows(courses, "一年级数学"));
        assertTrue(AppRun.post("/cms/api/c/edu/collection/list", "{}").contains("一年级数学"));
    }

    @Test
    public void failedNextPageKeepsMyCoursesListed() throws Exception {
        Activity courses = open(mine(), mine.findViewById(R.id.ll_mcu));
        assertTrue(AppRun.waitFor(() -> shows(courses, "一年级数学")));
        Backend.stop(); // the next page's request finds no server
        // The pull-up asks for the next page, and that request meets the stopped server.
        pullUp(courses.findViewById(R.id.refreshLayout));
        assertTrue(AppRun.answered());
        // The failed page must leave the loaded list in place: the empty view stays hidden and
        // editing stays available.
        assertEquals(View.GONE, courses.findViewById(R.id.ll_no).getVisibility());
        assertEquals(View.VISIBLE, courses.findViewById(R.id.tv_edit).getVisibility());
        assertTrue(shows(courses, "一年级数学"));
    }

    @Test
    public void enrolmentsShowStatusAndOpenDetails() throws Exception {
        // The static starter is called with mine as its context, so the started intent is read
        // from mine's shadow.
        BaomingtEduActivity.start(mine());
        Activity enrol = build(shadowOf(mine).getNextStartedActivity());
        // Enrolments in several states are seeded on the server; both the success text and the
        // void text must appear.
        assertTrue(AppRun.waitFor(() -> texts(enrol).contains("少儿时尚教育展")));
        assertTrue(texts(enrol).contains("报名成功"));
        assertTrue(texts(enrol).contains("报名已作废"));

        tap(row(enrol.findViewById(R.id.rv), "少儿时尚教育展"));
        Intent details = shadowOf(enrol).getNextStartedActivity();
        assertEquals(WebWActivity.class.getName(), details.getComponent().getClassName());
    }

    @Test
    public void messagesLoadOnOpen() throws Exception {
        Activity messages = open(mine(), mine.findViewById(R.id.ll_notify));
        // Advances the clock three seconds instead of polling with waitFor, and the texts are read
        // only after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(texts(messages).contains("VIP会员1"));
        assertTrue(texts(messages).contains("1天后观影卡就将到期"));
    }

    @Test
    public void inviteFriendsOpensTheViewingCard() throws Exception {
        Activity invite = open(mine(), mine.findViewById(R.id.ll_please));
        assertTrue(texts(invite).contains("邀请好友"));
        // The card is found by its exact text anywhere in the window and then tapped.
        assertEquals(PleaseFriendViewingActivity.class.getName(), nextScreen(invite, find(invite.getWindow().getDecorView(), "赠送观影卡")));
    }

    @Test
    public void shopOpensSignedIn() throws Exception {
        mine();
        assertTrue(AppRun.answered()); // the user's shop address has come
        BpShopActivity shop = (BpShopActivity) open(mine, mine.findViewById(R.id.ll_shopping));
        // The shop loads the backend's /h5/shop page.
        assertEquals(Backend.base() + "/h5/shop", shop.webview.getUrl());
        assertTrue(AppRun.waitFor(() -> ShopTokenManager.getInstance().tokenReady));
        // The cookie key is "open_cookie_" followed by the user's id; an id of 7, for example,
        // gives "open_cookie_7".
        assertEquals("open_cookie_" + Backend.state().user("13800000201").id, ShopTokenManager.getInstance().token.getCookieKey());
    }

    // ---- helpers ----

    private Activity mine() throws Exception {
        // Builds a new Mine page on every call and stores it in the field, then settles 300 ms so
        // its first answers arrive.
        mine = Robolectric.buildActivity(EduMineActivity.class, new Intent(RuntimeEnvironment.getApplication(), EduMineActivity.class)).setup().get();
        AppRun.settle(300);
        return mine;
    }

    /** Taps the view and builds the screen it starts. */
    private static Activity open(Activity from, View view) throws Exception {
        tap(view);
        // Some starters record their start on the application instead of the activity, so the
        // application's list is the fallback.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return build(next);
    }

    private static Activity build(Intent intent) throws Exception {
        // The class is loaded from the intent's component, and asSubclass rejects anything that is
        // not an Activity.
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        AppRun.settle(300);
        return a;
    }

    private static String nextScreen(Activity from, View view) {
        tap(view);
        // Unlike open, this only names the started screen and never builds it.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** A tap a second after the last one (the starters let one page jump through a second). */
    static void tap(View view) {
        // Moving the clock a second first keeps back-to-back taps in one test from being swallowed
        // by the starters' guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.tap(view);
    }

    /** A user's pull up from the middle of the view, past its load-more footer. */
    private static void pullUp(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        // Works in window coordinates, because the events are sent to the root view rather than to
        // the target.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Down at the centre, then ten moves of 60 px each, 20 ms apart; for example, i = 10 is
        // 600 px up at 200 ms. Up comes at 600 px and 250 ms.
        long t = android.os.SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y - 60 * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x, y - 600, 0));
        // Lets the load-more request that the drag triggered post its work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Edit, select all, delete. */
    private static void deleteAll(Activity list) {
        tap(list.findViewById(R.id.tv_edit));
        tap(list.findViewById(R.id.tv_all));
        tap(list.findViewById(R.id.tv_delete));
    }


    /** The text of the app's latest toast (ToastUtils2 shows its own view). */
    static String toast() {
        // Reads tv_toast out of the toast's custom view, since the app does not set a plain toast
        // text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** The list row showing a text that starts with the given one. */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each child's texts are gathered recursively, and the first child holding a match is
            // returned as the row.
            for (String t : AppRun.texts(list.getChildAt(i), new ArrayList<>())) {
                if (t.startsWith(text)) return list.getChildAt(i);
            }
        }
        // Failing here names the missing row, which is clearer than a null error later on.
        throw new AssertionError("no row " + text);
    }

    private static boolean shows(Activity a, String start) {
        // A prefix match, so "一年级数学" also finds longer titles that begin with it.
        for (String t : texts(a)) if (t.startsWith(start)) return true;
        return false;
    }

    private static List<String> texts(Activity a) {
        return AppRun.texts(a.getWindow().getDecorView(), new ArrayList<>());
    }

    static View find(View v, String text) {
        // An exact match, found depth first, with no trimming and no visibility check, unlike
        // StartTest.find.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
