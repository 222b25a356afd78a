package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * The floating ad of the app (the one AdCardManager picks, or the red packet the app-open answer
 * brings), and whether the floating audio player is on screen, which the floating ad keeps clear
 * of.
 */
public class FloatingAdHolder {

    private static final FloatingAdHolder instance = new FloatingAdHolder();

    private AdvertisementCard currentCard;
    private boolean fromCache;
    private boolean audioPlayerVisible;

    public static FloatingAdHolder getInstance() {
        return instance;
    }

    /** The floating ad to show; fromCache tells it came from the cached cards. */
    public synchronized void setCurrentCard(AdvertisementCard card, boolean fromCache) {
        currentCard = card;
        this.fromCache = fromCache;
    }

    /** Shows the card (the app-open red packet) as the floating ad. */
    public synchronized void setRedPacket(AdvertisementCard card) {
        setCurrentCard(card, false);
    }

    public synchronized void setAudioPlayerVisible(boolean visible) {
        audioPlayerVisible = visible;
    }
}
