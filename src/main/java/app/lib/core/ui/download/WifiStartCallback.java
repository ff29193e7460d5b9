package app.lib.core.ui.download;

import app.common.core.media.download.DownloadManager;
import cn.soldemex.edu.ui.BaseActivity;

/**
 * 开始下载 (WIFI或已允许流量下载): once the tasks are started, closes the detail screen's loading
 * dialog; the list follows through the screen's status listener.
 */
public class WifiStartCallback implements DownloadManager.StartCallback {

    private final BaseActivity activity;

    public WifiStartCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted() {
        activity.dismissLoading();
    }
}
