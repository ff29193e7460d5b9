package app.lib.core.ui.download;

import app.common.core.media.download.DownloadManager;
import cn.soldemex.edu.ui.BaseActivity;

/**
 * 开始下载 (流量/WIFI未检查的情况): once the tasks are started, closes the detail screen's loading dialog;
 * the list follows through the screen's status listener.
 */
public class PlainStartCallback implements DownloadManager.StartCallback {

    private final BaseActivity activity;

    public PlainStartCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted() {
        activity.dismissLoading();
    }
}
