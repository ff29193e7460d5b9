// Stand-in for the Lelink cast SDK's bind result listener
// (com.hpplay.sdk.source.api.IBindSdkListener), written for this project.
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean success);
}
