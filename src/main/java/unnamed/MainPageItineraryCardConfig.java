/*
 * Ties main-page itinerary card data to its single view holder class, registered alone and
 * returned for every card without looking at its fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.MainPageItineraryCardViewHolder;
import com.wellatro.news.ui.newslist.data.MainPageItineraryCard;

public class MainPageItineraryCardConfig extends BaseCardBinder<MainPageItineraryCard> {
    @Override
    public Class<?> getDataClass() {
        return MainPageItineraryCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{MainPageItineraryCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(MainPageItineraryCard card) {
        return MainPageItineraryCardViewHolder.class;
    }

}
