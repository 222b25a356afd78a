/*
 * Registers forum item data with one view holder class; getViewHolderClass ignores the item it is
 * given and always returns it.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.ForumItemViewHolder;
import com.wellatro.news.ui.newslist.data.ForumItem;

public class ForumItemConfig extends BaseCardBinder<ForumItem> {

    @Override
    public Class<?> getDataClass() {
        return ForumItem.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{ForumItemViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(ForumItem forumItem) {
        return ForumItemViewHolder.class;
    }
}
