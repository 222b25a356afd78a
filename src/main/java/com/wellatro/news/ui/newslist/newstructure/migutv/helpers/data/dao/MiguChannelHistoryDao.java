/*
 * Maps MiguChannelHistory objects to rows of the MIGU_CHANNEL_HISTORY table for greenDAO's
 * AbstractDao, keyed by the text column PRD_COUNT instead of a SQLite rowid. createTable and
 * dropTable run the DDL, bindValues writes an entity's seven fields into statement positions 1 to
 * 7, and the readEntity overloads read them back from cursor columns offset+0 to offset+6. The
 * Properties ordinals, the CREATE column list, the bind positions and the cursor offsets all
 * follow one column order, so a column added or moved in one place must be changed in all of them.
 * Only the two extra-info columns may hold NULL.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import unnamed.MiguHistorySession;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@NBSInstrumented
public class MiguChannelHistoryDao extends AbstractDao<MiguChannelHistory, String> {

    /**
     * The CREATE and DROP statements below spell this name out literally, so renaming the table
     * means changing all three strings.
     */
    public static final String TABLENAME = "MIGU_CHANNEL_HISTORY";

    /**
     * Each Property's first argument is its column ordinal: the cursor reads it at offset plus the
     * ordinal, and bindValues binds it at ordinal plus one; the true flag marks prdCount as the
     * primary key.
     */
    public static class Properties {
        public final static Property prdCount = new Property(0, String.class, "prdCount", true, "PRD_COUNT");
        public final static Property title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property image = new Property(2, String.class, "image", false, "IMAGE");
        public final static Property favorite = new Property(3, boolean.class, "favorite", false, "FAVORITE");
        public final static Property timestamp = new Property(4, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property extraInfo1 = new Property(5, String.class, "extraInfo1", false, "EXTRA_INFO1");
        public final static Property extraInfo2 = new Property(6, String.class, "extraInfo2", false, "EXTRA_INFO2");
    }


    /**
     * The config carries the table and column setup that AbstractDao uses to build its statements;
     * the session is handed to the base class unchanged.
     */
    public MiguChannelHistoryDao(DaoConfig config, MiguHistorySession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a call on a database that already has the table does nothing;
        // with false the CREATE fails if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"MIGU_CHANNEL_HISTORY\" (" +
                "\"PRD_COUNT\" TEXT PRIMARY KEY NOT NULL ," + // 0: prdCount
                "\"TITLE\" TEXT NOT NULL ," + // 1: title
                "\"IMAGE\" TEXT NOT NULL ," + // 2: image
                "\"FAVORITE\" INTEGER NOT NULL ," + // 3: favorite
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 4: timestamp
                "\"EXTRA_INFO1\" TEXT," + // 5: extraInfo1
                "\"EXTRA_INFO2\" TEXT);"; // 6: extraInfo2
        // SQLiteDatabase is a final platform class, so the compiler rejects a direct instanceof or
        // cast from Database. Going through Object moves the check to runtime. Real SQLiteDatabase
        // handles run through the NetworkBench wrapper.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }

    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error instead of
        // being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MIGU_CHANNEL_HISTORY\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }

    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MiguChannelHistory entity) {
        // Clearing first matters because extraInfo1 and extraInfo2 are bound only when non-null; a
        // reused statement would otherwise keep the previous entity's value, while a cleared
        // parameter goes in as SQL NULL.
        stmt.clearBindings();

        stmt.bindString(1, entity.getPrdCount());
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getImage());
        // favorite is stored as INTEGER 1 or 0; readEntity turns any non-zero value back into
        // true.
        stmt.bindLong(4, entity.getFavorite() ? 1L : 0L);
        stmt.bindLong(5, entity.getTimestamp());

        String extraInfo1 = entity.getExtraInfo1();
        // A null extraInfo1 is left unbound, so column 6 is stored as NULL, which its nullable
        // TEXT column accepts.
        if (extraInfo1 != null) {
            stmt.bindString(6, extraInfo1);
        }

        String extraInfo2 = entity.getExtraInfo2();
        if (extraInfo2 != null) {
            stmt.bindString(7, extraInfo2);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MiguChannelHistory entity) {
        // Same binding as the DatabaseStatement overload but for the platform SQLiteStatement; the
        // two must list the same positions in the same order.
        stmt.clearBindings();

        stmt.bindString(1, entity.getPrdCount());
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getImage());
        stmt.bindLong(4, entity.getFavorite() ? 1L : 0L);
        stmt.bindLong(5, entity.getTimestamp());

        String extraInfo1 = entity.getExtraInfo1();
        if (extraInfo1 != null) {
            stmt.bindString(6, extraInfo1);
        }

        String extraInfo2 = entity.getExtraInfo2();
        if (extraInfo2 != null) {
            stmt.bindString(7, extraInfo2);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is the first
        // of them, PRD_COUNT.
        return cursor.getString(offset + 0);
    }    

    @Override
    public MiguChannelHistory readEntity(Cursor cursor, int offset) {
        // With offset 0, prdCount comes from column 0 and extraInfo2 from column 6; a non-zero
        // offset shifts every read by the same amount.
        MiguChannelHistory entity = new MiguChannelHistory( //
            cursor.getString(offset + 0), // prdCount
            cursor.getString(offset + 1), // title
            cursor.getString(offset + 2), // image
            cursor.getShort(offset + 3) != 0, // favorite
            cursor.getLong(offset + 4), // timestamp
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // extraInfo1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // extraInfo2
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MiguChannelHistory entity, int offset) {
        // Fills an existing entity in place, using the same column mapping as the overload that
        // builds a new one.
        entity.setPrdCount(cursor.getString(offset + 0));
        entity.setTitle(cursor.getString(offset + 1));
        entity.setImage(cursor.getString(offset + 2));
        entity.setFavorite(cursor.getShort(offset + 3) != 0);
        entity.setTimestamp(cursor.getLong(offset + 4));
        entity.setExtraInfo1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExtraInfo2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }
     

    @Override
    protected final String updateKeyAfterInsert(MiguChannelHistory object, long rowId) {
        // The key is the entity's own prdCount string, so the rowId that SQLite returns is not
        // used.
        return object.getPrdCount();
    }

    /** @inheritdoc */
    @Override
    public String getKey(MiguChannelHistory object) {
        // A null entity yields a null key.
        if (object != null) {
            return object.getPrdCount();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MiguChannelHistory object) {
        // An entity counts as keyed once its prdCount is set.
        return object.getPrdCount() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares that stored entities can be changed in place, which the in-place
        // readEntity overload relies on.
        return true;
    }
}
