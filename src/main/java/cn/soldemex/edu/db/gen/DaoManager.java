package cn.soldemex.edu.db.gen;

import android.content.Context;

import cn.soldemex.db.gen.DbBeanDao;
import cn.soldemex.db.gen.DownloadInfoBeanDao;
import cn.soldemex.edu.SleafApplication;
import cn.soldemex.edu.model.bean.DbBean;
import cn.soldemex.edu.model.bean.DownloadInfoBean;

import java.util.List;

import app.dao.DaoMaster2;
import app.dao.DaoSession2;

/**
 * Static access to the app's database: the key/value cache of raw JSON responses (table DB_BEAN,
 * one row per page name, read back when there is no network) and the download records (table
 * DOWNLOAD_INFO_BEAN, one row per title). Every condition goes to SQLite as a bound parameter.
 */
public class DaoManager {

    /** Database file, in the app's databases directory. */
    public static final String DB_NAME = "soldemex.db";

    /** Download state of a finished download; every other state is still to be downloaded. */
    private static final int STATE_FINISHED = 3;
    /** Download state of the title being downloaded now. */
    private static final int STATE_DOWNLOADING = 2;

    private static DaoSession2 daoSession;
    private static Context sessionContext;

    /**
     * Opens the database on first use with the application context. The session belongs to the
     * application that opened it, so a new application instance gets a new session.
     */
    private static synchronized DaoSession2 getSession() {
        Context context = SleafApplication.getInstance();
        if (daoSession == null || sessionContext != context) {
            daoSession = DaoMaster2.openSession(context, DB_NAME);
            sessionContext = context;
        }
        return daoSession;
    }

    private static DbBeanDao dbBeanDao() {
        return getSession().getDbBeanDao();
    }

    private static DownloadInfoBeanDao downloadDao() {
        return getSession().getDownloadInfoBeanDao();
    }

    // ---------------------------------------------------------------- 缓存

    /**
     * 读取缓存
     *
     * @param selectName the page name the JSON was stored under
     * @return the cached row (its json is the raw response), or null when nothing is stored
     */
    public static DbBean select(String selectName) {
        return dbBeanDao().queryBuilder()
                .where(DbBeanDao.Properties.selectNameProperty.eq(selectName))
                .limit(1)
                .unique();
    }

    /**
     * 保存缓存: stores the JSON under the page name, replacing what was stored under it before.
     *
     * @param json       raw response text
     * @param selectName the page name, as later passed to {@link #select(String)}
     */
    public static void insert(String json, String selectName) {
        DbBean bean = select(selectName);
        if (bean == null) {
            dbBeanDao().insert(new DbBean(null, selectName, json));
        } else {
            bean.setJson(json);
            dbBeanDao().update(bean);
        }
    }

    // ---------------------------------------------------------------- 下载记录

    /** 全部下载记录, in the order they were added. */
    public static List<DownloadInfoBean> selectAllDownloadInfo() {
        return downloadDao().queryBuilder()
                .orderAsc(DownloadInfoBeanDao.Properties.idProperty)
                .list();
    }

    /** 正在下载与待下载的记录: every record not yet finished (state other than 3). */
    public static List<DownloadInfoBean> selectDownloadIngList() {
        return downloadDao().queryBuilder()
                .where(DownloadInfoBeanDao.Properties.stateProperty.notEq(STATE_FINISHED))
                .orderAsc(DownloadInfoBeanDao.Properties.idProperty)
                .list();
    }

    /** The record being downloaded now (state 2), or null when none is. */
    public static DownloadInfoBean downloadingState() {
        return downloadDao().queryBuilder()
                .where(DownloadInfoBeanDao.Properties.stateProperty.eq(STATE_DOWNLOADING))
                .orderAsc(DownloadInfoBeanDao.Properties.idProperty)
                .limit(1)
                .unique();
    }

    /** The records of one series (合集), in the order they were added. */
    public static List<DownloadInfoBean> getListBySeriesId(String seriesId) {
        return downloadDao().queryBuilder()
                .where(DownloadInfoBeanDao.Properties.seriesIdProperty.eq(seriesId))
                .orderAsc(DownloadInfoBeanDao.Properties.idProperty)
                .list();
    }

    /** The record of a title, or null when the title has none. */
    public static DownloadInfoBean selectDownloadInfoByTitleId(String titleId) {
        return downloadDao().queryBuilder()
                .where(DownloadInfoBeanDao.Properties.titleIdProperty.eq(titleId))
                .limit(1)
                .unique();
    }

    private static List<DownloadInfoBean> listByTitleId(String titleId) {
        return downloadDao().queryBuilder()
                .where(DownloadInfoBeanDao.Properties.titleIdProperty.eq(titleId))
                .list();
    }

    /** Sets the state of the title's record. */
    public static void updateDownloadState(String titleId, int state) {
        List<DownloadInfoBean> list = listByTitleId(titleId);
        for (DownloadInfoBean bean : list) {
            bean.setState(state);
        }
        downloadDao().updateInTx(list);
    }

    /** Sets the action (where the download was started or cancelled) of the title's record. */
    public static void updateDownloadAction(String titleId, String action) {
        List<DownloadInfoBean> list = listByTitleId(titleId);
        for (DownloadInfoBean bean : list) {
            bean.setAction(action);
        }
        downloadDao().updateInTx(list);
    }

    /** Sets how far the title's record was watched, 0..1 of its duration. */
    public static void updatePlayProgress(String titleId, float playProgress) {
        List<DownloadInfoBean> list = listByTitleId(titleId);
        for (DownloadInfoBean bean : list) {
            bean.setPlayProgress(playProgress);
        }
        downloadDao().updateInTx(list);
    }

    /** Stores the record, replacing the row with the same id (a new row when id is null). */
    public static void saveDownloadInfo(DownloadInfoBean bean) {
        downloadDao().insertOrReplace(bean);
    }

    /** Deletes the title's record. */
    public static void deleteDownloadInfoByTitleId(String titleId) {
        downloadDao().deleteInTx(listByTitleId(titleId));
    }
}
