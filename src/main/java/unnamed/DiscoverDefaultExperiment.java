/*
 * Holds which discover tab the "Discover_default" experiment names, or -1 when none has been
 * given.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class DiscoverDefaultExperiment implements Experiment {

    private int discoverTab = -1;

    @Override
    public String getKey() {
        return "Discover_default";
    }

    @Override
    synchronized public void parseConfig(@NonNull JSONObject json) {
        // A config without "discover" falls back to -1, the same as the never-parsed and reset
        // value.
        discoverTab = json.optInt("discover", -1);
    }

    @Override
    synchronized public void reset() {
        discoverTab = -1;
    }

    public synchronized int getDiscoverTab() {
        return discoverTab;
    }
}
