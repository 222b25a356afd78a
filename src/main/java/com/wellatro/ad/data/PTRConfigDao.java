/*
 * Persists PTRConfig objects in the PTRCONFIG table through greenDAO; the table has a single ID
 * column, so each row carries only its key. bindValues writes the id, and readEntity reads it back
 * at the given cursor offset. After an insert, updateKeyAfterInsert copies the rowid SQLite
 * assigned into the entity.
 */
package com.wellatro.ad.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;


import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The pull-to-refresh ads of the channels (PTRConfig).
 */
public class PTRConfigDao extends AbstractDao<PTRConfig, Long> {

    public static final String TABLENAME = "PTRCONFIG";

    /** Ordinals match the column order of createTable and the cursor offsets of readEntity. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
    }

    public PTRConfigDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite never reuse an id. With rows 1 to 5, deleting row 5 and
        // inserting again gives 6, not 5.
        db.execSQL("CREATE TABLE " + constraint + "\"PTRCONFIG\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PTRCONFIG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PTRConfig entity) {
        // With a null id nothing is bound after clearing, so SQLite assigns the next id on insert.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PTRConfig entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PTRConfig readEntity(Cursor cursor, int offset) {
        PTRConfig entity = new PTRConfig();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PTRConfig entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(PTRConfig entity, long rowId) {
        // The rowid is the ID column here, so it becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PTRConfig entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(PTRConfig entity) {
        // A null id means a new row, so greenDAO's save then inserts instead of updating.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
