package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

/** What a tap on an ad card does: it is recorded, then the ad opens through its presenter. */
public interface AdCardActions {
    void trackClick();

    void handleClick();

    AdPresenter getPresenter(AdvertisementCard ad);
}
