// Stand-in for DanmakuFlameMaster's DanmakuContext (obfuscated name kept), written for this
// project: the settings a danmaku view draws with, and the factory (field B) that makes danmaku.
package k.a.a.d.b.s;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    /** Danmaku type that scrolls from the right edge to the left. */
    public static final int TYPE_SCROLL_RL = 1;
    /** How long a danmaku takes to cross the view at scroll speed factor 1. */
    private static final long BASE_DURATION = 4000L;

    /** mDanmakuFactory: {@code B.b(type)} makes a new danmaku. */
    public final Factory B = new Factory();

    private int style = -1;
    private float styleValue;
    private boolean duplicateMerging;
    private float scrollSpeedFactor = 1f;
    private float scaleTextSize = 1f;
    private float transparency = 1f;
    private int maxVisible = -1;
    private final Map<Integer, Integer> maxLines = new HashMap<>();
    private final Map<Integer, Boolean> preventOverlapping = new HashMap<>();
    private b_2 cacheStuffer;

    /** create(). */
    public static d_2 e() {
        return new d_2();
    }

    /**
     * setDanmakuStyle(style, values): 0 none, 1 shadow (value: radius), 2 outline (value: stroke
     * width), 3 projection (value: offset).
     */
    public d_2 H(int style, float... values) {
        this.style = style;
        this.styleValue = values != null && values.length > 0 ? values[0] : 0f;
        return this;
    }

    /** setDuplicateMergingEnabled: a danmaku whose text is already on screen is not shown again. */
    public d_2 L(boolean enabled) {
        this.duplicateMerging = enabled;
        return this;
    }

    /** setScrollSpeedFactor: 2 crosses the view twice as fast. */
    public d_2 X(float factor) {
        if (factor > 0) {
            this.scrollSpeedFactor = factor;
        }
        return this;
    }

    /** setScaleTextSize: every danmaku's text size is multiplied by this. */
    public d_2 W(float scale) {
        this.scaleTextSize = scale;
        return this;
    }

    /** setDanmakuTransparency: 1 opaque, 0 invisible. */
    public d_2 J(float transparency) {
        this.transparency = Math.max(0f, Math.min(1f, transparency));
        return this;
    }

    /** setMaximumVisibleSizeInScreen: at most this many danmaku on screen; -1 no limit. */
    public d_2 T(int max) {
        this.maxVisible = max;
        return this;
    }

    /** setMaximumLines: per danmaku type, the most lines it may use; none means as many as fit. */
    public d_2 S(Map<Integer, Integer> pairs) {
        maxLines.clear();
        if (pairs != null) {
            maxLines.putAll(pairs);
        }
        return this;
    }

    /** setCacheStuffer: what measures and draws each danmaku, and the proxy it tells. */
    public d_2 C(b_2 stuffer, b_2.a_2 proxy) {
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
    public d_2 v(Map<Integer, Boolean> pairs) {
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

    public b_2 getCacheStuffer() {
        return cacheStuffer;
    }

    /** DanmakuFactory: makes danmaku timed with this context's scroll speed. */
    public final class Factory {
        /** createDanmaku(type): a new danmaku, or null for a type this stand-in does not draw. */
        public k.a.a.d.b.d_2 b(int type) {
            if (type != TYPE_SCROLL_RL) {
                return null;
            }
            return new k.a.a.d.b.d_2(type, (long) (BASE_DURATION / scrollSpeedFactor));
        }
    }
}
