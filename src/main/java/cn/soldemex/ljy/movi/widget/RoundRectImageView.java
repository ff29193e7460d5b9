/*
 * On each draw the canvas is clipped to a rounded rectangle the size of the view, the image view
 * draws inside it, and the canvas is restored.
 */
package cn.soldemex.ljy.movi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片：图片裁成圆角矩形，圆角半径默认 4dp。
 */
public class RoundRectImageView extends AppCompatImageView {

    public final Path clipPath = new Path();
    public final RectF rect = new RectF();
    public float radius;

    public RoundRectImageView(Context context) {
        // Delegates so the radius is always set; there is no three-argument constructor.
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converted from 4 dp to pixels once, using the screen density.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip covers the whole view, padding included.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
