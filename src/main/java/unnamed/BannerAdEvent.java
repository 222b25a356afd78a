package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.event.IBaseAdEvent;

/**
 * A banner ad arrived for the channel lists.
 */
public class BannerAdEvent implements IBaseAdEvent {
    public final AdvertisementCard ad;

    public BannerAdEvent(AdvertisementCard ad) {
        this.ad = ad;
    }
}
