/*
 * Maps EpidemicCard to one of two view holders by display type, listing both as the possible
 * holders.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.epidemic.EpidemicLargeImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.epidemic.EpidemicSmallImageViewHolder;
import com.wellatro.news.ui.newslist.data.EpidemicCard;

public class EpidemicCardDelegate extends BaseCardBinder<EpidemicCard> {
    @Override
    public Class<?> getCardClass() {
        return EpidemicCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                EpidemicSmallImageViewHolder.class,
                EpidemicLargeImageViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(EpidemicCard card) {
        // Display type 375 selects the small-image holder and 376 the large one; every other value
        // falls back to the small-image holder.
        if(375 == card.displayType){
            return EpidemicSmallImageViewHolder.class;
        } else if(376 == card.displayType){
            return EpidemicLargeImageViewHolder.class;
        }

        return EpidemicSmallImageViewHolder.class;
    }
}
