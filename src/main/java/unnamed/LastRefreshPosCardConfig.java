/*
 * Binds last-refresh-position card data to its single view holder class, the same holder being
 * returned for every such card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.LastRefreshPosViewHolder;
import com.wellatro.news.ui.newslist.data.LastRefreshPosCard;

public class LastRefreshPosCardConfig extends BaseCardBinder<LastRefreshPosCard>{
    @Override
    public Class<?> getDataClass() {
        return LastRefreshPosCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{LastRefreshPosViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(LastRefreshPosCard card) {
        return LastRefreshPosViewHolder.class;
    }
}
