// Stand-in for com.bumptech.glide.request.target.BitmapImageViewTarget, written for this project:
// a target for one ImageView that shows the placeholder, the error drawable or the loaded bitmap;
// a later load into the same view replaces it.
package com.bumptech.glide.request.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;

public class BitmapImageViewTarget implements Target<Bitmap> {

    protected final ImageView view;

    public BitmapImageViewTarget(ImageView view) {
        this.view = view;
    }

    public ImageView getView() {
        return view;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        view.setImageDrawable(errorDrawable);
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        view.setImageBitmap(resource);
    }
}
