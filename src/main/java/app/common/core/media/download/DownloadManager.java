/*
 * Keeps a live map of download states beside the stored rows. Public calls change states through
 * setState, which writes both and clears runningId when a title leaves 2; dispatch then posts a
 * copied snapshot to the listeners. schedule hands the first waiting title to the single worker
 * thread. The download loop checks runningId on every buffer, so pausing, resetting or deleting a
 * title stops it at the next read, and schedule runs again for the next waiting title. loadStates
 * adds live states for stored rows the map lacks.
 */
package app.common.core.media.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.edu.download.DownloadCallback;
import app.lib.core.download.DownloadStateListener;
import app.lib.core.download.model.DownloadState;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.db.gen.DaoManager;
import cn.soldemex.edu.model.bean.DownloadInfoBean;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 视频下载管理: tasks keyed by titleId, stored as DownloadInfoBean rows, downloaded one at a time
 * on a background thread to the app's external files dir (download/titleId.mp4). States:
 * -1 等待WIFI, 0 等待, 2 下载中, 3 已完成, 5 已暂停. Listeners and callbacks run on the main thread.
 */
public class DownloadManager {

    public static final int STATE_WAIT_WIFI = -1;
    public static final int STATE_WAIT = 0;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_FINISHED = 3;
    public static final int STATE_PAUSED = 5;

    public interface StartCallback {
        void onStarted();
    }

    public interface ResetCallback {
        void onReset();
    }

    private static final DownloadManager INSTANCE = new DownloadManager();

    /**
     * Every listener and callback call is posted here, so they arrive in the order they were
     * posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Downloads and deletions share this one thread, so a deletion queued during a download waits
     * until that download returns.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient();
    /** Live states of all stored tasks. Guarded by this. */
    private final Map<String, DownloadState> states = new LinkedHashMap<>();
    /**
     * allListeners copies this under the lock, so a listener may add or remove listeners from
     * inside a callback.
     */
    private final List<DownloadStateListener> listeners = new ArrayList<>();
    /**
     * One slot, replaced by each setStatusListener call.
     */
    private DownloadStateListener statusListener;
    /**
     * One slot, set by queryDownloadStates and cleared by stopStateSync.
     */
    private DownloadStateListener syncListener;
    /** The title being downloaded now, or null. */
    private volatile String runningId;
    /**
     * True from the moment schedule picks a title until the worker has finished with it. Pausing
     * clears runningId but not this flag, so no second download starts while the first is still
     * leaving its loop.
     */
    private volatile boolean running;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    private DownloadManager() {
    }

    // ---------------------------------------------------------------- tasks

    /** Stores a new task from the dialog's map (state 0 starts it, -1 waits for WIFI). */
    public void addDownload(Map<String, Object> m, boolean checkSpeed) {
        DownloadInfoBean bean = new DownloadInfoBean();
        bean.setSeriesId(str(m.get("seriesId")));
        bean.setSeriesName(str(m.get("seriesName")));
        bean.setTitleId(str(m.get("titleId")));
        bean.setTitleAppid(str(m.get("titleAppid")));
        bean.setContentId(str(m.get("contentId")));
        bean.setContentName(str(m.get("contentTitle")));
        bean.setTitleName(str(m.get("mediaName")));
        bean.setTitleCover(str(m.get("mediaCover")));
        bean.setContentCover(str(m.get("contentCover")));
        bean.setQualityUrl(str(m.get("qualityUrl")));
        bean.setSelectedQuality(str(m.get("selectedQuality")));
        bean.setIsSeries(Boolean.TRUE.equals(m.get("isSeries")));
        bean.setIsPortrait(Boolean.TRUE.equals(m.get("isPortrait")));
        // A missing or non-numeric duration or programType is stored as 0.
        bean.setDuration(m.get("duration") instanceof Number ? ((Number) m.get("duration")).longValue() : 0);
        bean.setProgramType(m.get("programType") instanceof Number ? ((Number) m.get("programType")).intValue() : 0);
        // Without a numeric state the task starts waiting (0).
        bean.setState(m.get("state") instanceof Number ? ((Number) m.get("state")).intValue() : STATE_WAIT);
        // A title that is already stored gives its row id to the new bean.
        DownloadInfoBean old = DaoManager.selectDownloadInfoByTitleId(bean.getTitleId());
        if (old != null) {
            bean.setId(old.getId());
        }
        DaoManager.saveDownloadInfo(bean);
        synchronized (this) {
            // The live percent starts at 0 even when a partial file exists; download later
            // continues from the file's length.
            states.put(bean.getTitleId(), new DownloadState(bean.getTitleId(), bean.getState(), 0));
        }
        dispatch(true);
        // A task added as -1 stays until resume moves it to 0.
        if (bean.getState() == STATE_WAIT) {
            schedule();
        }
    }

