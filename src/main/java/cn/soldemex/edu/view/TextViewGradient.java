/*
 * Before each draw, the text width is measured and compared with gradientScope. When the text plus
 * left padding is wider, the paint gets a horizontal gradient from the text colour to the same
 * colour with zero alpha; otherwise the shader is removed. Both constructors force a single line,
 * so one measureText over the whole text gives its drawn width. A scope of 0 turns the effect off.
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行标题：文字比渐变范围（setGradientScope，像素）长时，范围最后五分之一渐隐为透明，
 * 超出的部分不显示；不超出时照常显示。
 */
public class TextViewGradient extends AppCompatTextView {

    public float gradientScope = 0;

    public TextViewGradient(Context context) {
        super(context);
        setSingleLine(true);
    }

    public TextViewGradient(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void setGradientScope(float gradientScope) {
        this.gradientScope = gradientScope;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textWidth = getPaint().measureText(getText().toString());
        if (gradientScope > 0 && textWidth + getPaddingLeft() > gradientScope) {
            int color = getCurrentTextColor();
            // Keeps the RGB of the current colour and zeroes the alpha byte, so the fade goes to a
            // transparent version of the same colour.
            int transparent = color & 0x00FFFFFF;
            // The fade starts at 80% of the scope. With a scope of 200 px the text is solid up to
            // 160 px and fully transparent from 200 px on, because CLAMP extends the end colour
            // past the gradient.
            float fadeStart = gradientScope * 0.8f;
            // 着色器按画布坐标计算，和文字是否滚动无关
            getPaint().setShader(new LinearGradient(getScrollX() + fadeStart, 0, getScrollX() + gradientScope, 0,
                    color, transparent, Shader.TileMode.CLAMP));
        } else {
            // The shader must be cleared here because getPaint returns the same paint on every
            // draw, which would otherwise keep the previous gradient.
            getPaint().setShader(null);
        }
        super.onDraw(canvas);
    }
}
