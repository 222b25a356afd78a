/*
 * Picks a check-style app recommendation holder from displayType alone. Value 59 selects the plain
 * check card and 60 selects the red-icon variant. Every other value yields DummyViewHolder, so
 * unknown types still get a holder class instead of null.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.AppRecommendCheckCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.apprecommend.AppRecommendCheckWithRedIconCardViewHolder;
import com.wellatro.news.ui.newslist.data.AppRecommendCheckCard;
import com.wellatro.terra.DummyViewHolder;

public class AppRecommendCheckCardMapper extends BaseCardBinder<AppRecommendCheckCard> {
    @Override
    public Class<?> getDataClass() {
        return AppRecommendCheckCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{
                AppRecommendCheckCardViewHolder.class,
                AppRecommendCheckWithRedIconCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(AppRecommendCheckCard appRecommendCard) {
        Class<?> viewHolderClass;
        // Only the two exact values below get a real holder; for example, displayType 61 takes the
        // else branch and gets DummyViewHolder.
        if (appRecommendCard.displayType == 59) {
            viewHolderClass = AppRecommendCheckCardViewHolder.class;
        } else if (appRecommendCard.displayType == 60) {
            viewHolderClass = AppRecommendCheckWithRedIconCardViewHolder.class;
        } else {
            viewHolderClass = DummyViewHolder.class;
        }
        return viewHolderClass;
    }
}
