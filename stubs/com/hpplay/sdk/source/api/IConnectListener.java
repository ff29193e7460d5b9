// Stand-in for the Lelink cast SDK's connection listener
// (com.hpplay.sdk.source.api.IConnectListener), written for this project.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    /** connectType of onConnect: connected through the Lelink protocol. */
    int CONNECT_TYPE_LELINK = 1;
    /** what of onDisconnect: the connection was closed (disconnect, or another device connected). */
    int CONNECT_INFO_DISCONNECT = 212000;
    /** what of onDisconnect: the connection could not be made (the device is not reachable). */
    int CONNECT_ERROR_FAILED = 212010;

    void onConnect(LelinkServiceInfo serviceInfo, int connectType);

    void onDisconnect(LelinkServiceInfo serviceInfo, int what, int extra);
}
