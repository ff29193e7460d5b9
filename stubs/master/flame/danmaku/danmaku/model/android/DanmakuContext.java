// Stand-in for master.flame.danmaku.danmaku.model.android.DanmakuContext, written for this
// project: the settings a danmaku view draws with, and the factory (field mDanmakuFactory) that
// makes danmaku.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

public class DanmakuContext {
    /** Danmaku type that scrolls from the right edge to the left. */
    public static final int TYPE_SCROLL_RL = 1;
    /** How long a danmaku takes to cross the view at scroll speed factor 1. */
    private static final long BASE_DURATION = 4000L;

    /** mDanmakuFactory: {@code mDanmakuFactory.createDanmaku(type)} makes a new danmaku. */
    public final Factory mDanmakuFactory = new Factory();

    private int style = -1;
    private float styleValue;
    private boolean duplicateMerging;
    private float scrollSpeedFactor = 1f;
    private float scaleTextSize = 1f;
    private float transparency = 1f;
    private int maxVisible = -1;
    private final Map<Integer, Integer> maxLines = new HashMap<>();
    private final Map<Integer, Boolean> preventOverlapping = new HashMap<>();
    private BaseCacheStuffer cacheStuffer;

    /** create(). */
    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /**
     * setDanmakuStyle(style, values): 0 none, 1 shadow (value: radius), 2 outline (value: stroke
     * width), 3 projection (value: offset).
     */
    public DanmakuContext setDanmakuStyle(int style, float... values) {
        this.style = style;
        this.styleValue = values != null && values.length > 0 ? values[0] : 0f;
        return this;
    }

    /** setDuplicateMergingEnabled: a danmaku whose text is already on screen is not shown again. */
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        this.duplicateMerging = enabled;
        return this;
    }

    /** setScrollSpeedFactor: 2 crosses the view twice as fast. */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        if (factor > 0) {
            this.scrollSpeedFactor = factor;
        }
        return this;
    }

    /** setScaleTextSize: every danmaku's text size is multiplied by this. */
    public DanmakuContext setScaleTextSize(float scale) {
        this.scaleTextSize = scale;
        return this;
    }

    /** setDanmakuTransparency: 1 opaque, 0 invisible. */
    public DanmakuContext setDanmakuTransparency(float transparency) {
        this.transparency = Math.max(0f, Math.min(1f, transparency));
        return this;
    }

    /** setMaximumVisibleSizeInScreen: at most this many danmaku on screen; -1 no limit. */
    public DanmakuContext setMaximumVisibleSizeInScreen(int max) {
        this.maxVisible = max;
        return this;
    }

    /** setMaximumLines: per danmaku type, the most lines it may use; none means as many as fit. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> pairs) {
        maxLines.clear();
        if (pairs != null) {
            maxLines.putAll(pairs);
        }
        return this;
    }

    /** setCacheStuffer: what measures and draws each danmaku, and the proxy it tells. */
    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        this.cacheStuffer = stuffer;
        if (stuffer != null) {
            stuffer.setProxy(proxy);
        }
        return this;
    }

    /**
     * preventOverlapping: per danmaku type, true means a danmaku that finds no free line is dropped
     * rather than drawn over another.
     */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> pairs) {
        preventOverlapping.clear();
        if (pairs != null) {
            preventOverlapping.putAll(pairs);
        }
        return this;
    }

    // Read by the stand-in DanmakuView.

    public int getStyle() {
        return style;
    }

    public float getStyleValue() {
        return styleValue;
    }

    public boolean isDuplicateMergingEnabled() {
        return duplicateMerging;
    }

    public float getScaleTextSize() {
        return scaleTextSize;
    }

    public float getTransparency() {
        return transparency;
    }

    public int getMaxVisible() {
        return maxVisible;
    }

    /** The most lines danmaku of this type may use, or 0 for no limit. */
    public int getMaxLines(int type) {
        Integer lines = maxLines.get(type);
        return lines == null || lines < 0 ? 0 : lines;
    }

    public boolean isOverlappingPrevented(int type) {
        return Boolean.TRUE.equals(preventOverlapping.get(type));
    }

    public BaseCacheStuffer getCacheStuffer() {
        return cacheStuffer;
    }

    /** DanmakuFactory: makes danmaku timed with this context's scroll speed. */
    public final class Factory {
        /** createDanmaku(type): a new danmaku, or null for a type this stand-in does not draw. */
        public master.flame.danmaku.danmaku.model.BaseDanmaku createDanmaku(int type) {
            if (type != TYPE_SCROLL_RL) {
                return null;
            }
            return new master.flame.danmaku.danmaku.model.BaseDanmaku(type, (long) (BASE_DURATION / scrollSpeedFactor));
        }
    }
}
