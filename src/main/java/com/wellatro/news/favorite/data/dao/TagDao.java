/*
 * Maps Tag objects to and from the TAG table through greenDAO's AbstractDao, in the column order
 * _id, USER_ID, TITLE that Properties, createTable, both bindValues methods and both readEntity
 * methods share. A tag stored with a null id gets its key from the database, and
 * updateKeyAfterInsert writes it back into the object.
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
 * Maps Tag rows to the table TAG of favorites.db.
 */
public class TagDao extends AbstractDao<Tag, Long> {

    public static final String TABLENAME = "TAG";

    /**
     * Properties of entity Tag, used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column; the ordinals double as cursor offsets in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
    }

    public TagDao(DaoConfig config) {
        super(config);
    }

    public TagDao(DaoConfig config, FavoriteDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false, calling this on a database that already has TAG fails with an
        // SQL error.
        db.execSQL("CREATE TABLE " + constraint + "\"TAG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL," + // 1: userId
                "\"TITLE\" TEXT);"); // 2: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails; with true it does
        // nothing.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TAG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Tag entity) {
        // Clears earlier values so a null title is stored as NULL rather than the last bound
        // title.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // An unbound _id inserts as NULL, which makes SQLite assign the next key.
            stmt.bindLong(1, id);
        }
        // USER_ID is NOT NULL; the primitive getter always yields a value, 0 when unset.
        stmt.bindLong(2, entity.getUserId());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Tag entity) {
        // Kept identical to the DatabaseStatement overload: _id at 1, USER_ID at 2, TITLE at 3.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Tag readEntity(Cursor cursor, int offset) {
        // Argument order matches the Tag constructor (id, userId, title) and the column order.
        return new Tag(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)
        );
    }

    @Override
    public void readEntity(Cursor cursor, Tag entity, int offset) {
        // Fills an existing Tag from the row at offset instead of allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Tag entity, long rowId) {
        // rowId becomes the tag's key, so a later update by key finds this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Tag entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Tag entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
