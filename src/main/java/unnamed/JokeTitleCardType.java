/*
 * Binds JokeTitleCard to JokeTitleCardViewHolder alone, declaring it as the only holder and
 * returning it for every card regardless of content.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.joke.JokeTitleCardViewHolder;
import com.wellatro.news.ui.newslist.data.JokeTitleCard;

public class JokeTitleCardType extends BaseCardBinder<JokeTitleCard> {
    @Override
    public Class<?> getCardClass() {
        return JokeTitleCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                JokeTitleCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(JokeTitleCard card) {
        return JokeTitleCardViewHolder.class;
    }
}
