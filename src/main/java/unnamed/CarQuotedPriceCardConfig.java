/*
 * Binds car quoted-price card data to one view holder class, returned for every card of this type
 * without inspecting it.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.CarQuotedPriceViewHolder;
import com.wellatro.news.ui.newslist.data.CarQuotedPriceCard;

public class CarQuotedPriceCardConfig extends BaseCardBinder<CarQuotedPriceCard>{
    @Override
    public Class<?> getDataClass() {
        return CarQuotedPriceCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{CarQuotedPriceViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(CarQuotedPriceCard card) {
        return CarQuotedPriceViewHolder.class;
    }
}
