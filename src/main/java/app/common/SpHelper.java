package app.common;

import com.blankj.utilcode.util.SPUtils;

/**
 * 播放设置的读写 (background_play, tiktok_background_play, tiktok_looping_play, jump_header_end).
 * The same keys are read and written through SPUtils.getInstance() elsewhere (DialogManager, DownloadVideoDialog,
 * CourseUnitActivity, BaseVideoPlayControl2), so this keeps them in that store.
 */
public class SpHelper {

    private static final SpHelper INSTANCE = new SpHelper();

    public static SpHelper getInstance() {
        return INSTANCE;
    }

    /**
     * false when the key was never written
     */
    public boolean getBoolean(String key) {
        return SPUtils.getInstance().getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return SPUtils.getInstance().getBoolean(key, defValue);
    }

    public void put(String key, boolean value) {
        SPUtils.getInstance().put(key, value);
    }
}
