/*
 * Maps AdDownloadFile to the AD_DOWNLOAD_FILE table through greenDAO: AID is the key, with URL and
 * LOCAL_PATH beside it. The bindValues methods write an entity's fields into 1-based statement
 * parameters in column order. The readEntity methods read them back from a cursor starting at a
 * given offset. Inserting with a null aid lets SQLite assign the row id, which
 * updateKeyAfterInsert copies back into the entity.
 */
package com.wellatro.ad.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import unnamed.AdDownloadFile;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The downloaded file of each app ad (AdDownloadFile).
 */
public class AdDownloadFileDao extends AbstractDao<AdDownloadFile, Long> {

    /**
     * Must match the literal name used in createTable and dropTable.
     */
    public static final String TABLENAME = "AD_DOWNLOAD_FILE";

    /** Ordinals match the column order of createTable and the cursor offsets of readEntity. */
    public static class Properties {
        public final static Property Aid = new Property(0, Long.class, "aid", true, "AID");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property LocalPath = new Property(2, String.class, "localPath", false, "LOCAL_PATH");
    }

    public AdDownloadFileDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, calling this on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes AID the SQLite row id, so a row inserted without one gets a
        // new id.
        db.execSQL("CREATE TABLE " + constraint + "\"AD_DOWNLOAD_FILE\" (" +
                "\"AID\" INTEGER PRIMARY KEY ," +
                "\"URL\" TEXT ," +
                "\"LOCAL_PATH\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AD_DOWNLOAD_FILE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdDownloadFile entity) {
        // The statement is reused, so old bindings must go; otherwise a null field would keep the
        // previous entity's value.
        stmt.clearBindings();
        Long aid = entity.getAid();
        if (aid != null) {
            // Parameter index is the property ordinal plus one: Aid 0 binds at 1, Url at 2,
            // LocalPath at 3.
            stmt.bindLong(1, aid);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(3, localPath);
        }
    }

    /**
     * Same binding for the platform SQLiteStatement; both overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AdDownloadFile entity) {
        stmt.clearBindings();
        Long aid = entity.getAid();
        if (aid != null) {
            stmt.bindLong(1, aid);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(3, localPath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the row; the key is its first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AdDownloadFile readEntity(Cursor cursor, int offset) {
        AdDownloadFile entity = new AdDownloadFile();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AdDownloadFile entity, int offset) {
        // With offset 3, AID is read from column 3, URL from column 4 and LOCAL_PATH from column
        // 5.
        entity.setAid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocalPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(AdDownloadFile entity, long rowId) {
        // Writing the assigned id back lets later updates and deletes find the row.
        entity.setAid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AdDownloadFile entity) {
        return entity != null ? entity.getAid() : null;
    }

    @Override
    public boolean hasKey(AdDownloadFile entity) {
        // Unlike getKey, this has no null check, so the entity must not be null.
        return entity.getAid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
