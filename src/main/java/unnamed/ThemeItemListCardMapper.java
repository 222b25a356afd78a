/*
 * Binds theme item-list cards to ThemeItemListViewHolder unconditionally and declares it as the
 * single holder this binder produces; the card argument is never inspected.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.theme.ThemeItemListViewHolder;
import com.wellatro.news.ui.newslist.data.ThemeItemListCard;

public class ThemeItemListCardMapper extends BaseCardBinder<ThemeItemListCard> {
    @Override
    public Class<?> getCardClass() {
        return ThemeItemListCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class<?>[] {ThemeItemListViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(ThemeItemListCard card) {
        return ThemeItemListViewHolder.class;
    }
}
