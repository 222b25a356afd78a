/*
 * Parses a download action's JSON into PrefetchAction.PrefetchData.
 */
package unnamed;

import org.json.JSONObject;

public class DownloadAction implements ActionRequest {

    private JSONObject json;

    @Override
    public ActionData getData() {
        return parseDownloadParams();
    }

    public DownloadAction(JSONObject jsonObject) {
        this.json = jsonObject;
    }

    public PrefetchAction.PrefetchData parseDownloadParams() {
        PrefetchAction.PrefetchData prefetchData = new PrefetchAction.PrefetchData();
        if (json != null) {
            prefetchData.url = json.optString("url");
            // The boolean stored under the key "install" is what fills isVideo; when the key is
            // absent it is false.
            prefetchData.isVideo = json.optBoolean("install");
        }
        return prefetchData;
    }
}
