/*
 * Pairs PKCard data with PkViewHolder; the holder list and the per-card choice both name only that
 * class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.PkViewHolder;
import com.wellatro.news.ui.newslist.data.PKCard;

public class PkCardDelegate extends BaseCardBinder<PKCard> {
    @Override
    public Class<?> getDataClass() {
        return PKCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{PkViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(PKCard data) {
        return PkViewHolder.class;
    }
}
