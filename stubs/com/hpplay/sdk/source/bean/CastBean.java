// Stand-in for the Lelink cast SDK's description of a cast (com.hpplay.sdk.source.bean.CastBean),
// written for this project: what was sent, and to which device.
package com.hpplay.sdk.source.bean;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class CastBean {
    private final String url;
    private final int mediaType;
    private final LelinkServiceInfo serviceInfo;

    public CastBean(String url, int mediaType, LelinkServiceInfo serviceInfo) {
        this.url = url;
        this.mediaType = mediaType;
        this.serviceInfo = serviceInfo;
    }

    public String getUrl() {
        return url;
    }

    public int getMediaType() {
        return mediaType;
    }

    public LelinkServiceInfo getServiceInfo() {
        return serviceInfo;
    }
}
