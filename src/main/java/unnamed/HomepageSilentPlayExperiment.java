/*
 * Holds the on/off flag of the "homepage_silent_play" experiment, which stays off until a config
 * enables it.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * 首页视频静音自动播放实验
 */
public class HomepageSilentPlayExperiment implements Experiment {
    private boolean silentPlay;

    @Override
    public String getKey() {
        return "homepage_silent_play";
    }

    @Override
    synchronized public void parseConfig(@NonNull JSONObject json) {
        // Only a "silent" value of exactly 1 enables it; a missing key counts as 0.
        silentPlay = json.optInt("silent", 0) == 1;
    }

    @Override
    synchronized public void reset() {
        silentPlay = false;
    }

    synchronized public boolean isSilentPlay() {
        return silentPlay;
    }
}
