package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * Tells the player which ad card the video it was just asked to play belongs to.
 */
public class VideoCardEvent {
    public final AdvertisementCard card;

    public VideoCardEvent(AdvertisementCard card) {
        this.card = card;
    }
}
