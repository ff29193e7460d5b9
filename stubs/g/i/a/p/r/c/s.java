// Stand-in for Glide's RoundedCorners (obfuscated name kept, no real-named twin in the code),
// written for this project: new s(radiusPx) rounds the bitmap's corners by that radius.
package g.i.a.p.r.c;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import g.i.a.p.p.x.e_2;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class s extends g_2 {

    private final int radius;

    public s(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap c(e_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(
                new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public void a(MessageDigest messageDigest) {
        messageDigest.update(("RoundedCorners" + radius).getBytes(StandardCharsets.UTF_8));
    }
}
