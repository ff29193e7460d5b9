// Stand-in for com.bumptech.glide.request.RequestListener, written for this project: told on the
// main thread when a load fails or succeeds. Returning true means the listener handled it, and
// the target is then not given the error drawable or the image.
package com.bumptech.glide.request;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public interface RequestListener<R> {

    boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource,
            boolean isFirstResource);
}
