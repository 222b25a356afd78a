/*
 * Pairs live sports item data with one view holder class, returned for every item no matter which
 * fields it carries.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.LiveSportsViewHolder;
import com.wellatro.news.ui.newslist.data.LiveSportsItem;

public class LiveSportsItemConfig extends BaseCardBinder<LiveSportsItem>{
    @Override
    public Class<?> getDataClass() {
        return LiveSportsItem.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{LiveSportsViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(LiveSportsItem item) {
        return LiveSportsViewHolder.class;
    }
}
