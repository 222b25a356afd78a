package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;

import org.json.JSONObject;

/**
 * A vertical-channel card under an article: the channel's image, name, subscriber count and
 * summary (HTML), and the channel it opens.
 */
public class GroupCard {
    public String imageUrl;
    public String title;
    public String subscriberCount;
    public String summary;
    public Channel channel;

    /**
     * Null for a null object.
     */
    public static GroupCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        GroupCard card = new GroupCard();
        card.imageUrl = json.optString("image");
        card.title = json.optString("name");
        card.subscriberCount = json.optString("bookcount");
        card.summary = json.optString("summary", null);
        return card;
    }

    /**
     * The summary, or null when it is empty.
     */
    public String getSummary() {
        return TextUtils.isEmpty(summary) ? null : summary;
    }

    public String getSummaryHtml() {
        return summary;
    }
}
