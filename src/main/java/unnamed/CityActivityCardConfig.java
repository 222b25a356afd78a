/*
 * Maps city activity card data to its view holder class; only that one holder is registered and
 * every card gets it.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.CityActivityCardViewHolder;
import com.wellatro.news.ui.newslist.data.CityActivityCard;

public class CityActivityCardConfig extends BaseCardBinder<CityActivityCard>{
    @Override
    public Class<?> getDataClass() {
        return CityActivityCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{CityActivityCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(CityActivityCard card) {
        return CityActivityCardViewHolder.class;
    }
}
