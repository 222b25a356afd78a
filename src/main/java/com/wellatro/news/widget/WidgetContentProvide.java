package com.wellatro.news.widget;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * The documents of the home-screen news widget, one row per document ("docId", and "more": the
 * card's JSON), read when an article is opened from the widget. This build has no widget that
 * stores documents, so the provider holds none.
 */
public class WidgetContentProvide extends ContentProvider {
    private static final String AUTHORITY = "com.wellatro.news.widget";
    /**
     * The widget's documents.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/docs");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
