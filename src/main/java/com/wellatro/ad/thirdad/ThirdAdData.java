package com.wellatro.ad.thirdad;

import com.wellatro.ad.data.AdvertisementCard;

import java.io.Serializable;

/**
 * Data a third-party ad buyer needs back from the client (touch positions, video play state).
 * Subclasses hold each buyer's own data.
 */
public class ThirdAdData implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The card's third-party type: 0 for the app's own ads, 1 for Tencent, 3 for 360.
     */
    public static int getAdType(AdvertisementCard card) {
        return card == null ? 0 : card.getThirdAdType();
    }

    public static boolean isThirdAd(AdvertisementCard card) {
        return getAdType(card) != 0;
    }
}
