/*
 * Exposes a video-live card item's card, cover and play button images, and a hook to release its
 * video.
 */
package unnamed;

import android.widget.ImageView;

import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;

public interface VideoLiveCardView<Card extends BaseVideoLiveCard>  {
    Card getCard();

    ImageView getVideoImageView();

    ImageView getPlayButton();

    void releaseVideo();
}
