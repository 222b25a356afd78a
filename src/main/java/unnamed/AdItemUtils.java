package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;

/** Questions about an ad that the card views ask. */
public final class AdItemUtils {
    private AdItemUtils() {
    }

    /** Ads bought through Tencent (third-party type 1) show Tencent's logo. */
    public static boolean hasLogo(AdvertisementCard card) {
        return card != null && card.getThirdAdType() == 1;
    }

    public static boolean hasClickUrl(AdvertisementCard card) {
        return card != null && !TextUtils.isEmpty(card.getClickUrl());
    }
}
