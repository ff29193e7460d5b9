/*
 * Robolectric tests drive the multi-identity shell against a server that AppRun starts before each
 * test and stops after it. Each test logs in fresh, may seed data by posting to server endpoints,
 * then starts MainActivity in an identity type through startMain. It works the screens with click,
 * which taps and then runs the main looper, and with AppRun.waitFor polling. It checks views,
 * toasts, started intents and server state, read through Backend.state or the listing endpoints.
 * The static AppConfig values, the ShadowDialog record of shown dialogs and the host activity are
 * shared between a test's steps.
 */
package cn.soldemex.edu.ui;

import static cn.soldemex.edu.ui.AccountTest.PHONE;
import static cn.soldemex.edu.ui.AccountTest.open;
import static cn.soldemex.edu.ui.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.AppConfig;
import backend.Backend;
import cn.soldemex.R;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.databean.UserSelectModeVO;
import cn.soldemex.edu.model.eduBean.EduHomeBaseDataModel;
import cn.soldemex.edu.ui.fragment.HomeFragment;
import cn.soldemex.edu.ui.fragment.MineFragment;
import cn.soldemex.edu.ui.fragment.edufragment.EduHomeFragment;
import cn.soldemex.edu.ui.fragment.edufragment.EduLiveFragment;
import cn.soldemex.edu.video.EduFullScreenActivity;

