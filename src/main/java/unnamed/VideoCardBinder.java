/*
 * Binds VideoCard to a view holder by display type. 23 and 24 get big-image holders, and 80 gets a
 * focus-image holder when image mode is on. Every other type gets the standard
 * VideoCardViewHolder.
 */
package unnamed;

import com.wellatro.news.profile.viewholder.sticky.ProfileBigPicVideoViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.FocusImageCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoCardBigImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoCardViewHolder;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.terra.DummyViewHolder;

public class VideoCardBinder  extends BaseCardBinder< VideoCard >{
	@Override
	public Class< ? > getCardClass() {
		return VideoCard.class;
	}

	@Override
	public Class< ? >[] getViewHolderClasses() {
		return new Class[] { VideoCardViewHolder.class, VideoCardBigImageViewHolder.class, FocusImageCardViewHolder.class, ProfileBigPicVideoViewHolder.class };
	}

	@Override
	public Class< ? > getViewHolderClass(VideoCard card) {
		Class< ? > clazz;
		switch (card.displayType) {
			case 23:
				clazz = VideoCardBigImageViewHolder.class;
				break;
			case 80:
				// Decided each time the holder class is requested; with image mode off, type 80
				// falls back to DummyViewHolder.
				clazz = VipIconHelper.isImageModeEnabled() ? FocusImageCardViewHolder.class : DummyViewHolder.class;
				break;
			case 24:
				clazz = ProfileBigPicVideoViewHolder.class;
				break;
			default:
				// Unlisted display types still render as regular video cards rather than
				// DummyViewHolder.
				clazz = VideoCardViewHolder.class;
		}
		return clazz;
	}
}
