/*
 * Reads an on/off flag, on only when "config" equals 1, and hands each parsed value to the player
 * manager singleton as its test setting; reset changes only the local field.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class XunleiPlayerTestConfig implements Experiment {
    private boolean enabled;

    @Override
    public String getKey() {
        return "xunlei_player_test";
    }

    @Override
    public synchronized void parseConfig(@NonNull JSONObject params) {
        enabled = params.optInt("config") == 1;
        XunleiPlayerManager.getInstance().setTestEnabled(enabled);
    }

    @Override
    public synchronized void reset() {
        enabled = false;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }
}
