/*
 * Reads whether the "diversion_local_popup" popup is hidden from one integer config value.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class DiversionPopupExperiment implements Experiment {

    private int popupConfig;

    @Override
    public String getKey() {
        return "diversion_local_popup";
    }

    @Override
    public void parseConfig(@NonNull JSONObject json) {
        // optInt without a default gives 0 for a missing or non-numeric "config", and 0 counts as
        // hidden.
        popupConfig = json.optInt("config");
    }

    @Override
    public void reset() {
        popupConfig = 0;
    }

    public boolean isPopupHidden() {
        return popupConfig == 0;
    }
}
