/*
 * Pairs OnlyTitleHeaderCard data with OnlyTitleHeaderViewHolder; that is the only holder listed,
 * and the per-card choice returns it whatever the card holds.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.OnlyTitleHeaderViewHolder;
import com.wellatro.news.ui.newslist.data.OnlyTitleHeaderCard;

public class OnlyTitleHeaderCardDelegate extends BaseCardBinder<OnlyTitleHeaderCard> {
    @Override
    public Class<?> getDataClass() {
        return OnlyTitleHeaderCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{OnlyTitleHeaderViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(OnlyTitleHeaderCard data) {
        return OnlyTitleHeaderViewHolder.class;
    }
}
