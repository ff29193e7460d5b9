package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片工具：截取控件、生成二维码、保存到相册
 */
public class BitmapHelper {

    /**
     * Side of the QR code bitmap, in pixels.
     */
    public static final int QR_CODE_SIZE = 400;

    /**
     * Draws the view as it is laid out now into a new bitmap. Returns null while the view has no
     * size yet.
     */
    public static Bitmap createViewBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A black-on-white QR code of content, QR_CODE_SIZE pixels square, or null for empty content
     * or content too long to encode.
     */
    public static Bitmap createQRCode(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves the bitmap to the phone's album (the system's image collection) under name plus the
     * current time. Returns whether it was saved.
     */
    public static boolean saveToAlbum(Context context, Bitmap bitmap, String name) {
        try {
            String title = name + "_" + System.currentTimeMillis();
            String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, title);
            return !TextUtils.isEmpty(uri);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same as saveToAlbum.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String name) {
        return saveToAlbum(context, bitmap, name);
    }
}
