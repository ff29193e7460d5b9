// Stand-in for Umeng share's board listener (com.umeng.socialize.utils.ShareBoardlistener), written
// for this project: told which platform row of the share board was tapped.
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media);
}
