package com.mob.adsdk.interstitial;

import com.mob.adsdk.base.DelegateChain;

/**
 * Passes the stages on to the app's listener. An error goes to the next source of the chain when
 * there is one; only the last source's error reaches the app.
 */
public class InterstitialAdListenerWrapper implements InterstitialAdListener {
    private final DelegateChain delegate;
    private final InterstitialAdListener listener;

    public InterstitialAdListenerWrapper(DelegateChain delegate, InterstitialAdListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
    }

    @Override
    public void onAdExposure() {
        if (listener != null) {
            listener.onAdExposure();
        }
    }

    @Override
    public void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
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
