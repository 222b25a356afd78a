/*
 * Event carrying one VideoLiveCard, fixed at construction and read through getCard.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

public class VideoLiveCardEvent implements IBaseEvent {
    public VideoLiveCard getCard() {
        return card;
    }

    private final VideoLiveCard card;

    public VideoLiveCardEvent(VideoLiveCard card) {
        this.card = card;
    }
}
