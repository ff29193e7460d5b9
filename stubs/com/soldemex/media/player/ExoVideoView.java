// Stand-in for the maker's player view com.soldemex.media.player.ExoVideoView (company module),
// written for this project: it decodes nothing; it keeps its url, state and a clock-driven position.
package com.soldemex.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Objects;

import lib.player.core.listener.VideoControlCallback;

/**
 * States: idle (no source started, or stopped/released), preparing, prepared (ready, not
 * playing), playing, paused, completed, error. The position (ms) advances with
 * SystemClock.uptimeMillis while playing. The duration is the url's query parameter "duration"
 * (seconds, decimals allowed); without one it is unknown (0): playback then never completes.
 * The position advances at the speed set (1 by default).
 * Every callback reaches the listener from the main Handler, after the call that caused it has
 * returned: start() on an idle source gives onLoading, then onPrepared, onStart,
 * onInfo(MEDIA_INFO_VIDEO_RENDERING_START) and onProgress at once and every second; the end of a
 * known duration gives onComplete (unless looping, which starts over); an empty url gives onError.
 */
public class ExoVideoView extends FrameLayout {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;
    private static final int STATE_ERROR = 6;
    private static final long PROGRESS_INTERVAL_MS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = this::onProgressTick;
    private VideoControlCallback listener;
    private String url;
    private int state = STATE_IDLE;
    private long durationMs;
    /** The position while not playing; while playing, the position at playingSince. */
    private long positionMs;
    private long playingSince;
    /** Whether a preparing source starts playing once prepared. */
    private boolean playWhenPrepared;
    /** Whether onStart was already sent for the current preparation. */
    private boolean started;
    /** Bumped whenever the source is reset, so steps posted for the old one do nothing. */
    private int generation;
    private boolean pausedByHost;
    private boolean mute;
    private boolean looping;
    private int screenScale;
    private float speed = 1f;

