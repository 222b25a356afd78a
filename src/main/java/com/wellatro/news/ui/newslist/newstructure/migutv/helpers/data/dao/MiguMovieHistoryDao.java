/*
 * Maps MiguMovieHistory objects to rows of the MIGU_MOVIE_HISTORY table for greenDAO's
 * AbstractDao, keyed by the text column DOC_ID rather than a SQLite rowid. createTable and
 * dropTable issue the DDL, the two bindValues overloads write eight fields into statement
 * positions 1 to 8, and the readEntity overloads read them back from cursor columns offset+0 to
 * offset+7. Properties ordinals, the CREATE column list, bind positions and cursor offsets share
 * one column order and must change together. Every column is NOT NULL except the two extra-info
 * columns.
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
public class MiguMovieHistoryDao extends AbstractDao<MiguMovieHistory, String> {

    /**
     * The SQL in createTable and dropTable repeats this name as a literal, so all three must
     * agree.
     */
    public static final String TABLENAME = "MIGU_MOVIE_HISTORY";

    /**
     * Ordinals run 0 to 7 and match both the cursor column after offset and the bind position
     * minus one; only docId carries the primary-key flag.
     */
    public static class Properties {
        public final static Property docId = new Property(0, String.class, "docId", true, "DOC_ID");
        public final static Property title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property image = new Property(3, String.class, "image", false, "IMAGE");
        public final static Property favorite = new Property(4, boolean.class, "favorite", false, "FAVORITE");
        public final static Property timestamp = new Property(5, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property extraInfo1 = new Property(6, String.class, "extraInfo1", false, "EXTRA_INFO1");
        public final static Property extraInfo2 = new Property(7, String.class, "extraInfo2", false, "EXTRA_INFO2");
    }


    /**
     * Both arguments go straight to AbstractDao, which builds its statements from the config's
     * table and column setup.
     */
    public MiguMovieHistoryDao(DaoConfig config, MiguHistorySession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true makes the call harmless on a database where the table already exists;
        // passing false makes it fail there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"MIGU_MOVIE_HISTORY\" (" +
                "\"DOC_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: docId
                "\"TITLE\" TEXT NOT NULL ," + // 1: title
                "\"DESCRIPTION\" TEXT NOT NULL ," + // 2: description
                "\"IMAGE\" TEXT NOT NULL ," + // 3: image
                "\"FAVORITE\" INTEGER NOT NULL ," + // 4: favorite
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 5: timestamp
                "\"EXTRA_INFO1\" TEXT," + // 6: extraInfo1
                "\"EXTRA_INFO2\" TEXT);"; // 7: extraInfo2
        // SQLiteDatabase is final, so a direct instanceof or cast from Database would not compile. The
        // Object hop defers the check to runtime. Real SQLiteDatabase handles are routed through
        // the NetworkBench wrapper.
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
        // Passing false for ifExists turns a drop of a missing table into an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MIGU_MOVIE_HISTORY\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }

    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MiguMovieHistory entity) {
        // Clearing is needed because positions 7 and 8 are bound only for non-null extras; without
        // it a reused statement would carry over the last entity's values, whereas a cleared
        // position is written as NULL.
        stmt.clearBindings();

        stmt.bindString(1, entity.getDocId());
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getDescription());
        stmt.bindString(4, entity.getImage());
        // The boolean is stored as INTEGER 1 or 0; reading treats any non-zero value as true.
        stmt.bindLong(5, entity.getFavorite() ? 1L : 0L);
        stmt.bindLong(6, entity.getTimestamp());

        String extraInfo1 = entity.getExtraInfo1();
        // Leaving position 7 unbound stores NULL in the nullable EXTRA_INFO1 column.
        if (extraInfo1 != null) {
            stmt.bindString(7, extraInfo1);
        }

        String extraInfo2 = entity.getExtraInfo2();
        if (extraInfo2 != null) {
            stmt.bindString(8, extraInfo2);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MiguMovieHistory entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement type; both must
        // bind the same positions in the same order.
        stmt.clearBindings();

        stmt.bindString(1, entity.getDocId());
        stmt.bindString(2, entity.getTitle());
        stmt.bindString(3, entity.getDescription());
        stmt.bindString(4, entity.getImage());
        stmt.bindLong(5, entity.getFavorite() ? 1L : 0L);
        stmt.bindLong(6, entity.getTimestamp());

        String extraInfo1 = entity.getExtraInfo1();
        if (extraInfo1 != null) {
            stmt.bindString(7, extraInfo1);
        }

        String extraInfo2 = entity.getExtraInfo2();
        if (extraInfo2 != null) {
            stmt.bindString(8, extraInfo2);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, DOC_ID, located at offset.
        return cursor.getString(offset + 0);
    }    

    @Override
    public MiguMovieHistory readEntity(Cursor cursor, int offset) {
        // With offset 0, docId is column 0, description column 2, favorite column 4 and extraInfo2
        // column 7; a nonzero offset shifts every index equally.
        MiguMovieHistory entity = new MiguMovieHistory( //
                cursor.getString(offset + 0), // docId
                cursor.getString(offset + 1), // title
                cursor.getString(offset + 2), // description
                cursor.getString(offset + 3), // image
                cursor.getShort(offset + 4) != 0, // favorite
                cursor.getLong(offset + 5), // timestamp
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // extraInfo1
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // extraInfo2
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MiguMovieHistory entity, int offset) {
        // Overwrites every field of the given entity from the row, with the same column mapping as
        // the constructing overload.
        entity.setDocId(cursor.getString(offset + 0));
        entity.setTitle(cursor.getString(offset + 1));
        entity.setDescription(cursor.getString(offset + 2));
        entity.setImage(cursor.getString(offset + 3));
        entity.setFavorite(cursor.getShort(offset + 4) != 0);
        entity.setTimestamp(cursor.getLong(offset + 5));
        entity.setExtraInfo1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExtraInfo2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }
     

    @Override
    protected final String updateKeyAfterInsert(MiguMovieHistory object, long rowId) {
        // The row is identified by docId, not by SQLite's rowId, so the key returned is the
        // entity's existing docId.
        return object.getDocId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(MiguMovieHistory object) {
        // A null entity gives a null key instead of an exception.
        if (object != null) {
            return object.getDocId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MiguMovieHistory object) {
        // An entity is treated as keyed when its docId is non-null.
        return object.getDocId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true declares that stored entities may be updated in place, as the in-place readEntity
        // overload does.
        return true;
    }
}
