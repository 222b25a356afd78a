/*
 * Maps hot-refresh signpost card data to one view holder class, reporting the data class via
 * getCardClass, and returns that holder for every card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.HotRefreshSignPostViewHolder;
import com.wellatro.news.ui.newslist.data.HotRefreshSignpostCard;

public class HotRefreshSignpostCardConfig extends BaseCardBinder<HotRefreshSignpostCard> {

    @Override
    public Class<?> getCardClass() {
        return HotRefreshSignpostCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{HotRefreshSignPostViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(HotRefreshSignpostCard card) {
        return HotRefreshSignPostViewHolder.class;
    }
}
