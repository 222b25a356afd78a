package com.mob.adsdk.nativ.feeds;

import com.mob.adsdk.base.DelegateChain;

import java.util.List;

/**
 * Passes the stages on to the app's listener. An error goes to the next source of the chain when
 * there is one; only the last source's error reaches the app.
 */
public class DelegateAdListener implements NativeAdListener {
    private final DelegateChain delegate;
    private final NativeAdListener listener;

    public DelegateAdListener(DelegateChain delegate, NativeAdListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(List<MobNativeAd> ads) {
        if (listener != null) {
            listener.onAdLoaded(ads);
        }
    }

    @Override
    public void onAdExposure() {
        if (listener != null) {
            listener.onAdExposure();
        }
    }

    @Override
    public void onAdError(int code, String message) {
        if (delegate.getNext() != null) {
            delegate.getNext().loadAd();
        } else if (listener != null) {
            listener.onAdError(code, message);
        }
    }
}
