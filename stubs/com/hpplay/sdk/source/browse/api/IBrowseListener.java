// Stand-in for the Lelink cast SDK's browse result listener
// (com.hpplay.sdk.source.browse.api.IBrowseListener), written for this project.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    /** The browse found the devices in the list (possibly none). */
    int BROWSE_SUCCESS = 1;

    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
