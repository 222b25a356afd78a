/*
 * Chooses the view holder for a JikeCard by the channel it came from. ThemeChannelJikeCardType,
 * UgcJikeCardType and WeMediaJikeCardType delegate to this class, so their cards follow the same
 * rule.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.jike.JikeInPopularChannelViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.jike.JikePicViewHolder;
import com.wellatro.news.ui.newslist.data.JikeCard;

public class JikeCardType extends BaseCardBinder<JikeCard> {
    @Override
    public Class<?> getCardClass() {
        return JikeCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                JikeInPopularChannelViewHolder.class,
                JikePicViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(JikeCard card) {
        // Calling equalsIgnoreCase on the literal cannot throw on null, so a card with no
        // channelFromId gets JikePicViewHolder.
        if ("-999".equalsIgnoreCase(card.channelFromId)) {
            return JikeInPopularChannelViewHolder.class;
        }
        return JikePicViewHolder.class;
    }
}
