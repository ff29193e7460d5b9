/*
 * Robolectric tests of casting from the player. A one-quality media list starts local playback.
 * Tapping the top bar's cast icon lists the devices named by a system property. Tapping a device
 * hands the url to LelinkSourceSDK, and local playback is expected to stop. After every tap or
 * call, the main looper is idled so that posted work runs before the asserts. The properties a
 * test sets are cleared after it, and each test releases its player with release2.
 */
package app.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.hpplay.sdk.source.api.LelinkSourceSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.media.player.listener.DeviceScanController;

import cn.soldemex.edu.AppRun;
import cn.soldemex.ljy.movi.model.CurrentMediasBean;
import cn.soldemex.ljy.movi.videocontrol.EduIjkVideoPlayControl;

/**
 * From the player's cast button the user picks a TV found on the network (the cast setting
 * names it) and the video's url goes to that TV, which plays it; the player stops playing here.
 */
@RunWith(RobolectricTestRunner.class)
public class CastToTvTest {

    private static final String URL = "http://127.0.0.1:9/media/10111.mp4?duration=360";

    @After
    public void clearSetting() {
        // The manufacturer key is the prefix plus the device name, so it is cleared under the same
        // concatenated name that the first test set.
        System.clearProperty(LelinkSourceSDK.DEVICES_PROPERTY);
        System.clearProperty(LelinkSourceSDK.MANUFACTURER_PROPERTY + "客厅电视");
    }

    @Test
    public void pickedTvGetsTheVideoUrl() {
        System.setProperty(LelinkSourceSDK.DEVICES_PROPERTY, "客厅电视");
        // This ties the device 客厅电视 to the stbid that playScannedDevice later looks for.
        System.setProperty(LelinkSourceSDK.MANUFACTURER_PROPERTY + "客厅电视", "{\"stbid\":\"TV2024\"}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The grant goes through the application's shadow, so permission checks made from the
        // player's context see it as held.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        EduIjkVideoPlayControl player = new EduIjkVideoPlayControl(activity);
        activity.setContentView(player);
        CurrentMediasBean.QualitysBean quality = new CurrentMediasBean.QualitysBean();
        quality.setQualityName("标清");
        quality.setQualityUrl(URL);
        player.applyMediaList(Collections.singletonList(quality), true, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Playback has to be running before the cast, so that the later assertFalse shows the cast
        // stopped it.
        assertTrue(player.player.isPlaying());

        AppRun.tap(player.topView.tpImageView);
        shadowOf(Looper.getMainLooper()).idle();
        // The first row of the device list is expected to be a TextView showing the name set in
        // the devices property.
        TextView tv = (TextView) player.castDeviceList.getChildAt(0);
        assertEquals("客厅电视", tv.getText().toString());
        AppRun.tap(tv);
        shadowOf(Looper.getMainLooper()).idle();

        // After the tap, the SDK must hold exactly the url given to the player and report playing.
        // The player must be in DLNA mode with its own playback stopped, and the manager must
        // report a cast.
        assertEquals(URL, LelinkSourceSDK.getInstance().getPlayUrl());
        assertEquals(LelinkSourceSDK.PLAY_STATE_PLAYING, LelinkSourceSDK.getInstance().getPlayState());
        assertTrue(player.isDlnaMode);
        assertFalse(player.player.isPlaying());
        assertTrue(DlnaManager.getInstance().isCasting());

        // The second child of the casting overlay ends the cast, and local playback is then
        // expected to resume.
        AppRun.tap(player.dlnaLayout.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DlnaManager.getInstance().isCasting());
        assertTrue(player.player.isPlaying());

        // A box's scanned code finds the TV whose TV client announces that stbid.
        player.playScannedDevice("stbid=TV2024");
        // The code carries the stbid set in the manufacturer property, so the player is expected
        // to find that TV and return to DLNA mode.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isDlnaMode);
        player.release2();
    }

    @Test
    public void seekingWhileCastingKeepsTheVideoGoing() {
        System.setProperty(LelinkSourceSDK.DEVICES_PROPERTY, "客厅电视");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        EduIjkVideoPlayControl player = new EduIjkVideoPlayControl(activity);
        activity.setContentView(player);
        // This collects completion events; a seek while casting must leave it empty.
        List<String> heard = new ArrayList<>();
        player.setPlayListener(new DeviceScanController() {
            @Override
            public void onComplete() {
                heard.add("complete");
            }
        });
        CurrentMediasBean.QualitysBean quality = new CurrentMediasBean.QualitysBean();
        quality.setQualityName("标清");
        quality.setQualityUrl(URL);
        player.applyMediaList(Collections.singletonList(quality), true, false);
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.tap(player.topView.tpImageView);
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.tap(player.castDeviceList.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idle();

        // The SDK's position is compared with the first argument, 60, and it must still report
        // playing afterwards.
        player.onSeekTo(60, 60000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60, LelinkSourceSDK.getInstance().getPosition());
        assertEquals(LelinkSourceSDK.PLAY_STATE_PLAYING, LelinkSourceSDK.getInstance().getPlayState());
        // No onComplete may reach the listener, so the seek did not end playback as if the video
        // had finished.
        assertTrue(heard.isEmpty());
        player.release2();
    }
}
