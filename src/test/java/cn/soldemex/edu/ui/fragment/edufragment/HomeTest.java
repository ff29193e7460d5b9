/*
 * Exercises the edu home shell: the top channel tabs and their page types, the bottom sections'
 * sub-tabs, the grade dialog and the welcome page. It also covers feed and module items that open
 * course, player and school screens, news articles, and the home web page's link handling. The
 * server is started for each test. home() stores a grade and then reaches the shell through
 * StartTest.home, while the grade-dialog tests call StartTest.home directly without storing one.
 * Taps and visibility checks go through StartTest's shows and tap, which take a view and a text,
 * and started() reads the next Intent an activity issued.
 */
package cn.soldemex.edu.ui.fragment.edufragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static cn.soldemex.edu.ui.StartTest.shows;
import static cn.soldemex.edu.ui.StartTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import app.ui.adapter.ChapterPagerAdapter;
import app.util.AppConfig;
import backend.Backend;
import cn.soldemex.R;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.ui.CourseUnitActivity;
import cn.soldemex.edu.ui.EduLoginActivity;
import cn.soldemex.edu.ui.StartTest;
import cn.soldemex.edu.ui.activity.EduActivity;
import cn.soldemex.edu.ui.eduactivity.EduWelcomeActivity;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;
import cn.soldemex.edu.video.EduFullScreenActivity;

