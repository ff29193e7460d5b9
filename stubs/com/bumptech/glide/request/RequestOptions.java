// Stand-in for com.bumptech.glide.request.RequestOptions, written for this project: placeholder
// and error drawables and the one bitmap transformation (centerCrop or bitmapTransform) of a load.
package com.bumptech.glide.request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class RequestOptions {

    private DiskCacheStrategy diskCacheStrategy;
    private int placeholderId;
    private Drawable placeholderDrawable;
    private int errorId;
    private BitmapTransformation transformation;

    public static RequestOptions bitmapTransform(BitmapTransformation transformation) {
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

    public BitmapTransformation getTransformation() {
        return transformation;
    }

    /** Scales the bitmap to fill the target size, cutting off what sticks out around the middle. */
    private static final class CenterCrop extends BitmapTransformation {

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            if (toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight) {
                return toTransform;
            }
            return ThumbnailUtils.extractThumbnail(toTransform, outWidth, outHeight);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update("CenterCrop".getBytes(StandardCharsets.UTF_8));
        }
    }
}
