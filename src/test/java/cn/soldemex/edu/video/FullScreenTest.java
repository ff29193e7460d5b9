/*
 * Drives the two full-screen player screens under Robolectric against a local server that is
 * started for each test. Each test calls a static launcher from a bare host activity, takes the
 * intent the host's shadow recorded, builds the target screen from it and checks that the player
 * is playing the expected title. setUp resets process state, then marks the network as connected
 * Wi-Fi, and only then starts the server; tearDown stops the server. For a guest, the launch is
 * expected to go to the login screen first, and the test expects the player to start from the same
 * host once login completes.
 */
package cn.soldemex.edu.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;


import backend.Backend;
import cn.soldemex.R;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.ui.AccountTest;
import cn.soldemex.edu.ui.EduLoginActivity;

/** A single video or a live stream played full screen (EduFullScreenActivity, TestFullScreenActivity). */
@RunWith(RobolectricTestRunner.class)
public class FullScreenTest {

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets the ConnectivityManager shadow's active network to a connected Wi-Fi network
        // (TYPE_WIFI, subtype 0, available), so the app's connectivity queries during the test see
        // a live connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }


    /**
     * A plain Activity that setup() takes through create, start and resume; it only serves as the
     * caller whose startActivity calls the shadow records.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Checks the recorded intent's target class before building the screen. A launch that went
        // to another screen then fails here with both class names, not later with a cast error; a
        // null intent (nothing started) fails with an exception.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void singleVideoPlaysFullScreen() throws Exception {
        AppRun.logIn("13800000174");
        Activity host = host();
        // Only the first argument is checked afterwards: it comes back as the playing media's
        // title id at the last assertion.
        EduFullScreenActivity.launchSingleVideo(host, "12201", "122", "2", "");
        EduFullScreenActivity full = open(EduFullScreenActivity.class, shadowOf(host).getNextStartedActivity());
        assertTrue(AppRun.waitFor(() -> full.moviPlayerControl.player.isPlaying()));
        assertEquals("合唱入门 第1集", full.moviPlayerControl.titleText.getText().toString());
        assertEquals("12201", full.moviPlayerControl.playingMedia.getTitleId());
    }

    @Test
    public void liveUrlPlaysFullScreen() throws Exception {
        AppRun.logIn("13800000174");
        Activity host = host();
        String url = AppRun.base + "/media/live1.m3u8";
        EduFullScreenActivity.launchLiveUrl(host, url, "一年级频道", true);
        EduFullScreenActivity full = open(EduFullScreenActivity.class, shadowOf(host).getNextStartedActivity());
        assertTrue(AppRun.waitFor(() -> full.moviPlayerControl.player.isPlaying()));
        assertEquals("一年级频道", full.moviPlayerControl.titleText.getText().toString());
    }

    @Test
    public void guestLogsInFirstThenTheVideoPlays() throws Exception {
        Activity host = host();
        EduFullScreenActivity.launchSingleVideo(host, "12201", "122", "2", "");
        // No one is logged in here, so open() requires the launch to have gone to EduLoginActivity
        // instead of the player.
        EduLoginActivity login = open(EduLoginActivity.class, shadowOf(host).getNextStartedActivity());
        login.etPhone.setText("13800000175");
        AppRun.tap(login.findViewById(R.id.tv_send_code));
        assertTrue(AppRun.waitFor(() -> AccountTest.codeSent("13800000175")));
        // The code typed is the one the backend recorded for this phone, which exists only after
        // the wait above succeeds.
        login.etCode.setText(Backend.state().smsCode("13800000175"));
        login.checkbox.setChecked(true);
        AppRun.tap(login.findViewById(R.id.tv_login));
        assertTrue(AppRun.waitFor(() -> login.rlSuccess.getVisibility() == android.view.View.VISIBLE));
        // The test expects that dismissing the success panel starts the player, and that the start
        // is recorded on the original host rather than on the login screen.
        AppRun.tap(login.findViewById(R.id.tv_know));
        EduFullScreenActivity full = open(EduFullScreenActivity.class, shadowOf(host).getNextStartedActivity());
        assertTrue(AppRun.waitFor(() -> full.moviPlayerControl.player.isPlaying()));
        assertEquals("12201", full.moviPlayerControl.playingMedia.getTitleId());
    }

    @Test
    public void projectPagePlaysItsTitle() throws Exception {
        AppRun.logIn("13800000174");
        Activity host = host();
        TestFullScreenActivity.launchProjectPage(host, "11102", "111", "2", "");
        TestFullScreenActivity full = open(TestFullScreenActivity.class, shadowOf(host).getNextStartedActivity());
        assertTrue(AppRun.waitFor(() -> full.moviPlayerControl.player.isPlaying()));
        assertEquals("11102", full.moviPlayerControl.playingMedia.getTitleId());
    }
}
