package com.torbedor.iReader.cartoon;

import android.content.Context;

import com.torbedor.iReader.app.APP;

/**
 * The state of the comic episodes on this device (1 downloaded), kept with their names in the
 * reader's preferences.
 */
public class CartoonPaintStore {
    private static final String PREFS = "ireader_cartoon_paints";

    public static void updatePaint(String bookId, int paintId, int state, String name) {
        APP.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt(bookId + "_" + paintId + "_state", state)
                .putString(bookId + "_" + paintId + "_name", name)
                .apply();
    }
}
