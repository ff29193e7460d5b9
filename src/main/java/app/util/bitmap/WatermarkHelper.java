package app.util.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

/**
 * 图片加水印
 */
public class WatermarkHelper {

    /**
     * Returns a copy of src with the image resId drawn in its bottom-right corner, or null when
     * the watermark image cannot be decoded.
     */
    public static Bitmap addWatermark(Context context, int resId, Bitmap src) {
        Bitmap watermark = BitmapFactory.decodeResource(context.getResources(), resId);
        if (watermark == null) {
            return null;
        }
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(watermark, result.getWidth() - watermark.getWidth(),
                result.getHeight() - watermark.getHeight(), null);
        return result;
    }
}
