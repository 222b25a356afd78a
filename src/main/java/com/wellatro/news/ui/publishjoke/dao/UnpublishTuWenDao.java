/*
 * greenDAO mapping for the UNPUBLISH_TU_WEN table, whose rows hold an update timestamp, an order
 * number, an optional data blob and optional extra info text. Unlike UNPUBLISH, where UPDATE_TS is
 * the primary key, here it is a plain NOT NULL column, so several rows can share one timestamp.
 * With no key at all, readKey and getKey return null and hasKey reports false. Entities are bound
 * to statements and read back from cursors by column position, and the DDL is sent through the
 * agent for a raw SQLiteDatabase.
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
public class UnpublishTuWenDao extends AbstractDao<UnpublishTuWen, Void> {

    public static final String TABLENAME = "UNPUBLISH_TU_WEN";

    /**
     * Properties of entity UnpublishTuWen, used for referencing column names.
     */
    public static class Properties {
        public final static Property updateTs = new Property(0, long.class, "update_ts", false, "UPDATE_TS");
        /**
         * The column is named ORDER, which is an SQL keyword; it only works because createTable
         * double-quotes every column name.
         */
        public final static Property order = new Property(1, int.class, "order", false, "ORDER");
        public final static Property data = new Property(2, byte[].class, "data", false, "DATA");
        public final static Property extraInfo = new Property(3, String.class, "extra_info", false, "EXTRA_INFO");
    }


    public UnpublishTuWenDao(DaoConfig config, UnpublishDaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The double quotes around each name are what let ORDER be parsed as a column name rather
        // than the keyword.
        String sql = "CREATE TABLE " + constraint + "\"UNPUBLISH_TU_WEN\" (" +
                "\"UPDATE_TS\" INTEGER NOT NULL ," + // 0: update_ts
                "\"ORDER\" INTEGER NOT NULL ," + // 1: order
                "\"DATA\" BLOB," + // 2: data
                "\"EXTRA_INFO\" TEXT);"; // 3: extra_info
        // A raw SQLiteDatabase is sent through the agent for tracing; any other Database runs the
        // statement directly.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNPUBLISH_TU_WEN\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    public void readEntity(Cursor cursor, UnpublishTuWen entity, int offset) {
        entity.setUpdate_ts(cursor.getLong(offset + 0));
        entity.setOrder(cursor.getInt(offset + 1));
        // data and extra_info may be NULL and come back as null, while update_ts and order are NOT
        // NULL and are read directly.
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2));
        entity.setExtra_info(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UnpublishTuWen entity) {
        // Clearing first matters because data and extra_info are skipped when null; without it, a
        // reused statement would keep the previous entity's blob or text.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getUpdate_ts());
        // order binds at index 2, one past its ordinal of 1.
        stmt.bindLong(2, entity.getOrder());
 
        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(3, data);
        }
 
        String extra_info = entity.getExtra_info();
        if (extra_info != null) {
            stmt.bindString(4, extra_info);
        }
    }

    /**
     * Same binding as the method above, but for a raw platform statement; the two methods must
     * change together.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    protected final void bindValues(SQLiteStatement stmt, UnpublishTuWen entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getUpdate_ts());
        stmt.bindLong(2, entity.getOrder());
 
        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(3, data);
        }
 
        String extra_info = entity.getExtra_info();
        if (extra_info != null) {
            stmt.bindString(4, extra_info);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so the cursor is not read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public UnpublishTuWen readEntity(Cursor cursor, int offset) {
        // The arguments follow column order 0 to 3 and must match the parameter order of the
        // entity constructor.
        UnpublishTuWen entity = new UnpublishTuWen(
            cursor.getLong(offset + 0), // update_ts
            cursor.getInt(offset + 1), // order
            cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2), // data
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // extra_info
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(UnpublishTuWen entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(UnpublishTuWen entity) {
        // No key exists, so every entity, null or not, yields null.
        return null;
    }

    @Override
    public boolean hasKey(UnpublishTuWen entity) {
        // The table has no primary key.
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
