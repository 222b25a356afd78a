/*
 * Registers interest selection card data with a single view holder class, returned for every card
 * of this type regardless of its contents.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.InterestSelectCardViewHolder;
import com.wellatro.news.ui.newslist.data.InterestSelectCard;

public class InterestSelectCardConfig extends BaseCardBinder<InterestSelectCard>{
    @Override
    public Class<?> getDataClass() {
        return InterestSelectCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{InterestSelectCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(InterestSelectCard card) {
        return InterestSelectCardViewHolder.class;
    }
}
