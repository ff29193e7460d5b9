/*
 * Robolectric tests of downloading episodes through the details screen's download sheet. Results
 * are checked in the stored records (DaoManager), in the files under the app's external download
 * folder, in the 我的下载 screens and in offline playback. Setup logs in against the test server,
 * fixes free storage through StatFs, puts the device on Wi-Fi and builds a plain host activity.
 * Helpers open the sheet from the details screen, fetch episode rows, build each started activity
 * from its intent and switch the network. A record in state 3 counts as finished, and running
 * tasks are stopped before the server stops.
 */
package app.video.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.common.core.media.download.DownloadManager;
import app.lib.core.download.DownloadStateListener;
import app.lib.core.download.model.DownloadState;
import app.util.AppConfig;
import app.video.download.dialog.DownloadVideoDialog;
import cn.soldemex.R;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.db.gen.DaoManager;
import cn.soldemex.edu.model.bean.DownloadInfoBean;
import cn.soldemex.edu.ui.MyvipActivity;
import cn.soldemex.edu.ui.VideoDetailsActivity;
import cn.soldemex.edu.ui.download.MyDownloadActivity;
import cn.soldemex.edu.ui.download.MyDownloadDetailActivity;
import cn.soldemex.edu.ui.download.MyDownloadMorelActivity;
import cn.soldemex.edu.video.TestFullScreenActivity;

