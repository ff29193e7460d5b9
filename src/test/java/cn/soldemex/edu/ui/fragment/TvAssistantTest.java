/*
 * Checks the TV assistant and cast pages against a casting SDK that takes its device list, and
 * each device's details, from system properties. setUp starts the test server, clears the cast
 * manager and JumpUtils' static click gates, then names two devices and gives only 客厅电视 the JSON
 * details of a TV client. tearDown removes those properties. Each fragment is hosted in a bare
 * FragmentActivity with a listener that records each connect, click and disconnect in reported, in
 * order. Main-looper time is advanced by hand so that discovery and the refresh after binding run.
 */
package cn.soldemex.edu.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.chapter.ScreenProjectionDialog;
import app.util.CastManager;
import app.util.JumpUtils;
import cn.soldemex.R;
import cn.soldemex.edu.AppRun;
import cn.soldemex.edu.ui.TvcourseActivity;

/** The TV assistant lists the TVs that run the app's TV client (the cast setting) and binds one. */
@RunWith(RobolectricTestRunner.class)
public class TvAssistantTest {
    /**
     * The only device given client details below, and the one expected in the TV client lists.
     */
    static final String TV = "客厅电视";

    /**
     * Filled by listener() in call order; JUnit makes a new instance for each test, so each test
     * starts with an empty list.
     */
    final List<String> reported = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
        // Runs after the server starts and before the device properties are set.
        freshProcess();
        // Comma-separated device names: 客厅电视 and 书房投影.
        System.setProperty(LelinkSourceSDK.DEVICES_PROPERTY, TV + ",书房投影");
        // Details are keyed by the property prefix plus the device name; 书房投影 gets none and shows
        // among the other devices in the cast test.
        System.setProperty(LelinkSourceSDK.MANUFACTURER_PROPERTY + TV,
                "{\"deviceId\":\"tv-01\",\"accountId\":\"a-01\",\"userId\":\"u-01\",\"mac\":\"00:11:22:33:44:55\",\"appVersion\":\"1.0.4\",\"productModel\":\"X1\"}");
    }

    @After
    public void tearDown() {
        // System properties outlive a test, so both are cleared here.
        System.clearProperty(LelinkSourceSDK.DEVICES_PROPERTY);
        System.clearProperty(LelinkSourceSDK.MANUFACTURER_PROPERTY + TV);
        AppRun.stopServer();
    }

    /** As a new process starts: no devices found yet, no TV bound, no click let through yet (JumpUtils' gates). */
    static void freshProcess() throws Exception {
        // An empty, successful browse result replaces any devices the singleton kept from an
        // earlier test, and casting is switched off.
        CastManager.getInstance().onBrowse(IBrowseListener.BROWSE_SUCCESS, new ArrayList<>());
        CastManager.getInstance().setCasting(false);
        // Every static, non-final long field of JumpUtils is set to 0 through reflection; fields
        // of other types keep their values.
        for (Field gate : JumpUtils.class.getDeclaredFields()) {
            if (gate.getType() == long.class && Modifier.isStatic(gate.getModifiers()) && !Modifier.isFinal(gate.getModifiers())) {
                gate.setAccessible(true);
                gate.setLong(null, 0);
            }
        }
    }

    @Test
    public void bindTvFromTheCastSetting() throws Exception {
        TvassistantFragment assistant = open();
        // The search indicator shows while browsing; ten seconds of main-looper time let discovery
        // finish and the list fill.
        assertEquals(View.VISIBLE, assistant.tv_search.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Only the TV client is listed, though two devices are known.
        assertEquals(1, assistant.devices.size());
        View row = assistant.rv.getChildAt(0);
        assertEquals(TV, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        // Tapping connect reports the connection to the listener and turns casting on, and the
        // server's login state for tv-01 then reads status 1.
        AppRun.tap(row.findViewById(R.id.tv_lj));
        assertTrue(AppRun.waitFor(() -> !reported.isEmpty()));
        assertEquals(TV + " true", reported.get(0));
        assertTrue(CastManager.getInstance().isCasting());
        assertTrue(AppRun.post("/server/loginState/detail", "{\"deviceId\":\"tv-01\"}").contains("\"loginStateStatus\":\"1\""));
        // More looper time lets the page switch to its bound view: the top panel shows and the
        // list is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, assistant.lin_top_ylj.getVisibility());
        assertEquals(View.GONE, assistant.rv.getVisibility());
    }

    @Test
    public void castPageSplitsTvClientsFromOtherDevicesAndOpensTheGuide() throws Exception {
        // The callback is set before the fragment is hosted, so it is already in place when the
        // page starts.
        ScreenprojectionFragment cast = new ScreenprojectionFragment();
        cast.setCallback(listener());
        FragmentActivity activity = host(cast);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The TV client goes to the top list and the other device is the single bottom entry;
        // tapping that entry reports a click.
        assertEquals(TV, cast.topDevices.get(0).getLelinkServiceInfo().getName());
        assertEquals(1, cast.bottomDevices.size());
        AppRun.tap(cast.rv_b.getChildAt(0));
        assertEquals("click 书房投影", reported.get(0));

        AppRun.tap(cast.tv_see);
        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer lets the next tap through
        assertEquals(TvcourseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The fragment in an activity, with a listener as its host gives it. */
    TvassistantFragment open() {
        TvassistantFragment fragment = new TvassistantFragment();
        // The listener is set before the fragment is added, so even its first reports reach
        // reported.
        fragment.setListener(listener());
        host(fragment);
        return fragment;
    }

    FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commit is asynchronous; idling the main looper runs it, so the fragment's view exists
        // when host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** What the casting pages' host hears: the reports, in order. */
    ScreenProjectionDialog.ProjectionListener listener() {
        return new ScreenProjectionDialog.ProjectionListener() {
            @Override
            public void onDeviceConnect(LelinkServiceInfo info, boolean connected) {
                // Records the name and the connected flag, for example 客厅电视 true.
                reported.add(info.getName() + " " + connected);
            }

            @Override
            public void onDeviceClick(LelinkServiceInfo info) {
                reported.add("click " + info.getName());
            }

            @Override
            public void onDeviceDisconnect(LelinkServiceInfo info) {
                // Records the info object itself, not its name, so the text of this entry comes
                // from LelinkServiceInfo.toString.
                reported.add("disconnect " + info);
            }
        };
    }
}
