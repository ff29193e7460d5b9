// Stand-in for Huawei's app-update result listener
// (com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack), written for this project.
package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

public interface CheckUpdateCallBack {
    void onUpdateInfo(Intent intent);

    void onMarketInstallInfo(Intent intent);

    void onMarketStoreError(int responseCode);

    void onUpdateStoreError(int responseCode);
}
