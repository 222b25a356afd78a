/*
 * Binds MoviePreviewCard to a view holder by display type: only 225 gets
 * KuaiShouVideoTwoItemViewHolder, and every other type gets DummyViewHolder.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.video.KuaiShouVideoTwoItemViewHolder;
import com.wellatro.news.ui.newslist.data.MoviePreviewCard;
import com.wellatro.terra.DummyViewHolder;

public class MoviePreviewCardBinder extends BaseCardBinder< MoviePreviewCard >{
	@Override
	public Class< ? > getCardClass() {
		return MoviePreviewCard.class;
	}

	@Override
	public Class< ? >[] getViewHolderClasses() {
		// Names only the dedicated holder; DummyViewHolder is not among them.
		return new Class[] { KuaiShouVideoTwoItemViewHolder.class };
	}

	@Override
	public Class< ? > getViewHolderClass(MoviePreviewCard card) {
		Class< ? > clazz;
		switch (card.displayType) {
			case 225:
				clazz = KuaiShouVideoTwoItemViewHolder.class;
				break;
			default:
				clazz = DummyViewHolder.class;
		}
		return clazz;
	}
}
