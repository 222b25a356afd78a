package com.wellatro.news.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wellatro.news.data.card.Card;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.CacheEntry;
import unnamed.NewsContentHolder;
import unnamed.PendingOperation;

/**
 * The app's own SQLite database ("hipu.db"): article contents kept for reading offline, the
 * user's thumbs, comment and reply likes and votes, the favorites (FavoriteDatabase's tables),
 * cards opened from pushes, requests waiting to be sent again, and web pages' cached API answers.
 * Every value goes into the SQL as a parameter.
 */
public class HipuDBUtil {

    /** The user's thumb on an article. */
    public enum ThumbValue {
        NO_THUMB, THUMB_UP, THUMB_DOWN
    }

    private static final String DB_NAME = "hipu.db";
    private static final int DB_VERSION = 1;
    /** A stored request is given up after this many failed tries. */
    private static final int MAX_FAILURES = 3;

    private static final String T_CONTENT = "news_content";
    private static final String T_THUMB = "thumbs";
    private static final String T_COMMENT_LIKE = "comment_likes";
    private static final String T_REPLY_LIKE = "reply_likes";
    private static final String T_VOTE = "pk_votes";
    private static final String T_PENDING = "pending_requests";
    private static final String T_HYBRID_CACHE = "hybrid_cache";
    private static final String T_PUSH_CARD = "push_cards";
    private static final String T_FAVORITE = "favorite_docs";
    private static final String T_JOKE_FAVORITE = "joke_favorite";

    /** The tables that hold what the signed-in user did; they are emptied when the user changes. */
    private static final String[] USER_TABLES = {T_THUMB, T_COMMENT_LIKE, T_REPLY_LIKE, T_VOTE,
            T_FAVORITE, T_JOKE_FAVORITE};

    private static final String FAVORITE_COLUMNS = "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "docid TEXT UNIQUE, title TEXT, date TEXT, source TEXT, image TEXT, "
            + "comment_count INTEGER, like_count INTEGER, is_like INTEGER, dtype INTEGER, "
            + "mediaType INTEGER, url TEXT, summary TEXT, createTime INTEGER, contentType INTEGER)";

