/*
 * Handles a click on a native interstitial ad: records view info into the ad slot's log map,
 * notifies the caller's listener if one was given, then passes the ad to AdClickHandler.
 */
package com.mob.adsdk.interstitial.nativead;

import com.mob.adsdk.interstitial.InteractionListener;
import com.mob.adsdk.msad.interstitial.NativeInterstitialAd;
import com.mob.adsdk.service.AdClickHandler;
import com.mob.adsdk.utils.ViewUtils;

public final class NativeInteractionListener implements NativeInterstitialAd.InteractionListener {
    private NativeInterstitialAd nativeAd;
    private InteractionListener listener;

    public NativeInteractionListener(NativeInterstitialAd nativeAd, InteractionListener listener) {
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    @Override
    public final void onAdClicked() {
        // Collected before notifying and handling, so the slot's log map already holds the view
        // info when the click is processed.
        ViewUtils.collectViewInfo(nativeAd.getAdView(), nativeAd.getAdSlot().getUp_log_map());
        if (listener != null) {
            listener.onAdClicked();
        }
        //广告行为上报
        AdClickHandler.handleClick(nativeAd);
    }
}
