/*
 * A RelativeLayout that clips everything it draws to a rounded rectangle the size of the view.
 * draw() opens a white mask layer holding the rounded shape, then a second layer using SRC_IN, and
 * draws itself and its children into that layer. It then restores both layers, so only pixels
 * inside the mask remain.
 */
package cn.soldemex.edu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RoundRelativeLayout extends RelativeLayout {

    public Context context;
    public final RectF rectF = new RectF();
    public final Paint xferPaint = new Paint();
    public final Paint maskPaint = new Paint();
    /**
     * Corner radius in pixels, used for both axes.
     */
    public float radius = 20.0f;
    public RoundRelativeLayout(Context context) {
        super(context);
        initPaints(context);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    // 先画圆角遮罩，再开一个 SRC_IN 图层，使之后绘制的内容被裁成圆角
    private void drawRoundMask(Canvas canvas) {
        canvas.saveLayer(rectF, maskPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(rectF, radius, radius, maskPaint);
        canvas.saveLayer(rectF, xferPaint, Canvas.ALL_SAVE_FLAG);
    }

    private void initPaints(Context context) {
        this.context = context;
        xferPaint.setAntiAlias(true);
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        maskPaint.setAntiAlias(true);
        maskPaint.setColor(0xffffffff);
    }

    private void updateRect(int width, int height) {
        rectF.set(0.0f, 0.0f, width, height);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Keeps the mask rectangle matching the laid-out size; before the first layout it is
        // empty.
        updateRect(getWidth(), getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        drawRoundMask(canvas);
        super.draw(canvas);
        // The two restores match the two saveLayer calls in drawRoundMask; dropping either would
        // leave a layer unbalanced.
        canvas.restore();
        canvas.restore();
    }

    /**
     * Takes a radius in pixels and redraws with the new corners.
     */
    public void setRectAdius(float radius) {
        this.radius = radius;
        invalidate();
    }
}