    public ExoVideoView(Context context) {
        super(context);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExoVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoListener(VideoControlCallback listener) {
        this.listener = listener;
    }

    /** A new url resets the view to idle at position 0; the same url again changes nothing. */
    public void setUrl(String url) {
        if (Objects.equals(this.url, url)) {
            return;
        }
        reset();
        this.url = url;
        durationMs = durationFromUrl(url);
    }

    /**
     * Plays the url: a paused or prepared source goes on from its position; an idle, completed or
     * failed one is prepared again, from position 0 (or from where seekTo put an idle one).
     */
    public void start() {
        switch (state) {
            case STATE_PLAYING:
                return;
            case STATE_PREPARING:
                playWhenPrepared = true;
                return;
            case STATE_PREPARED:
            case STATE_PAUSED:
                play();
                return;
            default:
                prepare();
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            positionMs = currentPositionMs();
            handler.removeCallbacks(progressTick);
            state = STATE_PAUSED;
        } else if (state == STATE_PREPARING) {
            playWhenPrepared = false;
        }
    }

    /** Plays again: the same as start() (a stopped or completed source starts over). */
    public void resume() {
        start();
    }

    /** Back to idle at position 0; the url and the listener are kept. */
    public void stopPlayback() {
        reset();
    }

    /** Lets go of the source: back to idle at position 0; the url and the listener are kept. */
    public void release() {
        reset();
        pausedByHost = false;
    }

    /** Moves to the position (ms); a completed source becomes paused there. */
    public void seekTo(int positionMs) {
        long target = Math.max(0, positionMs);
        if (durationMs > 0) {
            target = Math.min(target, durationMs);
        }
        switch (state) {
            case STATE_PLAYING:
                this.positionMs = target;
                startClock();
                break;
            case STATE_COMPLETED:
                this.positionMs = target;
                if (durationMs <= 0 || target < durationMs) {
                    state = STATE_PAUSED;
                }
                break;
            case STATE_ERROR:
                break;
            default:
                this.positionMs = target;
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    /** In ms. */
    public int getCurrentPosition() {
        return (int) currentPositionMs();
    }

    /** In ms; 0 when unknown. */
    public int getDuration() {
        return (int) durationMs;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean getMute() {
        return mute;
    }

    /** When looping, the end of a known duration starts the source over instead of completing. */
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** The playback speed: the position advances this many times as fast as the clock. */
    public void setSpeed(float speed) {
        positionMs = currentPositionMs();
        playingSince = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    /** How the picture would be scaled into the view; kept only, as nothing is drawn. */
    public void setScreenScale(int screenScale) {
        this.screenScale = screenScale;
    }

    /** The host went to the background: playback pauses, to go on in onResume(). */
    public void onPause() {
        if (state == STATE_PLAYING || (state == STATE_PREPARING && playWhenPrepared)) {
            pausedByHost = true;
            pause();
        }
    }

    /** The host came back: playback paused by onPause() goes on. */
    public void onResume() {
        if (pausedByHost) {
            pausedByHost = false;
            start();
        }
    }

    /** The host is gone: the source is released and the listener dropped. */
    public void onDestroy() {
        release();
        listener = null;
    }

    private void reset() {
        generation++;
        handler.removeCallbacks(progressTick);
        state = STATE_IDLE;
        positionMs = 0;
        playWhenPrepared = false;
        started = false;
    }

    private void prepare() {
        long startAt = state == STATE_IDLE ? positionMs : 0;
        reset();
        int token = generation;
        if (TextUtils.isEmpty(url)) {
            state = STATE_ERROR;
            handler.post(() -> {
                if (token == generation && listener != null) {
                    listener.onError();
                }
            });
            return;
        }
        positionMs = startAt;
        state = STATE_PREPARING;
        playWhenPrepared = true;
        handler.post(() -> {
            if (token == generation && listener != null) {
                listener.onLoading();
            }
        });
        handler.post(() -> {
            if (token != generation) {
                return;
            }
            state = STATE_PREPARED;
            if (playWhenPrepared) {
                // Playing before onPrepared returns keeps a pause() made inside it effective.
                play();
            }
            if (listener != null) {
                listener.onPrepared();
            }
        });
    }

    /** Starts the clock; the first time for a preparation, onStart and the first frame come first. */
    private void play() {
        if (!started) {
            started = true;
            int token = generation;
            handler.post(() -> {
                if (token == generation && listener != null) {
                    listener.onStart();
                    listener.onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
            });
        }
        startClock();
    }

    private void startClock() {
        state = STATE_PLAYING;
        playingSince = SystemClock.uptimeMillis();
        handler.removeCallbacks(progressTick);
        handler.post(progressTick);
    }

    private long currentPositionMs() {
        long position = positionMs;
        if (state == STATE_PLAYING) {
            position += (long) ((SystemClock.uptimeMillis() - playingSince) * speed);
        }
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    /** While playing: reports the progress now and every second, and the completion at the end. */
    private void onProgressTick() {
        if (state != STATE_PLAYING) {
            return;
        }
        long position = currentPositionMs();
        if (durationMs > 0 && position >= durationMs) {
            if (looping) {
                positionMs = 0;
                playingSince = SystemClock.uptimeMillis();
                position = 0;
            } else {
                positionMs = durationMs;
                state = STATE_COMPLETED;
                if (listener != null) {
                    listener.onProgress(100, durationMs, durationMs);
                }
                if (listener != null && state == STATE_COMPLETED) {
                    listener.onComplete();
                }
                return;
            }
        }
        long delay = PROGRESS_INTERVAL_MS;
        if (durationMs > 0) {
            delay = Math.max(1, Math.min(delay, durationMs - position));
        }
        // Scheduled before the listener runs, so a pause or stop it makes cancels the next tick.
        handler.postDelayed(progressTick, delay);
        if (listener != null) {
            int percent = durationMs > 0 ? (int) (position * 100 / durationMs) : 0;
            listener.onProgress(percent, position, durationMs);
        }
    }

    private static long durationFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        try {
            String value = Uri.parse(url).getQueryParameter("duration");
            if (value != null) {
                return Math.max(0, (long) (Double.parseDouble(value) * 1000));
            }
        } catch (RuntimeException e) {
            // Not a hierarchical url, or not a number: the duration stays unknown.
        }
        return 0;
    }
}
