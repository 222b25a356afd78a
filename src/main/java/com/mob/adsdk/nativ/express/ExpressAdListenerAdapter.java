package com.mob.adsdk.nativ.express;

import com.mob.adsdk.base.DelegateChain;

/**
 * Passes the stages on to the app's listener. An error goes to the next source of the chain when
 * there is one; only the last source's error reaches the app.
 */
public class ExpressAdListenerAdapter implements NativeExpressAdListener {
    private final DelegateChain delegate;
    private final NativeExpressAdListener listener;

    public ExpressAdListenerAdapter(DelegateChain delegate, NativeExpressAdListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(NativeExpressAd ad) {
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
    public void onAdError(int code, String message) {
        if (delegate.getNext() != null) {
            delegate.getNext().loadAd();
        } else if (listener != null) {
            listener.onAdError(code, message);
        }
    }

    @Override
    public void onAdClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onRenderFail() {
        if (listener != null) {
            listener.onRenderFail();
        }
    }

    @Override
    public void onRenderSuccess() {
        if (listener != null) {
            listener.onRenderSuccess();
        }
    }
}
