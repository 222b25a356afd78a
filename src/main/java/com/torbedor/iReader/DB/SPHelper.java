/*
 * Keeps the reader's int and string settings in one private preferences file, reached through a
 * single, lazily built instance that takes its context from APP.
 */
package com.torbedor.iReader.DB;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;

/**
 * The reader's key-value settings, kept in one SharedPreferences file.
 */
public class SPHelper {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile SPHelper instance;

    private final SharedPreferences prefs;

    private SPHelper(Context context) {
        prefs = context.getSharedPreferences("ireader_settings", Context.MODE_PRIVATE);
    }

    public static SPHelper getInstance() {
        if (instance == null) {
            synchronized (SPHelper.class) {
                if (instance == null) {
                    // Must not run before the application sets the app context, or
                    // getSharedPreferences is called on null.
                    instance = new SPHelper(APP.getAppContext());
                }
            }
        }
        return instance;
    }

    public void setInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }
}
