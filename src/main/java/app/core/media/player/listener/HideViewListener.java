package app.core.media.player.listener;

/**
 * What the education player asks its page to hide or show.
 */
public interface HideViewListener {

    /** The user chose to play on mobile data in the player: the page hides its own data tip. */
    void hideTip();

    /** Whether the media could be loaded: false shows the page's error layer. */
    void onErrorVisibilityChanged(boolean playable);
}
