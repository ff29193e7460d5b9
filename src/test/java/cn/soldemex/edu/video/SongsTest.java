/*
 * Exercises the children's song search screen and the audio player against the local server, as a
 * user who is logged in during setUp. setUp starts the server, resets the page-jump gate and logs
 * in before it creates the host activity. Each test starts a screen from the host and builds it
 * from the recorded intent with open(). The static helpers have package access, so other tests in
 * cn.soldemex.edu.video can call them.
 */
package cn.soldemex.edu.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.util.AppConfig;
import app.util.JumpUtils;
import cn.soldemex.R;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.ui.SearchSongActivity;
import cn.soldemex.edu.video.movi_test.ui.TestAudioActivity;
import cn.soldemex.ljy.movi.service.PlayerService;
import cn.soldemex.ljy.movi.videocontrol.EduIjkVideoPlayControl;

/** Children's songs: searching them, and the audio player. */
@RunWith(RobolectricTestRunner.class)
public class SongsTest {
    Activity host;

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        freshProcess();
        AppRun.logIn("13800000028");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void searchSongs() throws Exception {
        SearchSongActivity.start(host);
        SearchSongActivity search = open(host, SearchSongActivity.class);
        assertTrue(AppRun.waitFor(() -> texts(search.rv_hot).contains("英语儿歌")));
        // The negative check runs only after waitFor has seen the hot list filled, so it cannot
        // pass just because the list is still empty.
        assertFalse(texts(search.rv_hot).contains("恐龙世界"));

        search.et_search.setText("儿歌");
        // Typing alone, with no search action, is expected to fill lv_search with suggestions such
        // as an episode name.
        assertTrue(AppRun.waitFor(() -> texts(search.lv_search).contains("英语儿歌 第1集")));
        search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // This is checked with no wait: the search action must hide the suggestion list
        // synchronously, while the results in topicFragment arrive later.
        assertEquals(View.GONE, search.lv_search.getVisibility());
        assertTrue(AppRun.waitFor(() -> texts(search.topicFragment.mRecyclerView).contains("英语儿歌")));
        // The submitted word must be stored in the song_record preference string.
        assertTrue(AppConfig.preferences.getString("song_record").contains("儿歌"));

        click(search.tv_mcu);
        search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.waitFor(() -> texts(search.mcuFragment.mRecyclerView).contains("英语儿歌 第1集")));
        // After switching to tv_mcu and searching again, tapping the first result's ll_item must
        // start TestFullScreenActivity for title 11201 with type CHILDREN_SONG, as the following
        // asserts read from the recorded intent.
        click(search.mcuFragment.mRecyclerView.getChildAt(0).findViewById(R.id.ll_item));
        Intent play = shadowOf(search).getNextStartedActivity();
        assertEquals(TestFullScreenActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("11201", play.getStringExtra("titleId"));
        assertEquals("CHILDREN_SONG", play.getStringExtra("type"));
    }

    @Test
    public void searchSentBeforeSuggestionsKeepsResults() throws Exception {
        SearchSongActivity.start(host);
        SearchSongActivity search = open(host, SearchSongActivity.class);
        assertTrue(AppRun.waitFor(() -> texts(search.rv_hot).contains("英语儿歌")));
        // The search goes out before the suggestions for the typed word come back.
        search.et_search.setText("儿歌");
        search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.waitFor(() -> texts(search.topicFragment.mRecyclerView).contains("英语儿歌")));
        assertTrue(AppRun.answered());
        // These checks run after AppRun.answered() holds. Late suggestions must not reopen
        // lv_search or hide the results panel ll_two.
        assertEquals(View.VISIBLE, search.ll_two.getVisibility());
        assertEquals(View.GONE, search.lv_search.getVisibility());
    }

    @Test
    public void blankSearchRefused() throws Exception {
        SearchSongActivity.start(host);
        SearchSongActivity search = open(host, SearchSongActivity.class);
        // hotAdapter becomes non-null once the screen has loaded, so the blank search below is
        // sent to a fully set-up screen.
        assertTrue(AppRun.waitFor(() -> search.hotAdapter != null));
        // Text with only spaces counts as blank. The search is refused with a toast, nsv stays
        // shown and ll_two stays hidden.
        search.et_search.setText("  ");
        search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The toast uses a custom view, so its message is read from that view's tv_toast and not
        // from a toast text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals("请输入要搜索的内容", toast.getText().toString());
        assertEquals(View.VISIBLE, search.nsv.getVisibility());
        assertEquals(View.GONE, search.ll_two.getVisibility());
    }

    @Test
    public void playSongAudio() throws Exception {
        TestAudioActivity.start(host, "11201", "112", "CHILDREN_SONG", "");
        TestAudioActivity audio = open(host, TestAudioActivity.class);
        EduIjkVideoPlayControl player = audio.findViewById(R.id.moviPlayerControl);
        assertTrue(AppRun.waitFor(() -> player.getCurrentPlayState() == EduIjkVideoPlayControl.PLAY_STATE_PLAYING));
        // The chosen quality's URL must point at the server's media file for title 11201.
        assertTrue(player.getCurrentQuality().qualityUrl.contains("/media/11201.mp4"));
        // The audio screen is expected to start PlayerService on the application, where the shadow
        // records started services.
        assertEquals(PlayerService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        audio.onBackPressed();
        assertTrue(audio.isFinishing());
        // A back press must both finish the screen and return the player to PLAY_STATE_IDLE.
        assertEquals(EduIjkVideoPlayControl.PLAY_STATE_IDLE, player.getCurrentPlayState());
    }

    /** The page-jump gate starts over, as in a new process (the test clock restarts per test). */
    static void freshProcess() throws Exception {
        Field gate = JumpUtils.class.getDeclaredField("lastJumpTime");
        gate.setAccessible(true);
        // lastJumpTime is static, so the write takes a null instance; setAccessible lets it
        // through whatever access modifier the field has.
        gate.setLong(null, 0);
    }

    static <T extends Activity> T open(Activity caller, Class<T> cls) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void click(View view) {
        AppRun.tap(view);
        // Runs the work that the tap posted to the main looper, so the caller can assert on its
        // effects right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> texts(View view) {
        // Hands AppRun.texts a new list to fill for this view.
        return AppRun.texts(view, new ArrayList<>());
    }
}
