/*
 * Ties interest graph card data to one view holder class, which is both the only registered holder
 * and the one returned per card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.InterestGraphViewHolder;
import com.wellatro.news.ui.newslist.data.InterestGraphCard;

public class InterestGraphCardConfig extends BaseCardBinder<InterestGraphCard> {

    @Override
    public Class<?> getDataClass() {
        return InterestGraphCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{InterestGraphViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(InterestGraphCard card) {
        return InterestGraphViewHolder.class;
    }
}