    private static class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + T_CONTENT + " (docid TEXT PRIMARY KEY, content TEXT, time INTEGER)");
            db.execSQL("CREATE TABLE " + T_THUMB + " (docid TEXT PRIMARY KEY, value INTEGER)");
            db.execSQL("CREATE TABLE " + T_COMMENT_LIKE + " (docid TEXT, comment_id TEXT, PRIMARY KEY (docid, comment_id))");
            db.execSQL("CREATE TABLE " + T_REPLY_LIKE + " (docid TEXT, reply_id TEXT, PRIMARY KEY (docid, reply_id))");
            db.execSQL("CREATE TABLE " + T_VOTE + " (docid TEXT PRIMARY KEY, choice INTEGER, count INTEGER)");
            db.execSQL("CREATE TABLE " + T_PENDING + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT, url TEXT, body TEXT, failures INTEGER DEFAULT 0, time INTEGER)");
            db.execSQL("CREATE TABLE " + T_HYBRID_CACHE + " (method INTEGER, url TEXT, value TEXT, time INTEGER, PRIMARY KEY (method, url))");
            db.execSQL("CREATE TABLE " + T_PUSH_CARD + " (docid TEXT PRIMARY KEY, data BLOB, time INTEGER)");
            db.execSQL("CREATE TABLE " + T_FAVORITE + " " + FAVORITE_COLUMNS);
            db.execSQL("CREATE TABLE " + T_JOKE_FAVORITE + " " + FAVORITE_COLUMNS);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static Helper helper;

    private static synchronized Helper helper() {
        if (helper == null) {
            helper = new Helper(AppContext.get());
        }
        return helper;
    }

    /** Opens the database, creating its tables on the first run. */
    public static void init() {
        getWritableDatabase();
    }

    public static SQLiteDatabase getWritableDatabase() {
        return helper().getWritableDatabase();
    }

    public static SQLiteDatabase getReadableDatabase() {
        return helper().getReadableDatabase();
    }

    /** Closes the database, so everything written is on disk; the next use opens it again. */
    public static synchronized void flush() {
        if (helper != null) {
            helper.close();
        }
    }

    private static boolean exists(String table, String where, String... args) {
        Cursor cursor = getReadableDatabase().query(table, new String[]{"1"}, where, args, null, null, null, "1");
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    // ---- article contents

    public static void saveNewsContent(String docId, String content) {
        ContentValues values = new ContentValues();
        values.put("docid", docId);
        values.put("content", content);
        values.put("time", System.currentTimeMillis());
        getWritableDatabase().replace(T_CONTENT, null, values);
    }

    /** The stored content of the article, or null. */
    public static String getCachedContent(String docId) {
        Cursor cursor = getReadableDatabase().query(T_CONTENT, new String[]{"content"}, "docid = ?",
                new String[]{docId}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** The stored content of the article with the time it was stored, or null. */
    public static NewsContentHolder getNewsContent(String docId) {
        Cursor cursor = getReadableDatabase().query(T_CONTENT, new String[]{"content", "time"}, "docid = ?",
                new String[]{docId}, null, null, null);
        try {
            return cursor.moveToFirst() ? new NewsContentHolder(cursor.getString(0), cursor.getLong(1)) : null;
        } finally {
            cursor.close();
        }
    }

    public static boolean containsDoc(String docId) {
        return exists(T_CONTENT, "docid = ?", docId);
    }

    public static void deleteNewsContent(String docId) {
        getWritableDatabase().delete(T_CONTENT, "docid = ?", new String[]{docId});
    }

    // ---- thumbs

    public static ThumbValue getThumbValue(String docId) {
        Cursor cursor = getReadableDatabase().query(T_THUMB, new String[]{"value"}, "docid = ?",
                new String[]{docId}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                int value = cursor.getInt(0);
                if (value >= 0 && value < ThumbValue.values().length) {
                    return ThumbValue.values()[value];
                }
            }
            return ThumbValue.NO_THUMB;
        } finally {
            cursor.close();
        }
    }

    public static void saveThumbValue(String docId, ThumbValue value) {
        if (value == ThumbValue.NO_THUMB) {
            getWritableDatabase().delete(T_THUMB, "docid = ?", new String[]{docId});
            return;
        }
        ContentValues values = new ContentValues();
        values.put("docid", docId);
        values.put("value", value.ordinal());
        getWritableDatabase().replace(T_THUMB, null, values);
    }

    // ---- comment and reply likes

    public static boolean isCommentLiked(String docId, String commentId) {
        return exists(T_COMMENT_LIKE, "docid = ? AND comment_id = ?", docId, commentId);
    }

    public static void addCommentLike(String docId, String commentId) {
        ContentValues values = new ContentValues();
        values.put("docid", docId);
        values.put("comment_id", commentId);
        getWritableDatabase().replace(T_COMMENT_LIKE, null, values);
    }

    public static void removeCommentLike(String docId, String commentId) {
        getWritableDatabase().delete(T_COMMENT_LIKE, "docid = ? AND comment_id = ?", new String[]{docId, commentId});
    }

    public static boolean isReplyLiked(String docId, String replyId) {
        return exists(T_REPLY_LIKE, "docid = ? AND reply_id = ?", docId, replyId);
    }

    public static void addReplyLike(String docId, String replyId) {
        ContentValues values = new ContentValues();
        values.put("docid", docId);
        values.put("reply_id", replyId);
        getWritableDatabase().replace(T_REPLY_LIKE, null, values);
    }

    public static void removeReplyLike(String docId, String replyId) {
        getWritableDatabase().delete(T_REPLY_LIKE, "docid = ? AND reply_id = ?", new String[]{docId, replyId});
    }

    // ---- votes

    /** Records the user's vote on a yes/no card and the count it showed after the vote. */
    public static void savePkVote(String docId, int choice, int count) {
        ContentValues values = new ContentValues();
        values.put("docid", docId);
        values.put("choice", choice);
        values.put("count", count);
        getWritableDatabase().replace(T_VOTE, null, values);
    }

    public static boolean isVoted(String docId) {
        return exists(T_VOTE, "docid = ?", docId);
    }

    // ---- requests waiting to be sent again

    /**
     * Stores a request to be sent again later. With unique, an earlier stored request for the same
     * path is replaced, so only the latest one is sent.
     */
    public static void saveRequest(String path, String url, String body, boolean unique) {
        SQLiteDatabase db = getWritableDatabase();
        if (unique) {
            db.delete(T_PENDING, "path = ?", new String[]{path});
        }
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("url", url);
        values.put("body", body);
        values.put("time", System.currentTimeMillis());
        db.insert(T_PENDING, null, values);
    }

    public static void insertPendingRequest(String path, String url, String body, boolean unique) {
        saveRequest(path, url, body, unique);
    }

    /** The stored requests that have not failed too often, oldest first. */
    public static List<PendingOperation> loadPendingOperations() {
        List<PendingOperation> operations = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(T_PENDING, new String[]{"_id", "path", "url", "body"},
                "failures < ?", new String[]{String.valueOf(MAX_FAILURES)}, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                operations.add(new PendingOperation(cursor.getLong(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3)));
            }
        } finally {
            cursor.close();
        }
        return operations;
    }

    public static void deletePendingOperation(long id) {
        getWritableDatabase().delete(T_PENDING, "_id = ?", new String[]{String.valueOf(id)});
    }

    /** Counts a failed try; after MAX_FAILURES the request is no longer loaded. */
    public static void markPendingOperationFailed(long id) {
        getWritableDatabase().execSQL("UPDATE " + T_PENDING + " SET failures = failures + 1 WHERE _id = ?",
                new Object[]{id});
    }

    // ---- web pages' cached answers

    public static void saveCache(CacheEntry entry) {
        ContentValues values = new ContentValues();
        values.put("method", entry.method);
        values.put("url", entry.url);
        values.put("value", entry.value);
        values.put("time", System.currentTimeMillis());
        getWritableDatabase().replace(T_HYBRID_CACHE, null, values);
    }

    /** The entry with its cached answer, if one was stored less than maxAge ms ago; else null. */
    public static CacheEntry loadCache(CacheEntry entry, long maxAge) {
        long oldest = System.currentTimeMillis() - maxAge;
        Cursor cursor = getReadableDatabase().query(T_HYBRID_CACHE, new String[]{"value"},
                "method = ? AND url = ? AND time >= ?",
                new String[]{String.valueOf(entry.method), entry.url, String.valueOf(oldest)},
                null, null, null);
        try {
            if (cursor.moveToFirst()) {
                entry.value = cursor.getString(0);
                return entry;
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    public static void clearHybridRequestCacheBefore(long time) {
        getWritableDatabase().delete(T_HYBRID_CACHE, "time < ?", new String[]{String.valueOf(time)});
    }

    // ---- cards opened from pushes

    /** Keeps the card, so it shows in the list of pushed cards. */
    public static void saveCard(Card card) {
        if (card == null || card.id == null) {
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(card);
            out.close();
        } catch (IOException e) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("docid", card.id);
        values.put("data", bytes.toByteArray());
        values.put("time", System.currentTimeMillis());
        getWritableDatabase().replace(T_PUSH_CARD, null, values);
    }

    /** The kept cards, newest first, from offset on, at most limit of them. */
    public static ArrayList<Card> queryPushCards(int offset, int limit) {
        ArrayList<Card> cards = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(T_PUSH_CARD, new String[]{"data"}, null, null,
                null, null, "time DESC", offset + "," + limit);
        try {
            while (cursor.moveToNext()) {
                try {
                    ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(0)));
                    cards.add((Card) in.readObject());
                    in.close();
                } catch (IOException | ClassNotFoundException | ClassCastException e) {
                    // A row written by another version of the card class is skipped.
                }
            }
        } finally {
            cursor.close();
        }
        return cards;
    }

    // ---- the user's data

    /** Empties what the signed-in user did (thumbs, likes, votes, favorites). */
    public static void clearUserData() {
        SQLiteDatabase db = getWritableDatabase();
        for (String table : USER_TABLES) {
            db.delete(table, null, null);
        }
    }

    public static void clearUserTables() {
        clearUserData();
    }
}
