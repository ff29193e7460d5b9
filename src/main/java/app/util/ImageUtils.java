/*
 * Static helpers that encode bitmaps as JPEG at quality 100 and return the result in one of three
 * forms: a file in the app cache directory as a file Uri, a byte array, or Base64 text. One
 * further helper Base64-encodes the bytes of an existing file. The methods share no state and can
 * be called in any order.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {

    public static Uri saveBitmapToCache(Context context, Bitmap bitmap) {
        // The file name is the current time in milliseconds, so two calls within the same
        // millisecond write to the same path.
        String filePath = context.getCacheDir() + File.separator + System.currentTimeMillis() + ".jpg";
        File file = new File(filePath);
        Uri uri;
        try {
            OutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            uri = Uri.fromFile(file);
        } catch (Exception exception) {
            return null;
        }
        return uri;
    }

    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        // Base64.DEFAULT inserts line breaks into long output.
        String data = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
        return data;
    }

    public static byte[] toJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        return outputStream.toByteArray();
    }

    public static String readFileAsBase64(File file) {
        FileInputStream inStream = null;
        String result = null;
        try {
            inStream = new FileInputStream(file);
            // The buffer is sized by available(), and only the len bytes actually read are
            // encoded. On any I/O error the result stays null.
            byte[] buffer = new byte[inStream.available()];
            int len = inStream.read(buffer);
            result = Base64.encodeToString(buffer, 0, len, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

}
