package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.profile.data.ProfileInfo;
import com.wellatro.news.ui.profile.data.WemediaProfileInfo;

import org.json.JSONObject;

/**
 * The author of a profile feed card: a we-media channel when the card carries "wemedia_info",
 * else the user of the card. Null when the card has no author.
 */
public final class ProfileInfoParser {

    private ProfileInfoParser() {
    }

    public static ProfileInfo parse(Card card, JSONObject json) {
        if (json == null) {
            return null;
        }
        if (json.optJSONObject("wemedia_info") != null) {
            return WemediaProfileInfo.fromJSON(json);
        }
        return ProfileInfo.fromJSON(json);
    }
}
