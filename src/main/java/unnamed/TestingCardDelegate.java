/*
 * Pairs TestingCard data with TestingCardViewHolder through getCardClass; the per-card lookup
 * always returns that single holder.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.TestingCardViewHolder;
import com.wellatro.news.ui.newslist.data.TestingCard;

public class TestingCardDelegate extends BaseCardBinder<TestingCard> {
    @Override
    public Class<?> getCardClass() {
        return TestingCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{TestingCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(TestingCard data) {
        return TestingCardViewHolder.class;
    }
}
