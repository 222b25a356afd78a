/*
 * Connects hot search list card data to its search card view holder, exposing the data class
 * through getCardClass and ignoring card contents.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.HotSearchCardViewHolder;
import com.wellatro.news.ui.newslist.data.HotSearchListCard;

public class HotSearchListCardConfig extends BaseCardBinder<HotSearchListCard> {
    @Override
    public Class<?> getCardClass() {
        return HotSearchListCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{HotSearchCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(HotSearchListCard card) {
        return HotSearchCardViewHolder.class;
    }
}
