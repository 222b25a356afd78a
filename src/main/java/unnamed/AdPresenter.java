package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * Opens the ad of a card view: a given click URL in the ad web page, or the ad's default target
 * (its app, its download or its landing page).
 */
public class AdPresenter {
    private AdvertisementCard card;

    private AdPresenter(AdvertisementCard card) {
        this.card = card;
    }

    public static AdPresenter create(AdvertisementCard card) {
        return new AdPresenter(card);
    }

    /** Points the presenter at another ad. */
    public void updateItem(AdvertisementCard card) {
        this.card = card;
    }

    /** Opens url in the ad web page; an empty url opens the default target. */
    public void open(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            openDefault(context);
            return;
        }
        Router.getInstance().build("/m/adwebview")
                .withParam("ad_card", card)
                .withParam("url", url)
                .withParam("cid", System.currentTimeMillis())
                .navigate();
    }

    public void openDefault(Context context) {
        if (card != null) {
            AdClickHandler2.from(card).handleClick(context);
        }
    }

    /**
     * A sign-up form of the ad was filled in: the submit is recorded for the ad (the name and
     * phone are not), and the ad opens.
     */
    public void submit(String name, String phone, Context context) {
        AdImpressionTracker.trackEvent(card, "form_submit");
        openDefault(context);
    }

    /** Lets the ad go. */
    public void release() {
        card = null;
    }
}
