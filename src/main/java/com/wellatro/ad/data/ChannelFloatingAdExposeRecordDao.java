/*
 * Maps ChannelFloatingAdExposeRecord entities to a SQLite table through greenDAO, one field per
 * column, keyed by AD_ID so the table holds at most one row per ad id. The channel id and day key
 * are nullable text, and the expose time is a required number. bindValues writes a record,
 * readEntity builds or refills one from a cursor, and updateKeyAfterInsert writes a
 * SQLite-generated id back when the record had none.
 */
package com.wellatro.ad.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import unnamed.ChannelFloatingAdExposeRecord;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * When each floating ad of a channel was last shown, in which channel and on which day (ChannelFloatingAdExposeRecord).
 */
public class ChannelFloatingAdExposeRecordDao extends AbstractDao<ChannelFloatingAdExposeRecord, Long> {

    public static final String TABLENAME = "CHANNEL_FLOATING_AD_EXPOSE_RECORD";

    /** Ordinals match the column order of createTable and the cursor offsets of readEntity. */
    public static class Properties {
        public final static Property AdId = new Property(0, Long.class, "adId", true, "AD_ID");
        public final static Property ChannelId = new Property(1, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property DayKey = new Property(2, String.class, "dayKey", false, "DAY_KEY");
        public final static Property ExposeTime = new Property(3, long.class, "exposeTime", false, "EXPOSE_TIME");
    }

    public ChannelFloatingAdExposeRecordDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AD_ID is a plain INTEGER PRIMARY KEY, the row id without AUTOINCREMENT, so a null ad id
        // gets a value SQLite picks, while a second insert with the same ad id conflicts with the
        // existing row.
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNEL_FLOATING_AD_EXPOSE_RECORD\" (" +
                "\"AD_ID\" INTEGER PRIMARY KEY ," +
                "\"CHANNEL_ID\" TEXT ," +
                "\"DAY_KEY\" TEXT ," +
                "\"EXPOSE_TIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL_FLOATING_AD_EXPOSE_RECORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelFloatingAdExposeRecord entity) {
        stmt.clearBindings();
        // Each nullable field is bound only when present; after clearBindings an unbound slot is
        // NULL, so a missing ad id lets SQLite generate the key and a missing channel or day key
        // is stored as NULL.
        Long adId = entity.getAdId();
        if (adId != null) {
            stmt.bindLong(1, adId);
        }
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(2, channelId);
        }
        String dayKey = entity.getDayKey();
        if (dayKey != null) {
            stmt.bindString(3, dayKey);
        }
        // exposeTime is a primitive long and is always bound, matching its NOT NULL column.
        stmt.bindLong(4, entity.getExposeTime());
    }

    /**
     * Mirrors the DatabaseStatement overload slot for slot; the two must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelFloatingAdExposeRecord entity) {
        stmt.clearBindings();
        Long adId = entity.getAdId();
        if (adId != null) {
            stmt.bindLong(1, adId);
        }
        String channelId = entity.getChannelId();
        if (channelId != null) {
            stmt.bindString(2, channelId);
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
    public ChannelFloatingAdExposeRecord readEntity(Cursor cursor, int offset) {
        ChannelFloatingAdExposeRecord entity = new ChannelFloatingAdExposeRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChannelFloatingAdExposeRecord entity, int offset) {
        // The nullable columns are checked with isNull so that a NULL ad id reads back as null
        // rather than 0.
        entity.setAdId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannelId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDayKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExposeTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChannelFloatingAdExposeRecord entity, long rowId) {
        // Example: inserting a record with a null ad id that SQLite stores as row 12 sets its ad
        // id to 12; with an ad id already set, rowId equals it.
        entity.setAdId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChannelFloatingAdExposeRecord entity) {
        return entity != null ? entity.getAdId() : null;
    }

    @Override
    public boolean hasKey(ChannelFloatingAdExposeRecord entity) {
        // A null ad id means no key yet, so greenDAO's save inserts the record instead of updating
        // it.
        return entity.getAdId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
