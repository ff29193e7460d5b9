package app.core.edu.util;

/**
 * The live room's comment contract. The live page (ExoSportsDateLiveActivity) is its view and its
 * listener: it sends the comments typed in its inputs and retries the live stream.
 */
public class CommentPresenter {

    /**
     * The page that shows the room's comments.
     */
    public interface CommentView {
    }

    public interface Listener {
        /** A comment was typed and is to be sent. */
        void onMessageSend(String message);

        /** The stream is to be loaded again. */
        void onRetryLive();
    }
}
