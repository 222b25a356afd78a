/*
 * Maps PlayHistory objects to rows of the PLAY_HISTORY table for greenDAO. The static methods
 * create or drop the table, bindValues writes an entity into a statement, and readEntity builds an
 * entity from a cursor row. All of these use one column order: track id, album id, break second,
 * play begin and play end. Statement slots are one higher than cursor offsets. Every column is NOT
 * NULL, so every field is bound on each write and read back without null checks.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import unnamed.DaoSession;

@NBSInstrumented
public class PlayHistoryDao extends AbstractDao<PlayHistory, Long> {

    public static final String TABLENAME = "PLAY_HISTORY";

    public PlayHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The order of these columns is the ordinal order used by Properties, bindValues and
        // readEntity.
        String sql = "CREATE TABLE " + constraint + "\"PLAY_HISTORY\" (" +
                "\"TRACK_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: trackId
                "\"ALBUM_ID\" INTEGER NOT NULL ," + // 1: albumId
                "\"BREAK_SECOND\" INTEGER NOT NULL ," + // 2: breakSecond
                "\"PLAY_BEGIN_AT\" INTEGER NOT NULL ," + // 3: playBeginAt
                "\"PLAY_END_AT\" INTEGER NOT NULL );"; // 4: playEndAt
        // A raw SQLiteDatabase goes through the NBS SQLite monitor
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            // The casts through Object are needed because Database and the final SQLiteDatabase
            // class are unrelated types.
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PLAY_HISTORY\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayHistory entity) {
        // Because every slot is bound below, clearing matters less here than in DAOs with nullable
        // columns. It still resets the reused statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTrackId());
        stmt.bindLong(2, entity.getAlbumId());
        // The int position is widened to long for binding, and readEntity narrows it back with
        // getInt.
        stmt.bindLong(3, entity.getBreakSecond());
        stmt.bindLong(4, entity.getPlayBeginAt());
        stmt.bindLong(5, entity.getPlayEndAt());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayHistory entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTrackId());
        stmt.bindLong(2, entity.getAlbumId());
        stmt.bindLong(3, entity.getBreakSecond());
        stmt.bindLong(4, entity.getPlayBeginAt());
        stmt.bindLong(5, entity.getPlayEndAt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the track id in the first column, counted from the caller's offset.
        return cursor.getLong(offset + 0);
    }

    @Override
    public PlayHistory readEntity(Cursor cursor, int offset) {
        // The constructor takes its arguments in column order, so the cursor offsets run 0 to 4 in
        // sequence.
        PlayHistory entity = new PlayHistory( //
            cursor.getLong(offset + 0), // trackId
            cursor.getLong(offset + 1), // albumId
            cursor.getInt(offset + 2), // breakSecond
            cursor.getLong(offset + 3), // playBeginAt
            cursor.getLong(offset + 4) // playEndAt
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PlayHistory entity, int offset) {
        // Refills an existing instance and must use the same offsets as the overload above.
        entity.setTrackId(cursor.getLong(offset + 0));
        entity.setAlbumId(cursor.getLong(offset + 1));
        entity.setBreakSecond(cursor.getInt(offset + 2));
        entity.setPlayBeginAt(cursor.getLong(offset + 3));
        entity.setPlayEndAt(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(PlayHistory entity, long rowId) {
        // TRACK_ID is an INTEGER PRIMARY KEY, so the row id returned by the insert is the track id
        // itself.
        entity.setTrackId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PlayHistory entity) {
        // Returns null only for a null entity, and 0 for a history whose track id was never set.
        return entity != null? entity.getTrackId(): null;
    }

    @Override
    public boolean hasKey(PlayHistory entity) {
        // The primitive key can never be null, so every call to this check throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Query metadata that must match the CREATE TABLE string: ordinal, Java type, field name,
     * primary-key flag and column name.
     */
    public static class Properties {
        public static final Property trackId = new Property(0, long.class, "trackId", true, "TRACK_ID");
        public static final Property albumId = new Property(1, long.class, "albumId", false, "ALBUM_ID");
        public static final Property breakSecond = new Property(2, int.class, "breakSecond", false, "BREAK_SECOND");
        public static final Property playBeginAt = new Property(3, long.class, "playBeginAt", false, "PLAY_BEGIN_AT");
        public static final Property playEndAt = new Property(4, long.class, "playEndAt", false, "PLAY_END_AT");
    }
}
