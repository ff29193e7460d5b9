/*
 * Holds one DAO per entity for a single greenDAO session. Each DAO is built from its own clone of
 * the master's config, so the identity scope chosen for this session is not shared with other
 * sessions.
 */
package app.dao;

import cn.soldemex.db.gen.DbBeanDao;
import cn.soldemex.db.gen.DownloadInfoBeanDao;
import cn.soldemex.edu.model.bean.DbBean;
import cn.soldemex.edu.model.bean.DownloadInfoBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession2 extends AbstractDaoSession {

    public final DaoConfig dbBeanDaoConfig;
    public final DaoConfig downloadInfoBeanDaoConfig;

    public final DbBeanDao dbBeanDao;
    public final DownloadInfoBeanDao downloadInfoBeanDao;

    public DaoSession2(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the entity cache per session; if DaoMaster2 had
        // not registered the class, get would return null and the clone call would throw.
        dbBeanDaoConfig = daoConfigMap.get(DbBeanDao.class).clone();
        dbBeanDaoConfig.initIdentityScope(type);

        downloadInfoBeanDaoConfig = daoConfigMap.get(DownloadInfoBeanDao.class).clone();
        downloadInfoBeanDaoConfig.initIdentityScope(type);

        dbBeanDao = new DbBeanDao(dbBeanDaoConfig, this);
        downloadInfoBeanDao = new DownloadInfoBeanDao(downloadInfoBeanDaoConfig, this);

        registerDao(DbBean.class, dbBeanDao);
        registerDao(DownloadInfoBean.class, downloadInfoBeanDao);
    }
    
    /**
     * Empties both identity-scope caches, so later loads read entities from the database again
     * instead of returning cached objects.
     */
    public void clear() {
        dbBeanDaoConfig.clearIdentityScope();
        downloadInfoBeanDaoConfig.clearIdentityScope();
    }

    public DbBeanDao getDbBeanDao() {
        return dbBeanDao;
    }

    public DownloadInfoBeanDao getDownloadInfoBeanDao() {
        return downloadInfoBeanDao;
    }

}
