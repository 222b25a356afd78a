/*
 * Registers EmptyFooterCard with one view holder: every such card is shown by
 * EmptyFooterViewHolder, the only class listed as possible, regardless of the card's fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.footer.EmptyFooterViewHolder;
import com.wellatro.news.ui.newslist.data.EmptyFooterCard;

public class EmptyFooterDelegate extends BaseCardBinder<EmptyFooterCard> {
    @Override
    public Class<?> getCardClass() {
        return EmptyFooterCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                EmptyFooterViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(EmptyFooterCard card) {
        return EmptyFooterViewHolder.class;
    }
}
