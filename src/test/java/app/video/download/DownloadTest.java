package app.video.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.common.core.media.download.DownloadManager;
import app.util.AppConfig;
import app.video.download.dialog.DownloadVideoDialog;
import cn.soldemex.R;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.db.gen.DaoManager;
import cn.soldemex.edu.model.bean.DownloadInfoBean;
import cn.soldemex.edu.model.databean.VideoDetailsBean;
import cn.soldemex.edu.ui.download.MyDownloadActivity;
import cn.soldemex.edu.ui.download.MyDownloadMorelActivity;
import cn.soldemex.edu.video.TestFullScreenActivity;

/**
 * J35: the download sheet of the series 恐龙世界 (episodes 1 and 2 downloadable, 3 without
 * download rights, 4 for VIP card holders), the files fetched from the server and recorded,
 * and 我的下载.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        AppRun.logIn("13800000035");
        AppConfig.setExitMode(1);
        Context app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1 << 20, 1 << 19, 1 << 19);
        network(ConnectivityManager.TYPE_WIFI);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        DownloadManager.getInstance().stopAll();
        AppRun.stopServer();
    }

    @Test
    public void j35_downloadEpisodesForOfflineViewing() throws Exception {
        DownloadVideoDialog sheet = openSheet();
        episode(sheet, 0).performClick();
        episode(sheet, 1).performClick();
        assertTrue(AppRun.waitFor(() -> finished("11101") && finished("11102")));
        assertEquals(2048, file("11101").length());

        sheet.getDialog().findViewById(R.id.ll_look_hc).performClick();
        MyDownloadActivity downloads = (MyDownloadActivity) open(host);
        assertEquals("[恐龙世界 科普动画, 2个视频/2个未观看, 97.5MB/97.5MB]",
                AppRun.texts(downloads.mRecyclerView.getChildAt(0), new ArrayList<>()).toString());

        downloads.mRecyclerView.getChildAt(0).findViewById(R.id.ll_item).performClick();
        MyDownloadMorelActivity series = (MyDownloadMorelActivity) open(downloads);
        assertEquals(2, series.mRecyclerView.getChildCount());
        assertEquals("[06:00, 恐龙世界 第1集, 科普动画, 未观看, 45.0MB]",
                AppRun.texts(series.mRecyclerView.getChildAt(0), new ArrayList<>()).toString());
        assertEquals("[07:00, 恐龙世界 第2集, 科普动画, 未观看, 52.5MB]",
                AppRun.texts(series.mRecyclerView.getChildAt(1), new ArrayList<>()).toString());

        offline();
        series.mRecyclerView.getChildAt(0).findViewById(R.id.ll_item).performClick();
        TestFullScreenActivity player = (TestFullScreenActivity) open(series);
        assertEquals(file("11101").getPath(), player.moviPlayerControl.getCurrentQuality().qualityUrl);
        assertTrue(player.moviPlayerControl.player.isPlaying());
    }

    // ---------------------------------------------------------------- helpers

    private DownloadVideoDialog openSheet() throws Exception {
        VideoDetailsBean details = VideoDetailsBean.parse(AppRun.post("/cms/api/c/content", "{\"contentId\":111}"));
        DownloadVideoDialog sheet = new DownloadVideoDialog();
        sheet.setVideoDetailsWithSource(details, "视频详情");
        sheet.show(host.getSupportFragmentManager(), "download");
        assertTrue(AppRun.waitFor(() -> sheet.getDialog() != null
                && ((RecyclerView) sheet.getDialog().findViewById(R.id.rv)).getAdapter().getItemCount() == 4));
        return sheet;
    }

    /** The sheet's row of the i-th episode, scrolled into view. */
    private static View episode(DownloadVideoDialog sheet, int i) throws Exception {
        RecyclerView list = sheet.getDialog().findViewById(R.id.rv);
        list.scrollToPosition(i);
        AppRun.settle(50);
        return list.getLayoutManager().findViewByPosition(i);
    }

    private static boolean finished(String titleId) {
        DownloadInfoBean bean = DaoManager.selectDownloadInfoByTitleId(titleId);
        return bean != null && bean.getState() == 3;
    }

    private static File file(String titleId) {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir("download"), titleId + ".mp4");
    }

    /** The activity the given one started, created as Android would. */
    private static android.app.Activity open(android.app.Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends android.app.Activity> cls =
                (Class<? extends android.app.Activity>) Class.forName(intent.getComponent().getClassName());
        android.app.Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        AppRun.settle(100);
        return activity;
    }

    private static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }
}
