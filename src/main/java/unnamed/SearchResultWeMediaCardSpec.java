/*
 * Maps SearchResultWeMediaCard to one view holder; the registered list and the per-card choice
 * name the same class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.wemedia.SearchResultWeMediaViewHolder;
import com.wellatro.news.ui.newslist.data.SearchResultWeMediaCard;

public class SearchResultWeMediaCardSpec extends BaseCardBinder<SearchResultWeMediaCard> {
    @Override
    public Class<?> getCardClass() {
        return SearchResultWeMediaCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{SearchResultWeMediaViewHolder.class};
    }

    /**
     * The card argument is not read, so every card of this type gets this holder.
     */
    @Override
    public Class<?> getViewHolderClass(SearchResultWeMediaCard card) {
        return SearchResultWeMediaViewHolder.class;
    }
}
