/*
 * A WebView that can round its corners and shares horizontal drags with its parent. When radius is
 * non-zero, onDraw erases everything outside a view-sized rounded rectangle after the page has
 * been drawn. Touch handling keeps the parent from intercepting until a horizontal over-scroll
 * reports the content clamped at an edge.
 */
package cn.soldemex.edu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class RoundWebview extends WebView {

    public int viewWidth;
    public int viewHeight;
    public int radius = 0;
    /**
     * Set by onOverScrolled when horizontal scrolling hits a limit; reset on each new touch-down.
     */
    public boolean clampedX = false;

    public RoundWebview(Context context) {
        super(context);
    }

    public RoundWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(int r){
        radius = r;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        this.clampedX = clampedX;
    }

    private Paint createClearPaint() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return paint;
    }

    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        this.viewWidth = w;
        this.viewHeight = h;
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius == 0) {
            return;
        }
        // 清除圆角矩形以外的区域
        Path path = new Path();
        // INVERSE_WINDING fills the area outside the rounded rectangle, and the CLEAR paint makes
        // that area transparent.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        // Offset by the scroll position because the canvas is translated by the scroll; this keeps
        // the rounded frame fixed on screen.
        RectF rect = new RectF(getScrollX(), getScrollY(), getScrollX() + viewWidth, getScrollY() + viewHeight);
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.drawPath(path, createClearPaint());
    }


    // 水平方向未滚动到边界时，禁止父容器拦截触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clampedX = false;
                requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the content is clamped at a horizontal edge, the parent may take over the
                // drag, for example to change page.
                requestDisallowInterceptTouchEvent(!clampedX);
                break;
            default:
                // Up, cancel and other actions give the parent back its ability to intercept.
                requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(event);
    }
}
