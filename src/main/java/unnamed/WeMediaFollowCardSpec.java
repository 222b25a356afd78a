/*
 * Pairs WeMediaFollowCard with WeMediaFollowViewHolder, registering that one holder and returning
 * it regardless of the card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WeMediaFollowViewHolder;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaFollowCard;

public class WeMediaFollowCardSpec extends BaseCardBinder<WeMediaFollowCard> {
    @Override
    public Class<?> getCardClass() {
        return WeMediaFollowCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{WeMediaFollowViewHolder.class};
    }

    /**
     * Same class as the single entry in getViewHolderClasses.
     */
    @Override
    public Class<?> getViewHolderClass(WeMediaFollowCard card) {
        return WeMediaFollowViewHolder.class;
    }
}
