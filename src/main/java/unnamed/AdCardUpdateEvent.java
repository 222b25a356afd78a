package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.event.IBaseAdEvent;

/** An ad's content changed (such as its background image arriving): its views redraw. */
public class AdCardUpdateEvent implements IBaseAdEvent {
    public final AdvertisementCard card;

    public AdCardUpdateEvent(AdvertisementCard card) {
        this.card = card;
    }
}
