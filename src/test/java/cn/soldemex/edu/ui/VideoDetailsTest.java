/*
 * Drives the video detail and character screens against a local server that is started before each
 * test and stopped after it. Each screen is opened from a plain host activity through its static
 * start method. The detail test waits for the episode list to load. It then checks the
 * description, the tab titles, the like as the server records it, the intent an episode tap sends
 * to the full-screen player, and the clip and recommendation pages. The helpers tap and idle the
 * main looper, find a page's fragment in the pager adapter, and read the tab titles in order.
 */
package cn.soldemex.edu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.adapter.TabPagerAdapter;
import backend.Backend;
import cn.soldemex.R;
import cn.soldemex.edu.ui.fragment.video.VideoCullingFragment;
import cn.soldemex.edu.ui.fragment.video.VideoMoreFragment;
import cn.soldemex.edu.video.TestFullScreenActivity;
import cn.soldemex.edu.AppRun;

/** Video screens: video detail with episodes, clips and recommendations, the character page. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailsTest {
    /**
     * A plain activity rebuilt for each test; screens are started from it so that their intents
     * can be read back.
     */
    Activity host;

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        // The process state is reset after the server starts; only the detail test logs in, before
        // it likes the video.
        AccountTest.freshProcess();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void videoDetailWithEpisodesClipsAndRecommendations() throws Exception {
        AccountTest.logIn();
        VideoDetailsActivity.startVideoActivity(host, "111", "", "恐龙世界", "", "", "", "");
        VideoDetailsActivity details = AccountTest.open(host, VideoDetailsActivity.class);
        // The episode fragment and its adapter appear only after the data arrives, so both are
        // checked for null before the count of four episodes is read.
        assertTrue(AppRun.waitFor(() -> details.videoDramaFragment != null
                && details.videoDramaFragment.adapter != null && details.videoDramaFragment.adapter.getItemCount() == 4));
        assertEquals("跟着小知老师认识恐龙。", details.tv_content.getText().toString());
        assertEquals(Arrays.asList("剧集", "爱看", "更多推荐"), tabs(details));

        click(details.iv_like);
        assertTrue(AppRun.waitFor(() -> "已加入我的片单".equals(details.tv_toast.getText().toString())));
        // The like is checked on the server too: the content endpoint must then report the video
        // as collected.
        assertTrue(AppRun.post("/cms/api/c/content", "{\"contentId\":\"111\"}").contains("\"isCollected\":true"));

        View first = details.videoDramaFragment.mRecyclerView.getChildAt(0);
        click(first.findViewById(R.id.ll_item));
        // click idles the main looper, so the player's start request has been recorded by the time
        // it is read here.
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals(TestFullScreenActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("11101", play.getStringExtra("titleId"));
        assertEquals(1, play.getIntExtra("episode", 0));

        // The tap goes to the title view's parent, the tab cell. The looper then runs for 300 ms
        // so the switch to page 2 has finished before the pager is read.
        click((View) details.tab.getTitleView(2).getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, details.viewPager.getCurrentItem());
        // Pages are looked up in the pager adapter whatever page is showing, so the clip page can
        // be checked while page 2 is current.
        assertEquals("恐龙世界 第1集", page(details, VideoCullingFragment.class).videos.get(0).mediaName);
        VideoMoreFragment more = page(details, VideoMoreFragment.class);
        assertEquals(10, more.recommendList.size());
        assertTrue(AppRun.texts(more.mRecyclerView, new ArrayList<>()).contains("英语儿歌"));
    }

    @Test
    public void characterPage() throws Exception {
        PersonDetailsActivity.start(host, "601");
        PersonDetailsActivity person = AccountTest.open(host, PersonDetailsActivity.class);
        assertTrue(AppRun.waitFor(() -> person.videos.size() == 1));
        assertEquals(Arrays.asList("王老师", "Wang", "主讲", "十年科普讲师。"), Arrays.asList(person.tv_name.getText().toString(),
                person.tv_english_name.getText().toString(), person.tv_job.getText().toString(), person.tv_content.getText().toString()));
        assertTrue(AppRun.texts(person.mRecyclerView, new ArrayList<>()).contains("恐龙世界"));
    }

    @Test
    public void j27_unknownVideoOrCharacterShowsTheServersMessage() throws Exception {
        // Ids 999 and 699 are unknown to the server; each screen shows the server's message as a
        // toast and builds no tabs or video list.
        VideoDetailsActivity.startVideoActivity(host, "999", "", "", "", "", "", "");
        VideoDetailsActivity details = AccountTest.open(host, VideoDetailsActivity.class);
        assertTrue(AppRun.waitFor(() -> "内容不存在".equals(AccountTest.toast())));
        assertEquals(0, details.tab.getTabCount());

        PersonDetailsActivity.start(host, "699");
        PersonDetailsActivity person = AccountTest.open(host, PersonDetailsActivity.class);
        assertTrue(AppRun.waitFor(() -> "人物不存在".equals(AccountTest.toast())));
        assertEquals(0, person.videos.size());
    }

    /**
     * Idling after the tap runs whatever the click posted to the main thread, such as an activity
     * start or a page change.
     */
    static void click(View view) {
        AppRun.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first fragment in the pager adapter that is an instance of cls, whichever page
     * is current, or fails the test with the missing class's name.
     */
    static <T> T page(VideoDetailsActivity details, Class<T> cls) {
        for (Object fragment : ((TabPagerAdapter) details.viewPager.getAdapter()).fragments) {
            if (cls.isInstance(fragment)) return cls.cast(fragment);
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    /**
     * Titles come back in tab order; with no tabs the list is empty.
     */
    static List<String> tabs(VideoDetailsActivity details) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < details.tab.getTabCount(); i++) titles.add(details.tab.getTitleView(i).getText().toString());
        return titles;
    }
}
