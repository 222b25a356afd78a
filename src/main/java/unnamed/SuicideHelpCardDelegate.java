/*
 * Pairs SuicideHelpCard data with SuicideHelpViewHolder; the per-card lookup always returns that
 * single listed holder.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.SuicideHelpViewHolder;
import com.wellatro.news.ui.newslist.data.SuicideHelpCard;

public class SuicideHelpCardDelegate extends BaseCardBinder<SuicideHelpCard> {
    @Override
    public Class<?> getDataClass() {
        return SuicideHelpCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{SuicideHelpViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(SuicideHelpCard data) {
        return SuicideHelpViewHolder.class;
    }
}
