// Stand-in for master.flame.danmaku.ui.widget.DanmakuView, written for this project: a view that
// scrolls the danmaku it is given from right to left in time.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private static final long FRAME_MS = 16L;
    /** Gap in pixels a danmaku keeps from the one ahead of it on its line, and between lines. */
    private static final float GAP = 8f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private final BaseCacheStuffer plainStuffer = new BaseCacheStuffer() {
    };

    /** Danmaku added and not yet gone, in the order they were added. */
    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    /** Those now on screen, with their line and size. */
    private final Map<BaseDanmaku, Placed> onScreen = new IdentityHashMap<>();

    private DrawHandler.Callback callback;
    private master.flame.danmaku.danmaku.model.android.DanmakuContext config;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean released;
    private boolean visible = true;
    private boolean drawingCache;
    private boolean viewReady;
    private boolean ticking;
    private boolean hadContent;
    private long startUptime;
    private long pausedUptime;
    private float lineHeight;

    private static final class Placed {
        final int line;
        final float width;
        final float height;

        Placed(int line, float width, float height) {
            this.line = line;
            this.width = width;
            this.height = height;
        }
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            ticking = false;
            if (!isRunning()) {
                return;
            }
            update();
            invalidate();
            scheduleTick();
        }
    };

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** setCallback. */
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * prepare(parser, context): on the next turn of the main loop the parser's danmaku are added,
     * the view counts as prepared and the callback's prepared() is called.
     */
    public void prepare(final BaseDanmakuParser parser, master.flame.danmaku.danmaku.model.android.DanmakuContext context) {
        this.config = context;
        released = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                IDanmakus parsed = parser == null ? null : parser.parse();
                if (parsed != null) {
                    for (BaseDanmaku danmaku : parsed) {
                        addDanmaku(danmaku);
                    }
                }
                prepared = true;
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    /** isPrepared. */
    public boolean isPrepared() {
        return prepared;
    }

    /** isViewReady: attached to a window and laid out. */
    public boolean isViewReady() {
        return viewReady;
    }

    /** isPaused. */
    public boolean isPaused() {
        return paused;
    }

    /** enableDanmakuDrawingCache: kept; drawing is the same either way here. */
    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCache = enable;
    }

    /** The timer starts from 0 and danmaku begin to move. */
    public void start() {
        if (released) {
            return;
        }
        started = true;
        paused = false;
        startUptime = SystemClock.uptimeMillis();
        scheduleTick();
        invalidate();
    }

    /** The timer and the danmaku stop where they are. */
    public void pause() {
        if (started && !paused) {
            pausedUptime = SystemClock.uptimeMillis();
            paused = true;
        }
    }

    /** The timer and the danmaku go on from where they were paused. */
    public void resume() {
        if (started && paused && !released) {
            startUptime += SystemClock.uptimeMillis() - pausedUptime;
            paused = false;
            scheduleTick();
            invalidate();
        }
    }

    /** The view's time in milliseconds since start(), not counting pauses; 0 before start. */
    public long getCurrentTime() {
        if (!started) {
            return 0L;
        }
        long now = paused ? pausedUptime : SystemClock.uptimeMillis();
        return now - startUptime;
    }

    /**
     * addDanmaku: it enters the screen when the timer reaches its time. A live danmaku whose time
     * has passed already enters now.
     */
    public void addDanmaku(BaseDanmaku danmaku) {
        if (danmaku == null || released) {
            return;
        }
        if (danmaku.isLive && danmaku.getTime() < getCurrentTime()) {
            danmaku.setTime(getCurrentTime());
        }
        synchronized (danmakus) {
            danmakus.add(danmaku);
        }
        postInvalidate();
    }

    /** show(): danmaku are drawn (the timer never stopped while hidden). */
    public void show() {
        visible = true;
        invalidate();
    }

    /** hide(): danmaku are no longer drawn; they keep moving unseen. */
    public void hide() {
        visible = false;
        invalidate();
    }

    /**
     * removeAllDanmakus(clearOnScreen): the waiting danmaku are dropped; with true those on screen
     * go too, else they finish crossing.
     */
    public void removeAllDanmakus(boolean clearOnScreen) {
        List<BaseDanmaku> gone = new ArrayList<>();
        synchronized (danmakus) {
            for (BaseDanmaku danmaku : new ArrayList<>(danmakus)) {
                if (clearOnScreen || !onScreen.containsKey(danmaku)) {
                    danmakus.remove(danmaku);
                    if (onScreen.remove(danmaku) != null) {
                        gone.add(danmaku);
                    }
                }
            }
        }
        for (BaseDanmaku danmaku : gone) {
            releaseResource(danmaku);
        }
        invalidate();
    }

    /** Stops for good: every danmaku is dropped and the view is no longer prepared. */
    public void release() {
        released = true;
        removeAllDanmakus(true);
        prepared = false;
        started = false;
        paused = false;
        handler.removeCallbacks(tick);
        ticking = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTick();
    }

    @Override
    protected void onDetachedFromWindow() {
        viewReady = false;
        handler.removeCallbacks(tick);
        ticking = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewReady = isAttachedToWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!visible || released || !started) {
            return;
        }
        long now = getCurrentTime();
        List<Map.Entry<BaseDanmaku, Placed>> shown;
        synchronized (danmakus) {
            shown = new ArrayList<>(onScreen.entrySet());
        }
        BaseCacheStuffer stuffer = stuffer();
        for (Map.Entry<BaseDanmaku, Placed> entry : shown) {
            BaseDanmaku danmaku = entry.getKey();
            Placed placed = entry.getValue();
            setUpPaints(danmaku);
            float left = leftAt(danmaku, placed.width, now);
            float top = placed.line * lineHeight;
            stuffer.drawDanmaku(danmaku, canvas, left, top, textPaint,
                    config != null && config.getStyle() == 2 ? strokePaint : null);
        }
    }

    private boolean isRunning() {
        return started && !paused && !released && isAttachedToWindow();
    }

    private void scheduleTick() {
        if (!ticking && isRunning()) {
            ticking = true;
            handler.postDelayed(tick, FRAME_MS);
        }
    }

    private BaseCacheStuffer stuffer() {
        BaseCacheStuffer stuffer = config == null ? null : config.getCacheStuffer();
        return stuffer == null ? plainStuffer : stuffer;
    }

    private float leftAt(BaseDanmaku danmaku, float width, long now) {
        float progress = (now - danmaku.getTime()) / (float) Math.max(1L, danmaku.getDuration());
        return getWidth() - progress * (getWidth() + width);
    }

    private void setUpPaints(BaseDanmaku danmaku) {
        float scale = config == null ? 1f : config.getScaleTextSize();
        int alpha = Math.round(255 * (config == null ? 1f : config.getTransparency()));
        textPaint.setTextSize(danmaku.textSize * scale);
        textPaint.setColor(Color.WHITE);
        textPaint.setAlpha(alpha);
        textPaint.clearShadowLayer();
        strokePaint.setTextSize(danmaku.textSize * scale);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setAlpha(alpha);
        strokePaint.setStyle(Paint.Style.STROKE);
        if (config != null) {
            float value = config.getStyleValue();
            if (config.getStyle() == 1) {
                textPaint.setShadowLayer(Math.max(value, 0.1f), 0, 0, Color.BLACK);
            } else if (config.getStyle() == 2) {
                strokePaint.setStrokeWidth(value);
            } else if (config.getStyle() == 3) {
                textPaint.setShadowLayer(0.1f, value, value, Color.BLACK);
            }
        }
    }

    /**
     * One frame: danmaku whose time has come are put on a free line (or dropped when none is free
     * and overlapping is prevented), those that have crossed the view leave, and the callback
     * hears of it.
     */
    private void update() {
        long now = getCurrentTime();
        timer.update(now);
        List<BaseDanmaku> entered = new ArrayList<>();
        List<BaseDanmaku> left = new ArrayList<>();
        boolean empty;
        synchronized (danmakus) {
            for (BaseDanmaku danmaku : new ArrayList<>(danmakus)) {
                long time = danmaku.getTime();
                if (now < time) {
                    continue;
                }
                if (now > time + danmaku.getDuration()) {
                    danmakus.remove(danmaku);
                    if (onScreen.remove(danmaku) != null) {
                        left.add(danmaku);
                    }
                    continue;
                }
                if (!onScreen.containsKey(danmaku)) {
                    if (place(danmaku, now)) {
                        entered.add(danmaku);
                    } else {
                        danmakus.remove(danmaku);
                    }
                }
            }
            empty = danmakus.isEmpty();
        }
        for (BaseDanmaku danmaku : left) {
            releaseResource(danmaku);
        }
        if (callback != null) {
            callback.updateTimer(timer);
            for (BaseDanmaku danmaku : entered) {
                callback.danmakuShown(danmaku);
            }
        }
        if (!entered.isEmpty()) {
            hadContent = true;
        }
        if (empty && hadContent) {
            hadContent = false;
            if (callback != null) {
                callback.drawingFinished();
            }
        }
    }

    /** Finds the danmaku a line; false when it is not to be shown. Called holding the list. */
    private boolean place(BaseDanmaku danmaku, long now) {
        int type = danmaku.getType();
        boolean mustShow = danmaku.priority > 0;
        if (config != null && config.isDuplicateMergingEnabled()) {
            for (BaseDanmaku other : onScreen.keySet()) {
                if (String.valueOf(other.text).equals(String.valueOf(danmaku.text))) {
                    return false;
                }
            }
        }
        int maxVisible = config == null ? -1 : config.getMaxVisible();
        if (!mustShow && maxVisible > 0 && onScreen.size() >= maxVisible) {
            return false;
        }
        BaseCacheStuffer stuffer = stuffer();
        BaseCacheStuffer.Proxy proxy = stuffer.getProxy();
        if (proxy != null) {
            proxy.prepareDrawing(danmaku, false);
        }
        setUpPaints(danmaku);
        float width = stuffer.measureWidth(danmaku, textPaint);
        float height = stuffer.measureHeight(danmaku, textPaint);
        lineHeight = Math.max(lineHeight, height + GAP);

        int lines = getHeight() > 0 ? Math.max(1, (int) (getHeight() / lineHeight)) : 1;
        int maxLines = config == null ? 0 : config.getMaxLines(type);
        if (maxLines > 0) {
            lines = getHeight() > 0 ? Math.min(lines, maxLines) : maxLines;
        }
        // The line whose last danmaku is furthest in, and the first line that is free.
        int freeLine = -1;
        int leastBusy = 0;
        float leastBusyRight = Float.MAX_VALUE;
        for (int line = 0; line < lines; line++) {
            float right = Float.NEGATIVE_INFINITY;
            for (Map.Entry<BaseDanmaku, Placed> entry : onScreen.entrySet()) {
                Placed placed = entry.getValue();
                if (placed.line == line) {
                    float end = leftAt(entry.getKey(), placed.width, now) + placed.width;
                    right = Math.max(right, end);
                }
            }
            if (right + GAP <= getWidth()) {
                freeLine = line;
                break;
            }
            if (right < leastBusyRight) {
                leastBusyRight = right;
                leastBusy = line;
            }
        }
        if (freeLine < 0) {
            boolean prevent = config != null && config.isOverlappingPrevented(type);
            if (prevent && !mustShow) {
                if (proxy != null) {
                    proxy.releaseResource(danmaku);
                }
                return false;
            }
            freeLine = leastBusy;
        }
        onScreen.put(danmaku, new Placed(freeLine, width, height));
        return true;
    }

    private void releaseResource(BaseDanmaku danmaku) {
        BaseCacheStuffer.Proxy proxy = stuffer().getProxy();
        if (proxy != null) {
            proxy.releaseResource(danmaku);
        }
    }
}
