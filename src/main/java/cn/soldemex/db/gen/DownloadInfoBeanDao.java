/*
 * Maps DownloadInfoBean objects to the 22-column DOWNLOAD_INFO_BEAN table through greenDAO's
 * AbstractDao, in the same way as DbBeanDao. Static methods create and drop the table, bindValues
 * copies entity fields into a prepared statement, and readKey and readEntity rebuild entities from
 * a cursor. A field with property ordinal n is always cursor column offset + n and statement
 * parameter n + 1. String fields may be NULL. The boolean, float, int and long fields at ordinals
 * 11 to 18 are NOT NULL columns, and the booleans are stored as 0 or 1.
 */
package cn.soldemex.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.soldemex.edu.model.bean.DownloadInfoBean;

import app.dao.DaoSession2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWNLOAD_INFO_BEAN".
*/
public class DownloadInfoBeanDao extends AbstractDao<DownloadInfoBean, Long> {

    /**
     * This is the same name that createTable and dropTable use as a literal.
     */
    public static final String TABLENAME = "DOWNLOAD_INFO_BEAN";

    /**
     * Properties of entity DownloadInfoBean.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 21 here must match the column order in createTable and in both readEntity
         * methods. The last argument is the column name, and only id is flagged as the primary
         * key.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property seriesIdProperty = new Property(1, String.class, "seriesId", false, "SERIES_ID");
        public final static Property seriesNameProperty = new Property(2, String.class, "seriesName", false, "SERIES_NAME");
        public final static Property contentIdProperty = new Property(3, String.class, "contentId", false, "CONTENT_ID");
        public final static Property contentNameProperty = new Property(4, String.class, "contentName", false, "CONTENT_NAME");
        public final static Property titleIdProperty = new Property(5, String.class, "titleId", false, "TITLE_ID");
        public final static Property titleNameProperty = new Property(6, String.class, "titleName", false, "TITLE_NAME");
        public final static Property titleCoverProperty = new Property(7, String.class, "titleCover", false, "TITLE_COVER");
        public final static Property contentCoverProperty = new Property(8, String.class, "contentCover", false, "CONTENT_COVER");
        public final static Property qualityUrlProperty = new Property(9, String.class, "qualityUrl", false, "QUALITY_URL");
        public final static Property selectedQualityProperty = new Property(10, String.class, "selectedQuality", false, "SELECTED_QUALITY");
        /**
         * Primitive fields have no null value, so their columns are declared NOT NULL and are
         * always bound and read without null checks.
         */
        public final static Property isSeriesProperty = new Property(11, boolean.class, "isSeries", false, "IS_SERIES");
        /**
         * progress and playProgress are floats kept in REAL columns. They are widened to double
         * when bound and narrowed back on read.
         */
        public final static Property progressProperty = new Property(12, float.class, "progress", false, "PROGRESS");
        public final static Property stateProperty = new Property(13, int.class, "state", false, "STATE");
        /**
         * speed and duration are longs in INTEGER columns, bound and read without conversion.
         */
        public final static Property speedProperty = new Property(14, long.class, "speed", false, "SPEED");
        public final static Property durationProperty = new Property(15, long.class, "duration", false, "DURATION");
        public final static Property playProgressProperty = new Property(16, float.class, "playProgress", false, "PLAY_PROGRESS");
        public final static Property isPortraitProperty = new Property(17, boolean.class, "isPortrait", false, "IS_PORTRAIT");
        public final static Property programTypeProperty = new Property(18, int.class, "programType", false, "PROGRAM_TYPE");
        public final static Property titleAppidProperty = new Property(19, String.class, "titleAppid", false, "TITLE_APPID");
        public final static Property sourceProperty = new Property(20, String.class, "source", false, "SOURCE");
        public final static Property actionProperty = new Property(21, String.class, "action", false, "ACTION");
    }


    public DownloadInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public DownloadInfoBeanDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run
        // against a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the primitive columns 11 to 18 carry NOT NULL; all string columns are plain TEXT
        // and accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_INFO_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SERIES_ID\" TEXT," + // 1: seriesId
                "\"SERIES_NAME\" TEXT," + // 2: seriesName
                "\"CONTENT_ID\" TEXT," + // 3: contentId
                "\"CONTENT_NAME\" TEXT," + // 4: contentName
                "\"TITLE_ID\" TEXT," + // 5: titleId
                "\"TITLE_NAME\" TEXT," + // 6: titleName
                "\"TITLE_COVER\" TEXT," + // 7: titleCover
                "\"CONTENT_COVER\" TEXT," + // 8: contentCover
                "\"QUALITY_URL\" TEXT," + // 9: qualityUrl
                "\"SELECTED_QUALITY\" TEXT," + // 10: selectedQuality
                "\"IS_SERIES\" INTEGER NOT NULL ," + // 11: isSeries
                "\"PROGRESS\" REAL NOT NULL ," + // 12: progress
                "\"STATE\" INTEGER NOT NULL ," + // 13: state
                "\"SPEED\" INTEGER NOT NULL ," + // 14: speed
                "\"DURATION\" INTEGER NOT NULL ," + // 15: duration
                "\"PLAY_PROGRESS\" REAL NOT NULL ," + // 16: playProgress
                "\"IS_PORTRAIT\" INTEGER NOT NULL ," + // 17: isPortrait
                "\"PROGRAM_TYPE\" INTEGER NOT NULL ," + // 18: programType
                "\"TITLE_APPID\" TEXT," + // 19: titleAppid
                "\"SOURCE\" TEXT," + // 20: source
                "\"ACTION\" TEXT);"); // 21: action
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, IF EXISTS is added, so SQLite accepts the drop when the table is
        // missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DownloadInfoBean entity) {
        // Clearing first keeps values from the previous entity out of a reused statement. Every
        // parameter left unbound below is then written as NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, so AUTOINCREMENT assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Parameters 2 to 11 hold the nullable strings at ordinals 1 to 10, and each is bound only
        // when it is non-null.
        String seriesId = entity.getSeriesId();
        if (seriesId != null) {
            stmt.bindString(2, seriesId);
        }
 
        String seriesName = entity.getSeriesName();
        if (seriesName != null) {
            stmt.bindString(3, seriesName);
        }
 
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(4, contentId);
        }
 
        String contentName = entity.getContentName();
        if (contentName != null) {
            stmt.bindString(5, contentName);
        }
 
        String titleId = entity.getTitleId();
        if (titleId != null) {
            stmt.bindString(6, titleId);
        }
 
        String titleName = entity.getTitleName();
        if (titleName != null) {
            stmt.bindString(7, titleName);
        }
 
        String titleCover = entity.getTitleCover();
        if (titleCover != null) {
            stmt.bindString(8, titleCover);
        }
 
        String contentCover = entity.getContentCover();
        if (contentCover != null) {
            stmt.bindString(9, contentCover);
        }
 
        String qualityUrl = entity.getQualityUrl();
        if (qualityUrl != null) {
            stmt.bindString(10, qualityUrl);
        }
 
        String selectedQuality = entity.getSelectedQuality();
        if (selectedQuality != null) {
            stmt.bindString(11, selectedQuality);
        }
        // Parameters 12 to 19 are always bound. Booleans become 1 or 0, so isSeries true is stored
        // as 1.
        stmt.bindLong(12, entity.getIsSeries() ? 1L: 0L);
        // The float progress is widened to double for bindDouble. Because every float converts
        // exactly, reading it back with getFloat returns the same value.
        stmt.bindDouble(13, entity.getProgress());
        // The int state is widened to long, which keeps its value.
        stmt.bindLong(14, entity.getState());
        // speed is bound as a long with no conversion.
        stmt.bindLong(15, entity.getSpeed());
        stmt.bindLong(16, entity.getDuration());
        // playProgress uses the same float-to-double widening as progress.
        stmt.bindDouble(17, entity.getPlayProgress());
        // Uses the same 1 or 0 encoding as isSeries, which is read back by comparing with 0.
        stmt.bindLong(18, entity.getIsPortrait() ? 1L: 0L);
        // programType is an int widened to long, like state.
        stmt.bindLong(19, entity.getProgramType());
 
        // The nullable strings resume here: ordinal 19 maps to parameter 20, so action at ordinal
        // 21 ends at parameter 22.
        String titleAppid = entity.getTitleAppid();
        if (titleAppid != null) {
            stmt.bindString(20, titleAppid);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(21, source);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(22, action);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DownloadInfoBean entity) {
        // Mirrors the DatabaseStatement overload above parameter for parameter. Changing one
        // without the other would make the two write paths store different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String seriesId = entity.getSeriesId();
        if (seriesId != null) {
            stmt.bindString(2, seriesId);
        }
 
        String seriesName = entity.getSeriesName();
        if (seriesName != null) {
            stmt.bindString(3, seriesName);
        }
 
        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(4, contentId);
        }
 
        String contentName = entity.getContentName();
        if (contentName != null) {
            stmt.bindString(5, contentName);
        }
 
        String titleId = entity.getTitleId();
        if (titleId != null) {
            stmt.bindString(6, titleId);
        }
 
        String titleName = entity.getTitleName();
        if (titleName != null) {
            stmt.bindString(7, titleName);
        }
 
        String titleCover = entity.getTitleCover();
        if (titleCover != null) {
            stmt.bindString(8, titleCover);
        }
 
        String contentCover = entity.getContentCover();
        if (contentCover != null) {
            stmt.bindString(9, contentCover);
        }
 
        String qualityUrl = entity.getQualityUrl();
        if (qualityUrl != null) {
            stmt.bindString(10, qualityUrl);
        }
 
        String selectedQuality = entity.getSelectedQuality();
        if (selectedQuality != null) {
            stmt.bindString(11, selectedQuality);
        }
        // This is the same always-bound primitive block as in the other overload, covering
        // parameters 12 to 19.
        stmt.bindLong(12, entity.getIsSeries() ? 1L: 0L);
        stmt.bindDouble(13, entity.getProgress());
        stmt.bindLong(14, entity.getState());
        stmt.bindLong(15, entity.getSpeed());
        stmt.bindLong(16, entity.getDuration());
        stmt.bindDouble(17, entity.getPlayProgress());
        stmt.bindLong(18, entity.getIsPortrait() ? 1L: 0L);
        stmt.bindLong(19, entity.getProgramType());
 
        String titleAppid = entity.getTitleAppid();
        if (titleAppid != null) {
            stmt.bindString(20, titleAppid);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(21, source);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(22, action);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key is at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DownloadInfoBean readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order 0 to 21 and must match the DownloadInfoBean constructor.
        // Nullable columns are checked with isNull, while the NOT NULL primitive columns are read
        // directly. The two boolean columns map any non-zero value to true.
        DownloadInfoBean entity = new DownloadInfoBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // seriesId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // seriesName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contentId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // contentName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // titleId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // titleName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // titleCover
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // contentCover
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // qualityUrl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // selectedQuality
            cursor.getShort(offset + 11) != 0, // isSeries
            cursor.getFloat(offset + 12), // progress
            cursor.getInt(offset + 13), // state
            cursor.getLong(offset + 14), // speed
            cursor.getLong(offset + 15), // duration
            cursor.getFloat(offset + 16), // playProgress
            cursor.getShort(offset + 17) != 0, // isPortrait
            cursor.getInt(offset + 18), // programType
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // titleAppid
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // source
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // action
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DownloadInfoBean entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSeriesId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSeriesName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContentName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitleId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitleName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTitleCover(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContentCover(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setQualityUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSelectedQuality(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // A stored 1 gives true and 0 gives false, matching the encoding in bindValues.
        entity.setIsSeries(cursor.getShort(offset + 11) != 0);
        // getFloat narrows the stored REAL back to float, so a bound 0.5f reads back as 0.5f.
        entity.setProgress(cursor.getFloat(offset + 12));
        entity.setState(cursor.getInt(offset + 13));
        // speed and duration are read as long with no conversion, matching how they were bound.
        entity.setSpeed(cursor.getLong(offset + 14));
        entity.setDuration(cursor.getLong(offset + 15));
        entity.setPlayProgress(cursor.getFloat(offset + 16));
        entity.setIsPortrait(cursor.getShort(offset + 17) != 0);
        entity.setProgramType(cursor.getInt(offset + 18));
        // Ordinals 19 to 21 are nullable strings again, so a NULL column comes back as null.
        entity.setTitleAppid(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSource(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setAction(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    @Override
    public final Long updateKeyAfterInsert(DownloadInfoBean entity, long rowId) {
        // The row id from the insert becomes the key, e.g. row 7 sets id to 7 and returns 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DownloadInfoBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadInfoBean entity) {
        // An entity whose id is still null, such as one not yet inserted, has no key.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Tells AbstractDao that entities of this table may be updated.
        return true;
    }
    
}
