/*
 * Pairs HotTrackingTimelineCard with a single holder, HotTrackingTimelineViewHolder, which is both
 * the only declared class and the fixed answer of getViewHolderClass whatever the card holds.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.hottracking.HotTrackingTimelineViewHolder;
import com.wellatro.news.ui.newslist.data.HotTrackingTimelineCard;

public class HotTrackingTimelineCardType extends BaseCardBinder<HotTrackingTimelineCard> {
    @Override
    public Class<?> getCardClass() {
        return HotTrackingTimelineCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                HotTrackingTimelineViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(HotTrackingTimelineCard card) {
        return HotTrackingTimelineViewHolder.class;
    }
}
