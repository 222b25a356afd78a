package com.torbedor.iReader.tools;

import android.net.Uri;

/**
 * The links the reader's bookshelf activity opens its pages by: ireader://page?... with the page
 * and its parameters; from is the number of the app that asks.
 */
public class SchemeUriUtil {
    private static final String SCHEME = "ireader";

    private static Uri.Builder page(String page) {
        return new Uri.Builder().scheme(SCHEME).authority(page);
    }

    public static Uri getMainTabUri(int from, String tab) {
        return page("main").appendQueryParameter("from", String.valueOf(from))
                .appendQueryParameter("tab", tab).build();
    }

    public static Uri getTabIndexUri(int from, int index) {
        return page("main").appendQueryParameter("from", String.valueOf(from))
                .appendQueryParameter("index", String.valueOf(index)).build();
    }

    public static Uri getBookDetailUri(String bookId, int from) {
        return page("bookdetail").appendQueryParameter("bookid", bookId)
                .appendQueryParameter("from", String.valueOf(from)).build();
    }

    public static Uri getReadBookUri(String bookId, int from) {
        return page("readbook").appendQueryParameter("bookid", bookId)
                .appendQueryParameter("from", String.valueOf(from)).build();
    }

    public static Uri getSearchUri(String keyword) {
        return page("search").appendQueryParameter("keyword", keyword).build();
    }

    public static Uri getChannelUri(int from, String channel) {
        return page("channel").appendQueryParameter("from", String.valueOf(from))
                .appendQueryParameter("channel", channel).build();
    }

    public static Uri getPageUri(String relativeUrl, int from) {
        // Uri.Builder encodes each value, so a relativeUrl holding '?' or '&' stays one url
        // parameter and does not split the link's query.
        return page("page").appendQueryParameter("url", relativeUrl)
                .appendQueryParameter("from", String.valueOf(from)).build();
    }
}
