// Stand-in for Umeng share's board entry (com.umeng.socialize.shareboard.SnsPlatform), written for
// this project: the platform a share-board row stands for, with its shown name.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public final SHARE_MEDIA mPlatform;
    public final String mShowWord;

    public SnsPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        mShowWord = platform.getShowWord();
    }
}
