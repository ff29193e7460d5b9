/*
 * Converts a bitmap loaded through Glide into a gray copy cropped to a fixed 380x460 thumbnail.
 * Glide calls transform, which hands the source bitmap to toGrayscaleThumbnail.
 */
package app.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GrayscaleThumbnailTransformation extends BitmapTransformation {

    private Bitmap toGrayscaleThumbnail(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int r, g, b;
        int grey;
        int alpha = 0xFF << 24;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int k = width * i + j;
                grey = pixels[k];
                r = (grey & 0x00FF0000) >> 16;
                g = (grey & 0x0000FF00) >> 8;
                b = (grey & 0x000000FF);
                // Weighted luminance, truncated to an int. For pixel 0xFF336699 this is 51*0.3 +
                // 102*0.59 + 153*0.11 = 92.31, so grey is 92 (0x5C).
                grey = (int) ((float) r * 0.3 + (float) g * 0.59 + (float) b * 0.11);
                // Source alpha is dropped, and grey is repeated into R, G and B at full opacity,
                // so the example becomes 0xFF5C5C5C.
                grey = alpha | (grey << 16) | (grey << 8) | grey;
                pixels[k] = grey;
            }
        }
        Bitmap oldBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        oldBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // Scales and center-crops to 380x460, whatever outWidth and outHeight Glide requested.
        return ThumbnailUtils.extractThumbnail(oldBitmap, 380, 460);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return toGrayscaleThumbnail(toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
