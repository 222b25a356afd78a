/*
 * Binds WeMediaHeaderCard to WeMediaHeaderCardViewHolder as its only holder, both in the
 * registered list and in the per-card choice.
 */
package unnamed;

import com.wellatro.news.data.card.WeMediaHeaderCard;
import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WeMediaHeaderCardViewHolder;

public class WeMediaHeaderCardSpec extends BaseCardBinder<WeMediaHeaderCard> {
    @Override
    public Class<?> getCardClass() {
        return WeMediaHeaderCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{WeMediaHeaderCardViewHolder.class};
    }

    /**
     * Returns the holder without looking at the card.
     */
    @Override
    public Class<?> getViewHolderClass(WeMediaHeaderCard card) {
        return WeMediaHeaderCardViewHolder.class;
    }
}
