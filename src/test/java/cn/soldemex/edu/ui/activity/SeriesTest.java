/*
 * Drives the quality-education tag page and the series detail screen under Robolectric against a
 * local test server, as a logged-in user. Each test starts a screen from a plain host activity and
 * builds it from the Intent that start issued. It then waits for the asynchronous loads before
 * asserting on visible texts, the player's state and records read back from the server. setUp
 * resets the process, reports Wi-Fi as connected and logs in before any screen opens, and tearDown
 * stops the server, so each test gets its own. texts, find and page read the view trees that the
 * assertions compare.
 */
package cn.soldemex.edu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.soldemex.R;
import backend.Backend;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.video.EduFullScreenActivity;

/** Series screens: quality-education videos, a third-party course series. */
@RunWith(RobolectricTestRunner.class)
public class SeriesTest {

    @Before
    public void setUp() throws Exception {
        // Runs first, so the connectivity stub, the server and the login below are all set up on
        // the state it leaves.
        AppRun.freshProcess();
        // The shadow ConnectivityManager reports a connected Wi-Fi network, so code that checks
        // connectivity before loading sees the app as online.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppRun.startServer();
        AppRun.logIn("13800000172");
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }


    /**
     * Collects the texts under view into a new empty list, which the assertions compare as an
     * ordered list against List.of(...).
     */
    static List<String> texts(View view) {
        return AppRun.texts(view, new ArrayList<>());
    }

