package lib.player.core.listener;

/**
 * Events of the player view: loading, prepared, started, progress (ms), info, completion and
 * errors. Listeners that have no use for loading or start leave them out.
 */
public interface VideoControlCallback {

    default void onLoading() {
    }

    void onPrepared();

    default void onStart() {
    }

    void onProgress(int percent, long currentPosition, long duration);

    void onInfo(int what, int extra);

    void onComplete();

    void onError();

    void onErrorRefresh();
}
