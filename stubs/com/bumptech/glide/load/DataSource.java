// Stand-in for com.bumptech.glide.load.DataSource, written for this project: where a delivered
// image came from.
package com.bumptech.glide.load;

public enum DataSource {
    LOCAL,
    REMOTE
}
