/*
 * Maps ChannelRecommendCard data to ChannelRecommendViewHolder. The card argument is not read, so
 * every channel recommendation card is shown with this single holder, which is also the only entry
 * in the declared list.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.channel.ChannelRecommendViewHolder;
import com.wellatro.news.ui.newslist.data.ChannelRecommendCard;

public class ChannelRecommendCardMapper extends BaseCardBinder<ChannelRecommendCard> {

    @Override
    public Class<?> getDataClass() {
        return ChannelRecommendCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                ChannelRecommendViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(ChannelRecommendCard card) {
        return ChannelRecommendViewHolder.class;
    }
}
