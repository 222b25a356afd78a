/*
 * Keeps the shelf's books in one SQLite table, through one process-wide helper built on the
 * application context. Rows are appended by insertBook, read back in insert order by getBooks,
 * checked by hasBook and all removed by clearBooks. The three transaction methods call the same
 * helper's writable database, so inserts made between begin and end fall into one transaction.
 */
package com.torbedor.iReader.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BookItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's shelf database: the books on the shelf (table "booklist": book id, name, file
 * path). Imports wrap their inserts in a transaction through begin, setSuccessful and end.
 */
public class DBAdapter extends SQLiteOpenHelper {

    private static final String DB_NAME = "ireader_shelf.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_BOOKS = "booklist";

    /**
     * Volatile so the double-checked lock in getInstance never hands out a helper that another
     * thread has not fully built.
     */
    private static volatile DBAdapter instance;

    private DBAdapter(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static DBAdapter getInstance() {
        if (instance == null) {
            synchronized (DBAdapter.class) {
                if (instance == null) {
                    // The application context is used, not any caller's context, so the helper
                    // outlives activities.
                    instance = new DBAdapter(APP.getAppContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The AUTOINCREMENT _id gives rows in insert order, which getBooks sorts by. book_id is
        // not unique, so the same book can be stored more than once.
        db.execSQL("CREATE TABLE " + TABLE_BOOKS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "book_id INTEGER, name TEXT, path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Puts the book on the shelf; returns its row id, or -1 when the insert failed. */
    public long insertBook(BookItem book) {
        ContentValues values = new ContentValues();
        values.put("book_id", book.mBookID);
        values.put("name", book.mName);
        values.put("path", book.mFile);
        return getWritableDatabase().insert(TABLE_BOOKS, null, values);
    }

    /** The books on the shelf, in the order they were put there. */
    public List<BookItem> getBooks() {
        List<BookItem> books = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_BOOKS, new String[]{"book_id", "name", "path"},
                null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                BookItem book = new BookItem();
                // Column indexes 0, 1 and 2 follow the order of the projection array above.
                book.mBookID = cursor.getInt(0);
                book.mName = cursor.getString(1);
                book.mFile = cursor.getString(2);
                books.add(book);
            }
        } finally {
            cursor.close();
        }
        return books;
    }

    public boolean hasBook(int bookId) {
        Cursor cursor = getReadableDatabase().query(TABLE_BOOKS, new String[]{"_id"}, "book_id = ?",
                new String[]{String.valueOf(bookId)}, null, null, null);
        try {
            // True when at least one row has this book_id, even if there are several.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /** Takes every book off the shelf. */
    public void clearBooks() {
        getWritableDatabase().delete(TABLE_BOOKS, null, null);
    }

    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        // Commits only if setTransactionSuccessful was called since beginTransaction; otherwise
        // SQLite rolls back the inserts made in between.
        getWritableDatabase().endTransaction();
    }
}
