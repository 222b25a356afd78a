/*
 * Builds PictureGalleryAction.NewsData from a gallery action's JSON and the clicked card.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

public class GalleryAction implements ActionRequest {

    private JSONObject json;
    private Card card;

    @Override
    public ActionData getData() {
        return parseGalleryParams();
    }

    public GalleryAction(JSONObject jsonObject, Card mCard) {
        this.json = jsonObject;
        this.card = mCard;
    }

    public PictureGalleryAction.NewsData parseGalleryParams() {
        PictureGalleryAction.NewsData newsData = new PictureGalleryAction.NewsData();
        if (json != null) {
            newsData.id = json.optString("docid");
            newsData.cType = json.optString("ctype");
        }

        // Copies the card's reporting fields so the gallery page can attribute the open to this
        // list impression; with a null card they stay unset.
        if (card != null) {
            newsData.impId = card.impId;
            newsData.logMeta = card.log_meta;
            newsData.pageId = card.pageId;
        }
        return newsData;
    }
}
