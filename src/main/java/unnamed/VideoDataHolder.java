package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.presenter.VideoPresenterFactory;

import java.util.List;

/**
 * What the video on top of an article page plays: its card, the related videos that follow it and
 * the ad that goes with it, and the player (kind and view) that shows it.
 */
public interface VideoDataHolder {

    /** Makes the player ready before it is bound to the page. */
    void prepare();

    VideoPresenterFactory.VIDEO_TYPE getPresenterType();

    /** The player's view, or null while it has none. */
    Object getPresenterView();

    /** Whether the page uses the second style of the player. */
    boolean isV2Style();

    List<Card> getRelatedCards();

    void setCard(Card card);

    void setAdvertisement(AdvertisementCard advertisement);
}
