/*
 * Holds the integer bubble setting of the "pabt_bubble" experiment and whether that setting shows
 * a bubble.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class PabtBubbleExperiment implements Experiment {
    private int bubble = 0;

    @Override
    public String getKey() {
        return "pabt_bubble";
    }

    @Override
    synchronized public void parseConfig(@NonNull JSONObject json) {
        bubble = json.optInt("config", 0);
    }

    @Override
    synchronized public void reset() {
        bubble = 0;
    }

    public int getBubble() {
        return bubble;
    }
    public boolean isBubbleShown() {
        // Both 1 and 2 show the bubble; 0, the default, or any other value does not.
        return bubble == 1 || bubble == 2;
    }
}
