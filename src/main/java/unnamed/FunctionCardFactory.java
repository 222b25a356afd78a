/*
 * Builds a function-area card from JSON, choosing the concrete card type by the dtype field.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.FunctionCard;
import com.wellatro.news.ui.newslist.data.MiguTvCard;
import com.wellatro.news.ui.newslist.data.YoBigNewsCard;

import org.json.JSONObject;

public class FunctionCardFactory implements JsonCardFactory {

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return parseCard(object);
    }

    public static Card parseCard(@NonNull JSONObject object) {
        int dType = object.optInt("dtype");
        if (dType == 120) {
            return YoBigNewsCard.fromJson(object);
        }
        // dtype 121 and 122 both go to the MiguTvCard parser. Any other value, including a missing
        // dtype that optInt reads as 0, yields a FunctionCard.
        if (dType == 122) {
            return MiguTvCard.parseCard(object);
        }
        if (dType == 121) {
            return MiguTvCard.parseCard(object);
        }
        return FunctionCard.fromJSON(object);
    }

}
