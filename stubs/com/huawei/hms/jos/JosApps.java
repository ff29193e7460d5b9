// Stand-in for Huawei HMS JOS (com.huawei.hms.jos.JosApps), written for this project: hands out the
// app-update client.
package com.huawei.hms.jos;

import android.app.Activity;

public final class JosApps {

    private JosApps() {
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }
}
