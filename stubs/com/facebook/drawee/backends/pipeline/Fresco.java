// Stand-in for com.facebook.drawee.backends.pipeline.Fresco, written for this project: hands out the
// builder of the controllers a SimpleDraweeView loads its image from.
package com.facebook.drawee.backends.pipeline;

public final class Fresco {

    private Fresco() {
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
