/*
 * Holds the toast on/off flag of the "messagetoast_test" experiment, off by default.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class MessageToastExperiment implements Experiment {

    private boolean toastEnabled;

    @Override
    public String getKey() {
        return "messagetoast_test";
    }

    @Override
    synchronized public void parseConfig(@NonNull JSONObject json) {
        // The config repeats the experiment key as its field name. Only a value of exactly 1
        // enables toasts.
        toastEnabled = json.optInt("messagetoast_test", 0) == 1;
    }

    @Override
    synchronized public void reset() {
        toastEnabled = false;
    }

    synchronized public boolean isToastEnabled() {
        return toastEnabled;
    }
}
