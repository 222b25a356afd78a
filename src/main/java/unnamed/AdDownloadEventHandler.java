package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * Shows the download state an AdDownloadEvent reports on the button of the ad's row, when the
 * event is for the card's url. The helper keeps the state in the card it is bound to; the event's
 * 101 (downloaded) is the helper's 103, whose click installs the apk.
 */
public final class AdDownloadEventHandler {

    private AdDownloadEventHandler() {
    }

    public static void handle(AdvertisementCard card, AdDownloadButtonHelper helper, AdDownloadEvent event) {
        if (card == null || helper == null || event == null || !TextUtils.equals(event.url, card.actionUrl)) {
            return;
        }
        helper.updateState(event.status == 101 ? 103 : event.status, event.progress);
    }
}
