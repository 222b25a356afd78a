/*
 * Registers YoBigNewsCard with one view holder: every such card is shown by YoBigImageViewHolder,
 * the only class listed as a possible holder.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.function.YoBigImageViewHolder;
import com.wellatro.news.ui.newslist.data.YoBigNewsCard;

public class YoBigNewsDelegate extends BaseCardBinder<YoBigNewsCard> {
    @Override
    public Class<?> getCardClass() {
        return YoBigNewsCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                YoBigImageViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(YoBigNewsCard card) {
        return YoBigImageViewHolder.class;
    }
}
