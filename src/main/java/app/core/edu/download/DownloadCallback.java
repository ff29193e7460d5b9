package app.core.edu.download;

/**
 * Result of a delete/cancel request to the DownloadManager, reported on the main thread:
 * onStart, then onSuccess or onError/onFailed, then onFinish/onComplete.
 */
public interface DownloadCallback {

    default void onStart() {
    }

    default void onSuccess() {
    }

    default void onError(Throwable e) {
    }

    default void onFailed() {
    }

    default void onFinish() {
    }

    default void onComplete() {
    }
}
