// Stand-in for master.flame.danmaku.danmaku.model.android.BaseCacheStuffer, written for this
// project: measures and draws one danmaku's text; the app's DanmakuCacheStuffer extends it.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {

    /** BaseCacheStuffer.Proxy: told before a danmaku is first drawn and after it leaves. */
    public abstract static class Proxy {
        /** prepareDrawing(danmaku, fromWorkerThread). */
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        /** releaseResource(danmaku). */
        public abstract void releaseResource(BaseDanmaku danmaku);
    }

    private Proxy proxy;

    // The members below are what the stand-in DanmakuView uses; subclasses may override them.

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    public Proxy getProxy() {
        return proxy;
    }

    /** Width of the danmaku's box: its text plus padding on both sides. */
    public float measureWidth(BaseDanmaku danmaku, TextPaint paint) {
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        return paint.measureText(text, 0, text.length()) + 2 * danmaku.padding;
    }

    /** Height of the danmaku's box: one line of text plus padding above and below. */
    public float measureHeight(BaseDanmaku danmaku, TextPaint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent + 2 * danmaku.padding;
    }

    /**
     * Draws the danmaku with its box's top-left corner at (left, top): the outline first when a
     * stroke paint is given, then the text.
     */
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint textPaint,
            TextPaint strokePaint) {
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        float x = left + danmaku.padding;
        float baseline = top + danmaku.padding - textPaint.getFontMetrics().ascent;
        if (strokePaint != null) {
            canvas.drawText(text, 0, text.length(), x, baseline, strokePaint);
        }
        canvas.drawText(text, 0, text.length(), x, baseline, textPaint);
    }
}
