package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * Posted sticky by the splash screen when its ad is clicked, so the home screen opens the ad's
 * action once it is up.
 */
public class AdActionEvent {
    public final AdvertisementCard payload;
    public final String tag;
    public final String key;

    public AdActionEvent(AdvertisementCard payload, String tag, String key) {
        this.payload = payload;
        this.tag = tag;
        this.key = key;
    }
}
