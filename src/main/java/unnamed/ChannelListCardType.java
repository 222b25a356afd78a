/*
 * Registers ChannelListCard with a single view holder: getViewHolderClasses offers only
 * ChannelListCardViewHolder, and getViewHolderClass returns it for every card without reading any
 * field.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.navi.ChannelListCardViewHolder;
import com.wellatro.news.ui.newslist.data.ChannelListCard;

public class ChannelListCardType extends BaseCardBinder<ChannelListCard> {


    @Override
    public Class<?> getCardClass() {
        return ChannelListCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[] {
                ChannelListCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(ChannelListCard card) {
        return ChannelListCardViewHolder.class;
    }
}
