package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * The ad the video player shows over or after a video (the player's ad layer). It is given to the
 * player and to its presenter, and bound to the ad card of the page.
 */
public class AdView {
    private AdvertisementCard ad;

    public AdView(AdvertisementCard ad) {
        this.ad = ad;
    }

    public void bind(AdvertisementCard ad) {
        this.ad = ad;
    }
}
