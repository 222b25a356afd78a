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
        // A missing "count_down" key yields 0, unlike the initial and reset value of 1.
        countDown = params.optInt("count_down");
    }

    @Override
    public synchronized void reset() {
        countDown = 1;
    }

    public synchronized boolean isCountDownZero() {
        return countDown == 0;
    }
}
