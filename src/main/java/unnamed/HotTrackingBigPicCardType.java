/*
 * Picks one of four hot-tracking picture view holders for a HotTrackingBigPicCard from its
 * displayType. getViewHolderClasses lists exactly the four classes that getViewHolderClass can
 * return.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.hottracking.HotTrackingBigPicForVineViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.hottracking.HotTrackingBigPicViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.hottracking.HotTrackingSmallImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.hottracking.HotTrackingVerticalImageViewHolder;
import com.wellatro.news.ui.newslist.data.HotTrackingBigPicCard;

public class HotTrackingBigPicCardType extends BaseCardBinder<HotTrackingBigPicCard> {
    @Override
    public Class<?> getCardClass() {
        return HotTrackingBigPicCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                HotTrackingBigPicViewHolder.class,
                HotTrackingBigPicForVineViewHolder.class,
                HotTrackingSmallImageViewHolder.class,
                HotTrackingVerticalImageViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(HotTrackingBigPicCard card) {
        // displayType 193 selects HotTrackingBigPicForVineViewHolder, 194
        // HotTrackingSmallImageViewHolder and 195 HotTrackingVerticalImageViewHolder. Any other
        // value, including 0, falls through to the last branch; for example 196 yields
        // HotTrackingBigPicViewHolder.
        return card.displayType == 193 ? HotTrackingBigPicForVineViewHolder.class :
                card.displayType == 194 ? HotTrackingSmallImageViewHolder.class :
                        card.displayType == 195 ? HotTrackingVerticalImageViewHolder.class :
                                HotTrackingBigPicViewHolder.class;
    }
}
