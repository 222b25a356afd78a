/*
 * Reads and writes SplashLocalImage objects in SPLASH_LOCAL_IMAGE through greenDAO, one row per ad
 * id, each holding the image URL, its local path and a cache time. The two bindValues methods put
 * the four fields into a statement in column order. readEntity turns a cursor row back into an
 * entity, starting at a given offset. updateKeyAfterInsert stores the rowid SQLite assigns as
 * adId. The positions used in binding, reading and createTable must agree.
 */
package com.wellatro.ad.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import unnamed.SplashLocalImage;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The local copies of splash images, one per ad (SplashLocalImage).
 */
public class SplashLocalImageDao extends AbstractDao<SplashLocalImage, Long> {

    /**
     * Must equal the quoted name in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "SPLASH_LOCAL_IMAGE";

    /** Ordinals match the column order of createTable and the cursor offsets of readEntity. */
    public static class Properties {
        public final static Property AdId = new Property(0, Long.class, "adId", true, "AD_ID");
        public final static Property ImageUrl = new Property(1, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property LocalPath = new Property(2, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property CacheTime = new Property(3, long.class, "cacheTime", false, "CACHE_TIME");
    }

    public SplashLocalImageDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AD_ID, declared INTEGER PRIMARY KEY, is the rowid, so there is at most one image row per
        // ad. Inserting an adId that is already taken fails unless the insert replaces the row.
        db.execSQL("CREATE TABLE " + constraint + "\"SPLASH_LOCAL_IMAGE\" (" +
                "\"AD_ID\" INTEGER PRIMARY KEY ," +
                "\"IMAGE_URL\" TEXT ," +
                "\"LOCAL_PATH\" TEXT ," +
                "\"CACHE_TIME\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPLASH_LOCAL_IMAGE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SplashLocalImage entity) {
        stmt.clearBindings();
        Long adId = entity.getAdId();
        if (adId != null) {
            stmt.bindLong(1, adId);
        }
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(2, imageUrl);
        }
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(3, localPath);
        }
        stmt.bindLong(4, entity.getCacheTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SplashLocalImage entity) {
        // Unbound positions become SQL NULL, so clearing first is what lets a null imageUrl or
        // localPath be stored as NULL.
        stmt.clearBindings();
        Long adId = entity.getAdId();
        if (adId != null) {
            stmt.bindLong(1, adId);
        }
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(2, imageUrl);
        }
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(3, localPath);
        }
        // cacheTime is primitive and always bound, which satisfies the NOT NULL column.
        stmt.bindLong(4, entity.getCacheTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SplashLocalImage readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and lets the three-argument readEntity fill it, so both methods
        // share one column mapping.
        SplashLocalImage entity = new SplashLocalImage();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SplashLocalImage entity, int offset) {
        entity.setAdId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImageUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocalPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // CACHE_TIME is NOT NULL, so it needs no isNull check.
        entity.setCacheTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(SplashLocalImage entity, long rowId) {
        entity.setAdId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SplashLocalImage entity) {
        // Returns null for a null entity, or for one that has no adId yet.
        return entity != null ? entity.getAdId() : null;
    }

    @Override
    public boolean hasKey(SplashLocalImage entity) {
        // In greenDAO's save, this decides between update (true) and insert (false).
        return entity.getAdId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
