/*
 * Maps FMStationCard data to BroadcastStationViewHolder. getViewHolderClass ignores the card and
 * returns this holder for every station card, matching the single entry in getViewHolderClasses.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.audio.BroadcastStationViewHolder;
import com.wellatro.news.ui.newslist.data.FMStationCard;

public class FMStationCardMapper extends BaseCardBinder<FMStationCard> {
    @Override
    public Class<?> getDataClass() {
        return FMStationCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                BroadcastStationViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(FMStationCard fmStationCard) {
        return BroadcastStationViewHolder.class;
    }
}
