/*
 * Binds hot book list card data to its view holder class; the binder is marked deprecated, and its
 * holder choice does not depend on the card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.HotBookListViewHolder;
import com.wellatro.news.ui.newslist.data.HotBookListCard;

@Deprecated
public class HotBookListCardConfig extends BaseCardBinder<HotBookListCard>{
    @Override
    public Class<?> getDataClass() {
        return HotBookListCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{HotBookListViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(HotBookListCard card) {
        return HotBookListViewHolder.class;
    }
}
