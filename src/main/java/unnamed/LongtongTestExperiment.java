/*
 * Holds the integer "open" value of the "longtong_test" experiment, 0 by default.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class LongtongTestExperiment implements Experiment {

    private int open;

    @Override
    public String getKey() {
        return "longtong_test";
    }

    @Override
    synchronized public void parseConfig(@NonNull JSONObject json) {
        // optInt without a default gives 0 for a missing or non-numeric value.
        open = json.optInt("open");
    }

    @Override
    synchronized public void reset() {
        open = 0;
    }

    synchronized public int getOpen() {
        return open;
    }
}
