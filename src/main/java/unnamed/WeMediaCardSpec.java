/*
 * Maps WeMediaCard to one view holder type. The card class, the holder class list and the per-card
 * choice all name WeMediaCardViewHolder, so a card's contents never change which holder it gets.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.WeMediaCardViewHolder;
import com.wellatro.news.ui.newslist.data.WeMediaCard;

/**
 * Every WeMediaCard gets WeMediaCardViewHolder.
 */
public class WeMediaCardSpec extends BaseCardBinder<WeMediaCard> {
    @Override
    public Class<?> getCardClass() {
        return WeMediaCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                WeMediaCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(WeMediaCard card) {
        return WeMediaCardViewHolder.class;
    }
}