    /** Sets the titles to 0 (waiting) and starts them. */
    public void startTasks(List<String> titleIds, boolean hasDownloading, StartCallback callback) {
        // setState ignores titles with no live state, so stored rows are loaded into the map
        // first.
        loadStates();
        for (String id : titleIds) {
            // For the running title this also clears runningId. Its loop stops, and the worker's
            // finally calls schedule, which can pick the same title again and continue from its
            // file length.
            setState(id, STATE_WAIT);
        }
        dispatch(true);
        schedule();
        if (callback != null) {
            // Posted once the task is queued, so onStarted can arrive before any bytes are read.
            mainHandler.post(callback::onStarted);
        }
    }

    public void pauseTask(String titleId) {
        // If this is the running title, its loop returns at the next buffer and the worker moves
        // on to the next waiting title.
        setState(titleId, STATE_PAUSED);
        dispatch(true);
    }

    public void pauseTasks(List<String> titleIds) {
        for (String id : titleIds) {
            setState(id, STATE_PAUSED);
        }
        dispatch(true);
    }

    /** 全部暂停: every unfinished task goes to 5. */
    public void pauseAll() {
        // Waiting (0, -1) and running tasks are all included; titles without a live state are not.
        for (String id : unfinishedIds()) {
            setState(id, STATE_PAUSED);
        }
        dispatch(true);
    }

    /** Stops the running download and forgets the live states; the stored rows stay as they are. */
    public synchronized void stopAll() {
        // Clearing runningId ends the running loop, and with the map empty, schedule finds nothing
        // to start. Listeners are not notified here.
        runningId = null;
        states.clear();
    }

    /** 非WIFI: the waiting and running tasks go to -1 until {@link #resume}. */
    public void pause() {
        for (String id : unfinishedIds()) {
            DownloadState s = stateOf(id);
            // Paused tasks keep 5, so resume does not restart them.
            if (s != null && s.getState() != STATE_PAUSED) {
                // A running title loses runningId here and stops at its next buffer.
                setState(id, STATE_WAIT_WIFI);
            }
        }
        dispatch(true);
    }

    /** Restarts the tasks waiting for WIFI. */
    public void resume(StartCallback callback) {
        loadStates();
        for (String id : unfinishedIds()) {
            DownloadState s = stateOf(id);
            // Only -1 goes back to 0; paused tasks stay paused.
            if (s != null && s.getState() == STATE_WAIT_WIFI) {
                setState(id, STATE_WAIT);
            }
        }
        dispatch(true);
        schedule();
        if (callback != null) {
            mainHandler.post(callback::onStarted);
        }
    }

    /** 开启全部下载: every stored task that is neither finished nor paused is started again. */
    public void resetPreTasks(ResetCallback callback) {
        synchronized (this) {
            // The map is rebuilt from the stored rows, dropping in-memory percent and speed.
            states.clear();
        }
        loadStates();
        for (String id : unfinishedIds()) {
            DownloadState s = stateOf(id);
            // A running title reloads as 2 and is set to 0 here, which clears runningId. Its loop
            // stops, and once the worker finishes, schedule starts it again from its file length.
            if (s != null && s.getState() != STATE_PAUSED) {
                setState(id, STATE_WAIT);
            }
        }
        schedule();
        // Listeners get onReset here rather than a dispatch of the states.
        mainHandler.post(() -> {
            for (DownloadStateListener l : allListeners()) {
                l.onReset();
            }
            if (callback != null) {
                callback.onReset();
            }
        });
    }

