package app.core.main.util;

/**
 * Pay-side hooks of the live room.
 */
public class PayHelper {

    /**
     * Implemented by the live room: refreshes the room's state (its participation) after a
     * purchase changed what the user may see.
     */
    public interface PayListener {
        void onRefreshLive();
    }
}
