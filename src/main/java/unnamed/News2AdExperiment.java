/*
 * Reads the "news2ad" switch: ads count as enabled only when "enable" is exactly 1.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class News2AdExperiment implements Experiment {
    private int enable = 0;

    @Override
    public String getKey() {
        return "news2ad";
    }

    @Override
    synchronized public void parseConfig(@NonNull JSONObject json) {
        // A missing "enable" gives 0, meaning disabled, which matches the field default and reset.
        enable = json.optInt("enable", 0);
    }

    @Override
    synchronized public void reset() {
        enable = 0;
    }

    public boolean isAdEnabled() {
        return enable == 1;
    }
}
