/*
 * Holds an on/off flag set only when the enable value in the config equals 1; a missing key gives
 * 0, which is off, and so does reset.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class TingyunConfig implements Experiment {
    private boolean enabled;

    @Override
    public String getKey() {
        return "tingyun";
    }

    @Override
    public synchronized void parseConfig(@NonNull JSONObject params) {
        enabled = params.optInt("tingyunEnable", 0) == 1;
    }

    @Override
    public synchronized void reset() {
        enabled = false;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }
}
