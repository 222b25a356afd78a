/*
 * Binds home-page setting cards to a single view holder: the holder list and the per-card choice
 * both name HomePageSettingViewHolder, so the card's contents never affect the result.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.navi.HomePageSettingViewHolder;
import com.wellatro.news.ui.newslist.data.HomePageSettingCard;

public class HomePageSettingCardMapper extends BaseCardBinder<HomePageSettingCard> {
    @Override
    public Class<?> getCardClass() {
        return HomePageSettingCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class<?>[] {HomePageSettingViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(HomePageSettingCard card) {
      return HomePageSettingViewHolder.class;
    }
}
