/*
 * Stores the user's favorites in two tables of the shared HipuDBUtil database: favorite_docs for
 * ordinary articles and joke_favorite for jokes, whose rows also carry a summary. Writes use
 * replace, deletes match on docid with a bound argument, and reads close their cursors before
 * returning. Each method picks its table from the card: saveCard and saveFavoriteList ask isJoke,
 * removeCard and isFavorite test for JokeCard, and removeFavorite takes the choice as a flag. Most
 * methods print and swallow SQL errors, so callers see no failure.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.support.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.wellatro.news.data.FavoriteNews;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.newslist.data.JokeCard;

import java.util.LinkedList;

@NBSInstrumented
public final class FavoriteDatabase {

    private final static String FAVORITE_TABLE = "favorite_docs";

    private final static String JOKE_FAVORITE_TABLE = "joke_favorite";

    private final static String COL_DOCID = "docid";
    private final static String COL_TITLE = "title";
    private final static String COL_DATE = "date";
    private final static String COL_SOURCE = "source";
    private final static String COL_IMAGE = "image";
    private final static String COL_COMMENT_COUNT = "comment_count";
    private final static String COL_LIKE_COUNT = "like_count";
    private final static String COL_IS_LIKE = "is_like";
    private final static String COL_DISPLAY_TYPE = "dtype";
    private final static String COL_MEDIA_TYPE = "mediaType";
    private final static String COL_URL = "url";
    private final static String COL_SUMMARY = "summary";
    private final static String COL_CREATE_TIME = "createTime";
    private final static String COL_CONTENT_TYPE = "contentType";
    private final static String COLUMN_ID = "_id";

    /**
     * Columns for ordinary favorites; DOC_COLUMNS_WITH_SUMMARY is the same list with summary
     * inserted before createTime, matching the extra column that joke rows get on save.
     */
    private static final String[] DOC_COLUMNS = {
            COL_DOCID,
            COL_TITLE,
            COL_DATE,
            COL_SOURCE,
            COL_IMAGE,
            COL_COMMENT_COUNT,
            COL_LIKE_COUNT,
            COL_IS_LIKE,
            COL_DISPLAY_TYPE,
            COL_MEDIA_TYPE,
            COL_URL,
            COL_CREATE_TIME,
            COL_CONTENT_TYPE,
            COLUMN_ID
    };

    private static final String[] DOC_COLUMNS_WITH_SUMMARY = {
            COL_DOCID,
            COL_TITLE,
            COL_DATE,
            COL_SOURCE,
            COL_IMAGE,
            COL_COMMENT_COUNT,
            COL_LIKE_COUNT,
            COL_IS_LIKE,
            COL_DISPLAY_TYPE,
            COL_MEDIA_TYPE,
            COL_URL,
            COL_SUMMARY,
            COL_CREATE_TIME,
            COL_CONTENT_TYPE,
            COLUMN_ID
    };

    /**
     * 删除所有收藏内容
     */
    public static void clearAllFavorites() {
        // Docs are cleared first; each clear catches its own SQLiteException, so a failure on one
        // table does not stop the other.
        clearFavoriteDocs();
        clearFavoriteJokes();
    }

    /**
     * 删除所有收藏的普通文章
     */
    public static void clearFavoriteDocs() {
        SQLiteDatabase db = HipuDBUtil.getWritableDatabase();
        if (db != null) {
            try {
                // Both branches run the same delete; the early return keeps the plain branch from
                // running it a second time.
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL("delete from " + FAVORITE_TABLE);
                    return;
                }
                NBSSQLiteInstrumentation.execSQL(db, "delete from " + FAVORITE_TABLE);
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除所有收藏的段子文章
     */
    public static void clearFavoriteJokes() {
        SQLiteDatabase db = HipuDBUtil.getWritableDatabase();
        if (db != null) {
            try {
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL("delete from " + JOKE_FAVORITE_TABLE);
                    return;
                }
                NBSSQLiteInstrumentation.execSQL(db, "delete from " + JOKE_FAVORITE_TABLE);
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 收藏的内容的总条数
     *
     * @param contentType 段子则JOKE_TYPE，其他类型则普通类型
     * @return 收藏的内容的总条数
     */
    public static int countFavorites(int contentType) {
        // Counts by loading every row and reading the cursor's count, with Card.isJoke on the
        // content type choosing the table. There is no null check on the database, so it must be
        // available.
        String sql = "SELECT  * FROM " + (Card.isJoke(contentType) ? JOKE_FAVORITE_TABLE
                : FAVORITE_TABLE);
        Cursor cursor;
        SQLiteDatabase db = HipuDBUtil.getReadableDatabase();
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, null);
        } else {
            cursor = NBSSQLiteInstrumentation.rawQuery(db, sql, null);
        }
        // The cursor is closed right after counting so each call releases it.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * 保存card实体
     *
     * @param card card的具体实现类，例如 {@link ContentCard},{@link JokeCard} 等
     */
    public static void saveCard(Card card) {
        // A null card is ignored.
        if (card == null) {
            return;
        }
        SQLiteDatabase db = HipuDBUtil.getWritableDatabase();
        if (db != null) {
            // ContentCard and its subclasses also store source, media type and display type, and
            // jokes among them add a summary and go to joke_favorite; any other Card goes to
            // favorite_docs with the shorter field set.
            if (ContentCard.class.isAssignableFrom(card.getClass())) {
                ContentCard contentCard = (ContentCard) card;
                boolean isJoke = ((ContentCard) card).isJoke();
                ContentValues values = new ContentValues();
                values.put(COL_DOCID, contentCard.id);
                values.put(COL_TITLE, contentCard.title);
                values.put(COL_COMMENT_COUNT, contentCard.commentCount);
                values.put(COL_DATE, contentCard.date);
                values.put(COL_SOURCE, contentCard.source);
                values.put(COL_IMAGE, contentCard.image);
                values.put(COL_LIKE_COUNT, contentCard.likeCount);
                values.put(COL_IS_LIKE, contentCard.isLike);
                // createTime is the moment of saving, not a value from the card, so saving again
                // refreshes it.
                values.put(COL_CREATE_TIME, TimeUtils.now());
                values.put(COL_MEDIA_TYPE, contentCard.mediaType);
                values.put(COL_URL, contentCard.url);
                values.put(COL_DISPLAY_TYPE, contentCard.displayType);
                if (isJoke) {
                    values.put(COL_SUMMARY, contentCard.summary);
                    if (!(db instanceof SQLiteDatabase)) {
                        // replace inserts the row and, where a unique constraint on the table
                        // matches an existing row, overwrites that row instead of failing.
                        db.replace(JOKE_FAVORITE_TABLE, null, values);
                    } else {
                        NBSSQLiteInstrumentation.replace(db, JOKE_FAVORITE_TABLE, null, values);
                    }
                } else {
                    if (!(db instanceof SQLiteDatabase)) {
                        db.replace(FAVORITE_TABLE, null, values);
                    } else {
                        NBSSQLiteInstrumentation.replace(db, FAVORITE_TABLE, null, values);
                    }
                }
            } else {
                ContentValues values = new ContentValues();
                values.put(COL_DOCID, card.id);
                values.put(COL_TITLE, card.title);
                values.put(COL_COMMENT_COUNT, card.commentCount);
                values.put(COL_DATE, card.date);
                values.put(COL_IMAGE, card.image);
                values.put(COL_LIKE_COUNT, card.likeCount);
                values.put(COL_IS_LIKE, card.isLike);
                values.put(COL_CREATE_TIME, TimeUtils.now());
                values.put(COL_URL, card.url);
                if (!(db instanceof SQLiteDatabase)) {
                    db.replace(FAVORITE_TABLE, null, values);
                } else {
                    NBSSQLiteInstrumentation.replace(db, FAVORITE_TABLE, null, values);
                }
            }
        }
    }

    /**
     * 删除收藏的Card
     * @param card 从收藏列表中需要删除的Card
     */
    public static void removeCard(@NonNull Card card) {
        SQLiteDatabase db = HipuDBUtil.getWritableDatabase();
        if (db != null) {
            // The table is chosen by runtime type: only a JokeCard is deleted from joke_favorite,
            // whereas saveCard decides with isJoke.
            String tableName = (card instanceof JokeCard) ? JOKE_FAVORITE_TABLE : FAVORITE_TABLE;
            // Only table and column names are formatted into the SQL; the docid is bound through
            // ?, so its text cannot change the statement.
            String sql = String.format("delete from %s where %s = ?", tableName, COL_DOCID);
            Object[] bindArgs = new Object[]{card.id};
            try {
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(sql, bindArgs);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, sql, bindArgs);
                }
            } catch (Exception e) {
                // Any failure is printed and dropped; the caller gets no signal that nothing was
                // removed.
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除收藏的Card
     * @param docId docId
     * @param isJoke 该文章是否是段子
     */
    public static void removeFavorite(@NonNull String docId, boolean isJoke) {
        SQLiteDatabase db = HipuDBUtil.getWritableDatabase();
        if (db != null) {
            // Same delete as removeCard, with the table chosen by the caller's flag instead of the
            // card type.
            String tableName = (isJoke) ? JOKE_FAVORITE_TABLE : FAVORITE_TABLE;
            String sql = String.format("delete from %s where %s = ?", tableName, COL_DOCID);
            Object[] bindArgs = new Object[]{docId};
            try {
                if (!(db instanceof SQLiteDatabase)) {
                    db.execSQL(sql, bindArgs);
                } else {
                    NBSSQLiteInstrumentation.execSQL(db, sql, bindArgs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将收藏的条目保存至本地数据库里
     * @param favoriteNewsList 收藏的条目
     */
    public static void saveFavoriteList(LinkedList<FavoriteNews> favoriteNewsList) {
        SQLiteDatabase db = HipuDBUtil.getWritableDatabase();
        if (db != null) {
            try {
                // All rows go in one transaction, so the list is committed once rather than once
                // per row.
                db.beginTransaction();
                db.setTransactionSuccessful();
                for (FavoriteNews news : favoriteNewsList) {
                    ContentValues values = new ContentValues();
                    values.put(FavoriteDatabase.COL_DOCID, news.id);
                    values.put(FavoriteDatabase.COL_TITLE, news.title);
                    values.put(FavoriteDatabase.COL_COMMENT_COUNT, news.commentCount);
                    values.put(FavoriteDatabase.COL_DATE, news.date);
                    values.put(FavoriteDatabase.COL_SOURCE, news.source);
                    values.put(FavoriteDatabase.COL_IMAGE, news.image);
                    values.put(FavoriteDatabase.COL_LIKE_COUNT, news.likeCount);
                    values.put(FavoriteDatabase.COL_IS_LIKE, news.isLike);
                    // Unlike saveCard, createTime comes from the item rather than the current
                    // time, so each row keeps the item's own timestamp.
                    values.put(FavoriteDatabase.COL_CREATE_TIME, news.createTime);
                    values.put(FavoriteDatabase.COL_MEDIA_TYPE, news.mediaType);
                    values.put(FavoriteDatabase.COL_URL, news.url);
                    values.put(FavoriteDatabase.COL_DISPLAY_TYPE, news.displayType);
                    // News that reports isJoke gets its summary and goes to joke_favorite; the
                    // rest go to favorite_docs.
                    if (news.isJoke()) {
                        values.put(FavoriteDatabase.COL_SUMMARY, news.summary);
                        if (!(db instanceof SQLiteDatabase)) {
                            db.replace(FavoriteDatabase.JOKE_FAVORITE_TABLE, null, values);
                        } else {
                            NBSSQLiteInstrumentation.replace(db, FavoriteDatabase.JOKE_FAVORITE_TABLE,
                                    null, values);
                        }
                    } else {
                        if (!(db instanceof SQLiteDatabase)) {
                            db.replace(FavoriteDatabase.FAVORITE_TABLE, null, values);
                        } else {
                            NBSSQLiteInstrumentation.replace(db, FavoriteDatabase.FAVORITE_TABLE,
                                    null, values);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Ends the transaction only if one is still open, so the finally block does not
                // call endTransaction when beginTransaction itself threw.
                if (db.inTransaction()) {
                    db.endTransaction();
                }
            }

        }
    }

    /**
     * @param card card相关的是否收藏状态
     * @return 该Card对应的文章是否已经被收藏了
     */
    public static boolean isFavorite(Card card) {
        // Without a database the answer is false.
        SQLiteDatabase database = HipuDBUtil.getReadableDatabase();
        if (database == null) {
            return false;
        }

        Cursor cursor = null;
        try {
            // favorite_docs is checked for every card; only a JokeCard goes on to check
            // joke_favorite.
            String tableName = FAVORITE_TABLE;
            String selections = COL_DOCID + "=?";
            String[] selectionArgs = {card.id};
            if (!(database instanceof SQLiteDatabase)) {
                cursor = database.query(tableName, new String[]{COL_DOCID}, selections,
                        selectionArgs, null, null, null);
            } else {
                cursor = NBSSQLiteInstrumentation.query(database, tableName, new String[]{COL_DOCID},
                        selections, selectionArgs, null, null, null);
            }
            if (cursor != null && cursor.moveToFirst()) {
                // Returning inside try still runs finally, which closes the cursor.
                return true;
            }

            if (cursor != null) {
                // Closed and nulled before the second query, so the first cursor is released
                // before the variable is reassigned and finally does not close it twice.
                cursor.close();
                cursor = null;
            }

            if (card instanceof JokeCard) {
                tableName = JOKE_FAVORITE_TABLE;
                selections = COL_DOCID + "=?";
                selectionArgs = new String[]{card.id};
                if (!(database instanceof SQLiteDatabase)) {
                    cursor = database.query(tableName, new String[]{COL_DOCID}, selections,
                            selectionArgs, null, null, null);
                } else {
                    cursor = NBSSQLiteInstrumentation.query(database, tableName,
                            new String[]{COL_DOCID},
                            selections, selectionArgs, null, null, null);
                }
                if (cursor != null && cursor.moveToFirst()) {
                    return true;
                }
            }
        } catch (Exception e) {
            // A null card or a query failure is printed and ends as false.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }}
