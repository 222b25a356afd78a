/*
 * Wraps one private SharedPreferences file behind static typed getters and putters, opened on the
 * application context. Every accessor goes through prefs(), which calls init, so calls made before
 * init still work. Writes use apply, so a read right after sees the new value at once while the
 * disk write finishes in the background. Several methods are plain aliases of the typed ones.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small settings, kept in one SharedPreferences file. init() opens it; every accessor
 * opens it on first use otherwise.
 */
public class KeyValueStore {
    private static final String PREFS_NAME = "key_value_store";
    /**
     * Held for the life of the process after the first open; null until init runs.
     */
    private static SharedPreferences prefs;

    private KeyValueStore() {
    }

    /**
     * synchronized so two threads opening at once store a single instance; later calls return
     * without reopening.
     */
    public static synchronized void init() {
        if (prefs == null) {
            prefs = AppContext.get().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    private static SharedPreferences prefs() {
        init();
        return prefs;
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /**
     * A null Boolean default counts as false.
     */
    public static boolean getBoolean(String key, Boolean defValue) {
        return getBoolean(key, defValue != null && defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /**
     * A missing key reads as null, while the numeric getters default to 0 and getBoolean(key) to
     * false.
     */
    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getValue(String key) {
        return getString(key);
    }

    public static void putValue(String key, String value) {
        putString(key, value);
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    /**
     * Removes every key in this file, whoever wrote it.
     */
    public static void clear() {
        prefs().edit().clear().apply();
    }

    /**
     * On sign-off: the settings of the signed-off account go.
     */
    public static void reset() {
        // Runs clear, so every key in the file is removed.
        clear();
    }
}
