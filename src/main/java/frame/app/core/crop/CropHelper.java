/*
 * setBitmap stores the image and places a centred square crop frame on the view; getCroppedBitmap
 * later reads the frame the user left, cuts that region from the stored bitmap and scales it, so
 * setBitmap must come first.
 */
package frame.app.core.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;

import cn.soldemex.edu.crop.CropImageView;

/**
 * 头像裁剪：在 CropImageView 上放一个居中的正方形裁剪框，取出框内图片并缩放成要的尺寸。
 * 放框期间向 handler 发 SHOW_PROGRESS / HIDE_PROGRESS，由页面显示和隐藏进度条。
 */
public class CropHelper {

    public static final int SHOW_PROGRESS = 2000;
    public static final int HIDE_PROGRESS = 2001;

    public Context context;
    public CropImageView cropView;
    public Handler handler;
    public Bitmap bitmap;
    /** 裁出图片的最大边长，像素 */
    public int maxSize = Integer.MAX_VALUE;

    public CropHelper(Context context, CropImageView cropView, Handler handler) {
        this.context = context;
        this.cropView = cropView;
        this.handler = handler;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /** 裁剪框为较短边的 4/5，居中 */
    public void setBitmap(Bitmap bitmap) {
        handler.sendEmptyMessage(SHOW_PROGRESS);
        this.bitmap = bitmap;
        // Example: a 1000 × 800 bitmap gives side 640, left 180, top 80.
        float side = Math.min(bitmap.getWidth(), bitmap.getHeight()) * 4 / 5f;
        float left = (bitmap.getWidth() - side) / 2;
        float top = (bitmap.getHeight() - side) / 2;
        cropView.setCropRect(new RectF(left, top, left + side, top + side));
        handler.sendEmptyMessage(HIDE_PROGRESS);
    }

    /** 裁剪框内的图片，缩放到 width × height（各自不超过 maxSize） */
    public Bitmap getCroppedBitmap(int width, int height) {
        Rect rect = cropView.getCropRect();
        // With no bitmap or an empty frame the stored bitmap, possibly null, comes back uncut and
        // unscaled.
        if (bitmap == null || rect.isEmpty()) {
            return bitmap;
        }
        // The frame is used as pixel coordinates in the stored bitmap; a frame reaching past its
        // edges makes createBitmap throw.
        Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        // Width and height are capped separately, so the cropped square is stretched when the two
        // requested sizes differ.
        return Bitmap.createScaledBitmap(cropped, Math.min(width, maxSize), Math.min(height, maxSize), true);
    }
}
