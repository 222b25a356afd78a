package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * Asks the home screen to show a popup tip for an app download ad, when the event carries one.
 */
public class PopupTipsEvent {
    public AdvertisementCard tip;
}
