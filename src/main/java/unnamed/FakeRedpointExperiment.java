/*
 * Holds the on/off flag of the "fake_redpoint" experiment, which stays off until a config turns it
 * on.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * 假红点实验
 */
public class FakeRedpointExperiment implements Experiment {
    private boolean fakeRedpoint;

    @Override
    public String getKey() {
        return "fake_redpoint";
    }

    @Override
    synchronized public void parseConfig(@NonNull JSONObject json) {
        // Only exactly 1 turns it on; a missing key, 0 or 2 all give false.
        fakeRedpoint = json.optInt("fake_redpoint", 0) == 1;
    }

    @Override
    synchronized public void reset() {
        fakeRedpoint = false;
    }

    synchronized public boolean isFakeRedpoint() {
        return fakeRedpoint;
    }
}
