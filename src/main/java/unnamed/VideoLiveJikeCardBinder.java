/*
 * Binds every VideoLiveJikeCard to VideoLiveForJikeViewHolder, whatever its display type; that
 * holder is its only listed class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveForJikeViewHolder;
import com.wellatro.news.ui.newslist.data.VideoLiveJikeCard;

public class VideoLiveJikeCardBinder extends BaseCardBinder< VideoLiveJikeCard >{
	@Override
	public Class< ? > getCardClass() {
		return VideoLiveJikeCard.class;
	}

	@Override
	public Class< ? >[] getViewHolderClasses() {
		return new Class[]{ VideoLiveForJikeViewHolder.class };
	}

	@Override
	public Class< ? > getViewHolderClass(VideoLiveJikeCard card) {
		return VideoLiveForJikeViewHolder.class;
	}
}
