package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

/**
 * The "doc" action: the document to open, from the action parameters, and the report fields of the
 * card it came from (if any).
 */
public class DocumentDetailParamsBuilder implements ActionRequest {
    private final JSONObject json;
    private final Card card;

    public DocumentDetailParamsBuilder(JSONObject json, Card card) {
        this.json = json;
        this.card = card;
    }

    @Override
    public ActionData getData() {
        return createParams();
    }

    public DocActionHandler.DocParams createParams() {
        DocActionHandler.DocParams params = new DocActionHandler.DocParams();
        if (json != null) {
            params.docid = json.optString("docid");
            params.cType = json.optString("ctype");
            params.displayType = json.optInt("dtype");
            params.openInRecommend = json.optBoolean("open_in_recommend", false);
        }
        if (card != null) {
            params.impId = card.impId;
            params.logMeta = card.log_meta;
            params.pageId = card.pageId;
        }
        return params;
    }
}
