/*
 * Contract for an experiment: its config key, parsing of its JSON config, and a reset to defaults.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public interface Experiment {
    String getKey();

    void parseConfig(@NonNull JSONObject json);

    void reset();
}
