/*
 * Maps DbBean objects to rows of the DB_BEAN table through greenDAO's AbstractDao. The static
 * methods create and drop the table, the bindValues overloads copy an entity's fields into a
 * prepared statement, and readKey and the readEntity overloads rebuild entities from a cursor. The
 * column order is id, SELECTNAME, JSON everywhere: statement parameters are numbered 1 to 3, and
 * cursor columns run from offset + 0 to offset + 2.
 */
package cn.soldemex.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.soldemex.edu.model.bean.DbBean;

import app.dao.DaoSession2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DB_BEAN".
*/
public class DbBeanDao extends AbstractDao<DbBean, Long> {

    public static final String TABLENAME = "DB_BEAN";

    /**
     * Properties of entity DbBean.
     */
    public static class Properties {
        /**
         * The first argument is the column position and the fourth marks the primary key, which is
         * stored in the _id column.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property selectNameProperty = new Property(1, String.class, "selectname", false, "SELECTNAME");
        public final static Property jsonProperty = new Property(2, String.class, "json", false, "JSON");
    }


    public DbBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DbBeanDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DB_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SELECTNAME\" TEXT," + // 1: selectname
                "\"JSON\" TEXT);"); // 2: json
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DbBean entity) {
        // Clearing first keeps values from a previous entity out of a reused statement. Fields
        // that are null stay unbound and are written as NULL, so a null id lets AUTOINCREMENT
        // choose the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String selectname = entity.getSelectname();
        if (selectname != null) {
            stmt.bindString(2, selectname);
        }
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(3, json);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DbBean entity) {
        // Does the same binding as the DatabaseStatement overload above; the two must change
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String selectname = entity.getSelectname();
        if (selectname != null) {
            stmt.bindString(2, selectname);
        }
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(3, json);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DbBean readEntity(Cursor cursor, int offset) {
        DbBean entity = new DbBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // selectname
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // json
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DbBean entity, int offset) {
        // Overwrites every field of an existing instance instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSelectname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    public final Long updateKeyAfterInsert(DbBean entity, long rowId) {
        // The row id returned by the insert becomes the key, e.g. row 42 sets id to 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DbBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbBean entity) {
        // A DbBean whose id is still null, such as one built before insertion, has no key.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
