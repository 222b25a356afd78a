/*
 * Stores the integer "alert" value from the experiment config as it is, 0 when the key is missing
 * or after reset, for callers of getAlertState to interpret.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class SystemAlertConfig implements Experiment {
    private int alertState;

    @Override
    public String getKey() {
        return "system_alert";
    }

    @Override
    public synchronized void parseConfig(@NonNull JSONObject params) {
        alertState = params.optInt("alert");
    }

    @Override
    public synchronized void reset() {
        alertState = 0;
    }

    public synchronized int getAlertState() {
        return alertState;
    }
}
