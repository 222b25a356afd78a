package unnamed;

import android.content.Context;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.Ad360Data;

import java.util.UUID;

/**
 * Click handler for ad type 3 (360). data is the card's Ad360Data with this click's touch data.
 */
public class Ad360ClickHandler implements AdClickHandler {
    private final Context context;
    private final AdvertisementCard card;
    private final Ad360Data data;
    private final AdClickHandler2 downloadHelper;

    public Ad360ClickHandler(Context context, AdvertisementCard card, Ad360Data data) {
        this.context = context;
        this.card = card;
        this.data = data;
        downloadHelper = AdClickHandler2.create(card);
    }

    /**
     * The click is tracked even when nothing can be downloaded, and false is returned then.
     */
    @Override
    public boolean handleClick() {
        AdImpressionTracker.trackClick(card, true, UUID.randomUUID().toString());
        if (downloadHelper.canDownload(context)) {
            AdTracker2.create(card).trackUrl(card.getClickUrl());
            return true;
        }
        return false;
    }
}
