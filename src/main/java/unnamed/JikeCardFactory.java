/*
 * Builds a Jike card from JSON, choosing the subtype by dtype first, then display_scope, then
 * from.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.UgcJikeCard;
import com.wellatro.news.ui.profile.data.ProfileJikeCard;
import com.wellatro.news.ui.themechannel.data.ThemeChannelJikeCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaJikeCard;

import org.json.JSONObject;

public class JikeCardFactory implements JsonCardFactory {

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return parseCard(object);
    }

    public static Card parseCard(JSONObject json) {
        String displayScope = json.optString("display_scope", "");
        String from = json.optString("from", "");
        int dType = json.optInt("dtype", -1);
        // Checks run in order and the first match wins, so dtype 220 gives ProfileJikeCard even
        // when display_scope is ugc. display_scope matches ugc in any letter case, while from must
        // equal ugc exactly. A missing dtype defaults to -1, and anything unmatched becomes a
        // JikeCard.
        if (dType == 220) {
            return ProfileJikeCard.fromJson(json);
        } else if ("theme_channel".equals(displayScope)) {
            return ThemeChannelJikeCard.fromJSON(json);
        } else if ("wemedia".equals(displayScope)) {
            return WeMediaJikeCard.fromJSON(json);
        } else if ("ugc".equalsIgnoreCase(displayScope) ||
                "ugc".equals(from)) {
            return UgcJikeCard.fromJSON(json);
        }
        return JikeCard.fromJSON(json);
    }
}
