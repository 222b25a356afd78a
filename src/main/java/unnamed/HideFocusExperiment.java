/*
 * Holds whether the "hide_focus" experiment hides focus, false by default.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class HideFocusExperiment implements Experiment {

    private boolean hideFocus = false;

    @Override
    public String getKey() {
        return "hide_focus";
    }

    @Override
    public void parseConfig(@NonNull JSONObject json) {
        // Only a "hide" of exactly 1 gives true; a missing key or any other number gives false.
        hideFocus = json.optInt("hide", 0) == 1 ? true : false;
    }

    @Override
    public void reset() {
        hideFocus = false;
    }

    public boolean isHideFocus() {
        return hideFocus;
    }
}
