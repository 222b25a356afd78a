package unnamed;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * Reads values from org.json objects and maps JSON text to objects with Gson. A null object reads
 * as missing.
 */
public class JsonHelper {

    private static final Gson GSON = new Gson();

    /** The string under the key, or null when the key is missing or null. */
    public static String getString(JSONObject obj, String key) {
        if (obj == null || !obj.has(key) || obj.isNull(key)) {
            return null;
        }
        return obj.optString(key);
    }

    /** The string under the key, or "" when it is missing. */
    public static String optString(JSONObject obj, String key) {
        return obj == null ? "" : obj.optString(key);
    }

    public static int getInt(JSONObject obj, String key, int defaultValue) {
        return obj == null ? defaultValue : obj.optInt(key, defaultValue);
    }

    public static int optInt(JSONObject obj, String key, int defaultValue) {
        return getInt(obj, key, defaultValue);
    }

    public static long getLong(JSONObject obj, String key, long defaultValue) {
        return obj == null ? defaultValue : obj.optLong(key, defaultValue);
    }

    public static float getFloat(JSONObject obj, String key, float defaultValue) {
        return obj == null ? defaultValue : (float) obj.optDouble(key, defaultValue);
    }

    public static boolean getBoolean(JSONObject obj, String key, boolean defaultValue) {
        return obj == null ? defaultValue : obj.optBoolean(key, defaultValue);
    }

    public static boolean optBoolean(JSONObject obj, String key, boolean defaultValue) {
        return getBoolean(obj, key, defaultValue);
    }

    /** The strings of the array, in order, or null for a null array. */
    public static String[] toStringArray(JSONArray array) {
        if (array == null) {
            return null;
        }
        String[] result = new String[array.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = array.optString(i);
        }
        return result;
    }

    public static String[] toStringList(JSONArray array) {
        return toStringArray(array);
    }

    /** Maps the JSON text to an object of the type, or null for null text. */
    public static Object fromJson(String json, Type type) {
        return json == null ? null : GSON.fromJson(json, type);
    }

    public static Object fromJsonString(String json, Type type) {
        return fromJson(json, type);
    }

    /** Maps the object to the class, or null for a null object. */
    public static <T> T objectFromJson(JSONObject obj, Class<T> clazz) {
        return obj == null ? null : GSON.fromJson(obj.toString(), clazz);
    }
}
