/*
 * Maps hot-event cards to one of four view holders by the card's displayType, and declares those
 * four as the holders this binder can produce.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.news.HotEventCardBigPicViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.HotEventCardLargePicViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.HotEventCardNoImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.HotEventCardViewHolder;
import com.wellatro.news.ui.newslist.data.HotEventCard;

public class HotEventCardMapper extends BaseCardBinder<HotEventCard> {
    @Override
    public Class<?> getCardClass() {
        return HotEventCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class<?>[] {HotEventCardViewHolder.class,
                HotEventCardBigPicViewHolder.class,
                HotEventCardLargePicViewHolder.class,
                HotEventCardNoImageViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(HotEventCard card) {
        // Checks run in the order 196, 198, 197. Any other value, such as 0 or 199, falls through
        // to the plain HotEventCardViewHolder, so every input gets one of the four declared
        // holders.
        return card.displayType == 196
                ? HotEventCardBigPicViewHolder.class : card.displayType == 198?
                HotEventCardNoImageViewHolder.class :card.displayType == 197
                ?HotEventCardLargePicViewHolder.class : HotEventCardViewHolder.class;
    }
}
