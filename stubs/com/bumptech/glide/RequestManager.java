// Stand-in for Glide's RequestManager, written for this project: starts request builders for a
// context (as a Drawable, a Bitmap or a GIF) and clears a view's image request.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class RequestManager {

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** A String url or path, a file:// url, or an Integer resource id. */
    public RequestBuilder<Drawable> load(Object model) {
        return new RequestBuilder<>(context, Drawable.class).load(model);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(context, Bitmap.class);
    }

    public RequestBuilder<GifDrawable> asGif() {
        return new RequestBuilder<>(context, GifDrawable.class);
    }

    /** Cancels the view's pending load and clears its image. */
    public void clear(ImageView view) {
        RequestBuilder.cancel(view);
        view.setImageDrawable(null);
    }
}
