package unnamed;

import org.json.JSONObject;

/**
 * A configuration the server sends as JSON, kept by {@link ConfigManager} under its key.
 */
public interface JsonConfig {
    String getKey();

    void parseJson(JSONObject json);
}
