/*
 * Sets up a greenDAO database with two tables, one per DAO class (DbBeanDao and
 * DownloadInfoBeanDao), at schema version 4. OpenHelper creates both tables when the database is
 * first made. DevOpenHelper drops and recreates them on upgrade, which loses stored rows. The
 * master registers both DAO classes so that every DaoSession2 it opens can clone their configs.
 * openSession chains the steps: helper, writable database, master, session.
 */
package app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.soldemex.db.gen.DbBeanDao;
import cn.soldemex.db.gen.DownloadInfoBeanDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster2 extends AbstractDaoMaster {
    /**
     * Passed to both the open helper and the master; raising it makes DevOpenHelper.onUpgrade run
     * on existing databases, which wipes both tables.
     */
    public static final int SCHEMA_VERSION = 4;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DbBeanDao.createTable(db, ifNotExists);
        DownloadInfoBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DbBeanDao.dropTable(db, ifExists);
        DownloadInfoBeanDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs on a database that has no tables yet.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Recreates the tables after dropping them; without this step the database would be
            // left with no tables at the new version.
            onCreate(db);
        }
    }

    public DaoMaster2(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster2(Database db) {
        super(db, SCHEMA_VERSION);
        // Both DAO classes must be registered here, since DaoSession2 looks each one up in
        // daoConfigMap by class.
        registerDaoClass(DbBeanDao.class);
        registerDaoClass(DownloadInfoBeanDao.class);
    }
    
    @Override
    public DaoSession2 newSession() {
        return new DaoSession2(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession2 newSession(IdentityScopeType type) {
        return new DaoSession2(db, type, daoConfigMap);
    }

    /**
     * Builds a new helper and master on every call, and returns a session that uses the Session
     * identity scope.
     */
    public static DaoSession2 openSession(Context context, String name) {
        DevOpenHelper openHelper = new DevOpenHelper(context, name);
        Database db = openHelper.getWritableDb();
        DaoSession2 session = new DaoMaster2(db).newSession();
        return session;
    }
}
