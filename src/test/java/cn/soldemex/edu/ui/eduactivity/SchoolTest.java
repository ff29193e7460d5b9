/*
 * Walks from the school list to a school's course page, and through the edu video detail screen,
 * against a local test server as a logged-in user. setUp resets the process, reports Wi-Fi as
 * connected and logs in. Each test builds its activities from the Intents that their start helpers
 * or row taps issue, then waits for the network loads before asserting.
 */
package cn.soldemex.edu.ui.eduactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.AppConfig;
import cn.soldemex.R;
import cn.soldemex.edu.AppRun;

/** Edu detail screens: schools and a school's courses, edu video details. */
@RunWith(RobolectricTestRunner.class)
public class SchoolTest {

    @Before
    public void setUp() throws Exception {
        AppRun.freshProcess();
        // Reports a connected Wi-Fi network to the app's connectivity checks.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppRun.startServer();
        AppRun.logIn("13800000173");
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }


    static List<String> texts(View view) {
        return AppRun.texts(view, new ArrayList<>());
    }

    @Test
    public void schoolSearchOpensItsCourses() throws Exception {
        // The grade code is stored before the list activity is created, so it is already in place
        // when the list loads.
        AppConfig.preferences.putString("GRADECODE", "GRADE_ONE");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MxmsActivity.start(host);
        MxmsActivity schools = Robolectric.buildActivity(MxmsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(AppRun.waitFor(() -> texts(schools.re).equals(List.of("实验小学", "育才学校"))));

        // The search runs through the editor's IME_ACTION_SEARCH, as a press of the keyboard's
        // search key would, and narrows the list to one school.
        schools.edit_search.setText("育才");
        schools.edit_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppRun.waitFor(() -> texts(schools.re).equals(List.of("育才学校"))));
        AppRun.tap(schools.re.getChildAt(0));
        // Tapping the row starts the details activity, which is built straight from that Intent.
        Intent next = shadowOf(schools).getNextStartedActivity();
        MxmsdetailsActivity school = Robolectric.buildActivity(MxmsdetailsActivity.class, next).setup().get();
        // The school page plays its first lesson, 10211, on its own, and shows the school's name
        // and intro.
        assertTrue(AppRun.waitFor(() -> school.mv.player.isPlaying()));
        assertEquals("育才学校", school.nametext.getText().toString());
        assertEquals("一线教师精讲每一课。", school.intro.getText().toString());
        assertEquals("10211", school.mv.playingMedia.getTitleId());
        // Only the first row's three texts are compared: title, grade label and duration.
        assertEquals(List.of("一年级数学·准备课 第1课", "一年级-第1课", "06:00"), texts(school.re).subList(0, 3));
        // Tapping the third visible row switches playback from 10211 to 10221.
        AppRun.tap(school.re.getChildAt(2));
        assertTrue(AppRun.waitFor(() -> "10221".equals(school.mv.playingMedia.getTitleId()) && school.mv.player.isPlaying()));
    }

    @Test
    public void videoDetailsPlaysThePickedEpisode() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens series 111 directly; its title and episodes match those on the series screen.
        EduVideoDetailsActivity.start(host, "111");
        EduVideoDetailsActivity details = Robolectric.buildActivity(EduVideoDetailsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(AppRun.waitFor(() -> details.mv.player.isPlaying()));
        assertEquals("恐龙世界", details.tv_title.getText().toString());
        assertEquals("恐龙世界 第1集", details.title.getText().toString());
        assertEquals("11101", details.mv.playingMedia.getTitleId());
        // Compares the first two rows, each with three texts.
        assertEquals(List.of("恐龙世界 第1集", "科普动画", "06:00", "恐龙世界 第2集", "科普动画", "07:00"), texts(details.re).subList(0, 6));
        // Tapping the second row plays 11102 and moves the episode title to 第2集.
        AppRun.tap(details.re.getChildAt(1));
        assertTrue(AppRun.waitFor(() -> "11102".equals(details.mv.playingMedia.getTitleId()) && details.mv.player.isPlaying()));
        assertEquals("恐龙世界 第2集", details.title.getText().toString());
    }
}
