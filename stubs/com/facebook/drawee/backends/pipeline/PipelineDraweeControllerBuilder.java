// Stand-in for Fresco's PipelineDraweeControllerBuilder, written for this project: collects the image
// uri and whether an animated image starts by itself.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

public class PipelineDraweeControllerBuilder {

    private Uri uri;
    private boolean autoPlayAnimations;

    PipelineDraweeControllerBuilder() {
    }

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlay) {
        autoPlayAnimations = autoPlay;
        return this;
    }

    public PipelineDraweeController build() {
        return new PipelineDraweeController(uri, autoPlayAnimations);
    }
}
