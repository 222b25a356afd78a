/*
 * Maps ThemeSpecialTopicCard to its one view holder: getCardClass names the card type,
 * getViewHolderClasses lists the single holder class, and getViewHolderClass returns that same
 * class for every card, whatever its content.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.ThemeSpecialTopicCardViewHolder;
import com.wellatro.news.ui.newslist.data.ThemeSpecialTopicCard;

/**
 * Every ThemeSpecialTopicCard gets ThemeSpecialTopicCardViewHolder.
 */
public class ThemeSpecialTopicCardSpec extends BaseCardBinder<ThemeSpecialTopicCard> {
    @Override
    public Class<?> getCardClass() {
        return ThemeSpecialTopicCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                ThemeSpecialTopicCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(ThemeSpecialTopicCard card) {
        return ThemeSpecialTopicCardViewHolder.class;
    }
}