    /** The stored rows changed: reload them and start what is waiting. */
    public void notifyTasksChanged() {
        refreshTasks(null);
    }

    public void refreshTasks(ResetCallback callback) {
        synchronized (this) {
            List<String> stored = new ArrayList<>();
            for (DownloadInfoBean bean : DaoManager.selectAllDownloadInfo()) {
                stored.add(bean.getTitleId());
            }
            // Drops live states whose rows were deleted elsewhere; loadStates then adds rows that
            // are new.
            states.keySet().retainAll(stored);
        }
        loadStates();
        schedule();
        if (callback != null) {
            mainHandler.post(callback::onReset);
        }
    }

    // ---------------------------------------------------------------- delete

    public void deleteTask(String titleId, DownloadCallback callback) {
        List<String> ids = new ArrayList<>();
        ids.add(titleId);
        deleteTasks(ids, callback);
    }

    public void deleteDownload(String titleId, DownloadCallback callback) {
        deleteTask(titleId, callback);
    }

    public void cancelDownload(String titleId, DownloadCallback callback) {
        deleteTask(titleId, callback);
    }

    public void deleteDownloads(List<String> titleIds, DownloadCallback callback) {
        deleteTasks(titleIds, callback);
    }

    /** Stops the tasks, deletes their files and rows. */
    public void deleteTasks(List<String> titleIds, DownloadCallback callback) {
        // The worker reads this copy, so the caller may change its list after the call.
        final List<String> ids = new ArrayList<>(titleIds);
        mainHandler.post(callback::onStart);
        // Done on the caller's thread before queueing. A running download of one of these titles
        // leaves its loop at the next buffer, letting the single worker reach the deletion, and
        // schedule cannot pick them.
        synchronized (this) {
            for (String id : ids) {
                states.remove(id);
                if (id.equals(runningId)) {
                    runningId = null;
                }
            }
        }
        worker.execute(() -> {
            Throwable error = null;
            try {
                for (String id : ids) {
                    // Repeated on the worker because a loadStates call in between could have put
                    // the stored row's state back.
                    synchronized (this) {
                        states.remove(id);
                        if (id.equals(runningId)) {
                            runningId = null;
                        }
                    }
                    DaoManager.deleteDownloadInfoByTitleId(id);
                    File file = fileOf(id);
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                }
            } catch (Throwable e) {
                error = e;
            }
            final Throwable e = error;
            // Checked after the deletions; true when no rows remain at all.
            final boolean cleared = DaoManager.selectAllDownloadInfo().isEmpty();
            mainHandler.post(() -> {
                if (e == null) {
                    callback.onSuccess();
                } else {
                    callback.onError(e);
                    callback.onFailed();
                }
                callback.onFinish();
                callback.onComplete();
                if (cleared) {
                    for (DownloadStateListener l : allListeners()) {
                        l.onAllCleared();
                    }
                }
            });
            // Posted after the callbacks above, so listeners get the states left after the
            // deletion.
            dispatch(true);
        });
    }

    // ---------------------------------------------------------------- listeners

    public void addStateListener(DownloadStateListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
    }

    public void removeStateListener(DownloadStateListener listener) {
        synchronized (this) {
            listeners.remove(listener);
        }
    }

    /** The detail screen's listener (replaces the previous one); gets the stored states at once. */
    public void setStatusListener(DownloadStateListener listener) {
        // Loaded first so the initial snapshot includes every stored title.
        loadStates();
        synchronized (this) {
            statusListener = listener;
        }
        final Map<String, DownloadState> map = snapshot();
        // Later changes reach this listener through dispatch.
        mainHandler.post(() -> listener.onStatusLoaded(map));
    }

    /** 状态同步 for the download dialog: the stored states now, then every change until {@link #stopStateSync()}. */
    public void queryDownloadStates(DownloadStateListener listener) {
        loadStates();
        synchronized (this) {
            syncListener = listener;
        }
        final Map<String, DownloadState> map = snapshot();
        mainHandler.post(() -> listener.onStateLoaded(map, true));
    }

    public synchronized void stopStateSync() {
        syncListener = null;
    }

    // ---------------------------------------------------------------- internals

