/*
 * Pairs WeMediaRecommendCard data with RecommendWeMediaCardViewHolder through getCardClass; the
 * holder list and the per-card lookup name only that class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.RecommendWeMediaCardViewHolder;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaRecommendCard;

public class WeMediaRecommendCardDelegate extends BaseCardBinder<WeMediaRecommendCard> {
    @Override
    public Class<?> getCardClass() {
        return WeMediaRecommendCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{RecommendWeMediaCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(WeMediaRecommendCard data) {
        return RecommendWeMediaCardViewHolder.class;
    }
}
