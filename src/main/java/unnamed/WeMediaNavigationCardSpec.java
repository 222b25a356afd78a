/*
 * Binds WeMediaNavigationCard to WeMediaNavigationViewHolder, the single holder it registers and
 * returns.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WeMediaNavigationViewHolder;
import com.wellatro.news.ui.newslist.data.WeMediaNavigationCard;

public class WeMediaNavigationCardSpec extends BaseCardBinder<WeMediaNavigationCard> {
    @Override
    public Class<?> getCardClass() {
        return WeMediaNavigationCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{WeMediaNavigationViewHolder.class};
    }

    /**
     * Every navigation card gets this holder; no card field is read.
     */
    @Override
    public Class<?> getViewHolderClass(WeMediaNavigationCard card) {
        return WeMediaNavigationViewHolder.class;
    }
}
