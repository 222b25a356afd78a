/*
 * Turns the "content_preload" config into a preload on/off flag, which stays off until a config
 * says otherwise.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class ContentPreloadExperiment implements Experiment {
    private boolean preload;

    @Override
    public String getKey() {
        return "content_preload";
    }

    @Override
    synchronized public void parseConfig(@NonNull JSONObject json) {
        // Any nonzero "preload" enables it, so 2 gives true; a missing key or 0 gives false.
        preload = json.optInt("preload", 0) == 0 ? false : true;
    }

    @Override
    synchronized public void reset() {
        preload = false;
    }

    synchronized public boolean isPreload() {
        return preload;
    }
}
