/*
 * Reads we-media channel details off feed cards. The channel checks require a BookButtonCard whose
 * displayScope is exactly "wemedia", and otherwise return false or an empty category.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

public class WeMediaCardUtils {
    public static boolean hasBookButton(Card c) {
        if ((c instanceof BookButtonCard)
                && "wemedia".equals(c.displayScope)) {
            Channel channel = ((WeMediaSource) c).getWeMediaChannel();
            // Both the card's own flag and a non-empty fromId on its channel are needed.
            return ((BookButtonCard) c).showBookButtuon()
                    && !TextUtils.isEmpty(channel.fromId);
        }
        return false;
    }

    public static boolean hasCompleteInfo(Card c) {
        if ((c instanceof BookButtonCard)
                && "wemedia".equals(c.displayScope)) {
            Channel channel = ((WeMediaSource) c).getWeMediaChannel();
            return !TextUtils.isEmpty(channel.name)
                    && !TextUtils.isEmpty(channel.image);
        }
        return false;
    }

    public static String getCategory(Card c) {
        String category = "";
        if ((c instanceof BookButtonCard)
                && "wemedia".equals(c.displayScope)) {
            Channel channel = ((WeMediaSource) c).getWeMediaChannel();
            category = channel.category;
        }
        // A null or empty category, or a card that fails the check, gives "".
        return TextUtils.isEmpty(category) ? "" : category;
    }

    public static boolean isWeMedia(Card card) {
        // Unlike the methods above, this tests only the scope, not the card type, and it accepts
        // null.
        return card != null && "wemedia".equals(card.displayScope);
    }
}
