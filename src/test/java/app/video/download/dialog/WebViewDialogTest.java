/*
 * One test opens an ad's web page through the ad's own jump code, as the live room would, and
 * checks it end to end. A type "1" Universaljump with a message URL goes to liveadvertisementjump
 * with a bare FragmentActivity and its fragment manager. The test then finds the dialog fragment
 * by its "webview" tag and checks the URL its WebView loaded. It taps the close button and checks
 * that both the dialog window and the fragment are gone.
 */
package app.video.download.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.soldemex.R;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.model.Universaljump;

/** The web dialog an H5 ad (types 1 to 3) opens over the live room: the ad's page, closed again with its close button. */
@RunWith(RobolectricTestRunner.class)
public class WebViewDialogTest {

    @Test
    public void adOpensItsPageInAWebDialog() {
        FragmentActivity live = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Universaljump ad = new Universaljump();
        ad.setType("1");
        ad.setMessageUrl("https://h5.example/ad");
        ad.liveadvertisementjump(live, live.getSupportFragmentManager(), "直播间");
        // Runs the work the jump left on the main looper, so the dialog fragment is added and
        // shown before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();

        WebViewDialog dialog = (WebViewDialog) live.getSupportFragmentManager().findFragmentByTag("webview");
        // The Dialog is held now so that its showing state can still be read after the close
        // removes the fragment.
        Dialog shown = dialog.getDialog();
        assertTrue(shown.isShowing());
        WebView page = dialog.rootView.findViewById(R.id.tw_web_view);
        assertEquals("https://h5.example/ad", shadowOf(page).getLastLoadedUrl());
        AppRun.tap(dialog.rootView.findViewById(R.id.iv_close));
        // The close is only finished once the looper has run, so the removal checks come after
        // this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());
        assertNull(live.getSupportFragmentManager().findFragmentByTag("webview"));
    }
}
