package unnamed;

import org.json.JSONObject;

/**
 * The "tv_station" action: what to open (live or video), where, and its id.
 */
public class ActionParamsBuilder implements ActionRequest {
    private final JSONObject json;

    public ActionParamsBuilder(JSONObject json) {
        this.json = json;
    }

    @Override
    public ActionData getData() {
        return createParams();
    }

    public MiguAction.MiguData createParams() {
        MiguAction.MiguData data = new MiguAction.MiguData();
        if (json != null) {
            data.type = json.optString("type");
            data.target = json.optString("target");
            data.id = json.optString("id");
        }
        return data;
    }
}
