/*
 * Starts the developer screens through Robolectric and checks what each one shows: the icon list,
 * the icon grid, the live page, the location sample and the animation sample. Each test builds its
 * activity with setup(), which takes it through to the resumed state, so the assertions see the
 * views after the first layout. The live page is instead started from a plain host activity and
 * then opened through AccountTest.open.
 */
package cn.soldemex.edu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.soldemex.R;
import cn.soldemex.edu.SleafApplication;

/** The developer screens, started as Android starts a declared activity. */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {

    @Before
    public void setUp() throws Exception {
        // Only the process state is reset here; unlike the other screen tests, no server is
        // started.
        AccountTest.freshProcess();
    }

    @Test
    public void iconListsAndEmptyLivePage() throws Exception {
        SpotListActivity list = Robolectric.buildActivity(SpotListActivity.class).setup().get();
        assertEquals(30, list.adapter.getItemCount());
        assertTrue(((ImageView) list.re.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
        SpotDetailsActivity grid = Robolectric.buildActivity(SpotDetailsActivity.class).setup().get();
        assertEquals(30, grid.adapter.getItemCount());
        // Children 0 and 2 have equal tops, so the first three items sit in one row and the grid
        // lays out at least three columns.
        assertEquals(grid.re.getChildAt(0).getTop(), grid.re.getChildAt(2).getTop());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EduLiveActivity.start(host);
        assertFalse(AccountTest.open(host, EduLiveActivity.class).isFinishing());
    }

    @Test
    public void locationExample() {
        // The permission is granted and the fix simulated before the activity is built, so the
        // location is already there when the activity is set up.
        shadowOf(SleafApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) SleafApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.39);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(here);
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals(39.9, test.latitude, 1e-9);
        assertEquals(116.39, test.longitude, 1e-9);
    }

    @Test
    public void animationExample() {
        // The name is fully qualified because this package has its own TestActivity, which the
        // location test uses.
        cn.soldemex.edu.video.movi_test.ui.TestActivity test =
                Robolectric.buildActivity(cn.soldemex.edu.video.movi_test.ui.TestActivity.class).setup().get();
        MainShellTest.click(test.findViewById(R.id.tv_play));
        AnimationDrawable red = (AnimationDrawable) ((ImageView) test.findViewById(R.id.iv_red)).getDrawable();
        assertTrue(red.isRunning());
        // Play starts both the frame animation on the red image and a view animation on the point,
        // but pause is checked only against the frame animation.
        assertTrue(test.findViewById(R.id.iv_point).getAnimation() != null);
        MainShellTest.click(test.findViewById(R.id.tv_pause));
        assertFalse(red.isRunning());
    }
}
