// Stand-in for DanmakuFlameMaster's BaseCacheStuffer (obfuscated name kept), written for this
// project: measures and draws one danmaku's text; the app's DanmakuCacheStuffer extends it.
package k.a.a.d.b.s;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import k.a.a.d.b.d_2;

public abstract class b_2 {

    /** BaseCacheStuffer.Proxy: told before a danmaku is first drawn and after it leaves. */
    public abstract static class a_2 {
        /** prepareDrawing(danmaku, fromWorkerThread). */
        public abstract void a(d_2 danmaku, boolean fromWorkerThread);

        /** releaseResource(danmaku). */
        public abstract void b(d_2 danmaku);
    }

    private a_2 proxy;

    // The members below are what the stand-in DanmakuView uses; subclasses may override them.

    public void setProxy(a_2 proxy) {
        this.proxy = proxy;
    }

    public a_2 getProxy() {
        return proxy;
    }

    /** Width of the danmaku's box: its text plus padding on both sides. */
    public float measureWidth(d_2 danmaku, TextPaint paint) {
        CharSequence text = danmaku.c == null ? "" : danmaku.c;
        return paint.measureText(text, 0, text.length()) + 2 * danmaku.n;
    }

    /** Height of the danmaku's box: one line of text plus padding above and below. */
    public float measureHeight(d_2 danmaku, TextPaint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent + 2 * danmaku.n;
    }

    /**
     * Draws the danmaku with its box's top-left corner at (left, top): the outline first when a
     * stroke paint is given, then the text.
     */
    public void drawDanmaku(d_2 danmaku, Canvas canvas, float left, float top, TextPaint textPaint,
            TextPaint strokePaint) {
        CharSequence text = danmaku.c == null ? "" : danmaku.c;
        float x = left + danmaku.n;
        float baseline = top + danmaku.n - textPaint.getFontMetrics().ascent;
        if (strokePaint != null) {
            canvas.drawText(text, 0, text.length(), x, baseline, strokePaint);
        }
        canvas.drawText(text, 0, text.length(), x, baseline, textPaint);
    }
}
