package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The head of a deep-link message: its type (OPEN_URL, CLICK_DOC, ...), the sub type of an
 * OPEN_URL and, for OPEN_PRESET, the channel preset to apply.
 */
public class DeepLinkMessage {
    public String type;
    public String subType;
    public String presetId;

    /**
     * @return whether the message names a type
     */
    public boolean parseFrom(JSONObject json) {
        if (json == null) {
            return false;
        }
        type = json.optString("type");
        subType = json.optString("sub_type");
        presetId = json.optString("preset_id");
        return !TextUtils.isEmpty(type);
    }
}
