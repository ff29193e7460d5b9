// Stand-in for Umeng share's image (com.umeng.socialize.media.UMImage), written for this project:
// keeps the image (url or bitmap) and its thumbnail for a share that no platform app receives.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final String url;
    private final Bitmap bitmap;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        this.url = url;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.url = null;
        this.bitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        return "UMImage{" + (url != null ? url : bitmap) + (thumb != null ? ", thumb" : "") + "}";
    }
}
