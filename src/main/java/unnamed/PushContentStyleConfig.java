/*
 * Remote config under the "push_content_style" key, holding the push notification style, "1" by
 * default.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * 推送通知UI配置
 *
 */
@Deprecated
public class PushContentStyleConfig implements JsonConfig {
    public String pushContentStyle = "1";

    @Override
    public String getKey() {
        return "push_content_style";
    }

    @Override
    public void parseJson(@NonNull JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing field falls back to "1".
        pushContentStyle = json.optString("push_content_style", "1");
    }
}
