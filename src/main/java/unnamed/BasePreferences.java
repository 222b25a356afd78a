/*
 * Gives subclasses typed reads and writes over one named SharedPreferences file of the application
 * context. Each put or remove opens its own editor from edit() and applies that one change, so a
 * read right after a put already sees the new value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * One SharedPreferences file of the app, opened by name. Writes are applied in the background.
 * With multiProcess set the file is opened so that other processes' writes are seen.
 */
public class BasePreferences {

    private final SharedPreferences preferences;

    public BasePreferences(String name, boolean multiProcess) {
        preferences = AppContext.getInstance().getSharedPreferences(name,
                multiProcess ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    /**
     * Subclasses that change several keys together can take one editor here and call apply once,
     * instead of one apply per put method.
     */
    protected SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    /**
     * Getters return defaultValue when the key is absent; a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    protected boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    protected void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value).apply();
    }

    protected int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    protected void putInt(String key, int value) {
        edit().putInt(key, value).apply();
    }

    protected long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    protected void putLong(String key, long value) {
        edit().putLong(key, value).apply();
    }

    protected String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    protected void putString(String key, String value) {
        edit().putString(key, value).apply();
    }

    protected Set<String> getStringSet(String key, Set<String> defaultValue) {
        return preferences.getStringSet(key, defaultValue);
    }

    protected void putStringSet(String key, Set<String> value) {
        edit().putStringSet(key, value).apply();
    }

    /**
     * Removing a key that is not stored changes nothing.
     */
    protected void remove(String key) {
        edit().remove(key).apply();
    }
}
