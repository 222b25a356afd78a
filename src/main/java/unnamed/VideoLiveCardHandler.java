/*
 * Presents a video live card and hands playback to its own VideoLiveCardAction. bind copies the
 * host's adapter, context and refresh data into that action. onPlay then opens the card at its own
 * play position.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

public class VideoLiveCardHandler extends ContentCardPresenter<VideoLiveCard> {
    private VideoLiveCardAction cardAction = VideoLiveCardAction.newInstance();
    private VideoLiveCardView viewHolder;

    public void onPlay(VideoLiveCard card) {
        // setViewHolder must be called first, because playVideoAt reads the view's image view.
        cardAction.playVideoAt((BaseVideoLiveCard) card, viewHolder, card.getPlayPosition(), false);
    }

    public void setViewHolder(VideoLiveCardView viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void bind(AdCardPresenter host) {
        super.bind(host);
        cardAction.adapter = (NewsAdapter) host.host;
        cardAction.context = host.context;
        cardAction.refreshData = host.refreshData;
    }
}
