/*
 * Binds every ThemeCard to ThemeViewHolder, whatever its display type.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.theme.ThemeViewHolder;
import com.wellatro.news.ui.newslist.data.ThemeCard;

public class ThemeCardBinder  extends BaseCardBinder<ThemeCard> {
	@Override
	public Class<?> getCardClass() {
		return ThemeCard.class;
	}

	@Override
	public Class<?>[] getViewHolderClasses() {
		return new Class[]{ ThemeViewHolder.class };
	}

	@Override
	public Class< ? > getViewHolderClass(ThemeCard card) {
		return ThemeViewHolder.class ;
	}
}
