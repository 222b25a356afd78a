/*
 * Reads the "inline_auto_play" level from one integer and answers two questions about it; the
 * level is 0 before any config.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class InlineAutoPlayExperiment implements Experiment {
    private int autoPlay;

    @Override
    public String getKey() {
        return "inline_auto_play";
    }

    @Override
    synchronized public void parseConfig(@NonNull JSONObject json) {
        autoPlay = json.optInt("autoplay", 0);
    }

    @Override
    synchronized public void reset() {
        autoPlay = 0;
    }

    synchronized public boolean isAutoPlayEnabled() {
        // 1 and 2 both enable autoplay, and only 2 also counts as always. 0, 3 or a negative value
        // disables both.
        return autoPlay == 1 || autoPlay == 2;
    }

    synchronized public boolean isAutoPlayAlways() {
        return autoPlay == 2;
    }
}
