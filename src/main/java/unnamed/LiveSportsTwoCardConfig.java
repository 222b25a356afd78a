/*
 * Maps live sports two-card data to its view holder class; it is the only registered holder and
 * the card is not inspected.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.LiveSportsTwoCardViewHolder;
import com.wellatro.news.ui.newslist.data.LiveSportsTwoCard;

public class LiveSportsTwoCardConfig extends BaseCardBinder<LiveSportsTwoCard>{
    @Override
    public Class<?> getDataClass() {
        return LiveSportsTwoCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{LiveSportsTwoCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(LiveSportsTwoCard card) {
        return LiveSportsTwoCardViewHolder.class;
    }
}
