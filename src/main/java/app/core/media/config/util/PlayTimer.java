package app.core.media.config.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 观看时长计时器
 * <p>
 * Counts the time a video is really watched, in ms, on the main looper. It is created stopped:
 * resume() starts (or goes on) counting, pause() holds the count, cancel() stops and drops it,
 * stop() stops and reports the total through onFinish. While counting, every {@code interval} ms
 * the watched time so far is handed to onTick, onTimerTick and onProgress (the players override
 * the one they use); onTimerStart comes when a count starts from 0.
 */
public abstract class PlayTimer {

    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onIntervalElapsed;
    /** Watched time before the current run. */
    private long elapsed;
    /** Uptime when the current run started; only meaningful while running. */
    private long runningSince;
    private boolean running;

    public PlayTimer(long interval) {
        this.interval = interval;
    }

    /** Starts counting, from 0 after creation or cancel(), else from where pause() held it. */
    public void resume() {
        if (running) {
            return;
        }
        running = true;
        runningSince = SystemClock.uptimeMillis();
        if (elapsed == 0) {
            onTimerStart(0);
        }
        handler.postDelayed(tick, interval);
    }

    /** Holds the count; resume() goes on from it. */
    public void pause() {
        if (!running) {
            return;
        }
        elapsed = getElapsed();
        running = false;
        handler.removeCallbacks(tick);
    }

    /** Stops and forgets the count. */
    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
        elapsed = 0;
    }

    /** Stops, reports the whole watched time through onFinish, and starts over at 0. */
    public void stop() {
        long total = getElapsed();
        cancel();
        onFinish(total);
    }

    /** The watched time so far, in ms. */
    public long getElapsed() {
        return running ? elapsed + SystemClock.uptimeMillis() - runningSince : elapsed;
    }

    public boolean isRunning() {
        return running;
    }

    private void onIntervalElapsed() {
        if (!running) {
            return;
        }
        handler.postDelayed(tick, interval);
        long millis = getElapsed();
        onTick(millis);
        onTimerTick(millis);
        onProgress(millis);
    }

    /** A count started, at {@code millis} (0). */
    public void onTimerStart(long millis) {
    }

    /** One interval passed; {@code millis} is the watched time so far. */
    public void onTick(long millis) {
    }

    /** Same moment and value as onTick. */
    public void onTimerTick(long millis) {
    }

    /** Same moment and value as onTick. */
    public void onProgress(long millis) {
    }

    /** stop() ended a count of {@code total} ms. */
    public void onFinish(long total) {
    }
}
