package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Remote switch, under the key "cache_size_check", of the image-cache size check that the home
 * screen runs when it is destroyed. Off until the server turns it on with "enable": 1.
 */
public class FloatWindowService implements JsonConfig {

    private boolean enabled;

    public String getKey() {
        return "cache_size_check";
    }

    public synchronized void parseJson(@NonNull JSONObject json) {
        enabled = json.optInt("enable", 0) == 1;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }
}
