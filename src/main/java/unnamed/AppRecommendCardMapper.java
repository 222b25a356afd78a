/*
 * Chooses between a one-image and a four-image app recommendation layout for each
 * AppRecommendCard, using displayType first and then appcard_type. Any combination that matches
 * neither layout falls back to DummyViewHolder.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.AppRecommendFourImageCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.AppRecommendOneImageCardViewHolder;
import com.wellatro.news.ui.newslist.data.AppRecommendCard;
import com.wellatro.terra.DummyViewHolder;

public class AppRecommendCardMapper extends BaseCardBinder<AppRecommendCard> {

    @Override
    public Class<?> getDataClass() {
        return AppRecommendCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                AppRecommendOneImageCardViewHolder.class,
                AppRecommendFourImageCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(AppRecommendCard appRecommendCard) {
        // Starts as null so that a displayType of 58 with an unmatched appcard_type leaves no
        // choice, which the fallback below then catches.
        Class<?> viewHolderClass = null;
        if (appRecommendCard.displayType == 58) {
            if (appRecommendCard.appcard_type == 1) {
                viewHolderClass = AppRecommendFourImageCardViewHolder.class;
            } else if (appRecommendCard.appcard_type == 2) {
                viewHolderClass = AppRecommendOneImageCardViewHolder.class;
            }
        } else {
            viewHolderClass = DummyViewHolder.class;
        }
        // Catches the null left by the inner branch. For example, displayType 58 with appcard_type
        // 3 reaches here as null and returns DummyViewHolder.
        viewHolderClass = null == viewHolderClass ? DummyViewHolder.class : viewHolderClass;
        return viewHolderClass;
    }
}
