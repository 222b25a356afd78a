/*
 * Maps RecommendedAppsInHorizontalCard data to RecommendedAppsInHorizontalCardViewHolder. The
 * card's fields are not consulted, so every such card gets this one holder, which is also the only
 * class in the declared holder list.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.RecommendedAppsInHorizontalCardViewHolder;
import com.wellatro.news.ui.newslist.data.RecommendedAppsInHorizontalCard;

public class RecommendedAppsInHorizontalCardMapper extends BaseCardBinder<RecommendedAppsInHorizontalCard> {
    @Override
    public Class<?> getDataClass() {
        return RecommendedAppsInHorizontalCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                RecommendedAppsInHorizontalCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(RecommendedAppsInHorizontalCard card) {
        Class<?> viewHolderClass = RecommendedAppsInHorizontalCardViewHolder.class;
        return viewHolderClass;
    }
}
