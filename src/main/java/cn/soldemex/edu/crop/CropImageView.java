/*
 * Shows a bitmap fitted and centred through baseMatrix, under an optional square crop box kept in
 * bitmap pixels. onDraw maps the box into view space to dim everything outside it and outline it.
 * onTouchEvent maps each touch back through the inverse matrix and picks move or corner resize on
 * ACTION_DOWN. It then applies that on each ACTION_MOVE through keepInside or resizeTo. Touches
 * are handled only while both a bitmap and a box are set.
 */
package cn.soldemex.edu.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 头像裁剪视图：图片按比例居中完整显示，上面一个正方形裁剪框，框外变暗。拖框内移动裁剪框，
 * 拖四个角缩放；裁剪框始终在图片内。裁剪框以图片像素坐标保存（getCropRect）。
 */
public class CropImageView extends AppCompatImageView {

    public Bitmap bitmap;
    /** 图片坐标 → 视图坐标 */
    public final Matrix baseMatrix = new Matrix();
    /** 裁剪框，图片坐标；为空表示没有裁剪框 */
    public RectF cropRect;
    public final Paint dimPaint = new Paint();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path dimPath = new Path();

    /**
     * Gesture modes: chosen on ACTION_DOWN, read on each ACTION_MOVE, and reset to MODE_NONE on
     * ACTION_UP or ACTION_CANCEL.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_MOVE = 1;
    public static final int MODE_RESIZE = 2;
    public int touchMode = MODE_NONE;
    /** 缩放时固定不动的那个角，图片坐标 */
    public float anchorX;
    public float anchorY;
    public float lastX;
    public float lastY;
    /**
     * Corner grab distance in view pixels, 24dp; onTouchEvent divides it by the display scale so
     * it can be compared in bitmap pixels.
     */
    public float cornerSlop;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        dimPaint.setColor(Color.parseColor("#99000000"));
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics()));
        cornerSlop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
    }

    /** 去掉图片和裁剪框 */
    public void clear() {
        setImageBitmapResetBase(null, true);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        setImageBitmapResetBase(bm, false);
    }

    /** 显示图片并重新计算适配视图的缩放；resetCrop 时去掉原来的裁剪框 */
    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetCrop) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
        if (resetCrop) {
            cropRect = null;
        }
        updateBaseMatrix();
        invalidate();
    }

    /** 设置裁剪框（图片坐标），会被限制在图片内 */
    public void setCropRect(RectF rect) {
        // Copied so later drags leave the caller's rect alone; keepInside then squares it to its
        // width and moves it into the bitmap, and with no bitmap it stays as given.
        cropRect = new RectF(rect);
        keepInside();
        invalidate();
    }

    /** 裁剪框在图片中的像素范围；没有裁剪框时为整张图 */
    public Rect getCropRect() {
        if (bitmap == null) {
            // With no bitmap the result is an empty Rect.
            return new Rect();
        }
        if (cropRect == null) {
            return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        Rect rect = new Rect();
        // round gives whole pixels, e.g. left 10.4 and right 110.6 become 10 and 111; intersect
        // then clips any edge past the bitmap.
        cropRect.round(rect);
        rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return rect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            // CENTER scales uniformly so the whole bitmap fits, then centres it: a 2000×1000
            // bitmap in a 1000×1000 view scales by 0.5 to 1000×500, 250 from the top.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(baseMatrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || cropRect == null) {
            return;
        }
        RectF shown = new RectF();
        baseMatrix.mapRect(shown, cropRect);
        dimPath.reset();
        // EVEN_ODD makes the area covered by both rectangles, the crop box, a hole, so one fill
        // dims only what lies outside it.
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        dimPath.addRect(shown, Path.Direction.CW);
        canvas.drawPath(dimPath, dimPaint);
        canvas.drawRect(shown, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || cropRect == null) {
            return super.onTouchEvent(event);
        }
        float[] point = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        baseMatrix.invert(inverse);
        inverse.mapPoints(point);
        // For this uniform fit mapRadius(1) is the scale, so slop is 24dp measured in bitmap
        // pixels; at scale 0.5 it doubles.
        float scale = baseMatrix.mapRadius(1f);
        float slop = cornerSlop / (scale > 0 ? scale : 1f);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = MODE_NONE;
                // Order is top-left, top-right, bottom-left, bottom-right, so 3 - i is the
                // diagonal opposite (0 and 3, 1 and 2).
                float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                        {cropRect.left, cropRect.bottom}, {cropRect.right, cropRect.bottom}};
                for (int i = 0; i < corners.length; i++) {
                    if (Math.abs(point[0] - corners[i][0]) < slop && Math.abs(point[1] - corners[i][1]) < slop) {
                        // 对角固定
                        float[] opposite = corners[3 - i];
                        anchorX = opposite[0];
                        anchorY = opposite[1];
                        touchMode = MODE_RESIZE;
                        break;
                    }
                }
                // Corners are tested first, so a touch near a corner inside the box resizes
                // instead of moving it.
                if (touchMode == MODE_NONE && cropRect.contains(point[0], point[1])) {
                    touchMode = MODE_MOVE;
                }
                lastX = point[0];
                lastY = point[1];
                // Returning false on a miss leaves the gesture to others, and no further events of
                // it reach this view.
                return touchMode != MODE_NONE;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_MOVE) {
                    cropRect.offset(point[0] - lastX, point[1] - lastY);
                    keepInside();
                } else if (touchMode == MODE_RESIZE) {
                    resizeTo(point[0], point[1], slop * 2);
                }
                lastX = point[0];
                lastY = point[1];
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = MODE_NONE;
                return true;
        }
        return true;
    }

    /** 以 anchor 为对角把正方形框拉到 (x, y)，不小于 minSide，不出图片 */
    private void resizeTo(float x, float y, float minSide) {
        // The finger's side of the anchor picks the quadrant the box grows into; an exact zero
        // counts as positive.
        float dirX = Math.signum(x - anchorX);
        float dirY = Math.signum(y - anchorY);
        if (dirX == 0) {
            dirX = 1;
        }
        if (dirY == 0) {
            dirY = 1;
        }
        // The larger distance keeps the box square and reaching the finger: anchor (100,100) and
        // finger (180,150) give side 80.
        float side = Math.max(Math.abs(x - anchorX), Math.abs(y - anchorY));
        float maxX = dirX > 0 ? bitmap.getWidth() - anchorX : anchorX;
        float maxY = dirY > 0 ? bitmap.getHeight() - anchorY : anchorY;
        // Capped by the room from the anchor to the bitmap edges in the chosen directions, e.g. at
        // most 100 when anchored at x 100 and dragging left; minSide then raises it unless the
        // room is smaller.
        side = Math.min(side, Math.min(maxX, maxY));
        side = Math.max(side, Math.min(minSide, Math.min(maxX, maxY)));
        float otherX = anchorX + dirX * side;
        float otherY = anchorY + dirY * side;
        cropRect.set(Math.min(anchorX, otherX), Math.min(anchorY, otherY),
                Math.max(anchorX, otherX), Math.max(anchorY, otherY));
    }

    /** 裁剪框比图片大时缩小，再把它挪回图片内 */
    private void keepInside() {
        if (bitmap == null || cropRect == null) {
            return;
        }
        // The box takes its width as side, capped at the bitmap's shorter edge, and its height is
        // forced to match: 300 wide on a 200×400 bitmap becomes 200×200.
        float side = Math.min(cropRect.width(), Math.min(bitmap.getWidth(), bitmap.getHeight()));
        cropRect.right = cropRect.left + side;
        cropRect.bottom = cropRect.top + side;
        float dx = 0;
        float dy = 0;
        // At most one shift per axis applies; as side fits the bitmap, moving flush with the
        // crossed edge cannot push past the opposite one.
        if (cropRect.left < 0) {
            dx = -cropRect.left;
        } else if (cropRect.right > bitmap.getWidth()) {
            dx = bitmap.getWidth() - cropRect.right;
        }
        if (cropRect.top < 0) {
            dy = -cropRect.top;
        } else if (cropRect.bottom > bitmap.getHeight()) {
            dy = bitmap.getHeight() - cropRect.bottom;
        }
        cropRect.offset(dx, dy);
    }
}
