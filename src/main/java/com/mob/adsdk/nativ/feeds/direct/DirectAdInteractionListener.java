/*
 * Wraps the caller's click listener for a self-served native ad. On each click it records view
 * information into the slot's upload log map when a slot exists, notifies the caller if there is
 * one, and then passes the ad data to the shared click handler.
 */
package com.mob.adsdk.nativ.feeds.direct;

import com.mob.adsdk.msad.nativ.NativeAdData;
import com.mob.adsdk.msad.nativ.NativeAdInteractionListener;
import com.mob.adsdk.nativ.feeds.AdInteractionListener;
import com.mob.adsdk.service.AdClickHandler;
import com.mob.adsdk.utils.ViewUtils;

/**
 * 类描述：NativeAdInteractionListener包装类
 */
public final class DirectAdInteractionListener implements NativeAdInteractionListener {

    private AdInteractionListener listener;
    private NativeAdData nativeAdData;

    public DirectAdInteractionListener(NativeAdData nativeAdData, AdInteractionListener listener) {
        this.nativeAdData = nativeAdData;
        this.listener = listener;
    }

    @Override
    public final void onAdClicked() {
        // Without an ad slot there is no log map to fill, so view collection is skipped, but the
        // caller and the click handler still run.
        if (nativeAdData.getAdSlot() != null) {
            ViewUtils.collectViewInfo(nativeAdData.getAdView(), nativeAdData.getAdSlot().getUp_log_map());
        }
        if (listener != null) {
            listener.onAdClicked();
        }
        AdClickHandler.handleClick(nativeAdData);
    }

}
