// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy, written for this project: the
// strategies the app names. This stand-in keeps no disk cache, so they change nothing.
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    ALL,
    DATA
}
