/*
 * Pairs PhoneOfferCard data with PhoneOfferViewHolder; the per-card lookup ignores its argument
 * and always returns that one listed holder.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.PhoneOfferViewHolder;
import com.wellatro.news.ui.newslist.data.PhoneOfferCard;

public class PhoneOfferCardDelegate extends BaseCardBinder<PhoneOfferCard> {
    @Override
    public Class<?> getDataClass() {
        return PhoneOfferCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{PhoneOfferViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(PhoneOfferCard data) {
        return PhoneOfferViewHolder.class;
    }
}
