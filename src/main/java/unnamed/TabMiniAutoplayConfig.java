/*
 * Keeps the "mini_autoplay" value from the experiment config; isEnabled is true only when it
 * equals 1, so 0, a missing key, or a value such as 2 all read as off.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class TabMiniAutoplayConfig implements Experiment {
    private int miniAutoplay;

    @Override
    public String getKey() {
        return "tab_mini_autoplay";
    }

    @Override
    public synchronized void parseConfig(@NonNull JSONObject params) {
        miniAutoplay = params.optInt("mini_autoplay", 0);
    }

    @Override
    public synchronized void reset() {
        miniAutoplay = 0;
    }

    public synchronized boolean isEnabled() {
        return miniAutoplay == 1;
    }
}
