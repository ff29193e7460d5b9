// Stand-in for com.bumptech.glide.request.target.SimpleTarget, written for this project: a target
// that only wants the loaded resource (onResourceReady); start and failure are ignored.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

public abstract class SimpleTarget<Z> implements Target<Z> {

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }
}
