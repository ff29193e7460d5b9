// Stand-in for Fresco's PipelineDraweeController, written for this project: the image uri a
// SimpleDraweeView loads, and whether an animated image starts by itself.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

public final class PipelineDraweeController {

    private final Uri uri;
    private final boolean autoPlayAnimations;

    PipelineDraweeController(Uri uri, boolean autoPlayAnimations) {
        this.uri = uri;
        this.autoPlayAnimations = autoPlayAnimations;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isAutoPlayAnimations() {
        return autoPlayAnimations;
    }
}
