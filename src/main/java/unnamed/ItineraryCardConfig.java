/*
 * Maps itinerary card data to one view holder class, which getViewHolderClass returns for every
 * card without inspecting it.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.ItineraryCardViewHolder;
import com.wellatro.news.ui.newslist.data.ItineraryCard;

public class ItineraryCardConfig extends BaseCardBinder<ItineraryCard>{

    @Override
    public Class<?> getDataClass() {
        return ItineraryCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{ItineraryCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(ItineraryCard card) {
        return ItineraryCardViewHolder.class;
    }

}
