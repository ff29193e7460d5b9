// Stand-in for com.bumptech.glide.load.resource.bitmap.BitmapTransformation, written for this
// project: subclasses implement transform(pool, bitmap, outWidth, outHeight) and
// updateDiskCacheKey(MessageDigest).
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public abstract class BitmapTransformation {

    private static final BitmapPool NO_POOL = new BitmapPool() {
    };

    /** Transforms toTransform for a target of outWidth x outHeight pixels. */
    protected abstract Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);

    /** Adds what identifies this transformation to a cache key. */
    public abstract void updateDiskCacheKey(MessageDigest messageDigest);

    /**
     * Called by the loader off the main thread. A size of 0 or less (a view not laid out yet)
     * stands for the bitmap's own size.
     */
    public final Bitmap transform(Bitmap toTransform, int outWidth, int outHeight) {
        int width = outWidth > 0 ? outWidth : toTransform.getWidth();
        int height = outHeight > 0 ? outHeight : toTransform.getHeight();
        return transform(NO_POOL, toTransform, width, height);
    }
}
