/*
 * Static helpers over SharedPreferences that choose the typed getter or setter from the runtime
 * type of the default value or of the value being written. Overloads without a store name use the
 * "share_data" file, and those without a Context use AppContext2's. Every write goes through
 * apply(), so memory changes at once and the disk write happens later.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SharedPrefUtils
{
    public static void clear(Context context)
    {
        // apply() returns before the emptied file is written, but reads in this process already
        // see the cleared values.
        SharedPreferences.Editor editor = context.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }

    public static void clear(Context context, String storeName)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(storeName, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }

    public static int getIntValue(Context context, String key, int defaultValue)
    {
        return getIntValue("share_data", context, key, defaultValue);
    }

    public static int getIntValue(String storeName, Context context, String key, int defaultValue)
    {
        // If the key exists, it must hold an int; SharedPreferences throws ClassCastException for
        // a value of another type.
        Integer value = (Integer)getValueFromStore(storeName, context, key, Integer.valueOf(defaultValue));
        // value is never null here, because an Integer default always takes the getInt branch.
        if (value != null) {
            defaultValue = value.intValue();
        }
        return defaultValue;
    }

    public static String getStringValue(String storeName, Context context, String key, String defaultValue)
    {
        // A null default reads the key as a string with null as the fallback.
        return (String)getValueFromStore(storeName, context, key, defaultValue);
    }

    public static Object getValue(Context context, String key, Object defaultValue)
    {
        return getValueFromStore("share_data", context, key, defaultValue);
    }

    public static Object getValue(String key, Object defaultValue)
    {
        return getValue(AppContext2.getContext(), key, defaultValue);
    }

    private static Object getValueFromStore(String storeName, Context context, String key, Object defaultValue)
    {
        Object value = null;
        SharedPreferences preferences = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
        // Dispatch follows the default's type: getValue(key, 0L) reads a long, while getValue(key,
        // 0) reads an int. A default of any other type, such as a Set, returns null without
        // reading.
        if ((defaultValue instanceof String)) {
            value = preferences.getString(key, (String)defaultValue);
        } else if ((defaultValue instanceof Integer)) {
            value = Integer.valueOf(preferences.getInt(key, ((Integer)defaultValue).intValue()));
        } else if ((defaultValue instanceof Boolean)) {
            value = Boolean.valueOf(preferences.getBoolean(key, ((Boolean)defaultValue).booleanValue()));
        } else if ((defaultValue instanceof Float)) {
            value = Float.valueOf(preferences.getFloat(key, ((Float)defaultValue).floatValue()));
        } else if ((defaultValue instanceof Long)) {
            value = Long.valueOf(preferences.getLong(key, ((Long)defaultValue).longValue()));
        } else if (defaultValue == null) {
            value = preferences.getString(key, null);
        }
        return value;
    }

    public static void putIntValue(Context context, String key, int value)
    {
        putIntValueToStore("share_data", context, key, value);
    }

    private static void putIntValueToStore(String storeName, Context context, String key, int value)
    {
        putValueToStore(storeName, context, key, Integer.valueOf(value));
    }

    public static void putValue(Context context, String key, Object value)
    {
        putValueToStore("share_data", context, key, value);
    }

    public static void putValue(String key, Object value)
    {
        putValue(AppContext2.getContext(), key, value);
    }

    // A null value removes the key.
    public static void putValueToStore(String storeName, Context context, String key, Object value)
    {
        SharedPreferences preferences = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The value's type picks the setter: 5 stores an int and 5L a long, and each must be read
        // back with a default of the same type. Unlisted types, such as Double, write nothing,
        // though apply() still runs.
        if ((value instanceof String)) {
            editor.putString(key, (String)value);
        } else if ((value instanceof Integer)) {
            editor.putInt(key, ((Integer)value).intValue());
        } else if ((value instanceof Boolean)) {
            editor.putBoolean(key, ((Boolean)value).booleanValue());
        } else if ((value instanceof Float)) {
            editor.putFloat(key, ((Float)value).floatValue());
        } else if ((value instanceof Long)) {
            editor.putLong(key, ((Long)value).longValue());
        } else if ((value instanceof Set)) {
            // The set is stored by a raw cast, and SharedPreferences expects its elements to be
            // strings.
            editor.putStringSet(key, (Set)value);
        } else if (value == null) {
            editor.remove(key);
        }
        // Each call applies its own editor, so two puts make two separate batches.
        editor.apply();
    }
}
