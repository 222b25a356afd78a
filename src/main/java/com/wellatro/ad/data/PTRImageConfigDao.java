/*
 * Maps PTRImageConfig objects to rows of PTRIMAGE_CONFIG for greenDAO, keyed by configId, each
 * holding an image URL, a local path and an update time. createTable and dropTable manage the
 * table. The two bindValues methods write an entity into either statement type using the same
 * positions. The readEntity methods read it back, the second filling an existing instance.
 * Statement positions 1 to 4 and cursor offsets 0 to 3 both follow createTable's column order.
 */
package com.wellatro.ad.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import unnamed.PTRImageConfig;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The local images of the pull-to-refresh ads (PTRImageConfig).
 */
public class PTRImageConfigDao extends AbstractDao<PTRImageConfig, Long> {

    public static final String TABLENAME = "PTRIMAGE_CONFIG";

    /** Ordinals match the column order of createTable and the cursor offsets of readEntity. */
    public static class Properties {
        public final static Property ConfigId = new Property(0, Long.class, "configId", true, "CONFIG_ID");
        public final static Property ImageUrl = new Property(1, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property LocalPath = new Property(2, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property UpdateTime = new Property(3, long.class, "updateTime", false, "UPDATE_TIME");
    }

    public PTRImageConfigDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CONFIG_ID, declared INTEGER PRIMARY KEY, is SQLite's rowid, so a row inserted without a
        // key gets one assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"PTRIMAGE_CONFIG\" (" +
                "\"CONFIG_ID\" INTEGER PRIMARY KEY ," +
                "\"IMAGE_URL\" TEXT ," +
                "\"LOCAL_PATH\" TEXT ," +
                "\"UPDATE_TIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PTRIMAGE_CONFIG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PTRImageConfig entity) {
        // Without clearing, a null imageUrl or localPath would leave the previous entity's string
        // bound at that position.
        stmt.clearBindings();
        Long configId = entity.getConfigId();
        if (configId != null) {
            stmt.bindLong(1, configId);
        }
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(2, imageUrl);
        }
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(3, localPath);
        }
        // updateTime is a primitive long, always bound to match the NOT NULL column.
        stmt.bindLong(4, entity.getUpdateTime());
    }

    /**
     * Makes the same bindings as the DatabaseStatement variant; both must change together when a
     * column is added.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PTRImageConfig entity) {
        stmt.clearBindings();
        Long configId = entity.getConfigId();
        if (configId != null) {
            stmt.bindLong(1, configId);
        }
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(2, imageUrl);
        }
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(3, localPath);
        }
        stmt.bindLong(4, entity.getUpdateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset 0 of this entity's columns; isNull keeps a NULL key null rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PTRImageConfig readEntity(Cursor cursor, int offset) {
        PTRImageConfig entity = new PTRImageConfig();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PTRImageConfig entity, int offset) {
        // Reads each column at offset plus its ordinal. The three nullable columns are
        // null-checked, while UPDATE_TIME is NOT NULL.
        entity.setConfigId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImageUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocalPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdateTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(PTRImageConfig entity, long rowId) {
        // Example: inserting with a null configId into a table whose highest rowid is 7 usually
        // gives rowid 8, and configId is set to 8.
        entity.setConfigId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PTRImageConfig entity) {
        return entity != null ? entity.getConfigId() : null;
    }

    @Override
    public boolean hasKey(PTRImageConfig entity) {
        return entity.getConfigId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
