/*
 * Builds one NewTiktokViewControl page by hand. setUp starts the server, resets the JumpUtils
 * page-jump gate the way SongsTest.freshProcess does, logs in, attaches the page to a bare
 * activity, gives it the first video the server lists for creator 402, marks it visible and drains
 * the main looper. firstVideo() is fetched again after each action to read the praise and focus
 * flags from the server. The assertions therefore check both the counter on screen and what the
 * backend stored.
 */
package cn.soldemex.ljy.movi.videocontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.common.SpHelper;
import app.util.JumpUtils;
import cn.soldemex.R;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.model.databean.SpotBean;
import cn.soldemex.edu.ui.myfollow.IPDetailsActivity;

/**
 * The short-video feed: a video page (NewTiktokViewControl) likes and unlikes the video,
 * follows its creator and opens the creator's page. No screen of the app hosts the feed, so the
 * page is shown in a plain activity with a video of creator 402 as the server lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class TiktokFeedTest {
    Activity feed;
    NewTiktokViewControl page;

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        Field gate = JumpUtils.class.getDeclaredField("lastJumpTime");
        gate.setAccessible(true);
        gate.setLong(null, 0);
        AppRun.logIn("13800000029");
        feed = Robolectric.buildActivity(Activity.class).setup().get();
        page = new NewTiktokViewControl(feed);
        feed.setContentView(page);
        page.setVideoData(firstVideo());
        page.setFragmentVisible(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void likeFollowAndOpenCreator() throws Exception {
        int likes = page.videoData.getPraiseCount();
        assertEquals(String.valueOf(likes), page.tv_praise.getText().toString());
        click(page.ll_praise);
        // One tap must raise the shown count by one, and the server must then report the video as
        // praised; the second tap must restore both.
        assertTrue(AppRun.waitFor(() -> page.tv_praise.getText().toString().equals(String.valueOf(likes + 1))));
        assertTrue(firstVideo().praise);
        click(page.ll_praise);
        assertTrue(AppRun.waitFor(() -> page.tv_praise.getText().toString().equals(String.valueOf(likes))));
        assertFalse(firstVideo().praise);

        click(page.ll_focus);
        // Following must hide ll_focus, and the server must then report the creator as followed.
        assertTrue(AppRun.waitFor(() -> page.ll_focus.getVisibility() == View.GONE));
        assertTrue(firstVideo().focus);

        click(page.iv_ip_header);
        Intent creator = shadowOf(feed).getNextStartedActivity();
        assertEquals(IPDetailsActivity.class.getName(), creator.getComponent().getClassName());
        // The creator id travels as the string extra ipId, so the test compares it with "402" and
        // not with a number.
        assertEquals("402", creator.getStringExtra("ipId"));
    }

    @Test
    public void loopingIsOnUntilTheFirstTapTurnsItOff() {
        click(page.ll_share);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_video_details_dialog_share_loopPlay));
        // The preference is read with true as its default, so an unset value means looping is on;
        // the first tap on loopPlay must store false and show the toast checked below.
        assertFalse(SpHelper.getInstance().getBoolean("tiktok_looping_play", true));
        assertEquals("已为您关闭启循环播放", AppRun.texts(ShadowToast.getLatestToast().getView(), new ArrayList<>()).get(0));
    }

    static SpotBean firstVideo() throws Exception {
        String list = AppRun.post("/cms/api/pgc/ipMediaList", "{\"ipId\":402,\"page\":0,\"limit\":10}");
        // Only dt[0] of the first page (limit 10) is used; Gson maps it onto SpotBean, and an
        // empty list throws here.
        return new Gson().fromJson(JsonParser.parseString(list).getAsJsonObject().getAsJsonArray("dt").get(0), SpotBean.class);
    }

    static void click(View view) {
        AppRun.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
