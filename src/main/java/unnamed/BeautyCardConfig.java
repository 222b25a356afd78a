/*
 * Registers picture card data with the beauty view holder class, which is the only holder offered
 * and is returned for every picture card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.BeautyCardViewHolder;
import com.wellatro.news.ui.newslist.data.PictureCard;

public class BeautyCardConfig extends BaseCardBinder<PictureCard>{
    @Override
    public Class<?> getDataClass() {
        return PictureCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{BeautyCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(PictureCard card) {
        return BeautyCardViewHolder.class;
    }
}
