// Stand-in for com.bumptech.glide.request.RequestOptions, written for this project: placeholder
// and error drawables and the one bitmap transformation (centerCrop or bitmapTransform) of a load.
package com.bumptech.glide.request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import g.i.a.p.p.x.e_2;
import g.i.a.p.r.c.g_2;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class RequestOptions {

    private DiskCacheStrategy diskCacheStrategy;
    private int placeholderId;
    private Drawable placeholderDrawable;
    private int errorId;
    private g_2 transformation;

    public static RequestOptions bitmapTransform(g_2 transformation) {
        RequestOptions options = new RequestOptions();
        options.transformation = transformation;
        return options;
    }

    /** Kept for the caller's sake only: this stand-in has no disk cache. */
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        diskCacheStrategy = strategy;
        return this;
    }

    public RequestOptions centerCrop() {
        transformation = new CenterCrop();
        return this;
    }

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        placeholderDrawable = null;
        return this;
    }

    public RequestOptions placeholder(Drawable drawable) {
        placeholderDrawable = drawable;
        placeholderId = 0;
        return this;
    }

    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    /** Takes over every option that other sets; the ones it leaves unset stay as they are. */
    public RequestOptions apply(RequestOptions other) {
        if (other.diskCacheStrategy != null) {
            diskCacheStrategy = other.diskCacheStrategy;
        }
        if (other.placeholderId != 0 || other.placeholderDrawable != null) {
            placeholderId = other.placeholderId;
            placeholderDrawable = other.placeholderDrawable;
        }
        if (other.errorId != 0) {
            errorId = other.errorId;
        }
        if (other.transformation != null) {
            transformation = other.transformation;
        }
        return this;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public int getErrorId() {
        return errorId;
    }

    public g_2 getTransformation() {
        return transformation;
    }

    /** Scales the bitmap to fill the target size, cutting off what sticks out around the middle. */
    private static final class CenterCrop extends g_2 {

        @Override
        protected Bitmap c(e_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
            if (toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight) {
                return toTransform;
            }
            return ThumbnailUtils.extractThumbnail(toTransform, outWidth, outHeight);
        }

        @Override
        public void a(MessageDigest messageDigest) {
            messageDigest.update("CenterCrop".getBytes(StandardCharsets.UTF_8));
        }
    }
}
