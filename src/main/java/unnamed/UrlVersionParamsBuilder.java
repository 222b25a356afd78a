/*
 * Each getData builds fresh upgrade parameters from the action's JSON.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The "upgrade" action: where to download the new version, and its version code.
 */
public class UrlVersionParamsBuilder implements ActionRequest {
    private final JSONObject json;

    public UrlVersionParamsBuilder(JSONObject json) {
        this.json = json;
    }

    @Override
    public ActionData getData() {
        return createParams();
    }

    public UpdateActionHandler.UpdateParams createParams() {
        UpdateActionHandler.UpdateParams params = new UpdateActionHandler.UpdateParams();
        // With no JSON, the params keep their defaults. A missing "url" reads as "" and a missing
        // "version_code" as 0, through optString and optInt.
        if (json != null) {
            params.url = json.optString("url");
            params.versionCode = json.optInt("version_code");
        }
        return params;
    }
}
