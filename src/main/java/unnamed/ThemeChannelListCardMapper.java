/*
 * Binds theme channel-list cards to ThemeHorizontalSelectCardViewHolder in all cases; that holder
 * is the only entry in the declared list, and the card's fields play no part in the choice.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.theme.ThemeHorizontalSelectCardViewHolder;
import com.wellatro.news.ui.newslist.data.ThemeChannelListCard;

public class ThemeChannelListCardMapper extends BaseCardBinder<ThemeChannelListCard> {
    @Override
    public Class<?> getCardClass() {
        return ThemeChannelListCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class<?>[] {ThemeHorizontalSelectCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(ThemeChannelListCard card) {
        return ThemeHorizontalSelectCardViewHolder.class;
    }
}
