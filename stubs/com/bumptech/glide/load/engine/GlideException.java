// Stand-in for com.bumptech.glide.load.engine.GlideException, written for this project: why a load
// failed, handed to RequestListener.onLoadFailed.
package com.bumptech.glide.load.engine;

public class GlideException extends Exception {

    public GlideException(String message, Throwable cause) {
        super(message, cause);
    }
}
