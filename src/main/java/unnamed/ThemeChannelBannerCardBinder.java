/*
 * Binds every ThemeChannelBannerCard to ThemeRecommendedDailyCardViewHolder, whatever its display
 * type, and names that holder as its only view holder class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.theme.ThemeRecommendedDailyCardViewHolder;
import com.wellatro.news.ui.newslist.data.ThemeChannelBannerCard;

public class ThemeChannelBannerCardBinder extends BaseCardBinder< ThemeChannelBannerCard > {
	@Override
	public Class<?> getCardClass() {
		return ThemeChannelBannerCard.class;
	}

	@Override
	public Class<?>[] getViewHolderClasses() {
		return new Class[]{ ThemeRecommendedDailyCardViewHolder.class };
	}

	@Override
	public Class< ? > getViewHolderClass(ThemeChannelBannerCard card) {
		return ThemeRecommendedDailyCardViewHolder.class ;
	}
}
