/*
 * Robolectric test of the floating magnet button. Attaching and showing it adds its view to the
 * activity's content frame. A synthetic drag then moves the view across. Once the snap animation
 * has run, the view must rest at the right edge with the right-facing icon. Removing it must empty
 * the frame again. The drag helper feeds one down event, two moves and one up event straight into
 * the view.
 */
package app.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cn.soldemex.R;
import cn.soldemex.edu.view.floatView.FloatingMagnetView;

/** The floating TV-helper button over an activity: dragged, it snaps to the nearer edge and turns its icon. */
@RunWith(RobolectricTestRunner.class)
public class FloatingWindowTest {

    @Test
    public void floatingWindowDraggedToTheRightEdge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = activity.findViewById(android.R.id.content);
        FloatingWindowManager floating = FloatingWindowManager.getInstance().attach(activity).show();
        FloatingMagnetView view = floating.getView();
        // The view hangs directly under android.R.id.content, not in a window of its own.
        assertSame(content, view.getParent());
        floating.setMagnetViewListener(null); // also hands the view the listener that turns its icon
        shadowOf(Looper.getMainLooper()).idle();

        // The drag starts 5 px from the left and ends 5 px short of the right edge, so at release
        // the right edge is the nearer one.
        drag(view, 5, content.getWidth() - 5);
        // Advancing the looper clock by 400 ms lets the snap animation finish before the position
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(R.mipmap.icon_tv_helper_right, floating.iconRes);
        // The expected x is the content width minus the view width minus a 13 dp margin. For
        // example, a 1080 px frame, a 150 px view and density 3 give 1080 − 150 − 39 = 891, with 1
        // px of tolerance.
        assertEquals(content.getWidth() - view.getWidth() - 13f * activity.getResources().getDisplayMetrics().density, view.getX(), 1f);

        floating.remove();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(floating.getView());
        // Removing the view must leave the content frame with no children at all.
        assertEquals(0, content.getChildCount());
    }

    /**
     * All events share one down time and are spaced 50 ms apart at y = 10. The midpoint move makes
     * the drag cross in two steps rather than one jump.
     */
    static void drag(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, 10, 0));
    }
}