    private synchronized List<DownloadStateListener> allListeners() {
        // The copy lets the main-thread loops call listeners without holding the lock.
        List<DownloadStateListener> list = new ArrayList<>(listeners);
        if (statusListener != null) {
            list.add(statusListener);
        }
        if (syncListener != null) {
            list.add(syncListener);
        }
        return list;
    }

    /**
     * Each state is copied, so the worker's later updates do not change a map the listeners
     * already hold.
     */
    private synchronized Map<String, DownloadState> snapshot() {
        Map<String, DownloadState> map = new LinkedHashMap<>();
        for (DownloadState s : states.values()) {
            DownloadState copy = new DownloadState(s.getTitleId(), s.getState(), s.getPercent());
            copy.setSpeed(s.getSpeed());
            map.put(s.getTitleId(), copy);
        }
        return map;
    }

    /** Sends the states to every listener; stateChanged also calls onStateChanged. */
    private void dispatch(boolean stateChanged) {
        final Map<String, DownloadState> map = snapshot();
        // An empty map leaves done true; the isEmpty check below keeps onComplete from firing when
        // there are no tasks.
        boolean done = true;
        for (DownloadState s : map.values()) {
            if (s.getState() != STATE_FINISHED) {
                done = false;
                break;
            }
        }
        final boolean allDownloaded = done;
        mainHandler.post(() -> {
            for (DownloadStateListener l : allListeners()) {
                // Progress ticks (stateChanged false) skip onStateChanged and onComplete.
                if (stateChanged) {
                    l.onStateChanged(map);
                }
                l.onProgress(map, stateChanged);
                l.onStatusChanged(map, allDownloaded);
                l.onStateUpdate(map);
                if (stateChanged && allDownloaded && !map.isEmpty()) {
                    l.onComplete();
                }
            }
        });
    }

    /** Adds the stored rows that have no live state yet. */
    private void loadStates() {
        // Read outside the lock; only the merge below holds it.
        List<DownloadInfoBean> rows = DaoManager.selectAllDownloadInfo();
        synchronized (this) {
            for (DownloadInfoBean bean : rows) {
                // Existing live entries win, so in-memory states and progress are not overwritten
                // by older stored values.
                if (!states.containsKey(bean.getTitleId())) {
                    states.put(bean.getTitleId(),
                            new DownloadState(bean.getTitleId(), bean.getState(), bean.getProgress()));
                }
            }
        }
    }

    private synchronized DownloadState stateOf(String titleId) {
        return states.get(titleId);
    }

    /**
     * A copy, so callers can loop over it and call setState without holding the lock.
     */
    private synchronized List<String> unfinishedIds() {
        List<String> ids = new ArrayList<>();
        for (DownloadState s : states.values()) {
            if (s.getState() != STATE_FINISHED) {
                ids.add(s.getTitleId());
            }
        }
        return ids;
    }

    /** Sets the live and stored state; leaving state 2 stops that download. */
    private void setState(String titleId, int state) {
        synchronized (this) {
            DownloadState s = states.get(titleId);
            // Unknown titles are ignored; the stored state is not written either.
            if (s == null) {
                return;
            }
            if (state != STATE_DOWNLOADING && titleId.equals(runningId)) {
                runningId = null;
            }
            s.setState(state);
            if (state != STATE_DOWNLOADING) {
                // Paused, waiting and finished tasks show no leftover speed.
                s.setSpeed("");
            }
        }
        DaoManager.updateDownloadState(titleId, state);
    }

    /** Starts the first waiting task when nothing is downloading. */
    private void schedule() {
        // The running check and the pick happen under one lock, so two callers cannot start two
        // downloads.
        String next = null;
        synchronized (this) {
            if (running) {
                return;
            }
            // Insertion order of the map decides which waiting title goes first.
            for (DownloadState s : states.values()) {
                if (s.getState() == STATE_WAIT) {
                    next = s.getTitleId();
                    break;
                }
            }
            if (next == null) {
                return;
            }
            running = true;
            runningId = next;
        }
        final String titleId = next;
        worker.execute(() -> {
            try {
                download(titleId);
            } finally {
                synchronized (this) {
                    running = false;
                    // A title that was paused and picked again in between keeps its runningId.
                    if (titleId.equals(runningId)) {
                        runningId = null;
                    }
                }
                // Runs after each download returns, so queued titles start one after another.
                schedule();
            }
        });
    }

