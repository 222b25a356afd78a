/*
 * greenDAO mapping for the UNPUBLISH table, whose rows are keyed by an update timestamp and hold a
 * type, optional content text, a location blob and extra info text. createTable and dropTable
 * issue the table DDL, sending it through the performance agent when they are handed a raw
 * SQLiteDatabase. The bindValues pair writes an entity into a statement, the readEntity pair turns
 * a cursor row back into an entity, and the key methods tie update_ts to SQLite's rowid.
 */
package com.wellatro.news.ui.publishjoke.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import unnamed.UnpublishDaoSession;

@NBSInstrumented
public class UnpublishDao extends AbstractDao<Unpublish, Long> {

    public static final String TABLENAME = "UNPUBLISH";

    /**
     * Properties of entity Unpublish, used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 match the cursor offsets used by readEntity, and the bind indices are
         * one higher. Only updateTs is flagged as the primary key.
         */
        public final static Property updateTs = new Property(0, long.class, "update_ts", true, "UPDATE_TS");
        public final static Property type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property contentString = new Property(2, String.class, "content_string", false, "CONTENT_STRING");
        public final static Property location = new Property(3, byte[].class, "location", false, "LOCATION");
        public final static Property extraInfo = new Property(4, String.class, "extra_info", false, "EXTRA_INFO");
    }


    public UnpublishDao(DaoConfig config, UnpublishDaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"UNPUBLISH\" (" +
                "\"UPDATE_TS\" INTEGER PRIMARY KEY NOT NULL ," + // 0: update_ts
                "\"TYPE\" TEXT NOT NULL ," + // 1: type
                "\"CONTENT_STRING\" TEXT," + // 2: content_string
                "\"LOCATION\" BLOB," + // 3: location
                "\"EXTRA_INFO\" TEXT);"; // 4: extra_info
        // A raw SQLiteDatabase goes through the agent's execSQL so that the statement is traced;
        // any other Database runs the statement directly.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNPUBLISH\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    public void readEntity(Cursor cursor, Unpublish entity, int offset) {
        // offset is the position of update_ts within the row, so rows with extra leading columns
        // still map correctly; for example, offset 2 reads type from column 3.
        entity.setUpdate_ts(cursor.getLong(offset + 0));
        // type is read without a null check, which matches its NOT NULL column.
        entity.setType(cursor.getString(offset + 1));
        entity.setContent_string(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocation(cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3));
        entity.setExtra_info(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Unpublish entity) {
        // Clearing first leaves any skipped nullable parameter as NULL, rather than a value left
        // on this reused statement by the previous entity.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getUpdate_ts());
        // Statement parameters are 1-based, so column 1 (type) binds at index 2. type has no null
        // guard and must be set before the entity is written.
        stmt.bindString(2, entity.getType());
 
        String content_string = entity.getContent_string();
        if (content_string != null) {
            stmt.bindString(3, content_string);
        }
 
        byte[] location = entity.getLocation();
        if (location != null) {
            stmt.bindBlob(4, location);
        }
 
        String extra_info = entity.getExtra_info();
        if (extra_info != null) {
            stmt.bindString(5, extra_info);
        }
    }

    /**
     * Same binding as the method above, but for a raw platform statement; the two methods must
     * stay in step.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    protected final void bindValues(SQLiteStatement stmt, Unpublish entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getUpdate_ts());
        stmt.bindString(2, entity.getType());
 
        String content_string = entity.getContent_string();
        if (content_string != null) {
            stmt.bindString(3, content_string);
        }
 
        byte[] location = entity.getLocation();
        if (location != null) {
            stmt.bindBlob(4, location);
        }
 
        String extra_info = entity.getExtra_info();
        if (extra_info != null) {
            stmt.bindString(5, extra_info);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Unpublish readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order 0 to 4, which must match the parameter
        // order of the entity constructor.
        Unpublish entity = new Unpublish(
            cursor.getLong(offset + 0), // update_ts
            cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content_string
            cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3), // location
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // extra_info
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Unpublish entity, long rowId) {
        // UPDATE_TS is declared INTEGER PRIMARY KEY, which SQLite treats as an alias of rowid, so
        // the new row id is the stored timestamp key and is copied back into the entity.
        entity.setUpdate_ts(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Unpublish entity) {
        if(entity != null) {
            return entity.getUpdate_ts();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Unpublish entity) {
        // Always throws, so nothing may ask this DAO whether an entity already has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
