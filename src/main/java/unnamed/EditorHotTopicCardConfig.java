/*
 * Pairs editor hot-topic card data with one view holder class, reporting the data class through
 * getCardClass rather than getDataClass.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.EditorHotTopicCardViewHolder;
import com.wellatro.news.ui.newslist.data.EditorHotTopicCard;

public class EditorHotTopicCardConfig extends BaseCardBinder<EditorHotTopicCard>{
    @Override
    public Class<?> getCardClass() {
        return EditorHotTopicCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{EditorHotTopicCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(EditorHotTopicCard card) {
        return EditorHotTopicCardViewHolder.class;
    }
}
