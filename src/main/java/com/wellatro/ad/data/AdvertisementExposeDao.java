/*
 * Maps AdvertisementExpose entities to a four-column SQLite table through greenDAO, one field per
 * column: a generated ID, then AID, REMAINING_VIEW_NUM and EXPIRE_TIME. bindValues writes an
 * entity into a statement, readEntity builds or refills one from a cursor, and
 * updateKeyAfterInsert copies the id SQLite generates back into the entity.
 */
package com.wellatro.ad.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import unnamed.AdvertisementExpose;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * How many more times each ad may be shown, until when (AdvertisementExpose).
 */
public class AdvertisementExposeDao extends AbstractDao<AdvertisementExpose, Long> {

    public static final String TABLENAME = "ADVERTISEMENT_EXPOSE";

    /** Ordinals match the column order of createTable and the cursor offsets of readEntity. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Aid = new Property(1, long.class, "aid", false, "AID");
        public final static Property RemainingViewNum = new Property(2, int.class, "remainingViewNum", false, "REMAINING_VIEW_NUM");
        public final static Property ExpireTime = new Property(3, long.class, "expireTime", false, "EXPIRE_TIME");
    }

    public AdvertisementExposeDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any used before, so ids of deleted
        // rows are not reused; the other three columns reject NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ADVERTISEMENT_EXPOSE\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"AID\" INTEGER NOT NULL ," +
                "\"REMAINING_VIEW_NUM\" INTEGER NOT NULL ," +
                "\"EXPIRE_TIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ADVERTISEMENT_EXPOSE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AdvertisementExpose entity) {
        // Clearing matters because statements are reused: with a null id, slot 1 would otherwise
        // keep the previous entity's id, and it must be NULL for SQLite to generate one.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The primitive fields are bound unconditionally, matching their NOT NULL columns; the int
        // remainingViewNum is widened to long.
        stmt.bindLong(2, entity.getAid());
        stmt.bindLong(3, entity.getRemainingViewNum());
        stmt.bindLong(4, entity.getExpireTime());
    }

    /**
     * Binds in the same order as the DatabaseStatement overload; greenDAO calls whichever matches
     * the underlying database, so both must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AdvertisementExpose entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAid());
        stmt.bindLong(3, entity.getRemainingViewNum());
        stmt.bindLong(4, entity.getExpireTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AdvertisementExpose readEntity(Cursor cursor, int offset) {
        AdvertisementExpose entity = new AdvertisementExpose();
        // Delegates to the filling overload so both read paths share one column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AdvertisementExpose entity, int offset) {
        // Only ID is null-checked; the other columns are NOT NULL, so getLong and getInt read them
        // directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAid(cursor.getLong(offset + 1));
        entity.setRemainingViewNum(cursor.getInt(offset + 2));
        entity.setExpireTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(AdvertisementExpose entity, long rowId) {
        // Example: inserting an entity with a null id that SQLite stores as row 7 sets its id to 7
        // and returns 7 as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AdvertisementExpose entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AdvertisementExpose entity) {
        // A null id means not yet stored, which greenDAO's save uses to choose insert over update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
