/*
 * Pairs baike card data with its single view holder class, returning the same holder class for
 * every card of this type.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.BaikeViewHolder;
import com.wellatro.news.ui.newslist.data.BaikeCard;

public class BaikeCardConfig extends BaseCardBinder<BaikeCard> {
    @Override
    public Class<?> getDataClass() {
        return BaikeCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{BaikeViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(BaikeCard card) {
        return BaikeViewHolder.class;
    }
}
