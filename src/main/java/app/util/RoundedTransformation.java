/*
 * A Glide transformation that centre-crops the source into a new bitmap of the requested size and
 * paints it as a rounded rectangle inset by the margin. The constructor converts the dp values to
 * pixels once using the screen density. transform draws with those pixel values, and
 * updateDiskCacheKey folds the same values into the cache key.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：图片按目标尺寸居中裁剪后画成圆角。
 * The radius and the margin are in dp; the margin leaves a transparent border of that width
 * around the rounded picture.
 */
public class RoundedTransformation extends BitmapTransformation {

    public final float radius;
    public final int margin;

    public RoundedTransformation(Context context, float radiusDp) {
        this(context, radiusDp, 0);
    }

    public RoundedTransformation(Context context, float radiusDp, int marginDp) {
        float density = context.getResources().getDisplayMetrics().density;
        this.radius = radiusDp * density;
        // Rounded to whole pixels; for example, 3 dp at density 2.75 is 8.25, which becomes 8 px.
        this.margin = Math.round(marginDp * density);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        // Centre crop: scale so the picture covers the target, then centre it.
        float scale = Math.max((float) outWidth / toTransform.getWidth(), (float) outHeight / toTransform.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Centres the scaled picture; for a 200x100 source into 100x100, the scale is max(0.5, 1)
        // = 1, so the x offset is (100 - 200) / 2 = -50 and the y offset is 0.
        matrix.postTranslate((outWidth - toTransform.getWidth() * scale) / 2f,
                (outHeight - toTransform.getHeight() * scale) / 2f);
        // The local matrix maps source pixels to target coordinates, and CLAMP repeats edge pixels
        // wherever the shader samples outside the source.
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        // The new ARGB_8888 bitmap starts fully transparent, so everything outside the inset
        // rectangle and its rounded corners stays clear.
        new Canvas(result).drawRoundRect(new RectF(margin, margin, outWidth - margin, outHeight - margin),
                radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The pixel values go into the key, so the same dp on screens of different density yields
        // different cache entries.
        messageDigest.update(("RoundedTransformation" + radius + "_" + margin).getBytes(StandardCharsets.UTF_8));
    }
}
