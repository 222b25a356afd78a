/*
 * Maps WemediaTopChannelCard to WemediaTopChannelCardViewHolder, the one registered holder and the
 * result for every card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WemediaTopChannelCardViewHolder;
import com.wellatro.news.ui.newslist.data.WemediaTopChannelCard;

public class WemediaTopChannelCardSpec extends BaseCardBinder<WemediaTopChannelCard> {
    @Override
    public Class<?> getCardClass() {
        return WemediaTopChannelCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                WemediaTopChannelCardViewHolder.class,
        };
    }

    /**
     * The card argument is not consulted.
     */
    @Override
    public Class<?> getViewHolderClass(WemediaTopChannelCard card) {
        return WemediaTopChannelCardViewHolder.class;
    }
}
