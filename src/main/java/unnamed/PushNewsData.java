package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class PushNewsData {
    private final PushNewsContent content;

    public PushNewsData() {
        this.content = new PushNewsContent();
    }

    public boolean parse(JSONObject data) {
        // optInt returns 0 for a missing "code", so a response without one passes. "doc" must be a
        // JSON object.
        return data != null && data.optInt("code") == 0 && content.parse(data.optJSONObject("doc"));
    }

    public String getImageUrl() {
        return content.imageUrl;
    }

    public String getDisplayText() {
        // Summary wins, and the title is used when the summary is empty.
        return !TextUtils.isEmpty(content.summary) ? content.summary : content.title;
    }

    public String getDocId() {
        return content.docId;
    }

    public static class PushNewsContent {
        public String docId, title, summary, imageUrl;

        public boolean parse(JSONObject data) {
            boolean result = false;
            if (data != null) {
                // optString gives "" for missing keys, so the fields are never null after a
                // successful parse.
                docId = data.optString("docid");
                title = data.optString("title");
                summary = data.optString("summary");
                imageUrl = data.optString("img");
                result = true;
            }
            return result;
        }
    }
}
