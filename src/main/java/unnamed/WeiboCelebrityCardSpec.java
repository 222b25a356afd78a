/*
 * Maps WeiboCelebrityCard to WeiboCelebrityPicViewHolder; the list holds just this class, and the
 * per-card choice ignores the card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboCelebrityPicViewHolder;
import com.wellatro.news.ui.newslist.data.WeiboCelebrityCard;

public class WeiboCelebrityCardSpec extends BaseCardBinder<WeiboCelebrityCard> {
    @Override
    public Class<?> getCardClass() {
        return WeiboCelebrityCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{WeiboCelebrityPicViewHolder.class};
    }

    /**
     * Gives the same answer for every celebrity card.
     */
    @Override
    public Class<?> getViewHolderClass(WeiboCelebrityCard card) {
        return WeiboCelebrityPicViewHolder.class;
    }
}
