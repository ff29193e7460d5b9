// Stand-in for Glide's BitmapTransformation (obfuscated name kept, no real-named twin in the
// code), written for this project: c(pool, bitmap, outWidth, outHeight) = transform,
// a(MessageDigest) = updateDiskCacheKey.
package g.i.a.p.r.c;

import android.graphics.Bitmap;

import g.i.a.p.p.x.e_2;

import java.security.MessageDigest;

public abstract class g_2 {

    private static final e_2 NO_POOL = new e_2() {
    };

    /** Transforms toTransform for a target of outWidth x outHeight pixels. */
    protected abstract Bitmap c(e_2 pool, Bitmap toTransform, int outWidth, int outHeight);

    /** Adds what identifies this transformation to a cache key. */
    public abstract void a(MessageDigest messageDigest);

    /**
     * Called by the loader off the main thread. A size of 0 or less (a view not laid out yet)
     * stands for the bitmap's own size.
     */
    public final Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
        int width = outWidth > 0 ? outWidth : toTransform.getWidth();
        int height = outHeight > 0 ? outHeight : toTransform.getHeight();
        return c(NO_POOL, toTransform, width, height);
    }
}
