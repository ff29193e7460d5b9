/*
 * load collects image paths, and get decodes each one at a reduced sample size and writes it as a
 * JPEG into a "compress" folder under the cache directory. The first image that cannot be decoded
 * or written throws and stops the loop, and files already written stay on disk.
 */
package app.util.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传前压缩图片：with(context).load(path).get() 把每张图按 2 的幂缩小到长边不超过 1280 像素，
 * 再以 JPEG 质量 80 写到应用缓存目录，返回写出的文件（顺序与 load 的相同）。
 */
public class ImageCompressor {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final Context context;
    private final List<String> paths = new ArrayList<>();

    private ImageCompressor(Context context) {
        this.context = context;
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(String path) {
        paths.add(path);
        return this;
    }

    /**
     * Compresses every loaded image; throws when one cannot be decoded or written.
     */
    public List<File> get() throws IOException {
        List<File> files = new ArrayList<>();
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        for (String path : paths) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode reads only the dimensions and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            // Doubles until the long side fits, using integer division; a 4000x3000 image tries 1
            // and 2 (2000), then stops at 4 (1000) and decodes to about 1000x750.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            // The list size is part of the name, which keeps names distinct within one call even
            // when the millisecond clock repeats.
            File file = new File(dir, System.currentTimeMillis() + "_" + files.size() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                // Recycled in finally, so the pixels are freed even when opening or writing the
                // file fails.
                bitmap.recycle();
            }
            files.add(file);
        }
        return files;
    }
}
