/*
 * Keeps one shared set of remote JSON configs, each found by its JSON key or by its class. On
 * first use the constructor registers the configs from ConfigRegistry and then fills each one from
 * its last JSON stored in the "online_global_config" preferences. applyJson later updates them
 * from a server response and stores the new JSON. The public methods that read or update the
 * configs are synchronized.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统一管理应用内所有远程配置的class
 */
@NBSInstrumented
public class ConfigManager {
    private static final String TAG = ConfigManager.class.getSimpleName();

    /**
     * The holder class is loaded on the first getInstance call, so the JVM's class-initialization
     * rules build the instance lazily and only once.
     */
    static class Holder {
        private static final ConfigManager instance = new ConfigManager();
    }

    public static ConfigManager getInstance() {
        return Holder.instance;
    }

    private final Map<String, JsonConfig> configsByKey = new HashMap<>();

    private final Map<Class<? extends JsonConfig>, JsonConfig> configsByClass = new HashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized <T extends JsonConfig> T getConfig(Class<T> clazz) {
        return (T) configsByClass.get(clazz);
    }

    private SharedPreferences prefs;

    /**
     * Registration must come first, because loadFromPrefs iterates configsByKey. loadFromPrefs
     * also sets prefs, which applyJson needs.
     */
    private ConfigManager() {
        registerConfigs();
        loadFromPrefs();
    }

    /**
     * 写入的时候就检查key
     */
    public synchronized void applyJson(JSONObject object) {
        if (object == null)
            return;
        SharedPreferences.Editor editor = prefs.edit();
        // Only registered keys are read, and other keys in the response are ignored. A registered
        // key without an object value leaves its config and stored JSON as they were.
        for (Map.Entry<String, JsonConfig> entry : configsByKey.entrySet()) {
            JSONObject jsonObject = object.optJSONObject(entry.getKey());
            if (jsonObject != null) {
                entry.getValue().parseJson(jsonObject);
                editor.putString(entry.getKey(), jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString((JSONObject) jsonObject) : jsonObject.toString());
            }
        }
        editor.apply();
    }

    private void loadFromPrefs() {
        prefs = AppContext2.getSharedPrefs("online_global_config");
        for (Map.Entry<String, JsonConfig> entry : configsByKey.entrySet()) {
            String key = entry.getKey();
            JsonConfig value = entry.getValue();
            String json = prefs.getString(key, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject object = NBSJSONObjectInstrumentation.init(json);
                    value.parseJson(object);
                } catch (JSONException e) {
                    if (LogUtils.isLoggingEnabled()) {
                        LogUtils.logDebug(TAG, "Error parse experiment " + value.getClass().getSimpleName() + ".");
                    }
                }
            }
        }
    }

    private void registerConfigs() {
        //仅加入定义了key的config
        List<Object> configs = ConfigRegistry.getRegisteredConfigs();
        if (configs != null && !configs.isEmpty()) {
            for (int i = 0, len = configs.size(); i < len; i++) {
                // Entries that are not JsonConfig are dropped. When two configs share a key, the
                // later one stays in configsByKey.
                if (configs.get(i) instanceof JsonConfig) {
                    JsonConfig config = (JsonConfig) configs.get(i);
                    configsByKey.put(config.getKey(), config);
                    configsByClass.put(config.getClass(), config);
                }
            }
        }
    }
}
