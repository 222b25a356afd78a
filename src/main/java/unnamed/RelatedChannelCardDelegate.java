/*
 * Pairs RelatedChannelCard data with RelatedChannelCardViewHolder; the per-card choice ignores the
 * card and returns that one listed holder.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.RelatedChannelCardViewHolder;
import com.wellatro.news.ui.newslist.data.RelatedChannelCard;

public class RelatedChannelCardDelegate extends BaseCardBinder<RelatedChannelCard> {
    @Override
    public Class<?> getDataClass() {
        return RelatedChannelCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{RelatedChannelCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(RelatedChannelCard data) {
        return RelatedChannelCardViewHolder.class;
    }
}
