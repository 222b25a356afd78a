/*
 * Remote config under "youzu_config" that switches the matching ad setting in GlobalPrefs.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

public class YouzuConfig implements JsonConfig {

    public String youzuSwitch = "1";

    @Override
    public String getKey() {
        return "youzu_config";
    }

    @Override
    public void parseJson(@NonNull JSONObject json) {
        if (json == null) {
            return;
        }
        youzuSwitch = json.optString("enable_youzu", "1");
        // Only the exact string "1" enables it, so a missing field, which defaults to "1", enables
        // it too.
        GlobalPrefs.getInstance().setEnableYozuuAd(TextUtils.equals(youzuSwitch, "1"));
    }
}
