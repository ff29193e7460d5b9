// Stand-in for com.bumptech.glide.request.target.Target, written for this project: what a load
// delivers to (an ImageView, or the app's SimpleTarget). All calls come on the main thread.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

public interface Target<R> {

    /** The load has started; placeholder may be null. */
    void onLoadStarted(Drawable placeholder);

    /** The load failed; errorDrawable (the error or else the placeholder drawable) may be null. */
    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(R resource, Transition<? super R> transition);
}
