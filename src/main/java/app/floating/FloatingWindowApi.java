/*
 * Defines a fluent contract for placing one floating magnet view into an activity's content frame
 * or into any FrameLayout.
 */
package app.floating;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.DrawableRes;

import cn.soldemex.edu.view.floatView.FloatingMagnetView;

public interface FloatingWindowApi {
    /**
     * attach finds the activity's own content frame; attachTo takes a container directly.
     */
    FloatingWindowManager attach(Activity view);

    FloatingWindowManager setIconRes(@DrawableRes int res);

    FloatingWindowManager detach(Activity activity);

    /**
     * Every action and setter returns the manager so that calls can be chained.
     */
    FloatingWindowManager show();

    FloatingWindowManager bindMagnetView(FloatingMagnetView magnetView);

    FloatingWindowManager remove();

    /**
     * The only member that returns the view itself instead of the manager.
     */
    FloatingMagnetView getView();

    FloatingWindowManager setLayoutRes(@LayoutRes int res);

    FloatingWindowManager attachTo(FrameLayout viewGroup);

    FloatingWindowManager detachFrom(FrameLayout viewGroup);

    FloatingWindowManager setLayoutParams(ViewGroup.LayoutParams params);

    FloatingWindowManager setMagnetViewListener(MagnetViewListener magnetViewListener);

}
