/*
 * Robolectric tests of the web screen's JS bridge and its file chooser. A campaign page opened
 * through WebWActivity must expose a JsBridge under the name soldemex that returns the logged-in
 * user's id and phone. An image upload whose permissions are refused must answer the page's
 * callback with null, both when the refusal is permanent and when it is a one-time refusal. Setup
 * starts the server, stores a login and calls freshProcess. The refuse helper plays a full denial
 * back into the activity's pending permission request.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import cn.soldemex.R;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.ui.StartTest;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;

/** An H5 page in the app's web screen asks the JS bridge ("soldemex") for the user. */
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
    public void pageGetsTheLoggedInUserFromTheBridge() throws Exception {
        WebWActivity web = openCampaign();
        WebView view = web.findViewById(R.id.tw_web_view);
        // The bridge object is taken from the WebView's shadow by the name it was registered
        // under.
        JsBridge soldemex = (JsBridge) shadowOf(view).getJavascriptInterface("soldemex");

        // The expected id comes from the test backend's record of the user, so the bridge has to
        // report the server's id for that phone.
        assertEquals(Backend.state().user(PHONE).id, soldemex.getUserInfo("userid"));
        assertEquals(PHONE, soldemex.getUserInfo("phone"));
    }

    /** The page's image upload hears "nothing picked" when the user refuses the permissions, so it can be used again. */
    @Test
    public void refusedImageUploadIsAnswered() throws Exception {
        WebWActivity web = openCampaign();
        WebView view = web.findViewById(R.id.tw_web_view);
        // The chrome client the screen installed is called directly, as the WebView would call it
        // for an input element.
        WebChromeClient chrome = shadowOf(view).getWebChromeClient();
        List<Uri[]> answers = new ArrayList<>();
        // Each answer the chooser sends back to the page is appended here, so the list's size
        // counts one answer per request.
        ValueCallback<Uri[]> upload = answers::add;
        // This is a single-file, image-only chooser request with capture off; the rest of its
        // fields are empty.
        WebChromeClient.FileChooserParams images = new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };

        // Refused for good: the settings prompt, confirmed.
        chrome.onShowFileChooser(view, upload, images);
        refuse(web);
        // After a permanent refusal, a settings prompt is shown. Tapping its ok button must still
        // send the page null right away.
        AppRun.tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_ok));
        assertEquals(1, answers.size());
        assertNull(answers.get(0));

        // Refused once.
        for (String permission : web.requiredPermissions) {
            // With a rationale to show for every required permission, the next denial counts as a
            // one-time refusal, and the page must be answered without a settings prompt.
            shadowOf(web.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // The same callback object is reused, so the second answer lands at index 1.
        chrome.onShowFileChooser(view, upload, images);
        refuse(web);
        assertEquals(2, answers.size());
        assertNull(answers.get(1));
    }

    /** The user answers the system's permission request with "deny" for all. */
    /** The campaign page, opened from another screen as the app opens it. */
    private static WebWActivity openCampaign() throws Exception {
        // A plain host activity launches the web screen, and StartTest.next builds the activity it
        // started.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebWActivity.launchWebChasing(from, Backend.base() + "/h5/campaign", "活动", 1, false, false);
        return (WebWActivity) StartTest.next(from);
    }

    private static void refuse(WebWActivity web) {
        shadowOf(Looper.getMainLooper()).idle();
        // The runtime permission request appears as an activity started for result, whose action
        // ends in REQUEST_PERMISSIONS.
        ShadowActivity.IntentForResult asked = shadowOf(web).getNextStartedActivityForResult();
        assertTrue(asked.intent.getAction().endsWith("REQUEST_PERMISSIONS"));
        // The helper answers for exactly the permissions that were asked for, in their order.
        String[] names = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        // Every requested permission is denied. Names and results go back in the extras that
        // Android uses for a permission result.
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Delivering the result and then idling the looper lets the activity run its permission
        // callback before the test reads the answers.
        shadowOf(web).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
