/*
 * Turns the JSON object of a "video" action into VideoActionHandler.VideoParams. getData and
 * createParams return the same thing, a new params object built on every call.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The "video" action: the video to play and how to show it.
 */
public class MediaPlayParamsBuilder implements ActionRequest {
    private final JSONObject json;

    public MediaPlayParamsBuilder(JSONObject json) {
        this.json = json;
    }

    @Override
    public ActionData getData() {
        return createParams();
    }

    public VideoActionHandler.VideoParams createParams() {
        VideoActionHandler.VideoParams params = new VideoActionHandler.VideoParams();
        // A null json yields params with their defaults. Otherwise absent keys become "" for
        // strings, 0 for mtype and false for open_in_recommend, following JSONObject's opt
        // methods.
        if (json != null) {
            params.docid = json.optString("docid");
            params.mediaType = json.optInt("mtype");
            params.sdkProvider = json.optString("sdk_provider");
            // Set to true whenever json is present rather than read from it.
            params.forceFetch = true;
            params.displayMode = json.optString("display_mode");
            params.finishMode = json.optString("finish_mode");
            params.openInRecommend = json.optBoolean("open_in_recommend", false);
        }
        return params;
    }
}
