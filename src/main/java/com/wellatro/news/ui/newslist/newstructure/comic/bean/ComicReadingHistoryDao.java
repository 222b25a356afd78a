/*
 * Maps ComicReadingHistory objects to a five-column SQLite table through greenDAO, keyed by the
 * docId string rather than the SQLite row id. Property ordinals, the column order in createTable,
 * the bind indexes in bindValues and the cursor offsets in readEntity all describe the same
 * layout, so adding or moving a column means changing all four together. Title, author and cover_v
 * may be NULL; docId and the chapter number may not.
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
 * Maps ComicReadingHistory rows to the COMIC_READING_HISTORY table, keyed by DOC_ID.
 */
public class ComicReadingHistoryDao extends AbstractDao<ComicReadingHistory, String> {

    public static final String TABLENAME = "COMIC_READING_HISTORY";

    /**
     * Ordinals must match the createTable column order and the readEntity offsets.
     */
    public static class Properties {
        /**
         * As a worked case of the shared layout, ordinal 3 is COVER_V: it is read at offset + 3
         * and bound at index 4.
         */
        public final static Property DocId = new Property(0, String.class, "docId", true, "DOC_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property Cover_v = new Property(3, String.class, "cover_v", false, "COVER_V");
        public final static Property Reading_chapter_order_num = new Property(4, int.class, "reading_chapter_order_num", false, "READING_CHAPTER_ORDER_NUM");
    }

    public ComicReadingHistoryDao(DaoConfig config, ComicDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ifNotExists true adds "IF NOT EXISTS " before the table name. Only DOC_ID and
        // READING_CHAPTER_ORDER_NUM are NOT NULL; the three text columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COMIC_READING_HISTORY\" (" +
                "\"DOC_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: docId
                "\"TITLE\" TEXT," + // 1: title
                "\"AUTHOR\" TEXT," + // 2: author
                "\"COVER_V\" TEXT," + // 3: cover_v
                "\"READING_CHAPTER_ORDER_NUM\" INTEGER NOT NULL );"); // 4: reading_chapter_order_num
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMIC_READING_HISTORY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ComicReadingHistory entity) {
        // Clearing matters for the optional columns. A null title leaves index 2 unbound, which
        // after clearing binds NULL, so a reused statement does not keep the previous entity's
        // title.
        stmt.clearBindings();
        stmt.bindString(1, entity.getDocId());
        if (entity.getTitle() != null) {
            stmt.bindString(2, entity.getTitle());
        }
        if (entity.getAuthor() != null) {
            stmt.bindString(3, entity.getAuthor());
        }
        if (entity.getCover_v() != null) {
            stmt.bindString(4, entity.getCover_v());
        }
        // Bind indexes are one more than property ordinals (ordinal 4 goes to index 5). The int is
        // widened to long and always bound, because its column is NOT NULL.
        stmt.bindLong(5, entity.getReading_chapter_order_num());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ComicReadingHistory entity) {
        // Same steps as the DatabaseStatement overload above; the two must bind the same indexes
        // in the same way.
        stmt.clearBindings();
        stmt.bindString(1, entity.getDocId());
        if (entity.getTitle() != null) {
            stmt.bindString(2, entity.getTitle());
        }
        if (entity.getAuthor() != null) {
            stmt.bindString(3, entity.getAuthor());
        }
        if (entity.getCover_v() != null) {
            stmt.bindString(4, entity.getCover_v());
        }
        stmt.bindLong(5, entity.getReading_chapter_order_num());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset);
    }

    @Override
    public ComicReadingHistory readEntity(Cursor cursor, int offset) {
        // Each nullable text column is checked with isNull before getString, so a NULL becomes a
        // Java null. docId and the chapter number are read directly because their columns are NOT
        // NULL. With offset 0, columns 0 to 4 feed the constructor arguments in order.
        return new ComicReadingHistory(
                cursor.getString(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getInt(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, ComicReadingHistory entity, int offset) {
        // Refills an existing instance in place, reading the same offsets as the two-argument
        // form, so a change to the column order must be made in both.
        entity.setDocId(cursor.getString(offset));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCover_v(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReading_chapter_order_num(cursor.getInt(offset + 4));
    }

    /**
     * The SQLite rowId is ignored; the key is the docId the entity already carries.
     */
    @Override
    protected final String updateKeyAfterInsert(ComicReadingHistory entity, long rowId) {
        return entity.getDocId();
    }

    @Override
    public String getKey(ComicReadingHistory entity) {
        return entity != null ? entity.getDocId() : null;
    }

    @Override
    public boolean hasKey(ComicReadingHistory entity) {
        return entity.getDocId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
