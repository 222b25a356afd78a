/*
 * Maps FloatingAdExposeRecord objects to rows of FLOATING_AD_EXPOSE_RECORD for greenDAO, with one
 * row per ad id because AD_ID is the primary key. createTable and dropTable manage the schema. The
 * bindValues pair writes an entity into a prepared statement, and the readEntity pair fills one
 * from a cursor. Binding positions 1 to 4 and cursor offsets 0 to 3 must follow the column order
 * of createTable and Properties.
 */
package com.wellatro.ad.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import unnamed.FloatingAdExposeRecord;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * When each floating ad was last shown, on which page and day (FloatingAdExposeRecord).
 */
public class FloatingAdExposeRecordDao extends AbstractDao<FloatingAdExposeRecord, Long> {

    public static final String TABLENAME = "FLOATING_AD_EXPOSE_RECORD";

    /** Ordinals match the column order of createTable and the cursor offsets of readEntity. */
    public static class Properties {
        public final static Property AdId = new Property(0, Long.class, "adId", true, "AD_ID");
        public final static Property PageId = new Property(1, Long.class, "pageId", false, "PAGE_ID");
        public final static Property DayKey = new Property(2, String.class, "dayKey", false, "DAY_KEY");
        public final static Property ExposeTime = new Property(3, long.class, "exposeTime", false, "EXPOSE_TIME");
    }

    public FloatingAdExposeRecordDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, the call does nothing on a database that already has the table
     * instead of failing. AD_ID, declared INTEGER PRIMARY KEY, is the SQLite rowid itself.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FLOATING_AD_EXPOSE_RECORD\" (" +
                "\"AD_ID\" INTEGER PRIMARY KEY ," +
                "\"PAGE_ID\" INTEGER ," +
                "\"DAY_KEY\" TEXT ," +
                "\"EXPOSE_TIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLOATING_AD_EXPOSE_RECORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FloatingAdExposeRecord entity) {
        // Compiled statements are reused, so old bindings are cleared first. A null field is then
        // left unbound and stored as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long adId = entity.getAdId();
        if (adId != null) {
            stmt.bindLong(1, adId);
        }
        Long pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindLong(2, pageId);
        }
        String dayKey = entity.getDayKey();
        if (dayKey != null) {
            stmt.bindString(3, dayKey);
        }
        // exposeTime is a primitive long, so it is always bound, which the NOT NULL column needs.
        stmt.bindLong(4, entity.getExposeTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FloatingAdExposeRecord entity) {
        stmt.clearBindings();
        Long adId = entity.getAdId();
        if (adId != null) {
            stmt.bindLong(1, adId);
        }
        Long pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindLong(2, pageId);
        }
        String dayKey = entity.getDayKey();
        if (dayKey != null) {
            stmt.bindString(3, dayKey);
        }
        stmt.bindLong(4, entity.getExposeTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FloatingAdExposeRecord readEntity(Cursor cursor, int offset) {
        FloatingAdExposeRecord entity = new FloatingAdExposeRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FloatingAdExposeRecord entity, int offset) {
        // Nullable columns are tested with isNull first because getLong cannot return null. The
        // offset skips any columns that come before this entity in the row.
        entity.setAdId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPageId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDayKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExposeTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(FloatingAdExposeRecord entity, long rowId) {
        // After an insert with a null adId, SQLite picks the rowid and it is written back here.
        // With rows up to 41 present, the new row usually gets 42 and adId becomes 42.
        entity.setAdId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FloatingAdExposeRecord entity) {
        return entity != null ? entity.getAdId() : null;
    }

    @Override
    public boolean hasKey(FloatingAdExposeRecord entity) {
        // greenDAO's save calls update when this is true and insert otherwise.
        return entity.getAdId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
