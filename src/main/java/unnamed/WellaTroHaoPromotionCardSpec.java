/*
 * Binds WellaTroHaoPromotionCard to WellaTroHaoPromotionViewHolder, which is listed alone in the
 * holder array and returned for every card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WellaTroHaoPromotionViewHolder;
import com.wellatro.news.ui.newslist.data.WellaTroHaoPromotionCard;

public class WellaTroHaoPromotionCardSpec extends BaseCardBinder<WellaTroHaoPromotionCard> {

    @Override
    public Class<?> getCardClass() {
        return WellaTroHaoPromotionCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                WellaTroHaoPromotionViewHolder.class,
        };
    }

    /**
     * There is no branching here: the card's content does not change the holder.
     */
    @Override
    public Class<?> getViewHolderClass(WellaTroHaoPromotionCard card) {
        return WellaTroHaoPromotionViewHolder.class;
    }
}
