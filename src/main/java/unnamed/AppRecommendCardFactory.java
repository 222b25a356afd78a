/*
 * Turns a JSON card object into an app-recommendation card: dtype 59 or 60 gives the checkable
 * variant, and any other value gives the plain one.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.AppRecommendCard;
import com.wellatro.news.ui.newslist.data.AppRecommendCheckCard;

import org.json.JSONObject;

public class AppRecommendCardFactory implements JsonCardFactory {

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return parseCard(object);
    }

    public static Card parseCard(@NonNull JSONObject object) {
        int dType = object.optInt("dtype");
        // A missing or non-numeric dtype reads as 0 through optInt, so it falls through to the
        // plain card.
        if (dType == 59 || dType == 60) {
            return AppRecommendCheckCard.fromJson(object);
        }
        return AppRecommendCard.fromJson(object);
    }

}
