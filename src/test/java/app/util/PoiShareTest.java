/*
 * Robolectric tests of the series details screen's ad panel and share sheets against the local
 * test server. openSeries launches the details screen through its own launch helper and waits
 * until the player is playing. reported searches the server's recorded events for a path together
 * with a fragment. toast reads the first text inside the latest custom toast view. Setup resets
 * the process, gives the device a connected Wi-Fi network, starts the server and logs a user in.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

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

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import cn.soldemex.R;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.model.databean.SpotBean;
import cn.soldemex.edu.ui.activity.ThirdPartyClassDetailsActivity;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;

/** Player-wide panels: the POI/ad panel under the player, share. */
@RunWith(RobolectricTestRunner.class)
public class PoiShareTest {

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is set as active, so any connectivity check in the screens
        // sees one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The network is in place before the server starts and the user logs in.
        AppRun.startServer();
        AppRun.logIn("13800000176");
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    static ThirdPartyClassDetailsActivity openSeries(String contentId) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ThirdPartyClassDetailsActivity.launch(host, contentId);
        ThirdPartyClassDetailsActivity series = Robolectric.buildActivity(ThirdPartyClassDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Each test starts from a series screen whose player is already playing.
        assertTrue(AppRun.waitFor(() -> series.mv.player.isPlaying()));
        return series;
    }


    static boolean reported(String path, String part) {
        // A match needs both strings in the same event, such as the path uploadAdvertisementData
        // together with type=0.
        for (String event : Backend.state().events()) if (event.contains(path) && event.contains(part)) return true;
        return false;
    }

    static String toast() {
        // The toast uses a custom view; AppRun.texts collects its texts, and the first one is the
        // message.
        return AppRun.texts(ShadowToast.getLatestToast().getView(), new ArrayList<>()).get(0);
    }

    @Test
    public void adUnderTheVideoOpensItsPage() throws Exception {
        ThirdPartyClassDetailsActivity series = openSeries("111");
        // One ad view must be shown, and its display must be reported with type=0, before the tap.
        assertTrue(AppRun.waitFor(() -> series.lin_advertisement.getChildCount() == 1 && reported("uploadAdvertisementData", "type=0")));
        AppRun.tap(series.lin_advertisement);
        Intent next = shadowOf(series).getNextStartedActivity();
        assertEquals(WebWActivity.class.getName(), next.getComponent().getClassName());
        // The ad opens the web screen on the test server's POI page, and the click is then
        // reported with type=1.
        assertEquals(AppRun.base + "/h5/poi/1", next.getStringExtra("url"));
        // The report is sent asynchronously, so the test waits for it instead of checking once.
        assertTrue(AppRun.waitFor(() -> reported("uploadAdvertisementData", "type=1")));
    }

    @Test
    public void seriesShareWithoutWeChatAsksToInstallIt() throws Exception {
        ThirdPartyClassDetailsActivity series = openSeries("111");
        // The share icon opens a dialog, which is fetched as the latest one shown.
        AppRun.tap(series.findViewById(R.id.iv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        // The looper is idled after the dialog is fetched, so its content is laid out before the
        // tap.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Tapping 微信 without WeChat installed must show the install hint rather than try to share.
        AppRun.tap(share.findViewById(R.id.ll_weixin));
        assertEquals("您未安装微信，请安装后分享", toast());
    }

    @Test
    public void spotShareFailsWithoutTheAppButIsCounted() throws Exception {
        // The spot is the first item the server returns for ipId 401, parsed with Gson into the
        // app's SpotBean.
        SpotBean spot = new Gson().fromJson(AppRun.post("/cms/api/pgc/ipMediaList", "{\"ipId\":401,\"page\":0,\"limit\":12}"), SpotBean.class).dt.get(0);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The share dialog is shown straight from DialogManager, with the host activity's class
        // name passed as the page.
        new DialogManager(host).showSpotShareDialog(host, false, spot, host.getClass().getName(), null);
        RecyclerView channels = ShadowDialog.getLatestDialog().findViewById(R.id.rv_video_details_dialog_share);
        // The channel list fills asynchronously; the wait ends when exactly 新浪微博 and 复制链接 are
        // listed.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(channels, new ArrayList<>()).equals(List.of("新浪微博", "复制链接"))));
        AppRun.tap(channels.getChildAt(0));
        assertTrue(AppRun.waitFor(() -> reported("forwardIPTitle", "type=weibo")));
        // The share fails because the app is not installed, yet the forward must still be reported
        // to the server with type=weibo.
        assertEquals(" 分享失败", ShadowToast.getTextOfLatestToast());
    }
}
