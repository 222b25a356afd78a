/*
 * Maps recommend-channel card data to the search-channel view holder class, returned for every
 * such card without inspecting it.
 */
package unnamed;

import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.ui.newslist.cardWidgets.CardSearchChannelViewHolder;

public class RecommendChannelCardConfig extends BaseCardBinder<RecommendChannelCard> {
    @Override
    public Class<?> getDataClass() {
        return RecommendChannelCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{CardSearchChannelViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(RecommendChannelCard card) {
        return CardSearchChannelViewHolder.class;
    }
}
