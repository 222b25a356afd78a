/*
 * Maps ComicFavorite objects to a one-column SQLite table through greenDAO. The docId string is
 * both the only column and the primary key, so bindValues writes just that value, the readers
 * rebuild or refill an entity from the cursor at the given offset, and the SQLite row id plays no
 * part in the key.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import unnamed.ComicDaoSession;

/**
 * Maps ComicFavorite rows to the COMIC_FAVORITE table, keyed by DOC_ID.
 */
public class ComicFavoriteDao extends AbstractDao<ComicFavorite, String> {

    public static final String TABLENAME = "COMIC_FAVORITE";

    public static class Properties {
        /**
         * Ordinal 0, Java type String, property name docId, primary key, column DOC_ID; ordinal 0
         * is the column that readEntity reads at offset.
         */
        public final static Property DocId = new Property(0, String.class, "docId", true, "DOC_ID");
    }

    public ComicFavoriteDao(DaoConfig config, ComicDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true yields CREATE TABLE IF NOT EXISTS "COMIC_FAVORITE"
        // ("DOC_ID" TEXT PRIMARY KEY NOT NULL );, while false makes creating an existing table an
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMIC_FAVORITE\" (" +
                "\"DOC_ID\" TEXT PRIMARY KEY NOT NULL );"); // 0: docId
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMIC_FAVORITE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ComicFavorite entity) {
        // Bindings are cleared first because the statement may be reused. docId is bound with no
        // null check into a NOT NULL column, so an entity without a docId cannot be stored.
        stmt.clearBindings();
        stmt.bindString(1, entity.getDocId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ComicFavorite entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getDocId());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset);
    }

    @Override
    public ComicFavorite readEntity(Cursor cursor, int offset) {
        return new ComicFavorite(cursor.getString(offset));
    }

    @Override
    public void readEntity(Cursor cursor, ComicFavorite entity, int offset) {
        entity.setDocId(cursor.getString(offset));
    }

    /**
     * The SQLite rowId is ignored; the key is the docId the entity already carries.
     */
    @Override
    protected final String updateKeyAfterInsert(ComicFavorite entity, long rowId) {
        return entity.getDocId();
    }

    @Override
    public String getKey(ComicFavorite entity) {
        return entity != null ? entity.getDocId() : null;
    }

    @Override
    public boolean hasKey(ComicFavorite entity) {
        return entity.getDocId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
