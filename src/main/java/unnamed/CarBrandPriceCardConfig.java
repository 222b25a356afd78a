/*
 * Binds car brand price card data to a single view holder class, which getViewHolderClass returns
 * without looking at the card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.CarBrandPriceViewHolder;
import com.wellatro.news.ui.newslist.data.CarBrandPriceCard;

public class CarBrandPriceCardConfig extends BaseCardBinder<CarBrandPriceCard>{
    @Override
    public Class<?> getDataClass() {
        return CarBrandPriceCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{CarBrandPriceViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(CarBrandPriceCard card) {
        return CarBrandPriceViewHolder.class;
    }
}
