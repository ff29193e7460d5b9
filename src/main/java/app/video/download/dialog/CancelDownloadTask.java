/*
 * Runs on the UI thread after a cancel succeeds and brings the owning dialog in line with it. It
 * lowers the unfinished count, marks the database record with the cancel action and reports it,
 * then deletes the record. After that it resets the matching list rows to state 0 and percent 0.
 * Last, it recolors the download-all label and refreshes the counts from the database and the
 * states from the download manager.
 */
package app.video.download.dialog;

import cn.soldemex.R;
import cn.soldemex.edu.db.gen.DaoManager;
import cn.soldemex.edu.model.bean.DownloadInfoBean;

import app.util.AppConfig;
import app.common.module.util.ExposureReporter;
import app.util.ToastUtils2;

class CancelDownloadTask implements Runnable {

    private final CancelDownloadCallback callback;

    public CancelDownloadTask(CancelDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Decrementing first drops the badge at once; refreshDownloadState below recounts the
        // field from the database anyway.
        callback.dialog.down_num--;
        callback.dialog.refreshDownloadNumView();

        try {

            DaoManager.updateDownloadAction(callback.titleId, "取消缓存");

            // Read back before the delete below, so the tracked record carries the 取消缓存 action.
            DownloadInfoBean downloadInfoBean = DaoManager.selectDownloadInfoByTitleId(callback.titleId);

            if (null != downloadInfoBean) {
                ExposureReporter.trackDownloadComplete(downloadInfoBean,false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The delete sits outside the try, so it still runs when the update, the read-back or the
        // report throws.
        DaoManager.deleteDownloadInfoByTitleId(callback.titleId);

        // The loop has no break, so every row carrying this titleId is reset, not only the first.
        for (int i = 0; i < callback.dialog.DramaList.size(); i++) {

            if (callback.titleId.equals(callback.dialog.DramaList.get(i).titleId)) {
                callback.dialog.DramaList.get(i).state = 0;
                callback.dialog.DramaList.get(i).percent = 0;
                callback.dialog.adapter.updateItem(callback.dialog.DramaList, i);
            }
        }

        ToastUtils2.showToast("已取消下载本视频");

        if (AppConfig.isTypeOne()) {
            callback.dialog.tv_all_down.setTextColor(callback.dialog.context.getResources().getColor(R.color.gray_AFAFAF));
        }else {
            callback.dialog.tv_all_down.setTextColor(callback.dialog.context.getResources().getColor(R.color.text_main));
        }
        callback.dialog.refreshDownloadState();
        callback.dialog.syncDownloadStatus();

    }
}