/** The home channel tabs, the bottom sections, the grade, the feed, module pages, news. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Used only by the tests that call logIn; the others run without a login and, in the feed
     * case, get the login screen.
     */
    private static final String PHONE = "13800000016";

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    /** The home shell of a user who chose 一年级 before. */
    private static EduActivity home() throws Exception {
        // The stored grade makes the feed show 一年级 content, which the feed assertions expect.
        AppConfig.saveGrade("GRADE_ONE", "一年级");
        AppConfig.saveGradeId("47");
        return StartTest.home();
    }

    private static Intent started(Activity from) {
        // Consumes the Intent: a second call returns the next one, or null.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void homeChannelTabsShowTheirPagesByType() throws Exception {
        EduHomeTopFragment top = home().homeFragment;
        // The fragment type follows the position: 0 is the home view, 1 the news page, 2 the
        // common page.
        assertTrue(top.fragments.get(0) instanceof EduHomeViewFragment);
        assertTrue(top.fragments.get(1) instanceof EduZixunFragment);
        assertTrue(top.fragments.get(2) instanceof EduCommonFragment);
        assertTrue(AppRun.waitFor(() -> shows(top.fragments.get(0).getView(), "同步课程")));

        // Switching to 素养 moves the pager to item 2, whose page lists 素质教育 but not the 名校名师
        // section.
        tap(top.tabLayout, "素养");
        assertEquals(2, top.vp.getCurrentItem());
        assertTrue(AppRun.waitFor(() -> shows(top.fragments.get(2).getView(), "素质教育")));
        assertFalse(shows(top.fragments.get(2).getView(), "名校名师"));
    }

    @Test
    public void bottomSectionShowsItsSubTabs() throws Exception {
        EduActivity edu = home();
        tap(edu.rv_main, "课程");
        // Item 2 of the adapter is the fragment for 课程; its sub-tab titles arrive later, so the
        // test waits for their count.
        EduHomeBottomFragment course = (EduHomeBottomFragment) ((ChapterPagerAdapter) edu.viewPager.getAdapter()).getItem(2);
        assertTrue(AppRun.waitFor(() -> course.titles.size() == 2));
        assertEquals(List.of("同步课", "名校"), course.titles);
        assertTrue(AppRun.waitFor(() -> shows(course.fragments.get(0).getView(), "同步课程")));

        tap(course.tabLayout, "名校");
        assertEquals(1, course.vp.getCurrentItem());
        assertTrue(AppRun.waitFor(() -> shows(course.fragments.get(1).getView(), "名校名师")));

        // 展播 is item 3, and its first sub-page shows both the live and the synced classroom areas.
        tap(edu.rv_main, "展播");
        EduHomeBottomFragment shown = (EduHomeBottomFragment) ((ChapterPagerAdapter) edu.viewPager.getAdapter()).getItem(3);
        assertTrue(AppRun.waitFor(() -> shows(shown.fragments.get(0).getView(), "直播课堂") && shows(shown.fragments.get(0).getView(), "同步课堂")));
    }

    @Test
    public void choosingTheGradeReloadsTheListAndTellsTheServer() throws Exception {
        // The login lets the grade choice reach the server as the user's gradeCode.
        AppRun.logIn(PHONE);
        EduActivity edu = StartTest.home();
        AlertDialog grades = gradeDialog();
        // Picking 二年级 and confirming updates the server record to GRADE_TWO.
        tap(grades.getWindow().getDecorView(), "二年级");
        tap(grades.getWindow().getDecorView(), "确定");
        assertTrue(AppRun.waitFor(() -> "GRADE_TWO".equals(Backend.state().user(PHONE).gradeCode)));

        EduHomeTopFragment top = edu.homeFragment;
        assertTrue(AppRun.waitFor(() -> "二年级".contentEquals(top.toptext.getText())));
        // The locally saved grade id follows the choice, becoming 48.
        assertEquals("48", AppConfig.preferences.getString("GRADEID"));
        assertTrue(AppRun.waitFor(() -> shows(top.fragments.get(0).getView(), "二年级数学")));
        // The feed reloads for the new grade: 二年级数学 appears and 一年级语文 is gone.
        assertFalse(shows(top.fragments.get(0).getView(), "一年级语文"));
    }

    @Test
    public void gradeMustBeChosenFirst() throws Exception {
        StartTest.home();
        AlertDialog grades = gradeDialog();
        // The dialog offers no 取消, and 确定 with no grade picked only shows a toast and leaves the
        // dialog open.
        assertFalse(StartTest.shows(grades.getWindow().getDecorView(), "取消"));
        tap(grades.getWindow().getDecorView(), "确定");
        assertEquals("请选择年级", StartTest.toast());
        assertTrue(grades.isShowing());
    }

    @Test
    public void welcomePageSavesTheGrade() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs after the host is built and before the welcome page starts.
        AppRun.freshProcess();
        EduWelcomeActivity.startWelcomeActivity(from);
        Activity welcome = StartTest.next(from);
        assertTrue(AppRun.waitFor(() -> shows(welcome.getWindow().getDecorView(), "高三")));
        tap(welcome.getWindow().getDecorView(), "高三");
        tap(welcome.getWindow().getDecorView(), "确定");
        // Confirming a grade starts EduActivity and stores both the grade's name and its code.
        assertEquals(EduActivity.class.getName(), started(welcome).getComponent().getClassName());
        assertEquals("高三", AppConfig.preferences.getString("GRADENAME"));
        assertEquals("HIGH_THREE", AppConfig.preferences.getString("GRADECODE"));
    }

    @Test
    public void homeFeedItemOpensItsCourse() throws Exception {
        AppRun.logIn(PHONE);
        EduHomeTopFragment top = home().homeFragment;
        View feed = top.fragments.get(0).getView();
        assertTrue(AppRun.waitFor(() -> shows(feed, "一年级语文")));
        tap(feed, "一年级语文");
        // A logged-in tap on 一年级语文 opens CourseUnitActivity with subjectId 101.
        Intent intent = started(top.getActivity());
        assertEquals(CourseUnitActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("subjectId"));
        // The floating ball shows the home-suspend item and opens it.
        EduHomeViewFragment page = (EduHomeViewFragment) top.fragments.get(0);
        // The floating ball needs its suspend items loaded and its window shown before the image
        // is tapped.
        assertTrue(AppRun.waitFor(() -> page.suspendContents.size() > 0 && page.rl_windows.isShown()));
        AppRun.tap(page.image);
        assertEquals(EduFullScreenActivity.class.getName(), started(top.getActivity()).getComponent().getClassName());

        // Further down, the schools: one opens its page.
        assertTrue(AppRun.waitFor(() -> {
            // Scrolls half the feed's height on each attempt until 实验小学 shows, because
            // RecyclerView creates no view for items that are off screen.
            if (!shows(feed, "实验小学")) ((EduHomeViewFragment) top.fragments.get(0)).re.scrollBy(0, feed.getHeight() / 2);
            return shows(feed, "实验小学");
        }));
        tap(feed, "实验小学");
        Activity school = StartTest.next(top.getActivity());
        assertTrue(AppRun.waitFor(() -> shows(school.getWindow().getDecorView(), "一年级语文·识字 第1课")));
    }

    @Test
    public void guestsTappingTheFeedGoToLogIn() throws Exception {
        EduHomeTopFragment top = home().homeFragment;
        View feed = top.fragments.get(0).getView();
        assertTrue(AppRun.waitFor(() -> shows(feed, "一年级语文")));
        tap(feed, "一年级语文");
        // The same tap without logIn opens the login screen instead of the course.
        assertEquals(EduLoginActivity.class.getName(), started(top.getActivity()).getComponent().getClassName());
    }

    @Test
    public void modulePageItemOpensItsDetails() throws Exception {
        AppRun.logIn(PHONE);
        EduHomeTopFragment top = home().homeFragment;
        tap(top.tabLayout, "素养");
        View page = top.fragments.get(2).getView();
        assertTrue(AppRun.waitFor(() -> shows(page, "素质教育")));
        // The user scrolls down a screen at a time until the area shows (the page may still be laid out).
        assertTrue(AppRun.waitFor(() -> {
            if (!shows(page, "恐龙世界")) ((EduCommonFragment) top.fragments.get(2)).mRecyclerView.scrollBy(0, page.getHeight());
            return shows(page, "恐龙世界");
        }));
        tap(page, "恐龙世界");
        Intent intent = started(top.getActivity());
        assertEquals(EduFullScreenActivity.class.getName(), intent.getComponent().getClassName());
        // The 恐龙世界 item opens the full-screen player at its first episode, 11101.
        assertEquals("11101", intent.getStringExtra("titleId"));
    }

    @Test
    public void newsArticleOpensItsPage() throws Exception {
        AppRun.logIn(PHONE);
        EduHomeTopFragment top = home().homeFragment;
        tap(top.tabLayout, "资讯");
        View news = top.fragments.get(1).getView();
        assertTrue(AppRun.waitFor(() -> shows(news, "暑期阅读活动开始报名")));
        tap(news, "暑期阅读活动开始报名");
        WebWActivity article = (WebWActivity) StartTest.next(top.getActivity());
        // The article page's URL must be the server base plus the article path.
        assertEquals(Backend.base() + "/h5/news/1", article.pageUrl);
    }

    /** A home web page: a link to its own site stays in the page, one to another site opens in the browser. */
    @Test
    public void homeWebPageOpensOtherSitesInTheBrowser() throws Exception {
        WebFragment web = new WebFragment();
        Bundle args = new Bundle();
        args.putString("url", Backend.base() + "/h5/event");
        // isHome set to true puts the fragment in the home mode, whose link rule this test checks.
        args.putBoolean("isHome", true);
        web.setArguments(args);
        FragmentActivity shell = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so tw_web_view and its client exist on the
        // next line.
        shell.getSupportFragmentManager().beginTransaction().add(android.R.id.content, web).commitNow();
        WebViewClient client = shadowOf(web.tw_web_view).getWebViewClient();
        // false keeps a same-site link in the WebView; true means the client took the URL itself,
        // here by starting an ACTION_VIEW Intent for it.
        assertFalse(client.shouldOverrideUrlLoading(web.tw_web_view, Backend.base() + "/h5/news/1"));
        assertTrue(client.shouldOverrideUrlLoading(web.tw_web_view, "https://other.example/page"));
        assertTrue(new Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/page")).filterEquals(started(shell)));
    }

    /** The grade dialog, once the server's grades have come (the consent dialog before it is an AlertDialog too). */
    private static AlertDialog gradeDialog() throws Exception {
        // The latest AlertDialog is looked up again on each check, so the wait passes only once
        // the dialog showing 确定 has become the latest one.
        assertTrue(AppRun.waitFor(() -> StartTest.shows(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "确定")));
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
