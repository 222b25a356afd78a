/*
 * Builds a hot-tracking card from JSON and returns null unless the parsed card has enough content
 * to show. The dtype picks one of three card types, and each card is fully parsed before it is
 * checked. Callers must therefore handle a null result, both for unknown dtypes and for cards that
 * parse empty.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.data.HotTrackingBigPicCard;
import com.wellatro.news.ui.newslist.data.HotTrackingStandpointCard;
import com.wellatro.news.ui.newslist.data.HotTrackingTimelineCard;

import org.json.JSONObject;

public class HotTrackingCardFactory implements JsonCardFactory {
    @Nullable
    @Override
    public Card createFrom(@NonNull JSONObject object) {
        Card card = null;
        int displayType = object.optInt("dtype");

        // dtype 191 is kept only if parsing yields at least one standpoint.
        if (displayType == 191) {
            HotTrackingStandpointCard hotTrackingStandpointCard =
                    new HotTrackingStandpointCard();

            hotTrackingStandpointCard.createFrom(object);
            if (!hotTrackingStandpointCard.getStandpoints().isEmpty()) {
                card = hotTrackingStandpointCard;
            }
        } else if (displayType == 192 ||
                displayType == 193 ||
                displayType == 194 ||
                displayType == 195) {
            HotTrackingBigPicCard hotTrackingBigPicCard = new HotTrackingBigPicCard();
            hotTrackingBigPicCard.createFrom(object);

            // dtype 195 is kept with no content check; this test reads the parsed card's own
            // displayType field, not the local dtype. For 192 to 194, the card needs standpoints,
            // doc info with a non-empty image, and a non-empty imageUrls list.
            if (hotTrackingBigPicCard.displayType == 195) {
                card = hotTrackingBigPicCard;
            } else if (!hotTrackingBigPicCard.getStandpoints().isEmpty() &&
                    hotTrackingBigPicCard.getDocInfo() != null &&
                    !TextUtils.isEmpty(((News) hotTrackingBigPicCard.getDocInfo()).image) &&
                    ((News) hotTrackingBigPicCard.getDocInfo()).imageUrls != null &&
                    !((News) hotTrackingBigPicCard.getDocInfo()).imageUrls.isEmpty()) {
                card = hotTrackingBigPicCard;
            }
        } else if (displayType == 190) {
            HotTrackingTimelineCard hotTrackingTimelineCard = new HotTrackingTimelineCard();
            hotTrackingTimelineCard.createFrom(object);

            if (!hotTrackingTimelineCard.getTimelines().isEmpty()) {
                card = hotTrackingTimelineCard;
            }
        }

        return card;
    }
}
