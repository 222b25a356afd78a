/*
 * Turns the JSON of a talk action into TalkData. getData and createParams both build a new object
 * on each call.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The "talk" action: the talk to open.
 */
public class TalkParamsBuilder implements ActionRequest {
    private final JSONObject json;

    public TalkParamsBuilder(JSONObject json) {
        this.json = json;
    }

    @Override
    public ActionData getData() {
        return createParams();
    }

    public TalkFeedAction.TalkData createParams() {
        TalkFeedAction.TalkData data = new TalkFeedAction.TalkData();
        // With null JSON, both fields keep their defaults. A missing talk_id reads as 0 and a
        // missing talk_name as an empty string.
        if (json != null) {
            data.talkId = json.optInt("talk_id");
            data.title = json.optString("talk_name");
        }
        return data;
    }
}
