/*
 * Binds HotTrackingStandpointCard to HotTrackingStandpointViewHolder alone: getViewHolderClasses
 * offers just that holder, and getViewHolderClass returns it for every card without reading any
 * field.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.hottracking.HotTrackingStandpointViewHolder;
import com.wellatro.news.ui.newslist.data.HotTrackingStandpointCard;

public class HotTrackingStandpointCardType extends BaseCardBinder<HotTrackingStandpointCard> {
    @Override
    public Class<?> getCardClass() {
        return HotTrackingStandpointCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                HotTrackingStandpointViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(HotTrackingStandpointCard card) {
        return HotTrackingStandpointViewHolder.class;
    }
}
