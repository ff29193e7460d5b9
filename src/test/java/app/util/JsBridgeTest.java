package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import cn.soldemex.R;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.ui.StartTest;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;

/** J74: an H5 page in the app's web screen asks the JS bridge ("soldemex") for the user. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    private static final String PHONE = "13800000074";

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        AppRun.logIn(PHONE);
        AppRun.freshProcess();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void j74_pageGetsTheLoggedInUserFromTheBridge() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebWActivity.launchWebChasing(from, Backend.base() + "/h5/campaign", "活动", 1, false, false);
        WebWActivity web = (WebWActivity) StartTest.next(from);
        WebView view = web.findViewById(R.id.tw_web_view);
        JsBridge soldemex = (JsBridge) shadowOf(view).getJavascriptInterface("soldemex");

        assertEquals(Backend.state().user(PHONE).id, soldemex.getUserInfo("userid"));
        assertEquals(PHONE, soldemex.getUserInfo("phone"));
    }
}
