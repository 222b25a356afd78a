/*
 * Maps Track objects to rows of the TRACK table for greenDAO. createTable and dropTable manage the
 * table. The bindValues overloads write an entity's fields into statement slots numbered ordinal
 * plus one, and readKey and readEntity read them back from cursor columns numbered offset plus
 * ordinal. The track id and title are always written. The album id, order, duration and extra info
 * are bound only when non-null and are read back as null when the column is NULL.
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
public class TrackDao extends AbstractDao<Track, Long> {

    public static final String TABLENAME = "TRACK";

    public TrackDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left unchanged instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals and the bind and read indices.
        // Only TRACK_ID and TITLE are NOT NULL.
        String sql = "CREATE TABLE " + constraint + "\"TRACK\" (" +
                "\"TRACK_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: trackId
                "\"IN_ALBUM_ID\" INTEGER," + // 1: inAlbumId
                "\"TITLE\" TEXT NOT NULL ," + // 2: title
                "\"ORDER_IN_ALBUM\" INTEGER," + // 3: orderInAlbum
                "\"TRACK_DURATION\" INTEGER," + // 4: trackDuration
                "\"EXTRA_INFO\" TEXT);"; // 5: extraInfo
        // A raw SQLiteDatabase goes through the NBS SQLite monitor
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            // The casts through Object let this compile, since the greenDAO Database interface and
            // the final SQLiteDatabase class are otherwise unrelated.
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACK\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Track entity) {
        // Nullable fields below are skipped when null. Clearing makes sure those slots are NULL
        // instead of holding the previous entity's values.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getTrackId());
 
        // The album id is ordinal 1 and so goes to slot 2. A null album id leaves the slot NULL.
        Long inAlbumId = entity.getInAlbumId();
        if (inAlbumId != null) {
            stmt.bindLong(2, inAlbumId);
        }
        // No null check here, because the TITLE column is NOT NULL.
        stmt.bindString(3, entity.getTitle());
 
        // The Integer is unboxed and widened to long for binding, and readEntity narrows it back
        // with getInt.
        Integer orderInAlbum = entity.getOrderInAlbum();
        if (orderInAlbum != null) {
            stmt.bindLong(4, orderInAlbum);
        }
 
        Integer trackDuration = entity.getTrackDuration();
        if (trackDuration != null) {
            stmt.bindLong(5, trackDuration);
        }
 
        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(6, extraInfo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Track entity) {
        stmt.clearBindings();
        // Same bindings as the overload above, for the platform statement type. A column change
        // must be made in both overloads.
        stmt.bindLong(1, entity.getTrackId());
 
        Long inAlbumId = entity.getInAlbumId();
        if (inAlbumId != null) {
            stmt.bindLong(2, inAlbumId);
        }
        stmt.bindString(3, entity.getTitle());
 
        Integer orderInAlbum = entity.getOrderInAlbum();
        if (orderInAlbum != null) {
            stmt.bindLong(4, orderInAlbum);
        }
 
        Integer trackDuration = entity.getTrackDuration();
        if (trackDuration != null) {
            stmt.bindLong(5, trackDuration);
        }
 
        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(6, extraInfo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the track id in the first column, counted from the caller's offset.
        return cursor.getLong(offset + 0);
    }

    @Override
    public Track readEntity(Cursor cursor, int offset) {
        // Every nullable column is checked with isNull first, because getLong and getInt would
        // return 0 for NULL and lose the difference between no value and zero.
        Track entity = new Track( //
            cursor.getLong(offset + 0), // trackId
            cursor.isNull(offset + 1) ? null: cursor.getLong(offset + 1), // inAlbumId
            cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null: cursor.getInt(offset + 3), // orderInAlbum
            cursor.isNull(offset + 4) ? null: cursor.getInt(offset + 4), // trackDuration
            cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5) // extraInfo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Track entity, int offset) {
        // Refills an existing instance and must use the same offsets as the overload above.
        entity.setTrackId(cursor.getLong(offset + 0));
        entity.setInAlbumId(cursor.isNull(offset + 1) ? null: cursor.getLong(offset + 1));
        entity.setTitle(cursor.getString(offset + 2));
        entity.setOrderInAlbum(cursor.isNull(offset + 3) ? null: cursor.getInt(offset + 3));
        entity.setTrackDuration(cursor.isNull(offset + 4) ? null: cursor.getInt(offset + 4));
        entity.setExtraInfo(cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(Track entity, long rowId) {
        // TRACK_ID is an INTEGER PRIMARY KEY, so the row id returned by the insert equals the
        // bound track id.
        entity.setTrackId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Track entity) {
        // Returns null only for a null entity. Otherwise the primitive id is boxed, so an unset id
        // gives 0.
        return entity != null? entity.getTrackId(): null;
    }

    @Override
    public boolean hasKey(Track entity) {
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
        /**
         * Declared with the wrapper type Long because the column is nullable, unlike the primitive
         * long of trackId.
         */
        public static final Property inAlbumId = new Property(1, Long.class, "inAlbumId", false, "IN_ALBUM_ID");
        public static final Property title = new Property(2, String.class, "title", false, "TITLE");
        public static final Property orderInAlbum = new Property(3, Integer.class, "orderInAlbum", false, "ORDER_IN_ALBUM");
        public static final Property trackDuration = new Property(4, Integer.class, "trackDuration", false, "TRACK_DURATION");
        public static final Property extraInfo = new Property(5, String.class, "extraInfo", false, "EXTRA_INFO");
    }
}
