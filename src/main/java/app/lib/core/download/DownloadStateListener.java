package app.lib.core.download;

import java.util.Map;

import app.lib.core.download.model.DownloadState;

/**
 * Download states reported by the DownloadManager on the main thread, keyed by titleId. Every
 * registered listener receives every call; each screen overrides the ones it needs.
 */
public interface DownloadStateListener {

    /** 状态同步: the states changed (progress or state). */
    default void onStateUpdate(Map<String, DownloadState> map) {
    }

    /** 状态同步: the stored states, once, when the query is made. */
    default void onStateLoaded(Map<String, DownloadState> map, boolean complete) {
    }

    /** Every download was deleted. */
    default void onAllCleared() {
    }

    /** A task changed state. */
    default void onStateChanged(Map<String, DownloadState> map) {
    }

    /** Progress of the tasks (also sent on state changes). */
    default void onProgress(Map<String, DownloadState> map, boolean recalculate) {
    }

    /** The pending tasks were restarted. */
    default void onReset() {
    }

    /** The stored states, once, when the listener is set. */
    default void onStatusLoaded(Map<String, DownloadState> map) {
    }

    /** Progress or state changed; allDownloaded when every task is finished. */
    default void onStatusChanged(Map<String, DownloadState> map, boolean allDownloaded) {
    }

    /** Every task is finished. */
    default void onComplete() {
    }
}