/**
 * The multi-identity shell MainActivity and the pages only it hosts: identity home, edu
 * home, TV schedule, switching and editing identities, my playlist.
 */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    /**
     * Plain activity that only serves as the context from which the shell is started; startMain
     * reads the started MainActivity back from it through open.
     */
    Activity host;

    @Before
    public void setUp() throws Exception {
        // The server is brought up before the account is reset and logged in, and tearDown stops
        // it after each test.
        AppRun.startServer();
        AccountTest.freshProcess();
        AppConfig.cachedString = ""; // the role in use, in memory only: none in a new process
        AccountTest.logIn();
        // setup() takes the host through its lifecycle so it can start activities.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // JUnit runs this after failing tests as well, so a failed test does not leave the server
        // running into the next one.
        AppRun.stopServer();
    }

    @Test
    public void tabsByIdentityType() throws Exception {
        // A grade is saved before start, unlike gradeAndKeywordSearch, where no grade is saved and
        // the grade dialog appears.
        AppConfig.saveGrade("GRADE_ONE", "一年级");
        MainActivity main = startMain(3);
        // In type 3 the five tab labels sit at positions 0 to 4, so "校师佳课" is pager page 2, "素质教育"
        // page 3 and "我的" page 4.
        assertEquals(List.of("首页", "直播", "校师佳课", "素质教育", "我的"), tabs(main));
        click(tab(main, "校师佳课"));
        assertEquals(2, main.viewPager.getCurrentItem());
        assertTrue(main.tabItems.get(2).isSelect);
        // fragmentAt takes the page's fragment from the pager adapter, and waitShows polls until
        // its view lists both schools.
        waitShows(fragmentAt(main, 2).getView(), "实验小学", "育才学校");
        click(tab(main, "素质教育"));
        assertEquals(3, main.viewPager.getCurrentItem());
        waitShows(fragmentAt(main, 3).getView(), "美术", "创意美术");
        click(tab(main, "我的"));
        assertEquals(4, main.viewPager.getCurrentItem());
    }

    @Test
    public void mineTabForTypeFour() throws Exception {
        MainActivity main = startMain(4);
        // Type 4 has only three tabs, yet "我的" still leads to pager page 4, so a tab's position in
        // the strip is not its page index.
        assertEquals(List.of("金色学堂", "戏曲", "我的"), tabs(main));
        click(tab(main, "我的"));
        assertEquals(4, main.viewPager.getCurrentItem());
    }

    @Test
    public void kidGuideOnceForTypeOne() throws Exception {
        MainActivity main = startMain(1);
        assertEquals(List.of("首页", "看点", "全部", "直播", "我的"), tabs(main));
        // The guide appears asynchronously and is recognised as the shown dialog that contains
        // tv_child_mode.
        assertTrue(AppRun.waitFor(() -> dialogWith(R.id.tv_child_mode) != null));
        Dialog guide = dialogWith(R.id.tv_child_mode);
        assertTrue(guide.isShowing());
        waitShows(guide.getWindow().getDecorView(), "同一账号管理", "选·成长计划");
        ViewGroup entries = guide.findViewById(R.id.rv);
        // It waits until five entries are laid out and all five have a picture. The count is
        // checked again after settling so that it still stands.
        assertTrue(AppRun.waitFor(() -> entries.getChildCount() == 5 && pictures(entries) == 5));
        AppRun.settle(300);
        assertEquals(5, pictures(entries));
        click(guide.findViewById(R.id.tv_child_mode));
        assertFalse(guide.isShowing());
        // Choosing child mode closes the guide and opens the child-lock screen.
        open(main, PwdKidActivity.class);

        // Clearing the record of shown dialogs means the check after the second start can only
        // find a dialog shown by that start.
        ShadowDialog.reset();
        startMain(1);
        assertNull(dialogWith(R.id.tv_child_mode));
    }

    @Test
    public void updateDialogForAnOlderApp() throws Exception {
        AppConfig.saveGrade("GRADE_ONE", "一年级");
        // Reports the installed version code as 103, which the test treats as an older app that
        // should be offered an update.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).setLongVersionCode(103);
        MainActivity main = startMain(3);
        // The update dialog is told apart from other dialogs by its tv_cancel view, and the poll
        // waits for its title text.
        assertTrue(AppRun.waitFor(() -> "有新版本需要更新！".equals(((TextView) dialogWith(R.id.tv_cancel).findViewById(R.id.title)).getText().toString())));
        Dialog update = dialogWith(R.id.tv_cancel);
        TextView cancel = update.findViewById(R.id.tv_cancel);
        assertEquals("取消", cancel.getText().toString());
        click(update.findViewById(R.id.tv_ok));
        // Confirming the update starts a market intent for the app's own package.
        assertEquals("market://details?id=cn.soldemex", shadowOf(main).getNextStartedActivity().getDataString());
        click(cancel);
        assertFalse(update.isShowing());
    }

    @Test
    public void identityHome() throws Exception {
        MainActivity main = startMain(1);
        // No screen of the app hosts the identity home (MainActivity only declares a field for
        // it): it is added to the shell, the only activity it works in, as a restored page is.
        HomeFragment home = new HomeFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        waitShows(home.mRecyclerView, "爸爸", "宝贝", "同步课程", "一年级语文");
        // The header image of the identity home is shown for a type-1 shell.
        assertEquals(View.VISIBLE, home.image.getVisibility());
        // A child identity needs the child lock first: none is set, so the lock is set up.
        ViewGroup roles = itemWithText(home.mRecyclerView, "宝贝").findViewById(R.id.re);
        // Each identity row holds a nested list in R.id.re, so the "宝贝" entry is picked inside
        // that inner list rather than in the outer one.
        click(itemWithText(roles, "宝贝"));
        open(main, PwdKidActivity.class);
    }

    @Test
    public void gradeAndKeywordSearch() throws Exception {
        MainActivity main = startMain(3);
        EduHomeFragment home = main.eduHomeFragment;
        // No grade is saved, so the grade dialog opens, found by its R.id.re grid.
        assertTrue(AppRun.waitFor(() -> dialogWith(R.id.re) != null));
        ViewGroup grid = dialogWith(R.id.re).findViewById(R.id.re);
        // The confirm button is a sibling of the grid, so it is searched for from the grid's
        // parent.
        View finish = textView((View) grid.getParent(), "确定");
        click(finish);
        // Confirming with no grade chosen only gives this toast.
        assertEquals("请选择年级", toast());
        click(itemWithText(grid, "二年级"));
        click(finish);
        assertTrue(AppRun.waitFor(() -> "二年级".equals(home.toptext.getText().toString())));
        // After the choice, both the server record for the phone and the application's own grade
        // code hold GRADE_TWO.
        assertEquals("GRADE_TWO", Backend.state().user(PHONE).gradeCode);
        assertEquals("GRADE_TWO", SleafApplication.getInstance().getGradeCode());
        waitShows(home.re, "二年级数学");
        // Further down, the popular courses list their lessons.
        assertTrue(AppRun.waitFor(() -> {
            // The list lays out only visible rows, so each poll scrolls half a screen down until
            // the lesson row is bound.
            if (!texts(home.re).contains("恐龙世界 第1集")) home.re.scrollBy(0, home.re.getHeight() / 2);
            return texts(home.re).contains("恐龙世界 第1集");
        }));

        home.eduhome_search.setText("数学");
        home.eduhome_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // On a hit the search field is cleared, and the search page is started with the typed word
        // as its "word" extra.
        assertTrue(AppRun.waitFor(() -> home.eduhome_search.getText().length() == 0));
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(AdultsearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("数学", search.getStringExtra("word"));
    }

    @Test
    public void popularCourseCardWithOneLessonIgnoresItsEmptySlots() throws Exception {
        AppConfig.saveGrade("GRADE_ONE", "一年级");
        MainActivity main = startMain(3);
        EduHomeFragment home = main.eduHomeFragment;
        assertTrue(AppRun.waitFor(() -> {
            if (!texts(home.re).contains("恐龙世界 第1集")) home.re.scrollBy(0, home.re.getHeight() / 2);
            return texts(home.re).contains("恐龙世界 第1集");
        }));
        for (EduHomeBaseDataModel topic : home.homeDataList) {
            // Keeps only element 0 of the first popular-course content's lessons. A card that
            // showed three lessons now has one, leaving slots two and three empty.
            if ("POPULAR_COURSES".equals(topic.topicType)) topic.contentVos.get(0).topicContentVos.subList(1, topic.contentVos.get(0).topicContentVos.size()).clear();
        }
        home.homeAdapter.notifyDataSetChanged();
        // Running the main looper rebinds the list with the trimmed data before the card is looked
        // up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View card = itemWithText(home.re, "热门课程");
        click(card.findViewById(R.id.lintwo));
        click(card.findViewById(R.id.linthree));
        // Tapping the empty second and third slots starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        click(card.findViewById(R.id.linone));
        // Only the filled first slot opens the full-screen player.
        assertEquals(EduFullScreenActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gradeDialogStaysWhenTheServerCannotSaveIt() throws Exception {
        MainActivity main = startMain(3);
        EduHomeFragment home = main.eduHomeFragment;
        assertTrue(AppRun.waitFor(() -> dialogWith(R.id.re) != null));
        Dialog grades = dialogWith(R.id.re);
        ViewGroup grid = grades.findViewById(R.id.re);
        click(itemWithText(grid, "二年级"));
        // Backend is stopped only after a grade is chosen in the listed grid, so only the save
        // that follows 确定 meets the stopped backend.
        Backend.stop();
        click(textView((View) grid.getParent(), "确定"));
        assertTrue(AppRun.answered());
        assertTrue(grades.isShowing());
        // After the failed save the dialog stays open and the fragment does not mark a grade as
        // chosen.
        assertFalse(home.hasSelectedGrade);
    }

    @Test
    public void searchWithoutHits() throws Exception {
        AppConfig.saveGrade("GRADE_ONE", "一年级");
        MainActivity main = startMain(3);
        EduHomeFragment home = main.eduHomeFragment;
        home.eduhome_search.setText("不存在的课");
        home.eduhome_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With no hits a toast with the searchno string appears, the typed text stays in the field
        // and no page is started.
        assertTrue(AppRun.waitFor(() -> main.getString(R.string.searchno).equals(toast())));
        assertEquals("不存在的课", home.eduhome_search.getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void tvScheduleByDate() throws Exception {
        AppConfig.saveGrade("GRADE_ONE", "一年级");
        MainActivity main = startMain(3);
        click(tab(main, "直播"));
        EduLiveFragment live = (EduLiveFragment) fragmentAt(main, 1);
        assertTrue(AppRun.waitFor(() -> live.channelList.size() > 0));
        // The schedule lists three dates. The last, index 2, is selected and equals today's date
        // in the default time zone formatted yyyy-MM-dd, so index 1 is the day before.
        assertEquals(3, live.dateList.size());
        waitShows(live.rv_date, live.dateList.get(0).date, live.dateList.get(1).date, live.dateList.get(2).date);
        assertTrue(live.dateList.get(2).isSelect);
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), live.latestDate);
        String yesterday = live.dateList.get(1).date;
        click(textView(live.rv_date, yesterday));
        // Yesterday's programme has come: every lesson is over, a replay.
        assertTrue(AppRun.waitFor(() -> live.channelList.get(0).endTimeStamp < System.currentTimeMillis()));
        waitShows(live.mRecyclerView, "08:00", "一年级语文·识字 第1课", "09:00", "一年级语文·识字 第2课");
        click(itemWithText(live.mRecyclerView, "一年级语文·识字 第2课").findViewById(R.id.ll_item));
        // Tapping a replay row loads it into the player. The test waits until the player has a
        // current quality, then expects the first quality URL of that lesson.
        assertTrue(AppRun.waitFor(() -> live.mv.getCurrentQuality() != null));
        assertEquals("一年级语文·识字 第2课", live.currentBean.title);
        assertEquals(live.currentBean.qualitys.get(0).qualityUrl, live.mv.getCurrentQuality().qualityUrl);
    }

    @Test
    public void switchIdentity() throws Exception {
        // A grade, a child lock "1234" and a type-3 role are stored on the server, and the account
        // logs in again after these posts.
        AppRun.post("/cms/api/u/updateGrade", "{\"grade\":\"GRADE_ONE\"}");
        AppRun.post("/cms/api/u/childLockPsw/set", "{\"childrenLockPsw\":\"1234\"}");
        AppRun.post("/cms/api/u/userRole/add", "{\"nname\":\"小明\",\"roleType\":3}");
        AccountTest.logIn();
        MainActivity main = startMain(1);
        click(tab(main, "我的"));
        MineFragment mine = main.mineFragment;
        assertTrue(AppRun.waitFor(() -> texts(mine.rv_mode).contains("小明")));
        // With a lock already set, tapping the role's picture switches at once. Compare
        // switchToClassroomNeedsTheChildLock, where no lock exists.
        click(itemWithText(mine.rv_mode, "小明").findViewById(R.id.img_photo));

        assertTrue(AppRun.waitFor(() -> tabs(main).contains("校师佳课")));
        // The switch stores type 3 and the role's id as the exit mode and role, and the pager goes
        // back to page 0.
        assertEquals(3, SleafApplication.getInstance().getExitMode());
        assertEquals(role(mine.modeList, "小明").id, SleafApplication.getInstance().getExitRole());
        assertEquals("GRADE_ONE", SleafApplication.getInstance().getGradeCode());
        assertEquals(0, main.viewPager.getCurrentItem());
    }

    @Test
    public void switchToClassroomNeedsTheChildLock() throws Exception {
        AppRun.post("/cms/api/u/userRole/add", "{\"nname\":\"小明\",\"roleType\":3}");
        MainActivity main = startMain(1);
        click(tab(main, "我的"));
        MineFragment mine = main.mineFragment;
        assertTrue(AppRun.waitFor(() -> texts(mine.rv_mode).contains("小明")));
        click(itemWithText(mine.rv_mode, "小明").findViewById(R.id.img_photo));
        // Without a child lock the switch stops at the lock setup, and the exit mode stays at type
        // 1.
        open(main, PwdKidActivity.class);
        assertEquals(1, SleafApplication.getInstance().getExitMode());
    }

    @Test
    public void addEditDeleteIdentity() throws Exception {
        MainActivity main = startMain(1);
        click(tab(main, "我的"));
        MineFragment mine = main.mineFragment;
        // The identity list starts with three entries, one of them the "添加角色" entry.
        assertTrue(AppRun.waitFor(() -> mine.modeList.size() == 3));

        click(itemWithText(mine.rv_mode, "添加角色").findViewById(R.id.img_photo));
        // The started-for-result intent is peeked before open takes it, because receiveResult
        // needs it to hand the editor's result back to the shell.
        Intent started = shadowOf(main).peekNextStartedActivityForResult().intent;
        ModeEditActivity add = open(main, ModeEditActivity.class);
        assertEquals("添加用户", add.tv_title.getText().toString());
        click(add.tv_yes);
        // tv_yes leads to an avatar being chosen. Saving waits until a photo URL is set and the
        // list of heads has loaded.
        assertTrue(AppRun.waitFor(() -> add.photoUrl != null && !add.headList.isEmpty()));
        add.et_name.setText("小红");
        click(add.tv_ok);
        assertTrue(AppRun.waitFor(add::isFinishing));
        // Robolectric does not deliver the editor's result to the shell by itself, so it is passed
        // over by hand.
        shadowOf(main).receiveResult(started, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue(AppRun.waitFor(() -> texts(mine.rv_mode).contains("小红")));
        UserSelectModeVO added = role(mine.modeList, "小红");
        // A role added this way is stored with mode 2.
        assertEquals(2, added.mode);

        // Nothing in the app opens the editor on an existing identity (startEditMode has no
        // caller): its starter is called from the shell, a second later (the page-jump gate).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // Opens the editor on the new role, passing the list size plus one as the last argument.
        ModeEditActivity.startEditMode(main, added, false, mine.modeList.size() + 1);
        ModeEditActivity edit = open(main, ModeEditActivity.class);
        assertEquals("编辑用户", edit.tv_title.getText().toString());
        assertEquals("小红", edit.et_name.getText().toString());
        edit.et_name.setText("小红红");
        click(edit.tv_ok);
        assertTrue(AppRun.waitFor(edit::isFinishing));
        assertTrue(roles().contains("\"nname\":\"小红红\""));

        // The clock is moved again so the next jump passes the same gate.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        ModeEditActivity.startEditMode(main, added, false, 4);
        ModeEditActivity delete = open(main, ModeEditActivity.class);
        // Opened with 4 as the last argument, the editor shows the delete row. Deleting asks for
        // confirmation in a dialog, confirmed through its tv_ok.
        assertEquals(View.VISIBLE, delete.ll_delete.getVisibility());
        click(delete.ll_delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertTrue(AppRun.waitFor(delete::isFinishing));
        // roles() returns the raw JSON of the server listing, so these checks are plain substring
        // tests on it.
        assertFalse(roles().contains("小红"));
    }

    @Test
    public void incompleteProfileRefused() throws Exception {
        MainActivity main = startMain(1);
        ModeEditActivity.startCreateMode(main);
        ModeEditActivity add = open(main, ModeEditActivity.class);
        assertTrue(AppRun.waitFor(() -> add.photoUrl != null));
        // With no name the editor asks for complete information. With a name but no mode chosen it
        // asks for a mode.
        click(add.tv_ok);
        assertEquals("请完善信息", toast());
        add.et_name.setText("小红");
        click(add.tv_ok);
        assertEquals("请选择模式", toast());
        // After settling, the editor is still open and the server holds no "小红".
        AppRun.settle(300);
        assertFalse(add.isFinishing());
        assertFalse(roles().contains("小红"));
    }

    @Test
    public void myPlaylist() throws Exception {
        // Two items are put into the collection on the server before the shell starts.
        AppRun.post("/cms/api/c/collection/add", "{\"contentId\":111}");
        AppRun.post("/cms/api/c/collection/add", "{\"contentId\":112}");
        MainActivity main = startMain(1);
        click(tab(main, "我的"));
        click(main.mineFragment.ll_mcu);
        McuActivity mcu = open(main, McuActivity.class);
        assertTrue(AppRun.waitFor(() -> texts(mcu.mRecyclerView).containsAll(List.of("恐龙世界", "英语儿歌"))));
        click(mcu.tv_edit);
        // In edit mode, tapping an item's picture selects it for the delete button.
        click(itemWithText(mcu.mRecyclerView, "恐龙世界").findViewById(R.id.img_photo));
        click(mcu.tv_delete);
        assertTrue(AppRun.waitFor(() -> "删除成功".equals(toast()) && mcu.mcuList.size() == 1));
        assertEquals("英语儿歌", mcu.mcuList.get(0).name);
        // The server listing is read as page 0 with limit 15, and the deleted item is gone from
        // it.
        assertFalse(AppRun.post("/cms/api/c/collection/list", "{\"page\":0,\"limit\":15}").contains("恐龙世界"));
    }

    // ---- helpers ----

    /** Starts the shell with the Intent of its own starter, in the given identity type. */
    MainActivity startMain(int mode) throws Exception {
        // The identity type is stored before the starter runs, so the shell reads it when it
        // starts.
        AppConfig.setExitMode(mode);
        MainActivity.startMainActivity(host);
        MainActivity main = open(host, MainActivity.class);
        // The shell is ready once the pager has an adapter, and 300 ms of settling lets it finish
        // its first loads.
        assertTrue(AppRun.waitFor(() -> main.viewPager.getAdapter() != null));
        AppRun.settle(300);
        return main;
    }

    /**
     * Reads the tv_edu label of each tab laid out in rv_main, in strip order.
     */
    static List<String> tabs(MainActivity main) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < main.rv_main.getChildCount(); i++) {
            out.add(((TextView) main.rv_main.getChildAt(i).findViewById(R.id.tv_edu)).getText().toString());
        }
        return out;
    }

    /**
     * Returns the tappable rl_item_edu row of the tab that shows the label.
     */
    static View tab(MainActivity main, String label) {
        return itemWithText(main.rv_main, label).findViewById(R.id.rl_item_edu);
    }

    /**
     * Casts the pager adapter to ChapterPagerAdapter and asks it for the page's fragment.
     */
    static androidx.fragment.app.Fragment fragmentAt(MainActivity main, int page) {
        return ((app.ui.adapter.ChapterPagerAdapter) main.viewPager.getAdapter()).getItem(page);
    }

    /** The item (direct child) of the list that shows the text. */
    static View itemWithText(ViewGroup list, String text) {
        // Looks only at direct children and returns the first one whose subtree shows the text. If
        // none does, it fails and lists all texts of the list in the message.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (AppRun.texts(item, new ArrayList<>()).contains(text)) return item;
        }
        throw new AssertionError("no item " + text + " in " + texts(list));
    }

    /** The entries of the list that show a picture. */
    static int pictures(ViewGroup list) {
        // Counts the direct children whose img_photo has a drawable set, so entries with no loaded
        // picture are left out.
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((android.widget.ImageView) list.getChildAt(i).findViewById(R.id.img_photo)).getDrawable() != null) shown++;
        }
        return shown;
    }

    static Dialog dialogWith(int viewId) {
        // Returns the first recorded shown dialog whose views include the id, or null if there is
        // none.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(viewId) != null) return d;
        return null;
    }

    static void waitShows(View view, String... wanted) throws InterruptedException {
        // Passes once the view's texts include every wanted string. On a timeout the failure
        // message lists the texts actually shown.
        boolean shown = AppRun.waitFor(() -> texts(view).containsAll(List.of(wanted)));
        assertTrue(texts(view).toString(), shown);
    }

    /** The shown TextView with the text. */
    static TextView textView(View view, String text) {
        // Searches depth first and skips any view that is not VISIBLE, along with its whole
        // subtree. It returns null when nothing matches.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void click(View view) {
        AppRun.tap(view);
        // Running the main looper after the tap carries out whatever the tap posted before the
        // test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static List<String> texts(View view) {
        return AppRun.texts(view, new ArrayList<>());
    }

    static UserSelectModeVO role(List<UserSelectModeVO> roles, String name) {
        // Returns the first role with the exact name, or fails the test if none has it.
        for (UserSelectModeVO r : roles) if (name.equals(r.name)) return r;
        throw new AssertionError("no role " + name);
    }

    static String roles() throws Exception {
        // Posts an empty body to the role listing and returns the reply as a string.
        return AppRun.post("/cms/api/u/userRole/list", "{}");
    }
}
