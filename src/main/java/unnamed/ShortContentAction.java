/*
 * Parses a short-content action's JSON and the clicked card into JikeAction.JikeData.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class ShortContentAction implements ActionRequest {

    private JSONObject json;
    private Card card;

    @Override
    public ActionData getData() {
        return parseContentParams();
    }

    public ShortContentAction(JSONObject jsonObject, Card mCard) {
        this.json = jsonObject;
        this.card = mCard;
    }

    public JikeAction.JikeData parseContentParams() {
        JikeAction.JikeData jikeData = new JikeAction.JikeData();
        if (json != null) {
            jikeData.id = json.optString("docid");
            jikeData.cType = json.optString("ctype");
            // mtype and dtype are read with optInt, so a missing or non-numeric value becomes 0.
            jikeData.mediaType = json.optInt("mtype");
            jikeData.displayType = json.optInt("dtype");
        }

        if (card != null) {
            jikeData.impId = card.impId;
            jikeData.logMeta = card.log_meta;
            jikeData.pageId = card.pageId;
        }
        return jikeData;
    }
}
