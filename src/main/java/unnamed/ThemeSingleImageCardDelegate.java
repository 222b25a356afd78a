/*
 * Registers ThemeRecommendSingleImageCard with one view holder: every such card is shown by
 * ThemeDiscoverListViewHolder, which is also the only class listed as a possible holder.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist.ThemeDiscoverListViewHolder;
import com.wellatro.news.ui.newslist.data.ThemeRecommendSingleImageCard;

public class ThemeSingleImageCardDelegate extends BaseCardBinder<ThemeRecommendSingleImageCard> {
    @Override
    public Class<?> getCardClass() {
        return ThemeRecommendSingleImageCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                ThemeDiscoverListViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(ThemeRecommendSingleImageCard card) {
        return ThemeDiscoverListViewHolder.class;
    }
}
