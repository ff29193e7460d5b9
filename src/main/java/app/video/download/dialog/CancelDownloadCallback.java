/*
 * Receives the outcome of a cancel request for one titleId. Only success does anything: it posts a
 * CancelDownloadTask to the UI thread so the dialog can update. Start, finish and error are
 * ignored.
 */
package app.video.download.dialog;

import app.core.edu.download.DownloadCallback;

import com.blankj.utilcode.util.ThreadUtils;

class CancelDownloadCallback implements DownloadCallback {

    final DownloadVideoDialog dialog;
    final String titleId;

    public CancelDownloadCallback(DownloadVideoDialog dialog, String titleId) {
        this.dialog = dialog;
        this.titleId = titleId;
    }

    @Override
    public void onStart() {

    }

    //取消任务成功
    @Override
    public void onSuccess() {

        ThreadUtils.runOnUiThread(new CancelDownloadTask(this));

    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(Throwable e) {
        //无需处理
    }
}
