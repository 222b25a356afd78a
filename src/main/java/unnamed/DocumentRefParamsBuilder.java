package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * The "live_video" action: the live document to open, with the report fields of the card it came
 * from.
 */
public class DocumentRefParamsBuilder implements ActionRequest {
    private final JSONObject json;
    private final Card card;

    public DocumentRefParamsBuilder(JSONObject json, Card card) {
        this.json = json;
        this.card = card;
    }

    @Override
    public ActionData getData() {
        return createParams();
    }

    public NewsLiveAction.NewsLiveData createParams() {
        NewsLiveAction.NewsLiveData data = new NewsLiveAction.NewsLiveData();
        if (json != null) {
            data.id = json.optString("docid");
        }
        if (card != null) {
            data.impId = card.impId;
            data.logMeta = card.log_meta;
            data.pageId = card.pageId;
        }
        return data;
    }
}
