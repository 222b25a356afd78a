/*
 * Ties best-article recommendation card data to one view holder class, used for every such card no
 * matter what fields it carries.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.BestArticleRecCardViewHolder;
import com.wellatro.news.ui.newslist.data.BestArticleRecCard;

public class BestArticleRecCardConfig extends BaseCardBinder<BestArticleRecCard>{
    @Override
    public Class<?> getDataClass() {
        return BestArticleRecCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{BestArticleRecCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(BestArticleRecCard card) {
        return BestArticleRecCardViewHolder.class;
    }
}
