package unnamed;

import android.content.Context;

import com.wellatro.ad.data.AdvertisementCard;

/**
 * Acts on an ad (reports it, opens it).
 */
public interface AdActionHandler {
    void handle(Context context);

    void onAction();

    /**
     * Opens what the ad's action names (the action and its parameters, as the splash ad gives
     * them).
     */
    void handleAction(Context context, AdvertisementCard card, String action, String actionParams);

    /**
     * A monitor URL of an ad was sent; success: it was reached and answered with success.
     */
    void onMonitorResult(String url, boolean success);
}
