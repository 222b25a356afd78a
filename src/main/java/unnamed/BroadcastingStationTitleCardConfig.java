/*
 * Connects broadcasting-station title card data to its view holder class; the same holder class is
 * listed as the only one and is returned for every card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.BroadCastingStationTitleCardViewHolder;
import com.wellatro.news.ui.newslist.data.BroadcastingStationTitleCard;

public class BroadcastingStationTitleCardConfig extends BaseCardBinder<BroadcastingStationTitleCard>{
    @Override
    public Class<?> getDataClass() {
        return BroadcastingStationTitleCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{BroadCastingStationTitleCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(BroadcastingStationTitleCard card) {
        return BroadCastingStationTitleCardViewHolder.class;
    }
}
