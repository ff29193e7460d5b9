/*
 * Runs an EduIjkVideoPlayControl in a bare activity against a backend whose base URL
 * Backend.start(0) returns. setUp logs in over plain HTTP, stores the login reply as the app's
 * user_info and keeps the token for this test's own requests. The single test walks one session in
 * a fixed order: media list, quality switch and member-only refusal, playback speed, skipping the
 * ending, then stopping and polling the server's study history until the watched time shows up.
 * Each state it checks depends on the steps before it.
 */
package cn.soldemex.ljy.movi.videocontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.net.ApiClient;
import app.util.AppConfig;
import backend.Backend;
import cn.soldemex.R;
import cn.soldemex.edu.AppRun;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;

/**
 * The education player given a media list plays it, switches quality, refuses a member-only
 * tier to a user who is not a member, and reports how long was watched when the playback ends.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerControlsTest {

    private static final String PHONE = "13800000033";
    private String base;
    /**
     * Stays null until the login reply is parsed; post() adds the header only when it is set, so
     * the code and login requests go without it.
     */
    private String token;

    @Before
    public void startServerAndLogIn() throws Exception {
        base = Backend.start(0);
        // Publishes base under ApiClient.SERVER_PROPERTY for the app code; stopServer clears it so
        // later tests do not see this server's address.
        System.setProperty(ApiClient.SERVER_PROPERTY, base);
        post("/cms/api/u/code", "{\"phone\":\"" + PHONE + "\"}");
        // The login body needs the SMS code that the backend recorded for PHONE after the code
        // request just above.
        String login = post("/cms/api/u/login", "{\"phone\":\"" + PHONE + "\",\"code\":\""
                + Backend.state().smsCode(PHONE) + "\"}");
        AppConfig.preferences.putString("user_info", login);
        // The token is read from dt.token in the login reply; a reply without these fields throws
        // here and fails setUp.
        token = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("dt").get("token").getAsString();
    }

    @After
    public void stopServer() {
        System.clearProperty(ApiClient.SERVER_PROPERTY);
        Backend.stop();
    }

    @Test
    public void playsSwitchesQualityRefusesVipTierAndReportsProgress() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EduIjkVideoPlayControl player = new EduIjkVideoPlayControl(activity);
        activity.setContentView(player);
        player.setYGData("基础课程详情页", "test", "单片视频", "10111", "识字 第1课");

        List<CurrentMediasBean.QualitysBean> qualities = new ArrayList<>();
        qualities.add(quality("标清", "0", 1));
        qualities.add(quality("高清", "1", 0));
        qualities.add(quality("超清", "0", 1));
        // The tiers in order: index 0 is free and bought, index 1 needs membership type "1" and is
        // not bought, index 2 is free and bought. After the looper runs, the first tier is
        // expected to be playing.
        player.applyMediaList(qualities, true, false);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(player.player.isPlaying());
        assertTrue(player.isCasting);
        assertEquals("标清", player.getCurrentQuality().getQualityName());

        // Index 1 is the member-only, unbought tier. For this non-member user the switch must
        // return false and leave 标清 current.
        assertFalse(player.switchQuality(1));
        assertEquals("标清", player.getCurrentQuality().getQualityName());

        assertTrue(player.switchQuality(2));
        // Six seconds of looper time let the switch to index 2 complete before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("超清", player.getCurrentQuality().getQualityName());
        assertTrue(player.player.isPlaying());
        assertEquals(EduIjkVideoPlayControl.PLAY_STATE_PLAYING, player.getCurrentPlayState());

        // Settings: 1.5X reaches the player; 跳过片头片尾 skips the media's ending (at 300 s).
        player.selectedMedia = new CurrentMediasBean();
        player.onMoreClick();
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_video_details_dialog_more_playSpeed));
        RecyclerView speeds = ShadowDialog.getLatestDialog().findViewById(R.id.rv_video_details_dialog_speed);
        shadowOf(Looper.getMainLooper()).idle();
        // Child 4 of the speed list is the 1.5X entry. Two seconds of looper time at 1.5x must
        // move the position by 2000 × 1.5 = 3000 ms.
        AppRun.tap(speeds.getChildAt(4));
        int before = player.player.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(before + 3000, player.player.getCurrentPosition());
        player.onMoreClick();
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_video_details_dialog_more_skipHead));
        player.jumpHeaderEndSeconds = 300;
        player.player.seekTo(299000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Seeking to 299 s and running 2 s crosses jumpHeaderEndSeconds (300 s). The player must
        // then be at 360000 ms, the 360 s length the media URLs ask for, and no longer playing.
        assertEquals(360000, player.player.getCurrentPosition());
        assertFalse(player.player.isPlaying());

        player.stopPlayback();
        double played = 0;
        // The report reaches the server asynchronously, so the loop drains the main looper and
        // sleeps 50 ms up to 100 times (about 5 s of real time) until the server holds at least 6
        // watched seconds.
        for (int i = 0; i < 100 && played < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            played = watchedSeconds("10111");
        }
        assertTrue("watched " + played, played >= 6);
        player.release2();
    }

    private CurrentMediasBean.QualitysBean quality(String name, String needVipType, int purchased) {
        CurrentMediasBean.QualitysBean quality = new CurrentMediasBean.QualitysBean();
        quality.setQualityName(name);
        // Each tier gets a distinct file name from name.hashCode(), and duration=360 gives the 360
        // s media length that the ending check relies on.
        quality.setQualityUrl(base + "/media/10111_" + name.hashCode() + ".mp4?duration=360");
        quality.setNeedVipType(needVipType);
        quality.setPurchased(purchased);
        return quality;
    }

    /** playDuration the server holds for the title in the user's study history, or 0. */
    private double watchedSeconds(String titleId) throws Exception {
        // Reads the first 100 history entries; a reply without a dt array, or without this title,
        // yields 0, so the polling loop keeps waiting.
        JsonElement dt = JsonParser.parseString(post("/cms/api/c/edu/player/listV2",
                "{\"page\":\"0\",\"limit\":\"100\",\"modelType\":\"3\"}")).getAsJsonObject().get("dt");
        if (dt == null || !dt.isJsonArray()) return 0;
        JsonArray list = dt.getAsJsonArray();
        for (JsonElement item : list) {
            if (titleId.equals(item.getAsJsonObject().get("titleId").getAsString())) {
                return item.getAsJsonObject().get("playDuration").getAsDouble();
            }
        }
        return 0;
    }

    private String post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        if (token != null) connection.setRequestProperty("token", token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // For an HTTP error status, HttpURLConnection.getInputStream throws an IOException, so a
        // failed request fails the test instead of returning an error body.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
