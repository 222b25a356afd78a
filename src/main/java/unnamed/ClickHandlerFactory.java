/*
 * Builds the click handler for a card. It first refreshes card.thirdAdData from the touch
 * parameters, so the handler and any tracker created later read the same data. Type 1 and type 3
 * cards get handlers cast to their own data subtype; the rest get a generic handler.
 */
package unnamed;

import android.content.Context;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.Ad360Data;
import com.wellatro.ad.thirdad.TencentAdData;
import com.wellatro.ad.thirdad.ThirdAdData;

public class ClickHandlerFactory {
    public static AdClickHandler createClickHandler(Context context, AdvertisementCard card, TouchParams params) {
        ThirdAdData data = ThirdAdDataFactory.createThirdAdData(card, params);
        card.thirdAdData = data;
        if (ThirdAdData.getAdType(card) == 1) {
            return new TencentAdClickHandler(context, card, (TencentAdData) data);
        } else if (ThirdAdData.getAdType(card) == 3){
            return new Ad360ClickHandler(context, card, (Ad360Data) data);
        } else {
            return new GenericAdClickHandler(context, card);
        }
    }
}
