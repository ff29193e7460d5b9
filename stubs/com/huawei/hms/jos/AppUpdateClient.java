// Stand-in for Huawei's app-update client (com.huawei.hms.jos.AppUpdateClient), written for this
// project: the check always finds no update.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    private static final String TAG = "AppUpdateClient";
    /** The update service's status code for "no update for this app". */
    private static final int NO_UPGRADE_INFO = 3;

    AppUpdateClient() {
    }

    /**
     * Answers on the main thread with an intent whose "status" says no update was found and which
     * carries no "updatesdk_update_info".
     */
    public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
        Log.d(TAG, "checkAppUpdate: no update");
        Intent result = new Intent();
        result.putExtra("status", NO_UPGRADE_INFO);
        new Handler(Looper.getMainLooper()).post(() -> callback.onUpdateInfo(result));
    }

    /** Never reached (no update is ever found); shows nothing. */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean mustUpdate) {
        Log.d(TAG, "showUpdateDialog: nothing to show");
    }
}
