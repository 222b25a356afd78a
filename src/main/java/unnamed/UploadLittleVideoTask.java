package unnamed;

import org.json.JSONObject;

/**
 * The upload of a short video post. Its answer, the published card as JSON, is known once the
 * upload has ended; before that it is null.
 */
public class UploadLittleVideoTask {
    private JSONObject json;

    public JSONObject getJson() {
        return json;
    }
}
