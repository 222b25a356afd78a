package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * Asks the home screen to open the game list, logging in first when needed. The card is the ad
 * that led there, or null.
 */
public class LoginStateEvent {
    public final AdvertisementCard card;

    public LoginStateEvent(AdvertisementCard card) {
        this.card = card;
    }
}
