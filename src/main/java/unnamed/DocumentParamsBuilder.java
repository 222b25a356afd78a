/*
 * Builds JokeAction.JokeData for the joke action. getData returns a new object from createParams
 * on every call, taking the document id and ctype from the JSON and impId, logMeta and pageId from
 * the card.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * The "joke" action: the joke to open, with the report fields of the card it came from.
 */
public class DocumentParamsBuilder implements ActionRequest {
    private final JSONObject json;
    private final Card card;

    public DocumentParamsBuilder(JSONObject json, Card card) {
        this.json = json;
        this.card = card;
    }

    @Override
    public ActionData getData() {
        return createParams();
    }

    public JokeAction.JokeData createParams() {
        JokeAction.JokeData data = new JokeAction.JokeData();
        // Either source may be null, and its fields then stay unset. A key missing from the JSON
        // gives optString's empty string.
        if (json != null) {
            data.id = json.optString("docid");
            data.cType = json.optString("ctype");
        }
        if (card != null) {
            data.impId = card.impId;
            data.logMeta = card.log_meta;
            data.pageId = card.pageId;
        }
        return data;
    }
}