/**
 * The download sheet of the series 恐龙世界 (episodes 1 and 2 downloadable, 3 without
 * download rights, 4 for VIP card holders), the files fetched from the server and recorded,
 * 我的下载 and offline play. The sheet opens from the series' details page (缓存).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * network() checks for this value before building any network info, so -1 means no active
     * network at all.
     */
    private static final int OFFLINE = -1;
    /**
     * This is the activity the next screen is opened from. openSheet replaces it with the details
     * screen it opened, so later opens start there.
     */
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        AppRun.logIn("13800000035");
        AppConfig.setExitMode(1);
        Context app = RuntimeEnvironment.getApplication();
        // Free-space readings for the external files directory come from these block counts; with
        // 4096-byte blocks, 1 << 19 available blocks make 2 GiB.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
        // Every test starts on Wi-Fi, and some switch to mobile data or go offline later.
        network(ConnectivityManager.TYPE_WIFI);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Any running download is stopped before the server it reads from goes away.
        DownloadManager.getInstance().stopAll();
        AppRun.stopServer();
    }

    @Test
    public void downloadEpisodesForOfflineViewing() throws Exception {
        MyDownloadActivity downloads = downloadFirstTwo();
        // Each served file is 2048 bytes. The rows show the sizes declared by the episode data
        // instead: 45.0MB + 52.5MB = 97.5MB for the series.
        assertEquals(2048, file("11101").length());
        assertEquals("[恐龙世界 科普动画, 2个视频/2个未观看, 97.5MB/97.5MB]",
                AppRun.texts(row(downloads.mRecyclerView, 0), new ArrayList<>()).toString());
        // 524288 available blocks × 4096 bytes = 2147483648 bytes, shown as 2.0GB.
        assertEquals("可用空间 2.0GB", downloads.tv_free.getText().toString());

        tap(row(downloads.mRecyclerView, 0));
        MyDownloadMorelActivity series = (MyDownloadMorelActivity) open(downloads);
        assertEquals("[06:00, 恐龙世界 第1集, 科普动画, 未观看, 45.0MB]",
                AppRun.texts(row(series.mRecyclerView, 0), new ArrayList<>()).toString());
        assertEquals("[07:00, 恐龙世界 第2集, 科普动画, 未观看, 52.5MB]",
                AppRun.texts(row(series.mRecyclerView, 1), new ArrayList<>()).toString());

        // Going offline before the player opens shows that the episode plays from the downloaded
        // file.
        network(OFFLINE);
        tap(row(series.mRecyclerView, 0));
        TestFullScreenActivity player = (TestFullScreenActivity) open(series);
        // The current quality's url must be the local file path, not the server url.
        assertEquals(file("11101").getPath(), player.moviPlayerControl.getCurrentQuality().qualityUrl);
        assertTrue(player.moviPlayerControl.player.isPlaying());
    }

    @Test
    public void deletingAnEpisodeRemovesItsFileAndRecord() throws Exception {
        MyDownloadActivity downloads = downloadFirstTwo();
        tap(row(downloads.mRecyclerView, 0));
        MyDownloadMorelActivity series = (MyDownloadMorelActivity) open(downloads);

        // Edit mode, then selecting the first row, then delete: only episode 1 is removed.
        tap(series.tv_edit);
        tap(row(series.mRecyclerView, 0));
        tap(series.tv_delete);

        // The record is deleted asynchronously, so the test waits for it to be gone before
        // checking the files.
        assertTrue(AppRun.waitFor(() -> DaoManager.selectDownloadInfoByTitleId("11101") == null));
        assertTrue(!file("11101").exists() && file("11102").exists() && finished("11102"));
        assertTrue(AppRun.waitFor(() -> series.mRecyclerView.getChildCount() == 1)); // after the next frame
    }

    @Test
    public void downloadsAddedWhileTheEmptyListWasAwayShowOnReturn() throws Exception {
        ActivityController<MyDownloadActivity> screen = Robolectric.buildActivity(MyDownloadActivity.class).setup();
        AppRun.settle(100);
        // An empty list shows the ll_no placeholder.
        assertEquals(View.VISIBLE, screen.get().ll_no.getVisibility());
        // The screen is paused and stopped while a download finishes elsewhere, to test the reload
        // on return.
        screen.pause().stop();

        DownloadVideoDialog sheet = openSheet();
        tap(episode(sheet, 0));
        assertTrue(AppRun.waitFor(() -> finished("11101")));
        // Restarting the same activity instance, not a new one, must reload the list: the
        // placeholder is hidden, the edit button shown and one item listed.
        screen.restart().start().resume();
        AppRun.settle(100);
        assertEquals(View.GONE, screen.get().ll_no.getVisibility());
        assertEquals(View.VISIBLE, screen.get().tv_edit.getVisibility());
        assertEquals(1, screen.get().mRecyclerView.getAdapter().getItemCount());
        screen.pause().stop().destroy();
    }

    @Test
    public void episodesWithoutDownloadRightsAreNotDownloaded() throws Exception {
        DownloadVideoDialog sheet = openSheet();
        // Index 2 is episode 3, which has no download rights and only toasts.
        tap(episode(sheet, 2));
        assertEquals("因版权限制，该视频不支持缓存", toast());

        tap(episode(sheet, 3)); // VIP card holders only: the user has no card
        // Episode 4 sends the user to the VIP screen with the card id the episode requires.
        Intent vip = shadowOf(host).getNextStartedActivity();
        assertEquals(MyvipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("901", vip.getStringExtra("cardId"));
        AppRun.settle(300);
        // After the wait, neither attempt may have left a record or a file.
        assertTrue(DaoManager.selectAllDownloadInfo().isEmpty());
        assertTrue(!file("11103").exists() && !file("11104").exists());
    }

    @Test
    public void onMobileDataTheTaskWaitsUntilResumedOnWifi() throws Exception {
        // On mobile data, tapping an episode adds the task and then asks whether to allow
        // downloads over mobile data.
        network(ConnectivityManager.TYPE_MOBILE);
        DownloadVideoDialog sheet = openSheet();
        tap(episode(sheet, 0));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("已添加缓存任务，当前非WIFI网络，是否设置流量下载",
                ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        // Cancelling keeps the task but does not start it: the record has state -1 and no file is
        // written.
        tap(confirm.findViewById(R.id.tv_cancel));
        AppRun.settle(300);
        assertEquals(-1, DaoManager.selectDownloadInfoByTitleId("11101").getState());
        assertTrue(!file("11101").exists());

        // The sheet's 查看缓存 row opens 我的下载 from the details screen.
        tap(sheet.getDialog().findViewById(R.id.ll_look_hc));
        MyDownloadActivity downloads = (MyDownloadActivity) open(host);
        assertEquals("[正在下载, 1, 恐龙世界 第1集, 等待下载..., 45.0MB/45.0MB]",
                AppRun.texts(row(downloads.mRecyclerView, 0), new ArrayList<>()).toString());
        tap(row(downloads.mRecyclerView, 0));
        MyDownloadDetailActivity detail = (MyDownloadDetailActivity) open(downloads);
        assertEquals("[06:00, 恐龙世界 第1集, 等待缓存..., 45.0MB]",
                AppRun.texts(row(detail.mRecyclerView, 0), new ArrayList<>()).toString());

        // Tapping the waiting row pauses it, so the row shows 已暂停 and the record's state becomes
        // 5.
        tap(row(detail.mRecyclerView, 0));
        AppRun.settle(100);
        assertTrue(AppRun.texts(row(detail.mRecyclerView, 0), new ArrayList<>()).contains("已暂停"));
        assertEquals(5, DaoManager.selectDownloadInfoByTitleId("11101").getState());

        // Back on Wi-Fi, a second tap resumes the task. Once it finishes, nothing is left
        // downloading and the detail screen closes itself.
        network(ConnectivityManager.TYPE_WIFI);
        tap(row(detail.mRecyclerView, 0));
        assertTrue(AppRun.waitFor(() -> finished("11101") && detail.isFinishing()));
        assertEquals(2048, file("11101").length());
    }

    @Test
    public void downloadAllStartsEveryPendingEpisode() throws Exception {
        DownloadVideoDialog sheet = openSheet();
        tap(sheet.getDialog().findViewById(R.id.ll_down_all));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Only episodes 1 and 2 can be downloaded, so the confirm counts 2 videos.
        assertEquals("确定要缓存2个视频么？", ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        tap(confirm.findViewById(R.id.tv_ok));
        assertTrue(AppRun.waitFor(() -> finished("11101") && finished("11102")));
    }

    @Test
    public void downloadAllAtTheLimitStartsOnlyTheFreeSlots() throws Exception {
        for (int i = 0; i < 99; i++) { // 99 paused downloads of other videos: one slot of 100 left
            DownloadInfoBean paused = new DownloadInfoBean();
            paused.setTitleId("9" + i);
            paused.setState(5);
            DaoManager.saveDownloadInfo(paused);
        }
        DownloadVideoDialog sheet = openSheet();
        tap(sheet.getDialog().findViewById(R.id.ll_down_all));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // With 99 records and a limit of 100, one slot is left, so the confirm offers only the
        // first video.
        assertEquals("缓存数量达到上限，是否仅缓存前1个视频", ((TextView) confirm.findViewById(R.id.title)).getText().toString());
        tap(confirm.findViewById(R.id.tv_ok));
        assertTrue(AppRun.waitFor(() -> finished("11101")));
        AppRun.settle(300);
        // Episode 2 must get no record at all, not even a waiting one.
        assertNull(DaoManager.selectDownloadInfoByTitleId("11102"));
    }

    @Test
    public void episodesFinishedInTheSameUpdateAllLeaveTheDownloadingList() throws Exception {
        // On mobile data each episode's task is added but held, because the confirm is cancelled.
        network(ConnectivityManager.TYPE_MOBILE);
        DownloadVideoDialog sheet = openSheet();
        for (int i = 0; i < 2; i++) { // both wait for Wi-Fi
            tap(episode(sheet, i));
            tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_cancel));
        }
        tap(sheet.getDialog().findViewById(R.id.ll_look_hc));
        MyDownloadActivity downloads = (MyDownloadActivity) open(host);
        tap(row(downloads.mRecyclerView, 0));
        // Wi-Fi returns before the detail screen opens, so the screen starts with both rows still
        // waiting.
        network(ConnectivityManager.TYPE_WIFI);
        MyDownloadDetailActivity detail = (MyDownloadDetailActivity) open(downloads);
        assertEquals(2, detail.items.size());

        Map<String, DownloadState> done = new HashMap<>();
        done.put("11101", new DownloadState("11101", 3, 1f));
        done.put("11102", new DownloadState("11102", 3, 1f));
        // The manager keeps the open screen's listener in a private field. Reflection reaches it
        // so the test can push one update in which both episodes are done (state 3, progress 1).
        Field held = DownloadManager.class.getDeclaredField("statusListener");
        held.setAccessible(true);
        DownloadStateListener screen = (DownloadStateListener) held.get(DownloadManager.getInstance());
        screen.onStatusChanged(done, true); // the first update after opening only fills the rows
        // The second identical update must remove both rows at once and finish the screen.
        screen.onStatusChanged(done, true);
        assertTrue(detail.items.isEmpty() && detail.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** Downloads episodes 1 and 2 from the sheet on Wi-Fi, then opens 我的下载 from it. */
    private MyDownloadActivity downloadFirstTwo() throws Exception {
        DownloadVideoDialog sheet = openSheet();
        tap(episode(sheet, 0));
        tap(episode(sheet, 1));
        assertTrue(AppRun.waitFor(() -> finished("11101") && finished("11102")));
        tap(sheet.getDialog().findViewById(R.id.ll_look_hc));
        return (MyDownloadActivity) open(host);
    }

    /** A user's tap, once the screen has drawn what the last step showed. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.tap(view);
    }

    /** The i-th row of a download list as shown: its item, without the delete button under it. */
    private static View row(RecyclerView list, int i) {
        return list.getChildAt(i).findViewById(R.id.ll_item);
    }

    private static String toast() {
        // The toast's custom view carries its message in tv_toast.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    private DownloadVideoDialog openSheet() throws Exception {
        // This opens the details screen for series 111 with the title 恐龙世界 and every other
        // argument empty.
        VideoDetailsActivity.startVideoActivity(host, "111", "", "恐龙世界", "", "", "", "");
        VideoDetailsActivity details = (VideoDetailsActivity) open(host);
        // Later opens, such as 我的下载 from the sheet, start from the details screen.
        host = details;
        assertTrue(AppRun.waitFor(() -> details.bean.dt != null));
        AppRun.tap(details.findViewById(R.id.tv_download));
        FragmentManager shown = details.getSupportFragmentManager();
        // The sheet is shown under the tag download. The wait ends only when its list holds all
        // four episodes.
        assertTrue(AppRun.waitFor(() -> ((RecyclerView) ((DownloadVideoDialog) shown.findFragmentByTag("download"))
                .getDialog().findViewById(R.id.rv)).getAdapter().getItemCount() == 4));
        return (DownloadVideoDialog) shown.findFragmentByTag("download");
    }

    /** The sheet's row of the i-th episode, scrolled into view. */
    private static View episode(DownloadVideoDialog sheet, int i) throws Exception {
        RecyclerView list = sheet.getDialog().findViewById(R.id.rv);
        // Scrolling first makes the row laid out, because findViewByPosition returns null for a
        // position that has no view.
        list.scrollToPosition(i);
        AppRun.settle(50);
        return list.getLayoutManager().findViewByPosition(i);
    }

    private static boolean finished(String titleId) {
        DownloadInfoBean bean = DaoManager.selectDownloadInfoByTitleId(titleId);
        // A missing record counts as not finished.
        return bean != null && bean.getState() == 3;
    }

    private static File file(String titleId) {
        // Downloaded files are looked for as <titleId>.mp4 in the download folder of the app's
        // external files directory.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir("download"), titleId + ".mp4");
    }

    /** The activity the given one started, created as Android would. */
    private static Activity open(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // The looper then runs for 100 ms, so the new screen's first loads can land before the
        // caller reads it.
        AppRun.settle(100);
        return activity;
    }

    /** The device's network: a ConnectivityManager type, or OFFLINE. */
    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // For OFFLINE no network info is set; any other value becomes a connected network of that
        // type.
        shadowOf(cm).setActiveNetworkInfo(type == OFFLINE ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }
}