    /** The title's file: download/titleId.mp4 in the app's external files dir (null without storage). */
    public static File fileOf(String titleId) {
        // getExternalFilesDir returns null when external storage is not available.
        File dir = SleafApplication.getInstance().getExternalFilesDir("download");
        return dir == null ? null : new File(dir, titleId + ".mp4");
    }

    /** Downloads the title's qualityUrl, continuing a partial file; stops when it is no longer runningId. */
    private void download(String titleId) {
        DownloadInfoBean bean = DaoManager.selectDownloadInfoByTitleId(titleId);
        File file = fileOf(titleId);
        // Setting 5 rather than leaving 0 stops the finally's schedule from picking this title
        // again at once.
        if (bean == null || file == null || bean.getQualityUrl() == null || bean.getQualityUrl().isEmpty()) {
            setState(titleId, STATE_PAUSED);
            dispatch(true);
            return;
        }
        synchronized (this) {
            // The title may have been paused or deleted between schedule and here; it then returns
            // with its state untouched.
            if (!titleId.equals(runningId)) {
                return;
            }
            setState(titleId, STATE_DOWNLOADING);
        }
        dispatch(true);
        // file was built inside dir, so it has a parent.
        file.getParentFile().mkdirs();
        // The Range header asks only for the bytes after what is on disk.
        long have = file.exists() ? file.length() : 0;
        Request request = new Request.Builder().url(bean.getQualityUrl())
                .header("Range", "bytes=" + have + "-").build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            // 206 sends the rest, which is appended; 200 sends the whole file, which overwrites
            // from 0. Example: 4 MB on disk and a 206 with a 6 MB body give total 10 MB.
            boolean append = response.code() == 206;
            if (!append) {
                have = 0;
            }
            long total = have + response.body().contentLength();
            byte[] buf = new byte[8192];
            long lastTime = System.currentTimeMillis();
            long lastBytes = have;
            try (InputStream in = response.body().byteStream();
                 FileOutputStream out = new FileOutputStream(file, append)) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    // Checked before writing, so bytes read after a pause are dropped. The partial
                    // file stays for a later continue.
                    if (!titleId.equals(runningId)) {
                        return; // paused, stopped or deleted
                    }
                    out.write(buf, 0, n);
                    have += n;
                    long now = System.currentTimeMillis();
                    // Percent and speed are published at most every 500 ms.
                    if (now - lastTime >= 500) {
                        float percent = total > 0 ? (float) have / total : 0;
                        // Integer arithmetic: 1,048,576 bytes in 500 ms gives
                        // 1048576*1000/500/1024 = 2048 KB/s.
                        String speed = (have - lastBytes) * 1000 / (now - lastTime) / 1024 + "KB/s";
                        synchronized (this) {
                            DownloadState s = states.get(titleId);
                            if (s != null) {
                                s.setPercent(percent);
                                s.setSpeed(speed);
                            }
                        }
                        lastTime = now;
                        lastBytes = have;
                        // A progress tick only, without onStateChanged or onComplete.
                        dispatch(false);
                    }
                }
            }
            // Reached only when the stream ended without a pause, so the title counts as fully
            // downloaded.
            synchronized (this) {
                DownloadState s = states.get(titleId);
                if (s != null) {
                    s.setPercent(1f);
                }
            }
            bean = DaoManager.selectDownloadInfoByTitleId(titleId);
            if (bean != null) {
                bean.setProgress(1f);
                DaoManager.saveDownloadInfo(bean);
            }
            setState(titleId, STATE_FINISHED);
        } catch (Exception e) {
            e.printStackTrace();
            // A title that was paused, reset or deleted keeps the state that call gave it.
            if (titleId.equals(runningId)) {
                setState(titleId, STATE_PAUSED);
            }
        }
        // The early return at the pause check skips this dispatch.
        dispatch(true);
    }

    private static String str(Object o) {
        // Missing map values become ""; others become their text, e.g. a Long 5 becomes "5".
        return o == null ? "" : String.valueOf(o);
    }
}
