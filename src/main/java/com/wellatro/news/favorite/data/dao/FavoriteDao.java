/*
 * Maps Favorite objects to and from rows of the FAVORITE table through greenDAO's AbstractDao.
 * Properties, createTable, both bindValues methods and both readEntity methods share one column
 * order (_id, FAVORITE_ID, USER_ID, TITLE, URL, DATE), so a column added or moved must change in
 * all of them together. An entity without an id is inserted with a NULL key, the database assigns
 * one, and updateKeyAfterInsert writes it back into the entity.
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
 * Maps Favorite rows to the table FAVORITE of favorites.db.
 */
public class FavoriteDao extends AbstractDao<Favorite, Long> {

    public static final String TABLENAME = "FAVORITE";

    /**
     * Properties of entity Favorite, used for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is the column's index in a row, so offset plus ordinal finds it
         * in readEntity; the true flag marks the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FavoriteId = new Property(1, String.class, "favoriteId", false, "FAVORITE_ID");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Date = new Property(5, long.class, "date", false, "DATE");
    }

    public FavoriteDao(DaoConfig config) {
        super(config);
    }

    public FavoriteDao(DaoConfig config, FavoriteDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FAVORITE_ID\" TEXT," + // 1: favoriteId
                "\"USER_ID\" INTEGER NOT NULL," + // 2: userId
                "\"TITLE\" TEXT," + // 3: title
                "\"URL\" TEXT," + // 4: url
                "\"DATE\" INTEGER NOT NULL);"); // 5: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Favorite entity) {
        // Statements are reused between entities, so old bindings are cleared first; a null field
        // is then left unbound and stored as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Index 1 is the _id column; with no id bound the key is NULL and SQLite assigns a
            // fresh one.
            stmt.bindLong(1, id);
        }
        String favoriteId = entity.getFavoriteId();
        if (favoriteId != null) {
            stmt.bindString(2, favoriteId);
        }
        // USER_ID and DATE are NOT NULL and come from primitive longs, so they are always bound,
        // as 0 when never set.
        stmt.bindLong(3, entity.getUserId());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
        stmt.bindLong(6, entity.getDate());
    }

    /**
     * Same binding as the DatabaseStatement overload, for an Android SQLiteStatement; the two must
     * stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Favorite entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String favoriteId = entity.getFavoriteId();
        if (favoriteId != null) {
            stmt.bindString(2, favoriteId);
        }
        stmt.bindLong(3, entity.getUserId());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
        stmt.bindLong(6, entity.getDate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 of the row is _id; a NULL there reads as a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Favorite readEntity(Cursor cursor, int offset) {
        // Nullable columns read back as null; USER_ID and DATE read as plain longs, which the NOT
        // NULL schema allows.
        return new Favorite(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.getLong(offset + 5)
        );
    }

    @Override
    public void readEntity(Cursor cursor, Favorite entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFavoriteId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDate(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(Favorite entity, long rowId) {
        // rowId is the id SQLite assigned on insert; storing it lets later updates and deletes by
        // key reach this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Favorite entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Favorite entity) {
        // An entity without an id counts as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
