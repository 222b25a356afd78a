/*
 * Stores the integer "privacy" value from the config, 1 by default, when the key is missing and
 * after reset, and getPrivacy returns it unchanged.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class XiaomiPrivacyConfig implements Experiment {
    private int privacy = 1;

    @Override
    public String getKey() {
        return "xiaomi_privacy";
    }

    @Override
    public synchronized void parseConfig(@NonNull JSONObject params) {
        privacy = params.optInt("privacy", 1);
    }

    @Override
    public synchronized void reset() {
        privacy = 1;
    }

    public synchronized int getPrivacy() {
        return privacy;
    }
}
