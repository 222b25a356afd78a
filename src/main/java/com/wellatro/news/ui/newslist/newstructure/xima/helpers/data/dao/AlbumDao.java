/*
 * Maps Album objects to rows of the ALBUM table for greenDAO. The static methods create or drop
 * the table. The bindValues overloads copy an entity's fields into a prepared statement, and
 * readKey and the readEntity overloads turn a cursor row back into an Album. All of them share one
 * column order, the ordinals in Properties. Statement slots are the ordinal plus one, because
 * statement parameters count from 1, while cursor columns count from the offset the caller passes.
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
public class AlbumDao extends AbstractDao<Album, Long> {

    public static final String TABLENAME = "ALBUM";

    public AlbumDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing if the table already exists instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order must match the Properties ordinals and the bind and read indices. Only
        // the album id, title and last track id are NOT NULL.
        String sql = "CREATE TABLE " + constraint + "\"ALBUM\" (" +
                "\"ALBUM_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: albumId
                "\"TITLE\" TEXT NOT NULL ," + // 1: title
                "\"LAST_TRACK_ID\" INTEGER NOT NULL ," + // 2: lastTrackId
                "\"IMAGE_URL__SMALL\" TEXT," + // 3: imageUrl_Small
                "\"IMAGE_URL__MEDIAN\" TEXT," + // 4: imageUrl_Median
                "\"IMAGE_URL__LARGE\" TEXT," + // 5: imageUrl_Large
                "\"WELLATRO__DOC_ID\" TEXT," + // 6: wellatro_DocId
                "\"ALBUM__IS__PAID\" INTEGER," + // 7: album_Is_Paid
                "\"EXTRA_INFO\" TEXT);"; // 8: extraInfo
        // A raw SQLiteDatabase goes through the NBS SQLite monitor
        if (!((Object) db instanceof SQLiteDatabase)) {
            // Any Database that is not a raw SQLiteDatabase runs the statement itself.
            db.execSQL(sql);
        } else {
            // The casts through Object let the instanceof test and this cast compile, since the
            // greenDAO Database interface and the platform's final SQLiteDatabase class are
            // otherwise unrelated types.
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing raises an SQLite error. With
        // ifExists true, the statement is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALBUM\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Album entity) {
        // Clearing first matters because null fields below are skipped rather than bound. After
        // clearing, each skipped parameter is NULL. Without it, a reused statement would keep the
        // value bound for the previous entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAlbumId());
        // No null check here, because the title column is NOT NULL.
        stmt.bindString(2, entity.getTitle());
        stmt.bindLong(3, entity.getLastTrackId());
 
        // Each optional field follows the same pattern: bind it only when it is non-null, at its
        // ordinal plus one. For example, imageUrl_Small has ordinal 3 and goes to slot 4.
        String imageUrl_Small = entity.getImageUrl_Small();
        if (imageUrl_Small != null) {
            stmt.bindString(4, imageUrl_Small);
        }
 
        String imageUrl_Median = entity.getImageUrl_Median();
        if (imageUrl_Median != null) {
            stmt.bindString(5, imageUrl_Median);
        }
 
        String imageUrl_Large = entity.getImageUrl_Large();
        if (imageUrl_Large != null) {
            stmt.bindString(6, imageUrl_Large);
        }
 
        String wellatro_DocId = entity.getWellatro_DocId();
        if (wellatro_DocId != null) {
            stmt.bindString(7, wellatro_DocId);
        }
 
        Boolean album_Is_Paid = entity.getAlbum_Is_Paid();
        if (album_Is_Paid != null) {
            // true is stored as 1 and false as 0.
            stmt.bindLong(8, album_Is_Paid ? 1L: 0L);
        }
 
        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(9, extraInfo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Album entity) {
        // Same bindings as the overload above, for the platform statement type. A column change
        // must be made in both overloads.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAlbumId());
        stmt.bindString(2, entity.getTitle());
        stmt.bindLong(3, entity.getLastTrackId());
 
        String imageUrl_Small = entity.getImageUrl_Small();
        if (imageUrl_Small != null) {
            stmt.bindString(4, imageUrl_Small);
        }
 
        String imageUrl_Median = entity.getImageUrl_Median();
        if (imageUrl_Median != null) {
            stmt.bindString(5, imageUrl_Median);
        }
 
        String imageUrl_Large = entity.getImageUrl_Large();
        if (imageUrl_Large != null) {
            stmt.bindString(6, imageUrl_Large);
        }
 
        String wellatro_DocId = entity.getWellatro_DocId();
        if (wellatro_DocId != null) {
            stmt.bindString(7, wellatro_DocId);
        }
 
        Boolean album_Is_Paid = entity.getAlbum_Is_Paid();
        if (album_Is_Paid != null) {
            stmt.bindLong(8, album_Is_Paid ? 1L: 0L);
        }
 
        String extraInfo = entity.getExtraInfo();
        if (extraInfo != null) {
            stmt.bindString(9, extraInfo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public Album readEntity(Cursor cursor, int offset) {
        // Builds a new Album from one row. NULL columns become null fields. The title and the two
        // ids are read with no null check because their columns are NOT NULL.
        Album entity = new Album( //
            cursor.getLong(offset + 0), // albumId
            cursor.getString(offset + 1), // title
            cursor.getLong(offset + 2), // lastTrackId
            cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3), // imageUrl_Small
            cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4), // imageUrl_Median
            cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5), // imageUrl_Large
            cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6), // wellatro_DocId
            cursor.isNull(offset + 7) ? null: cursor.getShort(offset + 7) != 0, // album_Is_Paid
            cursor.isNull(offset + 8) ? null: cursor.getString(offset + 8) // extraInfo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Album entity, int offset) {
        // Refills an existing instance instead of allocating a new one. It must read the same
        // offsets as the overload above.
        entity.setAlbumId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.getString(offset + 1));
        entity.setLastTrackId(cursor.getLong(offset + 2));
        entity.setImageUrl_Small(cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3));
        entity.setImageUrl_Median(cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4));
        entity.setImageUrl_Large(cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5));
        entity.setWellatro_DocId(cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6));
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false and NULL gives null.
        entity.setAlbum_Is_Paid(cursor.isNull(offset + 7) ? null: cursor.getShort(offset + 7) != 0);
        entity.setExtraInfo(cursor.isNull(offset + 8) ? null: cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(Album entity, long rowId) {
        // The row id is written into the entity. Because ALBUM_ID is an INTEGER PRIMARY KEY, the
        // row id equals the album id that was bound.
        entity.setAlbumId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Album entity) {
        // Returns null only for a null entity. Otherwise the primitive id is boxed, so an unset id
        // gives 0.
        return entity != null? entity.getAlbumId(): null;
    }

    @Override
    public boolean hasKey(Album entity) {
        // The key is a primitive long that can never be null, so every call to this check throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Column metadata used in queries. Each entry gives the ordinal, Java type, field name,
     * primary-key flag and column name, and these must match the CREATE TABLE string. The constant
     * names drop the underscores that the field names keep, for example imageUrlSmall for the
     * field imageUrl_Small.
     */
    public static class Properties {
        public static final Property albumId = new Property(0, long.class, "albumId", true, "ALBUM_ID");
        public static final Property title = new Property(1, String.class, "title", false, "TITLE");
        public static final Property lastTrackId = new Property(2, long.class, "lastTrackId", false, "LAST_TRACK_ID");
        public static final Property imageUrlSmall = new Property(3, String.class, "imageUrl_Small", false, "IMAGE_URL__SMALL");
        public static final Property imageUrlMedian = new Property(4, String.class, "imageUrl_Median", false, "IMAGE_URL__MEDIAN");
        public static final Property imageUrlLarge = new Property(5, String.class, "imageUrl_Large", false, "IMAGE_URL__LARGE");
        public static final Property wellatroDocId = new Property(6, String.class, "wellatro_DocId", false, "WELLATRO__DOC_ID");
        public static final Property albumIsPaid = new Property(7, Boolean.class, "album_Is_Paid", false, "ALBUM__IS__PAID");
        public static final Property extraInfo = new Property(8, String.class, "extraInfo", false, "EXTRA_INFO");
    }
}
