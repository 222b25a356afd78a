/*
 * Maps the data class for this baike card variant to one view holder class, and returns that
 * holder for every such card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.BaikeMYViewHolder;
import com.wellatro.news.ui.newslist.data.BaikeMYCard;

public class BaikeMYCardConfig extends BaseCardBinder<BaikeMYCard>{
    @Override
    public Class<?> getDataClass() {
        return BaikeMYCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{BaikeMYViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(BaikeMYCard card) {
        return BaikeMYViewHolder.class;
    }
}
