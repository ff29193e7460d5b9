package app.main.core.download;

import java.io.File;

import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.db.gen.DaoManager;
import cn.soldemex.edu.model.bean.DownloadInfoBean;

/**
 * 已完成的下载任务: a title has a task when its download finished (stored progress 1, as
 * DownloadManager writes on completion) and its file download/titleId.mp4 is still on disk.
 * Read from storage on every call, so it always follows DownloadManager.
 */
public class DownloadTaskStore {

    private static final DownloadTaskStore INSTANCE = new DownloadTaskStore();

    private DownloadTaskStore() {
    }

    public static DownloadTaskStore getInstance() {
        return INSTANCE;
    }

    /** Whether the title has a finished download with its file present. */
    public boolean hasTask(String titleId) {
        File dir = SleafApplication.getInstance().getExternalFilesDir("download");
        DownloadInfoBean bean = DaoManager.selectDownloadInfoByTitleId(titleId);
        return dir != null && bean != null && bean.getProgress() >= 1f
                && new File(dir, titleId + ".mp4").exists();
    }

    /**
     * Called after DownloadManager.stopAll(). Nothing is held here besides the stored rows and
     * files, and finished downloads stay, so there is nothing to drop.
     */
    public void clearTasks() {
    }
}
