/*
 * Reads an on/off flag, on only when the "config" value is 1, and passes it to PushInitializer
 * each time a config is parsed.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class RxNetTestConfig implements Experiment {
    private boolean enabled;

    @Override
    public String getKey() {
        return "rx_net_test";
    }

    @Override
    public synchronized void parseConfig(@NonNull JSONObject params) {
        enabled = params.optInt("config") == 1;
        PushInitializer.setRxNetTestEnabled(enabled);
    }

    @Override
    public synchronized void reset() {
        // Clears only the local field and makes no call to PushInitializer.
        enabled = false;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }
}
