// Stand-in for com.bumptech.glide.load.resource.gif.GifDrawable, written for this project: the
// result of an asGif() load. It shows the GIF's first frame and does not animate.
package com.bumptech.glide.load.resource.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(Resources res, Bitmap firstFrame) {
        super(res, firstFrame);
    }
}
