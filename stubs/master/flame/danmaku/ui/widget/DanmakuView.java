// Stand-in for DanmakuFlameMaster's DanmakuView (members under the obfuscated names the app calls),
// written for this project: a view that scrolls the danmaku it is given from right to left in time.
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

import k.a.a.c.c_2;
import k.a.a.d.b.d_2;
import k.a.a.d.b.f_2;
import k.a.a.d.b.m_2;
import k.a.a.d.b.s.b_2;
import k.a.a.d.c.a_2;

public class DanmakuView extends View {
    private static final long FRAME_MS = 16L;
    /** Gap in pixels a danmaku keeps from the one ahead of it on its line, and between lines. */
    private static final float GAP = 8f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final f_2 timer = new f_2();
    private final b_2 plainStuffer = new b_2() {
    };

    /** Danmaku added and not yet gone, in the order they were added. */
    private final List<d_2> danmakus = new ArrayList<>();
    /** Those now on screen, with their line and size. */
    private final Map<d_2, Placed> onScreen = new IdentityHashMap<>();

    private c_2.d_2 callback;
    private k.a.a.d.b.s.d_2 config;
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
    public void setCallback(c_2.d_2 callback) {
        this.callback = callback;
    }

    /**
     * prepare(parser, context): on the next turn of the main loop the parser's danmaku are added,
     * the view counts as prepared and the callback's prepared() is called.
     */
    public void m(final a_2 parser, k.a.a.d.b.s.d_2 context) {
        this.config = context;
        released = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                m_2 parsed = parser == null ? null : parser.f();
                if (parsed != null) {
                    for (d_2 danmaku : parsed) {
                        b(danmaku);
                    }
                }
                prepared = true;
                if (callback != null) {
                    callback.u();
                }
            }
        });
    }

    /** isPrepared. */
    public boolean k() {
        return prepared;
    }

    /** isViewReady: attached to a window and laid out. */
    public boolean R() {
        return viewReady;
    }

    /** isPaused. */
    public boolean e() {
        return paused;
    }

    /** enableDanmakuDrawingCache: kept; drawing is the same either way here. */
    public void w(boolean enable) {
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
    public void b(d_2 danmaku) {
        if (danmaku == null || released) {
            return;
        }
        if (danmaku.z && danmaku.getTime() < getCurrentTime()) {
            danmaku.G(getCurrentTime());
        }
        synchronized (danmakus) {
            danmakus.add(danmaku);
        }
        postInvalidate();
    }

    /** show(): danmaku are drawn (the timer never stopped while hidden). */
    public void a() {
        visible = true;
        invalidate();
    }

    /** hide(): danmaku are no longer drawn; they keep moving unseen. */
    public void h() {
        visible = false;
        invalidate();
    }

    /**
     * removeAllDanmakus(clearOnScreen): the waiting danmaku are dropped; with true those on screen
     * go too, else they finish crossing.
     */
    public void f(boolean clearOnScreen) {
        List<d_2> gone = new ArrayList<>();
        synchronized (danmakus) {
            for (d_2 danmaku : new ArrayList<>(danmakus)) {
                if (clearOnScreen || !onScreen.containsKey(danmaku)) {
                    danmakus.remove(danmaku);
                    if (onScreen.remove(danmaku) != null) {
                        gone.add(danmaku);
                    }
                }
            }
        }
        for (d_2 danmaku : gone) {
            releaseResource(danmaku);
        }
        invalidate();
    }

    /** Stops for good: every danmaku is dropped and the view is no longer prepared. */
    public void release() {
        released = true;
        f(true);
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
        List<Map.Entry<d_2, Placed>> shown;
        synchronized (danmakus) {
            shown = new ArrayList<>(onScreen.entrySet());
        }
        b_2 stuffer = stuffer();
        for (Map.Entry<d_2, Placed> entry : shown) {
            d_2 danmaku = entry.getKey();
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

    private b_2 stuffer() {
        b_2 stuffer = config == null ? null : config.getCacheStuffer();
        return stuffer == null ? plainStuffer : stuffer;
    }

    private float leftAt(d_2 danmaku, float width, long now) {
        float progress = (now - danmaku.getTime()) / (float) Math.max(1L, danmaku.getDuration());
        return getWidth() - progress * (getWidth() + width);
    }

    private void setUpPaints(d_2 danmaku) {
        float scale = config == null ? 1f : config.getScaleTextSize();
        int alpha = Math.round(255 * (config == null ? 1f : config.getTransparency()));
        textPaint.setTextSize(danmaku.l * scale);
        textPaint.setColor(Color.WHITE);
        textPaint.setAlpha(alpha);
        textPaint.clearShadowLayer();
        strokePaint.setTextSize(danmaku.l * scale);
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
        List<d_2> entered = new ArrayList<>();
        List<d_2> left = new ArrayList<>();
        boolean empty;
        synchronized (danmakus) {
            for (d_2 danmaku : new ArrayList<>(danmakus)) {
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
        for (d_2 danmaku : left) {
            releaseResource(danmaku);
        }
        if (callback != null) {
            callback.x(timer);
            for (d_2 danmaku : entered) {
                callback.v(danmaku);
            }
        }
        if (!entered.isEmpty()) {
            hadContent = true;
        }
        if (empty && hadContent) {
            hadContent = false;
            if (callback != null) {
                callback.q();
            }
        }
    }

    /** Finds the danmaku a line; false when it is not to be shown. Called holding the list. */
    private boolean place(d_2 danmaku, long now) {
        int type = danmaku.getType();
        boolean mustShow = danmaku.o > 0;
        if (config != null && config.isDuplicateMergingEnabled()) {
            for (d_2 other : onScreen.keySet()) {
                if (String.valueOf(other.c).equals(String.valueOf(danmaku.c))) {
                    return false;
                }
            }
        }
        int maxVisible = config == null ? -1 : config.getMaxVisible();
        if (!mustShow && maxVisible > 0 && onScreen.size() >= maxVisible) {
            return false;
        }
        b_2 stuffer = stuffer();
        b_2.a_2 proxy = stuffer.getProxy();
        if (proxy != null) {
            proxy.a(danmaku, false);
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
            for (Map.Entry<d_2, Placed> entry : onScreen.entrySet()) {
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
                    proxy.b(danmaku);
                }
                return false;
            }
            freeLine = leastBusy;
        }
        onScreen.put(danmaku, new Placed(freeLine, width, height));
        return true;
    }

    private void releaseResource(d_2 danmaku) {
        b_2.a_2 proxy = stuffer().getProxy();
        if (proxy != null) {
            proxy.b(danmaku);
        }
    }
}
