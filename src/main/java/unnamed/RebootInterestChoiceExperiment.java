/*
 * Reads the "reboot_interest_choice" value and, when it is 1, resets DeepShareController as a side
 * effect of parsing.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class RebootInterestChoiceExperiment implements Experiment {
    private int reboot;

    @Override
    public String getKey() {
        return "reboot_interest_choice";
    }

    @Override
    synchronized public void parseConfig(@NonNull JSONObject json) {
        reboot = json.optInt("reboot");
        // This runs on every parse, so a stored config with reboot 1 repeats the reset each time
        // ExperimentManager replays preferences.
        if (reboot == 1) {
            DeepShareController.getInstance().reset();
        }
    }

    @Override
    synchronized public void reset() {
        reboot = 0;
    }
}
