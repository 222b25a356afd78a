package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * The "task_center" action: the web page to open, with the report fields of the card it came from.
 */
public class UrlImpressionParamsBuilder implements ActionRequest {
    private final JSONObject json;
    private final Card card;

    public UrlImpressionParamsBuilder(JSONObject json, Card card) {
        this.json = json;
        this.card = card;
    }

    @Override
    public ActionData getData() {
        return createParams();
    }

    public WebViewAction.WebData createParams() {
        WebViewAction.WebData data = new WebViewAction.WebData();
        if (json != null) {
            data.url = json.optString("url");
        }
        // The handler reports the page with these two: the log meta and the impression id.
        if (card != null) {
            data.title = card.log_meta;
            data.shareText = card.impId;
        }
        return data;
    }
}
