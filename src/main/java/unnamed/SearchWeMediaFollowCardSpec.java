/*
 * Pairs SearchWeMediaFollowCard with a single view holder class, listed once for registration and
 * returned for every card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.wemedia.SearchWeMediaFollowViewHolder;
import com.wellatro.news.ui.newslist.data.SearchWeMediaFollowCard;

public class SearchWeMediaFollowCardSpec extends BaseCardBinder<SearchWeMediaFollowCard> {
    @Override
    public Class<?> getCardClass() {
        return SearchWeMediaFollowCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{SearchWeMediaFollowViewHolder.class};
    }

    /**
     * Ignores the card; the one holder listed above is the only possible answer.
     */
    @Override
    public Class<?> getViewHolderClass(SearchWeMediaFollowCard card) {
        return SearchWeMediaFollowViewHolder.class;
    }
}
