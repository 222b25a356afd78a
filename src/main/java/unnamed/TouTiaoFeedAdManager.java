/*
 * Requests TouTiao feed ads and hands them out one at a time to fill placeholder cards. requestAds
 * starts a load with TouTiaoFeedAdListener. setAds replaces the queue, attaches each ad's
 * listeners and starts rendering. fillCard takes the head of the queue and converts it together
 * with the placeholder card.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.chuanshanjia.data.TouTiaoFeedAdData;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲信息流广告
 */

public class TouTiaoFeedAdManager extends TouTiaoCardConverter<TouTiaoFeedAdSlot, TouTiaoFeedAdData> {

    private static TouTiaoFeedAdManager instance;

    /**
     * A first-in, first-out queue: setAds appends ads in their given order and fillCard removes
     * index 0.
     */
    protected List<TouTiaoFeedAdData> pendingAds = new ArrayList<>();

    private TouTiaoFeedAdManager() {
    }

    public static TouTiaoFeedAdManager getInstance() {
        if (instance == null) {
            synchronized (TouTiaoFeedAdManager.class) {
                if (instance == null) {
                    instance = new TouTiaoFeedAdManager();
                }
            }
        }
        return instance;
    }

    public void requestAds(TouTiaoFeedAdSlot slot) {

        if (SplashAdState.getInstance().isSplashEnabled()){
            return;
        }

        // Turning TouTiao off also discards queued ads, so later fillCard calls fall back to the
        // optional card.
        if (!AdConfig2.getInstance().isTouTiaoEnabled()) {
            pendingAds.clear();
            return;
        }

        if (TextUtils.isEmpty(AdConfig2.getInstance().getTouTiaoFeedCodeId())){
            return;
        }

        new TouTiaoFeedAdLoader().loadAd(AdConfig2.getInstance().getTouTiaoFeedCodeId(), new TouTiaoFeedAdListener());
        // The request is reported as soon as the load starts, without waiting for its result.
        AdImpressionTracker.reportAdRequest(1, 1);
    }

    @Override
    public int getTemplate() {
        return 74;
    }

    @Override
    public String getDspName() {
        return "ChuanShanJia";
    }

    /**
     * Returns aCard.optionalAdsCard, which may be null, when the queue is empty, the head entry is
     * null or conversion fails. AdCardDispatcher adds nothing for a null result.
     */
    public AdvertisementCard fillCard(AdvertisementCard aCard) {
        AdvertisementCard card = aCard.optionalAdsCard;
        if (pendingAds == null || pendingAds.size() == 0) {
            return card;
        }

        // The ad is taken off the queue even when the conversion below fails.
        TouTiaoFeedAdData pendingAd = pendingAds.remove(0);
        if (pendingAd == null) {
            return card;
        }

        aCard.touTiaoAdData = pendingAd;
        card = convertCard(aCard, pendingAd);

        if (card == null) {
            card = aCard.optionalAdsCard;
        }
        return card;
    }

    public void setAds(List<TouTiaoFeedAdData> ads) {
        pendingAds.clear();
        if (ads == null || ads.size() == 0) {
            return;
        }
        pendingAds.addAll(ads);
        for (TouTiaoFeedAdData data : ads) {
            TTNativeExpressAd ad = data.getFeedAd();
            ad.setExpressInteractionListener(data);
            // Only ads whose interaction type is 4 also get the data object as their download
            // listener.
            if (ad.getInteractionType() == 4) {
                ad.setDownloadListener(data);
            }
            // Rendering starts after the listeners are attached, so the data object receives the
            // render callbacks.
            ad.render();
        }
    }

}