    /**
     * Launches the series through its own launch helper from a bare host and builds the activity
     * from the Intent that launch started, so the screen reads exactly the extras launch put in.
     * getNextStartedActivity hands out each started Intent once, so it must be read right after
     * launch.
     */
    static ThirdPartyClassDetailsActivity openSeries(String contentId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ThirdPartyClassDetailsActivity.launch(host, contentId);
        return Robolectric.buildActivity(ThirdPartyClassDetailsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Reads the first text in the latest toast's view; it fails if no toast has been shown yet.
     */
    static String toast() {
        return texts(ShadowToast.getLatestToast().getView()).get(0);
    }

    @Test
    public void qualityTagPageOpensItsVideoFullScreen() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EduSzjyActivity.start(host);
        EduSzjyActivity quality = Robolectric.buildActivity(EduSzjyActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The page loads asynchronously, so the test waits for its last item before checking the
        // tab labels and items exactly.
        assertTrue(AppRun.waitFor(() -> texts(page(quality)).contains("合唱入门")));
        assertEquals(List.of("全部", "美术", "音乐"), texts(quality.tab));
        assertEquals(List.of("创意美术", "合唱入门"), texts(page(quality)));

        // find returns the tab's label; its parent is the view that is tapped.
        AppRun.tap((View) find(quality.tab, "音乐").getParent());
        // Filtering by 音乐 leaves only 合唱入门; the wait lets the reloaded page replace the full list.
        assertTrue(AppRun.waitFor(() -> texts(page(quality)).equals(List.of("合唱入门"))));
        // Two levels above the title is the list item view that takes the tap.
        AppRun.tap((View) find(page(quality), "合唱入门").getParent().getParent());
        Intent next = shadowOf(quality).getNextStartedActivity();
        assertEquals(EduFullScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12201", next.getStringExtra("titleId"));
    }

    /**
     * Root view of the fragment at the pager's current position, so the result follows tab
     * changes.
     */
    static View page(EduSzjyActivity quality) {
        return quality.fragments.get(quality.vp.getCurrentItem()).getView();
    }

    /** The shown TextView under root whose text is the given one, or null. */
    static TextView find(View root, String text) {
        // A view that is not VISIBLE ends the search for its whole subtree, so a match under a
        // GONE or INVISIBLE parent is never returned.
        if (root.getVisibility() != View.VISIBLE) return null;
        // The comparison is exact and covers the whole text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            // The search is depth first in child order, so the first match in layout order wins;
            // if two labels both read 音乐, the earlier one is returned.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void seriesPlaysEpisodesAndIsLikedAndCollected() throws Exception {
        ThirdPartyClassDetailsActivity series = openSeries("111");
        // Opening series 111 starts its first episode, 11101, without a tap.
        assertTrue(AppRun.waitFor(() -> series.mv.player.isPlaying()));
        assertEquals("11101", series.mv.playingMedia.getTitleId());
        // Each row contributes three texts: title, category and duration, so four rows give twelve
        // texts.
        assertEquals(List.of("恐龙世界 第1集", "科普动画", "06:00", "恐龙世界 第2集", "科普动画", "07:00",
                "恐龙世界 第3集", "科普动画", "08:00", "恐龙世界 第4集", "科普动画", "09:00"), texts(series.re));

        // Child 2 is the third row on screen, and tapping it switches playback to 11103.
        AppRun.tap(series.re.getChildAt(2));
        assertTrue(AppRun.waitFor(() -> "11103".equals(series.mv.playingMedia.getTitleId()) && series.mv.player.isPlaying()));
        // The like count goes from 30 to 31 only after the tap's request returns, and the success
        // toast shows.
        assertEquals("30", series.tv_zan.getText().toString());
        AppRun.tap(series.findViewById(R.id.ll_zan));
        assertTrue(AppRun.waitFor(() -> "31".equals(series.tv_zan.getText().toString())));
        assertEquals("点赞成功", toast());

        // Collecting sets the count to 1, and the server's collection list, queried directly, then
        // contains the series.
        AppRun.tap(series.findViewById(R.id.ll_follow));
        assertTrue(AppRun.waitFor(() -> "1".equals(series.tv_follow.getText().toString())));
        assertEquals("收藏成功", toast());
        assertTrue(AppRun.post("/cms/api/c/edu/collections/list", "{\"page\":0,\"limit\":10}").contains("恐龙世界"));
    }

    @Test
    public void unknownSeriesShowsTheServerMessage() throws Exception {
        // Series 999 is unknown: the empty placeholder shows, and the toast carries the server's
        // message.
        ThirdPartyClassDetailsActivity series = openSeries("999");
        assertTrue(AppRun.waitFor(() -> series.ll_no.getVisibility() == View.VISIBLE));
        assertEquals("内容不存在", toast());
    }

    @Test
    public void pickedSeasonListsItsEpisodes() throws Exception {
        ThirdPartyClassDetailsActivity series = openSeries("113");
        assertTrue(AppRun.waitFor(() -> series.mv.player.isPlaying()));
        // The chapter title starts on the first season; tapping it opens a dialog that lists both
        // seasons.
        assertEquals("第一季", series.tvChapterTitle.getText().toString());
        AppRun.tap(series.tvChapterTitle);
        Dialog seasons = ShadowDialog.getLatestDialog();
        RecyclerView rows = seasons.findViewById(R.id.rv_video_details_dialog_quarter);
        assertTrue(AppRun.waitFor(() -> texts(rows).equals(List.of("第一季", "第二季"))));
        // Picking the second row reloads the episode list for season two and renames the title.
        AppRun.tap(rows.getChildAt(1));
        assertTrue(AppRun.waitFor(() -> texts(series.re).contains("海洋世界·第二季 第1集")));
        assertEquals("第二季", series.tvChapterTitle.getText().toString());
        AppRun.tap(series.re.getChildAt(0));
        // The first episode of season two plays as 11321.
        assertTrue(AppRun.waitFor(() -> "11321".equals(series.mv.playingMedia.getTitleId()) && series.mv.player.isPlaying()));
    }

    @Test
    public void trialEndsAndPurchaseStaysUnpaid() throws Exception {
        ThirdPartyClassDetailsActivity series = openSeries("112");
        assertTrue(AppRun.waitFor(() -> series.mv.player.isPlaying()));
        // Advances the main looper by 31 seconds of fake time, so the trial's timer can fire
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, series.mv.rightTipView.getVisibility());
        assertEquals("试看已结束，开通会员观看完整视频", series.mv.rightTipView.vipTip.getText().toString());
        assertFalse(series.mv.player.isPlaying());

        // The tip's confirm button opens the payment fragment's dialog; the wait also covers the
        // plan list loading both 月卡 and 年卡.
        AppRun.tap(series.findViewById(R.id.vip_confirm));
        assertTrue(AppRun.waitFor(() -> series.paymentFragment.getDialog().isShowing()
                && texts(series.paymentFragment.getDialog().getWindow().getDecorView()).containsAll(List.of("月卡", "年卡"))));
        // Buying opens a second dialog for the payment method, and picking rl_ali and confirming
        // creates exactly one order on the server.
        AppRun.tap(series.paymentFragment.getDialog().findViewById(R.id.btn_vip_buy));
        Dialog pay = ShadowDialog.getLatestDialog();
        AppRun.tap(pay.findViewById(R.id.rl_ali));
        AppRun.tap(pay.findViewById(R.id.rl_confirm));
        assertTrue(AppRun.waitFor(() -> Backend.state().orders().size() == 1));
        // After settling, the order is still unpaid, so the trial tip stays visible and the player
        // stays stopped.
        AppRun.settle(500);
        assertFalse(Backend.state().orders().get(0).paid);
        assertEquals(View.VISIBLE, series.mv.rightTipView.getVisibility());
        assertFalse(series.mv.player.isPlaying());
    }
}
