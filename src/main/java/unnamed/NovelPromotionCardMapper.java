/*
 * Binds novel-promotion cards to NovelPromotionCardViewHolder regardless of the card's contents;
 * the declared holder list contains that single class, and the card argument is never read.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.news.NovelPromotionCardViewHolder;
import com.wellatro.news.ui.newslist.data.NovelPromotionCard;

public class NovelPromotionCardMapper extends BaseCardBinder<NovelPromotionCard> {
    @Override
    public Class<?> getCardClass() {
        return NovelPromotionCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class<?>[] {NovelPromotionCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(NovelPromotionCard card) {
        return NovelPromotionCardViewHolder.class;
    }
}
