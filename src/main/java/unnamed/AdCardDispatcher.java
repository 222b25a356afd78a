package unnamed;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;

import java.util.List;

public class AdCardDispatcher {
    /**
     * sdkType 1 goes to TouTiao and 2 to Youzu; any other card is added unchanged. A null result,
     * or an ad the user dismissed, is neither added nor reported as shown.
     */
    public static void addCardToList(List<Card> list, AdvertisementCard card) {
        if (!FloatingAdManager.getInstance().canRestoreAd(card.getAid())) {
            return;
        }
        AdvertisementCard filledCard = card;
        int sdkType = card.getSdkType();
        if (sdkType == 1) {
            filledCard = TouTiaoFeedAdManager.getInstance().fillCard(card);
        } else if (sdkType == 2) {
            filledCard = YouzuFeedAdManager.getInstance().fillCard(card);
        }

        if (filledCard != null) {
            list.add(filledCard);
            //打点:实际展示
            AdImpressionTracker.reportAdShown(filledCard);
        }
    }
}
