package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * The monitor tracker of 360 ads (ad type 3): their monitor URLs are sent as the base tracker
 * sends them.
 */
public class Ad360Tracker extends AdTracker2 {

    public Ad360Tracker(@NonNull AdvertisementCard card) {
        super(card);
    }
}
