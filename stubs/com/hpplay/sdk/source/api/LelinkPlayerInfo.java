// Stand-in for the Lelink cast SDK's description of a media to play
// (com.hpplay.sdk.source.api.LelinkPlayerInfo), written for this project.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkPlayerInfo {
    private int type = LelinkSourceSDK.MEDIA_TYPE_VIDEO;
    private String url;
    private LelinkServiceInfo lelinkServiceInfo;
    private int startPosition;

    /** One of LelinkSourceSDK.MEDIA_TYPE_*. */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** The device to play on; null means the connected one. */
    public void setLelinkServiceInfo(LelinkServiceInfo lelinkServiceInfo) {
        this.lelinkServiceInfo = lelinkServiceInfo;
    }

    public LelinkServiceInfo getLelinkServiceInfo() {
        return lelinkServiceInfo;
    }

    /** Where playback starts, in seconds. */
    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getStartPosition() {
        return startPosition;
    }
}
