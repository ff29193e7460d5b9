/*
 * Robolectric tests of how screens react to failing server answers. A server refusal must show the
 * server's own message as a toast. A login the server has dropped must be cleared, with the login
 * screen started. With no backend running, the network-error toast must show while the home list
 * still holds its two tabs. Each test starts the local test server and stops it afterwards.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.util.AppConfig;
import backend.Backend;
import cn.soldemex.R;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.ui.EduLoginActivity;
import cn.soldemex.edu.ui.LauncherActivity;
import cn.soldemex.edu.ui.StartTest;
import cn.soldemex.edu.ui.activity.EduActivity;
import cn.soldemex.edu.ui.eduactivity.MxmsdetailsActivity;

/** The answers every job rests on: a refusal, an expired login, no server at all. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {
    private static final String PHONE = "13800000099";

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        AppConfig.preferences.putBoolean("ISYS", true);
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void refusalShowsTheServersMessage() throws Exception {
        AppRun.logIn(PHONE);
        // This is a deep link to school 999, routed through LauncherActivity the way the system
        // would deliver it. The test expects the server to refuse that id.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("soldemex://open?type=jumpEduCourse&jumpId=999"));
        link.setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class, link).setup().get();
        Activity school = StartTest.next(launcher);
        assertTrue(school instanceof MxmsdetailsActivity);
        // The toast text must be the server's message, 学校不存在, not a generic error.
        assertTrue(AppRun.waitFor(() -> "学校不存在".equals(StartTest.toast())));
    }

    @Test
    public void expiredLoginIsClearedAndLoginOpens() throws Exception {
        AppRun.logIn(PHONE);
        // Logging out through the API while the app keeps its stored login leaves that login stale
        // for the calls the launcher makes.
        AppRun.post("/cms/api/u/logout", "{}");
        StartTest.launcher();
        // The login is cleared asynchronously, so the test waits for isLoggedIn to turn false
        // before checking the started activity.
        assertTrue(AppRun.waitFor(() -> !SleafApplication.getInstance().isLoggedIn()));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EduLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void noServerShowsNetError() throws Exception {
        // Stopping the backend makes every request from the home screen fail to connect.
        Backend.stop();
        EduActivity edu = StartTest.home();
        assertTrue(AppRun.waitFor(() -> edu.getString(R.string.net_error).equals(StartTest.toast())));
        // Even when the requests fail, the home list shows its two fixed entries, 首页 and 我的.
        assertEquals(List.of("首页", "我的"), StartTest.texts(edu.rv_main));
    }
}
