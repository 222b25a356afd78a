/*
 * Loads one Youzu native express ad at a time through the Mob SDK and lets fillCard turn it into a
 * feed card. loadAd checks the activity, the splash flag, the config and a global preference,
 * makes sure the Mob SDK is started, clears the previous ad and starts a loader with this object
 * as its listener. The SDK callbacks then set or clear pendingAd. Exposure, close and render
 * events go to whichever ad is pending when they arrive, while each load's click listener stays
 * tied to its own ad data.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.mob.adsdk.nativ.express.ExpressAdInteractionListener;
import com.mob.adsdk.nativ.express.ExpressAdPadding;
import com.mob.adsdk.nativ.express.MobADSize;
import com.mob.adsdk.nativ.express.NativeExpressAd;
import com.mob.adsdk.nativ.express.NativeExpressAdListener;
import com.mob.adsdk.nativ.express.NativeExpressAdLoader;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.youzu.data.YouzuFeedAdData;

public class YouzuFeedAdManager extends TouTiaoCardConverter<ActivityAdContext, YouzuFeedAdData> implements NativeExpressAdListener {
    /**
     * When true, SDK callbacks also show a toast through logCallback.
     */
    public static boolean debugEnabled;
    private static YouzuFeedAdManager instance;
    /**
     * The last loaded ad. It is null before the first load, from the moment a load starts, and
     * after a load error.
     */
    private YouzuFeedAdData pendingAd;

    public static YouzuFeedAdManager getInstance() {
        if (instance == null) {
            synchronized (YouzuFeedAdManager.class) {
                if (instance == null) {
                    instance = new YouzuFeedAdManager();
                }
            }
        }
        return instance;
    }

    @Override
    public int getTemplate() {
        return 75;
    }

    @Override
    public String getDspName() {
        return "YouZu";
    }

    /**
     * Any failed precondition returns silently and leaves the old pending ad in place; only a call
     * that passes every check clears it.
     */
    public void loadAd(ActivityAdContext activityAdContext) {
        if (activityAdContext == null || activityAdContext.getActivity() == null) {
            return;
        }

        if (SplashAdState.getInstance().isSplashEnabled()) {
            return;
        }

        if (!AdConfig2.getInstance().isYouzuEnabled()) {
            return;
        }

        if (TextUtils.isEmpty(AdConfig2.getInstance().getYouzuAdId())) {
            return;
        }

        if (!GlobalPrefs.getInstance().isEnableYozuuAd()) {
            return;
        }

        MobSdkInitializer.getInstance().initMobSdk(activityAdContext.getActivity());
        // Cleared before the request, so fillCard falls back to the optional card until onAdLoaded
        // arrives.
        pendingAd = null;
        MobADSize adSize = new MobADSize(-1, -2);

        new NativeExpressAdLoader(activityAdContext.getActivity(), adSize,
            new ExpressAdPadding(15), AdConfig2.getInstance().getYouzuAdId(), this)
            .loadAd();

        AdImpressionTracker.reportAdRequest(2, 1);
    }

    /**
     * Unlike the TouTiao manager, this does not clear the pending ad, so repeated calls reuse the
     * same ad until the next load replaces it. A fill is reported only when conversion succeeds.
     */
    public AdvertisementCard fillCard(AdvertisementCard aCard) {

        AdvertisementCard card = aCard.optionalAdsCard;
        if (pendingAd == null) {
            return card;
        }

        // Reads the field once, so the rest of the method works on a single value.
        YouzuFeedAdData pendingAd = this.pendingAd;
        if (pendingAd == null) {
            return card;
        }

        aCard.touTiaoAdData = pendingAd;
        card = convertCard(aCard, pendingAd);

        // A null conversion falls back to the optional card without reporting a fill.
        if (card != null) {
            reportFilled(card);
        } else {
            card = aCard.optionalAdsCard;
        }

        return card;
    }

    private void reportFilled(AdvertisementCard card) {
        AdImpressionTracker.reportAdFilled(card);
    }

    /**
     * Both branches simply assign the argument, so a null clears the pending ad.
     */
    public void setPendingAd(YouzuFeedAdData ad) {
        if (ad == null) {
            pendingAd = null;
            return;
        }
        pendingAd = ad;
    }

    /**
     * Replaces the pending ad on every load. The click listener notifies the ad data created for
     * this load, even after it is no longer pending.
     */
    @Override
    public void onAdLoaded(NativeExpressAd ad) {
        final YouzuFeedAdData loadedAd = YouzuFeedAdData.fromFeedAd(ad);
        setPendingAd(loadedAd);

        AdImpressionTracker.reportAdResponse(2,
            1,
            20000);

        // The click is reported even when fromFeedAd returned null; only the forwarding to the ad
        // data is skipped.
        ad.setInteractionListener(new ExpressAdInteractionListener() {
            @Override
            public void onAdClicked() {
                logCallback("SDK点击回调");
                AdImpressionTracker.reportAdClick(2, 1);
                if (loadedAd != null) {
                    loadedAd.onAdClicked();
                }
            }
        });
    }

    /**
     * Shows a toast only when debugEnabled is set; otherwise the callback name is dropped.
     */
    private void logCallback(String content) {
        if (debugEnabled) {
            ToastUtil2.show(content, true);
        }
    }

    /**
     * Forwards to the ad pending right now, not to a particular load. With no pending ad, only the
     * report is made.
     */
    @Override
    public void onAdExposure() {
        if (pendingAd != null) {
            pendingAd.onAdExposure();
        }
        logCallback("SDK曝光回调");
        AdImpressionTracker.reportAdExposure(2, 1);
    }

    /**
     * Clears the pending ad so fillCard falls back, and reports the SDK error code as the response
     * value.
     */
    @Override
    public void onAdError(int i, String s) {
        Log.d("YouzuFeedAdDataManager", "onError: 没有加载到广告,code:" + i + " msg : " + s);
        setPendingAd((YouzuFeedAdData) null);
        AdImpressionTracker.reportAdResponse(2, 1, i);
    }

    /**
     * Close, render failure and render success are each passed only to the current pending ad, if
     * there is one.
     */
    @Override
    public void onAdClosed() {
        if (pendingAd != null) {
            pendingAd.onAdClosed();
        }
    }

    @Override
    public void onRenderFail() {
        if (pendingAd != null) {
            pendingAd.onRenderFail();
        }
    }

    @Override
    public void onRenderSuccess() {
        if (pendingAd != null) {
            pendingAd.onRenderSuccess();
        }
    }

    public YouzuFeedAdData getPendingAd() {
        return pendingAd;
    }
}
