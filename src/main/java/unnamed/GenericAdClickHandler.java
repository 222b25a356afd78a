/*
 * Handles clicks on cards without a type-specific handler. It records the click with a fresh
 * random id, fires the card's click URL only when the download helper allows downloading, and
 * reports whether it did.
 */
package unnamed;

import android.content.Context;

import com.wellatro.ad.data.AdvertisementCard;

import java.util.UUID;

public class GenericAdClickHandler implements AdClickHandler{
    private Context context;
    private AdvertisementCard card;
    private AdClickHandler2 downloadHelper;

    public GenericAdClickHandler(Context context, AdvertisementCard card) {
        this.context = context;
        this.card = card;
        downloadHelper = getDownloadHelper(card);
    }

    /**
     * Creates the helper on first use and afterwards refreshes the existing one with the given
     * card instead of replacing it.
     */
    public AdClickHandler2 getDownloadHelper(AdvertisementCard card) {
        if (downloadHelper == null) {
            downloadHelper = AdClickHandler2.create(card);
        } else {
            downloadHelper.update(card);
        }

        return downloadHelper;
    }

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
