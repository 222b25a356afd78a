/*
 * Keeps a countdown setting from the experiment config, defaulting to 1; isCountDownZero is true
 * only after a parse that sets "count_down" to exactly 0.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class VideoPlayTestConfig implements Experiment {
    private int countDown = 1;

    @Override
    public String getKey() {
        return "video_play_test";
    }

    @Override
    public synchronized void parseConfig(@NonNull JSONObject params) {
        // A missing "count_down" key yields 1, the initial and reset value.
        countDown = params.optInt("count_down", 1);
    }

    @Override
    public synchronized void reset() {
        countDown = 1;
    }

    /**
     * Negative values also give false, since only 0 matches.
     */
    public synchronized boolean isCountDownZero() {
        return countDown == 0;
    }
}
