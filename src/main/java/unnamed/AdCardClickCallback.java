/*
 * Lets an image item get a card's click handler and wrap a tap in before and after hooks.
 */
package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

public interface AdCardClickCallback {

    AdClickHandler2 getActionHandler(AdvertisementCard card);

    void onBeforeClick();

    void onAfterClick();

}
