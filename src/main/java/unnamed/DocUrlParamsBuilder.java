package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * The "topic" action: the topic document (or, for a hot event, its page), with the report fields
 * of the card it came from.
 */
public class DocUrlParamsBuilder implements ActionRequest {
    private final JSONObject json;
    private final Card card;

    public DocUrlParamsBuilder(JSONObject json, Card card) {
        this.json = json;
        this.card = card;
    }

    @Override
    public ActionData getData() {
        return createParams();
    }

    public TopicActionHandler.DocParams createParams() {
        TopicActionHandler.DocParams params = new TopicActionHandler.DocParams();
        if (json != null) {
            params.docid = json.optString("docid");
            params.cType = json.optString("ctype");
            params.displayType = json.optInt("dtype");
            params.url = json.optString("url");
        }
        if (card != null) {
            params.impId = card.impId;
            params.logMeta = card.log_meta;
            params.pageId = card.pageId;
        }
        return params;
    }
}
