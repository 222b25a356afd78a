/*
 * Holds whether the "notificationbar_permanent" experiment makes the notification bar permanent,
 * false by default.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class NotificationBarPermanentExperiment implements Experiment {
    private boolean permanent = false;

    @Override
    public String getKey() {
        return "notificationbar_permanent";
    }

    @Override
    public void parseConfig(@NonNull JSONObject json) {
        // Only a "noti" of exactly 1 gives true; a missing key reads as 0.
        permanent = json.optInt("noti") == 1;
    }

    @Override
    public void reset() {
        permanent = false;
    }

    public boolean isPermanent() {
        return permanent;
    }
}
