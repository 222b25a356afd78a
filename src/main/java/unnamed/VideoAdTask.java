package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the ad played before a video. The ad a card got is kept for the process, so opening the
 * video again needs no request.
 */
public class VideoAdTask extends ContentAdTask {
    private static final Map<String, AdvertisementCard> CACHE = new HashMap<>();
    private String cardId;

    public VideoAdTask(TaskCallback callback) {
        super(callback);
    }

    @Override
    public void setCardId(String cardId) {
        super.setCardId(cardId);
        this.cardId = cardId;
    }

    /**
     * Whether a video ad of the card is kept from an earlier request.
     */
    public static boolean isCached(String cardId) {
        synchronized (CACHE) {
            return CACHE.containsKey(cardId);
        }
    }

    @Override
    public AdvertisementCard getAd(int type) {
        AdvertisementCard ad = super.getAd(type);
        synchronized (CACHE) {
            if (ad != null && cardId != null) {
                CACHE.put(cardId, ad);
            } else if (ad == null && cardId != null) {
                ad = CACHE.get(cardId);
            }
        }
        return ad;
    }
}
