/*
 * greenDAO mapping for the UNPUBLISH_EMOJI table, whose rows hold an update timestamp plus start
 * and end positions, all stored as non-null integers. The table has no primary key: the key type
 * is Void, readKey, getKey and updateKeyAfterInsert all give null, and hasKey reports false.
 * Entities are bound into statements and read back from cursor rows by column order, and the DDL
 * is sent through the agent when it receives a raw SQLiteDatabase.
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
public class UnpublishEmojiDao extends AbstractDao<UnpublishEmoji, Void> {

    public static final String TABLENAME = "UNPUBLISH_EMOJI";

    /**
     * Properties of entity UnpublishEmoji, used for referencing column names.
     */
    public static class Properties {
        /**
         * No property is marked as the primary key. Ordinals 0 to 2 are the cursor offsets, and
         * the bind indices are one higher.
         */
        public final static Property updateTs = new Property(0, long.class, "update_ts", false, "UPDATE_TS");
        public final static Property posStart = new Property(1, int.class, "pos_start", false, "POS_START");
        public final static Property posEnd = new Property(2, int.class, "pos_end", false, "POS_END");
    }


    public UnpublishEmojiDao(DaoConfig config, UnpublishDaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Here UPDATE_TS lacks PRIMARY KEY, so several rows may share one timestamp.
        String sql = "CREATE TABLE " + constraint + "\"UNPUBLISH_EMOJI\" (" +
                "\"UPDATE_TS\" INTEGER NOT NULL ," + // 0: update_ts
                "\"POS_START\" INTEGER NOT NULL ," + // 1: pos_start
                "\"POS_END\" INTEGER NOT NULL );"; // 2: pos_end
        // A raw SQLiteDatabase is sent through the agent for tracing; any other Database executes
        // the statement itself.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNPUBLISH_EMOJI\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    public void readEntity(Cursor cursor, UnpublishEmoji entity, int offset) {
        // All three columns are NOT NULL, so they are read without null checks; offset shifts all
        // of them together.
        entity.setUpdate_ts(cursor.getLong(offset + 0));
        entity.setPos_start(cursor.getInt(offset + 1));
        entity.setPos_end(cursor.getInt(offset + 2));
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UnpublishEmoji entity) {
        // Since all three parameters are bound every time, no parameter is left at the NULL that
        // clearBindings sets. The int positions are widened to long for bindLong.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getUpdate_ts());
        stmt.bindLong(2, entity.getPos_start());
        stmt.bindLong(3, entity.getPos_end());
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected final void bindValues(SQLiteStatement stmt, UnpublishEmoji entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getUpdate_ts());
        stmt.bindLong(2, entity.getPos_start());
        stmt.bindLong(3, entity.getPos_end());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Rows carry no key value, so null is returned whatever the cursor holds.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public UnpublishEmoji readEntity(Cursor cursor, int offset) {
        UnpublishEmoji entity = new UnpublishEmoji(
            cursor.getLong(offset + 0), // update_ts
            cursor.getInt(offset + 1), // pos_start
            cursor.getInt(offset + 2) // pos_end
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(UnpublishEmoji entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(UnpublishEmoji entity) {
        // No key can be derived, so even a non-null entity yields null.
        return null;
    }

    /**
     * Because this reports false, nothing can treat an entity as already stored based on its key.
     */
    @Override
    public boolean hasKey(UnpublishEmoji entity) {
        // The table has no primary key.
        return false;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
