/*
 * Checks what happens when a page hands off to another app and this phone has none that can take
 * it. Robolectric is set with checkActivities(true), so starting an intent that nothing resolves
 * fails as it would on a device. A bare host activity launches the web pages and the feedback
 * page, and AccountTest builds them. The bridge and the web view client are then called directly,
 * as page script or navigation would call them. Each case checks the toast or the return value,
 * that nothing was started, and that the page did not close.
 */
package cn.soldemex.edu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.JsBridge;
import app.util.JumpUtils;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.ui.eduactivity.WebWActivity;

/** A page opens a WeChat mini program, the app a QQ chat; this phone has neither app. */
@RunWith(RobolectricTestRunner.class)
public class OutsideAppsTest {
    /**
     * A plain Activity that only serves as the context for the static launchers; it shows no
     * content of its own.
     */
    Activity host;

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        // A fresh process comes before initSdks, so the SDKs are set up on clean state.
        AccountTest.freshProcess();
        SleafApplication.getInstance().initSdks(); // what the launcher does once the user consents
        shadowOf(SleafApplication.getInstance()).checkActivities(true); // intents nobody handles fail, as on a phone
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void miniProgramAndQqChatWithoutTheApps() throws Exception {
        WebWActivity.launchWeb(host, AppRun.base + "/h5/event", "活动", 1, false, false, "");
        WebWActivity web = AccountTest.open(host, WebWActivity.class);
        // The bridge object is the one the page registered under the name "soldemex". jumpApplets
        // is called on it directly, as page JavaScript would call it.
        JsBridge page = (JsBridge) shadowOf(web.tw_web_view).getJavascriptInterface("soldemex");
        page.jumpApplets("{\"type\":1,\"appletId\":\"gh_0123456789ab\",\"appletPath\":\"pages/index/index\"}");
        // Lets the posted toast appear before it is read.
        AppRun.settle(100);
        assertEquals("您还没有安装微信", AccountTest.toast());
        // With no app to take it, nothing is started and the page stays open.
        assertNull(shadowOf(web).getNextStartedActivity());
        assertFalse(web.isFinishing());

        FeedbackActivity.launch(host);
        FeedbackActivity feedback = AccountTest.open(host, FeedbackActivity.class);
        // false tells the caller that the chat could not be opened; no intent is left behind.
        assertFalse(feedback.openQqService("UEICwXBPx-Ft-YoqM3J8Dwej3kyhth6h"));
        assertNull(shadowOf(feedback).getNextStartedActivity());
    }

    @Test
    public void weChatPayLinkWithoutTheAppLeavesThePageOpen() throws Exception {
        WebWActivity.launchWeb(host, AppRun.base + "/h5/event", "活动", 1, false, false, "");
        WebWActivity web = AccountTest.open(host, WebWActivity.class);
        // true means the client handled the pay link itself instead of loading it, and the page
        // does not close when the hand-off fails.
        assertTrue(shadowOf(web.tw_web_view).getWebViewClient().shouldOverrideUrlLoading(web.tw_web_view, "weixin://wap/pay?prepayid=1"));
        assertFalse(web.isFinishing());

        // A fresh process between the two pages, so the half page does not inherit the first
        // page's state.
        AccountTest.freshProcess();
        WebhalfActivity.startWithTitle(host, AppRun.base + "/h5/event", "商品", "");
        WebhalfActivity half = AccountTest.open(host, WebhalfActivity.class);
        WebView page = half.tw_web_view;
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://wap/pay?prepayid=1"));
        assertFalse(half.isFinishing());
    }

    /** A link to the page's own site stays in the page; one to another site opens in the browser. */
    @Test
    public void linksToOtherSitesOpenInTheBrowser() throws Exception {
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/page"));
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(browse, new ResolveInfo()); // this phone has a browser
        WebWActivity.launchWeb(host, AppRun.base + "/h5/event", "活动", 1, false, false, "");
        WebWActivity web = AccountTest.open(host, WebWActivity.class);
        // A link to the page's own site returns false, so the WebView loads it in place.
        assertFalse(shadowOf(web.tw_web_view).getWebViewClient().shouldOverrideUrlLoading(web.tw_web_view, AppRun.base + "/h5/news/1"));
        assertTrue(shadowOf(web.tw_web_view).getWebViewClient().shouldOverrideUrlLoading(web.tw_web_view, "https://other.example/page"));
        // filterEquals compares action, data, type, class and categories but ignores extras, so
        // the started intent only has to be the same view request.
        assertTrue(browse.filterEquals(shadowOf(web).getNextStartedActivity()));

        AccountTest.freshProcess();
        WebhalfActivity.startWithTitle(host, AppRun.base + "/h5/event", "商品", "");
        WebhalfActivity half = AccountTest.open(host, WebhalfActivity.class);
        WebView page = half.tw_web_view;
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, AppRun.base + "/h5/news/1"));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://other.example/page"));
        assertTrue(browse.filterEquals(shadowOf(half).getNextStartedActivity()));
    }
}
