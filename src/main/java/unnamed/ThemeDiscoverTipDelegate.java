/*
 * Registers ThemeDiscoverTipCard with a single view holder: every tip card is shown by
 * ThemeDiscoverTipCardViewHolder, the only class listed as possible, whatever its fields.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist.ThemeDiscoverTipCardViewHolder;
import com.wellatro.news.ui.newslist.data.ThemeDiscoverTipCard;

public class ThemeDiscoverTipDelegate extends BaseCardBinder<ThemeDiscoverTipCard> {
    @Override
    public Class<?> getCardClass() {
        return ThemeDiscoverTipCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                ThemeDiscoverTipCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(ThemeDiscoverTipCard card) {
        return ThemeDiscoverTipCardViewHolder.class;

    }
}
