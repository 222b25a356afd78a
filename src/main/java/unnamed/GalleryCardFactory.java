/*
 * Builds a gallery card from JSON by dtype: 90 gives GalleryCard2 and 91 gives YoGalleryCard.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.GalleryCard;
import com.wellatro.news.ui.newslist.data.GalleryCard2;
import com.wellatro.news.ui.newslist.data.YoGalleryCard;

import org.json.JSONObject;

public class GalleryCardFactory implements JsonCardFactory {

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return parseCard(object);
    }

    /**
     * Static, so it can be called directly. Any other dtype, including a missing one that reads as
     * 0, falls through to GalleryCard.
     */
    public static Card parseCard(JSONObject object) {
        int dType = object.optInt("dtype");
        if (dType == 90) {
            return GalleryCard2.fromJSON(object);
        }
        if (dType == 91) {
            return YoGalleryCard.fromJson(object);
        }
        return GalleryCard.fromJSON(object);
    }

}
