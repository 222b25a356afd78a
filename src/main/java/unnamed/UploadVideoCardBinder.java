/*
 * Binds an UploadVideoCard to a wide or narrow uploading view holder by comparing the published
 * video's width and height.
 */
package unnamed;

import com.wellatro.news.ugcvideo.UploadVideoCard;
import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;
import com.wellatro.news.ui.newslist.cardWidgets.video.UploadingVideoCardNarrowViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.UploadingVideoCardWideViewHolder;

public class UploadVideoCardBinder extends BaseCardBinder< UploadVideoCard >{
	@Override
	public Class< ? > getCardClass() {
		return UploadVideoCard.class;
	}

	@Override
	public Class< ? >[] getViewHolderClasses() {
		return new Class[] { UploadingVideoCardNarrowViewHolder.class, UploadingVideoCardWideViewHolder.class };
	}

	@Override
	public Class< ? > getViewHolderClass(UploadVideoCard card) {
		PublishVideoInfo publishVideoInfo = card.getPublishVideoInfo();
		// Only strictly wider videos use the wide holder; for example 1920x1080 is wide, while
		// 1080x1080 and 720x1280 are narrow.
		return publishVideoInfo.getWidth() > publishVideoInfo.getHeight() ? UploadingVideoCardWideViewHolder.class : UploadingVideoCardNarrowViewHolder.class;
	}
}
