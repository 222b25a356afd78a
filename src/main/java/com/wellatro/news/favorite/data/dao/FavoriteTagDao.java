/*
 * Maps FavoriteTag link rows to and from the FAVORITE_TAG table through greenDAO's AbstractDao.
 * The column order (_id, FAVORITE_ID, TAG_ID) is shared by Properties, createTable, both
 * bindValues methods and both readEntity methods, so all of them change together. A link without
 * an id gets one from the database on insert, written back by updateKeyAfterInsert.
 */
package com.wellatro.news.favorite.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.FavoriteDaoSession;

/**
 * Maps FavoriteTag rows to the table FAVORITE_TAG of favorites.db.
 */
public class FavoriteTagDao extends AbstractDao<FavoriteTag, Long> {

    public static final String TABLENAME = "FAVORITE_TAG";

    /**
     * Properties of entity FavoriteTag, used for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Links hold a favorite's string id, not the numeric _id key of a FAVORITE row.
         */
        public final static Property FavoriteId = new Property(1, String.class, "favoriteId", false, "FAVORITE_ID");
        public final static Property TagId = new Property(2, long.class, "tagId", false, "TAG_ID");
    }

    public FavoriteTagDao(DaoConfig config) {
        super(config);
    }

    public FavoriteTagDao(DaoConfig config, FavoriteDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The table has no unique or foreign key constraint: the same favorite and tag pair
        // inserted twice is stored as two rows, and nothing checks that either side exists.
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE_TAG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FAVORITE_ID\" TEXT," + // 1: favoriteId
                "\"TAG_ID\" INTEGER NOT NULL);"); // 2: tagId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITE_TAG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavoriteTag entity) {
        // Clearing first keeps a null favoriteId from inheriting the previous link's value on a
        // reused statement; it is stored as NULL instead.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String favoriteId = entity.getFavoriteId();
        if (favoriteId != null) {
            stmt.bindString(2, favoriteId);
        }
        // TAG_ID is NOT NULL and always bound; an unset tagId goes in as 0.
        stmt.bindLong(3, entity.getTagId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavoriteTag entity) {
        // Must bind the same three columns in the same order as the DatabaseStatement overload.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String favoriteId = entity.getFavoriteId();
        if (favoriteId != null) {
            stmt.bindString(2, favoriteId);
        }
        stmt.bindLong(3, entity.getTagId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FavoriteTag readEntity(Cursor cursor, int offset) {
        // Reads columns offset, offset + 1 and offset + 2, so offset must point at this table's
        // _id column in the cursor.
        return new FavoriteTag(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getLong(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, FavoriteTag entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFavoriteId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTagId(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(FavoriteTag entity, long rowId) {
        // Stores the database-assigned row id so later updates and deletes by key reach this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FavoriteTag entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FavoriteTag entity) {
        // A null id means the link has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
