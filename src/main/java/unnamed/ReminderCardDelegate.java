/*
 * Pairs ReminderCard data with ReminderViewHolder; the holder list and the per-card lookup both
 * return only that class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.ReminderViewHolder;
import com.wellatro.news.ui.newslist.data.ReminderCard;

public class ReminderCardDelegate extends BaseCardBinder<ReminderCard> {
    @Override
    public Class<?> getDataClass() {
        return ReminderCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{ReminderViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(ReminderCard data) {
        return ReminderViewHolder.class;
    }
}
