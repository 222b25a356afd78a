/*
 * Maps FMCategoryCard data to FMCategoryViewHolder. This holder is the only one declared, and
 * getViewHolderClass returns it regardless of the card's contents.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.audio.FMCategoryViewHolder;
import com.wellatro.news.ui.newslist.data.FMCategoryCard;

public class FMCategoryCardMapper extends BaseCardBinder<FMCategoryCard> {
    @Override
    public Class<?> getDataClass() {
        return FMCategoryCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                FMCategoryViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(FMCategoryCard fmCategoryCard) {
        return FMCategoryViewHolder.class;
    }
}
