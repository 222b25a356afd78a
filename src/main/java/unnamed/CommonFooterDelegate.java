/*
 * Registers CommonFooterCard with a single view holder: every footer card, whatever its fields, is
 * shown by CommonFooterViewHolder, which is also the only class listed as a possible holder.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.footer.CommonFooterViewHolder;
import com.wellatro.news.ui.newslist.data.CommonFooterCard;

public class CommonFooterDelegate extends BaseCardBinder<CommonFooterCard> {
    @Override
    public Class<?> getCardClass() {
        return CommonFooterCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                CommonFooterViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(CommonFooterCard card) {
        return CommonFooterViewHolder.class;
    }
}
