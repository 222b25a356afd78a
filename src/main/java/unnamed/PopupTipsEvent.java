package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * A channel of the home page may show a floating ad now: the channel page shows it, and the home
 * screen shows a popup tip for an app download ad, when the event carries one.
 */
public class PopupTipsEvent extends FloatingAdEvent {
    public AdvertisementCard tip;
}
