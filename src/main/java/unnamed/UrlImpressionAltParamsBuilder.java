package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * The "url" action: the page to open, with the report fields of the card it came from.
 */
public class UrlImpressionAltParamsBuilder implements ActionRequest {
    private final JSONObject json;
    private final Card card;

    public UrlImpressionAltParamsBuilder(JSONObject json, Card card) {
        this.json = json;
        this.card = card;
    }

    @Override
    public ActionData getData() {
        return createParams();
    }

    public UrlActionHandler.UrlParams createParams() {
        UrlActionHandler.UrlParams params = new UrlActionHandler.UrlParams();
        if (json != null) {
            params.url = json.optString("url");
        }
        // The handler reports the page with these two: the log meta and the impression id.
        if (card != null) {
            params.title = card.log_meta;
            params.source = card.impId;
        }
        return params;
    }
}
