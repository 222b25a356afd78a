package unnamed;

import org.json.JSONObject;

/**
 * The "novel" action: the book to open in the reader.
 */
public class DocIdParamsBuilder implements ActionRequest {
    private final JSONObject json;

    public DocIdParamsBuilder(JSONObject json) {
        this.json = json;
    }

    @Override
    public ActionData getData() {
        return createParams();
    }

    public ShareAction.ShareData createParams() {
        ShareAction.ShareData data = new ShareAction.ShareData();
        if (json != null) {
            // The reader opens the book by its id.
            data.url = json.optString("docid");
        }
        return data;
    }
}
