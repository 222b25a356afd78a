/*
 * Builds a joke card from JSON, choosing the subtype by dtype first, then by display_scope and
 * from.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.UgcJokeCard;
import com.wellatro.news.ui.profile.data.ProfileJokeCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaJokeCard;

import org.json.JSONObject;

public class JokeCardFactory implements JsonCardFactory {

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return parseCard(object);
    }

    public static Card parseCard(JSONObject json) {
        String displayScope = json.optString("display_scope", "");
        String from = json.optString("from", "");
        int dType = json.optInt("dtype", -1);
        // dtype 310 to 313 takes precedence over every scope. Both ugc checks are case-sensitive,
        // so a display_scope of UGC, with from not ugc, falls through to JokeCard. A missing dtype
        // defaults to -1.
        if (dType == 310 ||
                dType == 313 ||
                dType == 312 ||
                dType == 311) {
            return ProfileJokeCard.fromJson(json);
        } else if ("wemedia".equals(displayScope)) {
            return WeMediaJokeCard.fromJSON(json);
        } else if ("ugc".equals(displayScope) ||
                "ugc".equals(from)) {
            return UgcJokeCard.fromJSON(json);
        }
        return JokeCard.fromJSON(json);
    }
}
