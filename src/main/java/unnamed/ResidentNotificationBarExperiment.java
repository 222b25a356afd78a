/*
 * Holds the integer "resident" setting of the "resident_notification_bar" experiment, 0 until a
 * config sets it.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class ResidentNotificationBarExperiment implements Experiment {
    private int resident;

    @Override
    public String getKey() {
        return "resident_notification_bar";
    }

    @Override
    synchronized public void parseConfig(@NonNull JSONObject json) {
        // A missing "resident" gives 0, the same value as after reset.
        resident = json.optInt("resident", 0);
    }

    @Override
    synchronized public void reset() {
        resident = 0;
    }

    synchronized public int getResident() {
        return resident;
    }
}
