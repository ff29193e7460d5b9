// Stand-in for com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool, written for this
// project: handed to BitmapTransformation.transform; this stand-in pools no bitmaps.
package com.bumptech.glide.load.engine.bitmap_recycle;

public interface BitmapPool {
}
