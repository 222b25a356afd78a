/*
 * Builds ComicAlbumAction.ComicData from a comic action's JSON and the clicked card.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class ComicAction implements ActionRequest {

    private JSONObject json;
    private Card card;

    @Override
    public ActionData getData() {
        return parseComicParams();
    }

    public ComicAction(JSONObject jsonObject, Card mCard) {
        this.json = jsonObject;
        this.card = mCard;
    }

    /**
     * JSON supplies the docid and the catalog flag; the card supplies the impId, log_meta and
     * pageId used for reporting. Each source is skipped independently when it is null.
     */
    public ComicAlbumAction.ComicData parseComicParams() {
        ComicAlbumAction.ComicData comicData = new ComicAlbumAction.ComicData();
        if (json != null) {
            comicData.docid = json.optString("docid");
            comicData.autoPlay = json.optBoolean("isDefaultSetToCatalog", false);
        }

        if (card != null) {
            comicData.impId = card.impId;
            comicData.logMeta = card.log_meta;
            comicData.pageId = card.pageId;
        }
        return comicData;
    }
}
