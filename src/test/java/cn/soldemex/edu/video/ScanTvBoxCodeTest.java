/*
 * Passes decoded QR results straight to ScanBindDeviceActivity.onScannerCompletion without using
 * the camera, then reads the outcome from the activity's shadow. Both cases must finish the
 * screen, but only the box code sets RESULT_OK with a result intent.
 */
package cn.soldemex.edu.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The scan screen hands a TV box's code (it carries "stbid") back to the player page that
 * asked for it, and turns any other code away.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanTvBoxCodeTest {

    @Test
    public void boxCodeGoesBackToTheCaller() {
        ScanBindDeviceActivity scan = open();
        scan.onScannerCompletion(new Result("stbid=TV 2024\n", null, null, BarcodeFormat.QR_CODE), null, null);

        ShadowActivity shadow = shadowOf(scan);
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The raw text "stbid=TV 2024\n" must come back as "stbid=TV2024": the space and the
        // trailing newline are expected to be removed before the code goes into the SCAN_RESULT
        // extra.
        assertEquals("stbid=TV2024", shadow.getResultIntent().getStringExtra("SCAN_RESULT"));
    }

    @Test
    public void otherCodeIsTurnedAway() {
        ScanBindDeviceActivity scan = open();
        scan.onScannerCompletion(new Result("https://example.com/", null, null, BarcodeFormat.QR_CODE), null, null);

        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
        // RESULT_CANCELED is also an Activity's default result code, so the null result intent is
        // what shows that no result was set.
        assertNull(shadowOf(scan).getResultIntent());
    }

    private ScanBindDeviceActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanBindDeviceActivity.class);
        return Robolectric.buildActivity(ScanBindDeviceActivity.class, intent).setup().get();
    }
}
