// Stand-in for the Lelink cast SDK's device description
// (com.hpplay.sdk.source.browse.api.LelinkServiceInfo), written for this project.
package com.hpplay.sdk.source.browse.api;

import com.hpplay.sdk.source.browse.data.BrowserInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class LelinkServiceInfo {
    private final String name;
    private final Map<Integer, BrowserInfo> browserInfos = new HashMap<>();

    /** A receiver found online under this name, reachable through the Lelink protocol. */
    public LelinkServiceInfo(String name) {
        this.name = name;
        browserInfos.put(BrowserInfo.TYPE_LELINK, new BrowserInfo(BrowserInfo.TYPE_LELINK, true));
    }

    public String getName() {
        return name;
    }

    /** The protocols the device was found through, keyed by BrowserInfo type; never null. */
    public Map<Integer, BrowserInfo> getBrowserInfos() {
        return browserInfos;
    }

    /** One device per name: a device found again by a later browse equals the earlier one. */
    @Override
    public boolean equals(Object o) {
        return o instanceof LelinkServiceInfo && Objects.equals(name, ((LelinkServiceInfo) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public String toString() {
        return "LelinkServiceInfo{" + name + "}";
    }
}
