/*
 * Parses an on/off flag that is on only when its single config value equals 1; a missing key reads
 * as 0, and reset turns the flag off.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class TabYoukuDeeplinkConfig implements Experiment {
    private boolean enabled;

    @Override
    public String getKey() {
        return "tab_youku_deeplink";
    }

    @Override
    public synchronized void parseConfig(@NonNull JSONObject params) {
        enabled = params.optInt("youkudeeplink") == 1;
    }

    @Override
    public synchronized void reset() {
        enabled = false;
    }
}
