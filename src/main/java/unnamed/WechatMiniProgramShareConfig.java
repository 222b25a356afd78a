/*
 * Stores a mode number from the config, defaulting to 2 when the key is missing and after reset;
 * isEnabled reports true only for mode 1.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class WechatMiniProgramShareConfig implements Experiment {
    private int miniProgramMode = 2;

    @Override
    public String getKey() {
        return "share_wechat_miniprogram";
    }

    @Override
    public synchronized void parseConfig(@NonNull JSONObject params) {
        // Any value other than 1, including the default 2, leaves isEnabled false.
        miniProgramMode = params.optInt("config", 2);
    }

    @Override
    public synchronized void reset() {
        miniProgramMode = 2;
    }

    public boolean isEnabled() {
        return miniProgramMode == 1;
    }
}
