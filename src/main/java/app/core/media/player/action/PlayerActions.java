package app.core.media.player.action;

import android.app.Activity;

/**
 * Work a player hands its page to carry out (it needs the page: a dialog, a screen to start).
 */
public class PlayerActions {

    public interface Action {
        void run(Activity activity);
    }

    /** Runs the action on the page, unless the page is already going away. */
    public static void perform(Activity activity, Action action) {
        if (activity == null || action == null || activity.isFinishing()) {
            return;
        }
        action.run(activity);
    }
}
