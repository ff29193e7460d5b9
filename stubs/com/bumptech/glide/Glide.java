// Stand-in for com.bumptech.glide.Glide, written for this project: the entry point of every image
// load chain (with(context) gives the request manager).
package com.bumptech.glide;

import android.content.Context;

public final class Glide {

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
