/*
 * Holds the "news2hotnews" value: -1 until a config with "enable" arrives, then whatever number
 * that config carries.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class News2HotnewsExperiment implements Experiment {
    private int enable = -1;

    @Override
    public String getKey() {
        return "news2hotnews";
    }

    @Override
    synchronized public void parseConfig(@NonNull JSONObject json) {
        enable = json.optInt("enable", -1);
    }

    @Override
    synchronized public void reset() {
        enable = -1;
    }

    public boolean isHotnewsEnabled() {
        return enable == 1;
    }

    public boolean isHotnewsAvailable() {
        // 0 and 1 both count as available but only 1 as enabled. -1 or any other number, such as
        // 2, is neither.
        return enable == 0 || enable == 1;
    }
}
