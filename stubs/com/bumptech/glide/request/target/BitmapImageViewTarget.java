// Stand-in for com.bumptech.glide.request.target.BitmapImageViewTarget, written for this project:
// an ImageViewTarget for a loaded Bitmap.
package com.bumptech.glide.request.target;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapImageViewTarget extends ImageViewTarget<Bitmap> {

    public BitmapImageViewTarget(ImageView view) {
        super(view);
    }
}
