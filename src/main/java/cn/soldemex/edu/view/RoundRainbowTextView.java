/*
 * A text view whose text and optional rounded border share one horizontal gradient shader.
 * onSizeChanged fixes the gradient width from the first non-zero measured width and installs the
 * gradient on the text paint. setBorder updates width, radius and colors, and rebuilds the
 * gradient once that width is known. onDraw lets the superclass draw the text, then strokes a
 * rounded rectangle around the clip bounds with the same paint.
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.github.fastshape.MyTextView;

public class RoundRainbowTextView extends MyTextView {

    public static final float DEFAULT_STROKE_WIDTH = 1.0f;
    /**
     * Border width and radius are kept in dp and converted by dipToPx at draw time.
     */
    public static final float DEFAULT_RADIUS = 3f; // dp
    /**
     * 默认的渐变颜色
     */
    public static final int[] DEFAULT_COLORS = new int[]{
            0xFFE64433,
            0xFFFDB628,
    };
    public boolean borderEnabled = true;// 是否开启环绕边框模式
    public Rect clipRect;// 裁减边界的矩形
    public RectF clipRectF;
    public LinearGradient gradient;// 自定义渐变色
    public int[] colors = DEFAULT_COLORS;// 渐变色组
    public float borderWidth = DEFAULT_STROKE_WIDTH;// dp
    public float borderRadius = DEFAULT_RADIUS;// dp
    /**
     * Stays 0 until the first size change; while it is 0, no gradient exists and no border is
     * drawn.
     */
    public int width; // gradient的宽度

    public RoundRainbowTextView(Context context) {
        super(context);
    }

    public RoundRainbowTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundRainbowTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private float dipToPx(float dipVal) {
        // Adds 0.5 as a rounding offset but returns a float; for example, 1 dp at density 3 gives
        // 3.5 px.
        return dipVal * getResources().getDisplayMetrics().density + 0.5f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (width > 0 && borderEnabled) {
            canvas.save();
            TextPaint paint = getPaint();
            // Switches the shared text paint to stroke for the border and back to FILL afterwards,
            // so later text draws fill normally.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dipToPx(borderWidth));
            if (clipRect == null) {
                clipRect = new Rect();
            }
            // The border traces the canvas clip bounds; clipRect and clipRectF are reused across
            // frames rather than reallocated.
            canvas.getClipBounds(clipRect);
            if (clipRectF == null) {
                clipRectF = new RectF(clipRect);
            }
            clipRectF.set(clipRect);
            float radius = dipToPx(borderRadius);
            canvas.drawRoundRect(clipRectF, radius, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.restore();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // width is fixed by the first non-zero measure, and the gradient is rebuilt from the
        // current colours once width is positive.
        if (width == 0) {
            width = getMeasuredWidth();
        }
        if (width > 0) {
            gradient = new LinearGradient(0, 0, width, 0, colors, null, Shader.TileMode.CLAMP);
        }
        if (width > 0) {
            TextPaint paint = getPaint();
            paint.setShader(gradient);
        }
    }

    /**
     * 设置变色边框属性
     *
     * @param width  圆环的宽度
     * @param radius 圆环的半径
     */
    public void setBorder(float width, float radius) {
        setBorder(width, radius, DEFAULT_COLORS);
    }

    /**
     * 设置变色边框属性
     *
     * @param width  圆环的宽度
     * @param radius 圆环的半径
     */
    public void setBorder(float width, float radius, int[] colors) {
        // A width of 0 or less turns the border off but still applies the new colors to the text.
        this.borderEnabled = width > 0;// 只有当宽度大于0的时候，才开启边框模式
        this.borderWidth = width;
        this.borderRadius = radius;
        this.colors = colors;
        // Before the first size change the colors are only stored, and onSizeChanged builds the
        // gradient from them later.
        if (this.width > 0) {
            gradient = new LinearGradient(0, 0, this.width, 0, colors, null, Shader.TileMode.CLAMP);
            getPaint().setShader(gradient);
        }

        invalidate();// 重绘
    }
}
