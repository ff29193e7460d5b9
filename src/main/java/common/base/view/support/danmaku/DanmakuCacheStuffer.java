/*
 * Extends the library's cache drawer: for each danmaku it checks the tag map, draws a rounded
 * border sized from the measured text box when the entry is marked as self, then leaves the text
 * itself to the base class.
 */
package common.base.view.support.danmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.TypedValue;

import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;

/**
 * 弹幕绘制：自己发的弹幕（tag 里 "isSelf" 为 true）外面加一圈圆角描边，其余照常画文字。
 */
public class DanmakuCacheStuffer extends BaseCacheStuffer {

    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public DanmakuCacheStuffer(Context context) {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#42ABF9"));
        borderPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));
    }

    private boolean isSelf(BaseDanmaku danmaku) {
        if (!(danmaku.tag instanceof Map)) {
            return false;
        }
        // Boolean.TRUE.equals is false for a missing key, a null value or a non-Boolean value such
        // as the string "true".
        return Boolean.TRUE.equals(((Map<?, ?>) danmaku.tag).get("isSelf"));
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint textPaint,
            TextPaint strokePaint) {
        if (isSelf(danmaku)) {
            // Insetting by half the stroke keeps the whole border line inside the measured box
            // instead of half of it being cut off.
            float half = borderPaint.getStrokeWidth() / 2;
            rect.set(left + half, top + half, left + measureWidth(danmaku, textPaint) - half,
                    top + measureHeight(danmaku, textPaint) - half);
            // Half the height as radius gives fully rounded ends.
            float radius = rect.height() / 2;
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        }
        // Called after the border so the text is drawn on top of it.
        super.drawDanmaku(danmaku, canvas, left, top, textPaint, strokePaint);
    }
}
