/*
 * Declares the view holder class for estate switch card data; it is the only holder and is chosen
 * for every such card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.EstateSwitchCardViewHolder;
import com.wellatro.news.ui.newslist.data.EstateSwitchCard;

public class EstateSwitchCardConfig extends BaseCardBinder<EstateSwitchCard> {
    @Override
    public Class<?> getDataClass() {
        return EstateSwitchCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{EstateSwitchCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(EstateSwitchCard card) {
        return EstateSwitchCardViewHolder.class;
    }
}
