// Stand-in for the Lelink cast SDK's per-protocol device record
// (com.hpplay.sdk.source.browse.data.BrowserInfo), written for this project.
package com.hpplay.sdk.source.browse.data;

import java.util.HashMap;
import java.util.Map;

public class BrowserInfo {
    /** Key of the Lelink protocol in LelinkServiceInfo.getBrowserInfos(). */
    public static final int TYPE_LELINK = 1;

    // Field names matter: callers turn this object into JSON (Gson) and read "isOnLine".
    private final int type;
    private final boolean isOnLine;
    private final Map<String, String> extras = new HashMap<>();

    public BrowserInfo(int type, boolean isOnLine) {
        this.type = type;
        this.isOnLine = isOnLine;
    }

    public int getType() {
        return type;
    }

    /** What the receiver announced about itself (the stand-in SDK: only "manufacturer", from the setting). */
    public Map<String, String> getExtras() {
        return extras;
    }
}
