/*
 * Turns the JSON of a "profile" action into ProfileFeedAction.ProfileData, taking the user id from
 * "uid" and the title from "title".
 */
package unnamed;

import org.json.JSONObject;

/**
 * The "profile" action: whose profile to open.
 */
public class ProfileTabParamsBuilder implements ActionRequest {
    private final JSONObject json;

    public ProfileTabParamsBuilder(JSONObject json) {
        this.json = json;
    }

    @Override
    public ActionData getData() {
        return createParams();
    }

    public ProfileFeedAction.ProfileData createParams() {
        ProfileFeedAction.ProfileData data = new ProfileFeedAction.ProfileData();
        // With null JSON both fields stay unset; with a key missing, optString gives "".
        if (json != null) {
            data.userId = json.optString("uid");
            data.title = json.optString("title");
        }
        return data;
    }
}
