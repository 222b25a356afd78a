/*
 * Binds VideoLiveCard to a view holder by display type, choosing from the classes listed in
 * getViewHolderClasses. Types the switch does not handle get DummyViewHolder, and type 80 also
 * depends on image mode when the holder class is requested.
 */
package unnamed;

import com.wellatro.news.profile.viewholder.sticky.ProfileBigPicVideoLiveViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.BeautyVineCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.FocusImageCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.KuaiShouVideoViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.KuaishouThemeVideoViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.TalkVineViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveForFlowViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveWithLargeImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveWithSmallImageViewHolder;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelVideoLiveCardViewHolder;
import com.wellatro.terra.DummyViewHolder;

public class VideoLiveCardBinder extends BaseCardBinder< VideoLiveCard >{
	@Override
	public Class< ? > getCardClass() {
		return VideoLiveCard.class;
	}

	@Override
	public Class<?>[] getViewHolderClasses() {
		return new Class[] {
				VideoLiveForFlowViewHolder.class,
				VideoLiveWithLargeImageViewHolder.class,
				VideoLiveWithSmallImageViewHolder.class,
				KuaiShouVideoViewHolder.class,
				FocusImageCardViewHolder.class,
				BeautyVineCardViewHolder.class,
				ThemeChannelVideoLiveCardViewHolder.class,
				KuaishouThemeVideoViewHolder.class,
				ProfileBigPicVideoLiveViewHolder.class,
				TalkVineViewHolder.class
		};
	}

	@Override
	public Class<?> getViewHolderClass(VideoLiveCard card) {
		Class<?> clazz;
		// Handled types are 21, 22, 23, 24, 25, 28, 80, 170 and 601; for example 26 falls through
		// to DummyViewHolder.
		switch (card.displayType) {
			case 21:
				//直播在最上边的
				clazz = VideoLiveWithLargeImageViewHolder.class;
				break;
			case 22:
				//直播在专辑下边显示
				clazz = VideoLiveWithSmallImageViewHolder.class;
				break;
			case 23:
				// 视频直播号
				clazz = VideoLiveForFlowViewHolder.class;
				break;
			case 24:
				// Type 24 gets a profile big-picture live holder, as VideoCardBinder gives type 24
				// a profile big-picture holder.
				clazz = ProfileBigPicVideoLiveViewHolder.class;
				break;
			case 25:
				// 快手视频直播号
				clazz = KuaiShouVideoViewHolder.class;
				break;
			case 28:
				// 美拍视频直播号
				clazz = BeautyVineCardViewHolder.class;
				break;
			case 80:
				// With image mode off, type 80 renders as DummyViewHolder.
				clazz = VipIconHelper.isImageModeEnabled() ? FocusImageCardViewHolder.class : DummyViewHolder.class;
				break;
			case 170:
				// 快手视频直播号
				clazz = KuaishouThemeVideoViewHolder.class;
				break;
			case 601: //直播里面的视频
				clazz = TalkVineViewHolder.class;
				break;
			default:
				clazz = DummyViewHolder.class;
		}
		return clazz;
	}
}
