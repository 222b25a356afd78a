package com.mob.adsdk.nativ.express;

/** The stages of a template ad request. */
public interface NativeExpressAdListener {
    void onAdLoaded(NativeExpressAd ad);

    void onAdExposure();

    void onAdError(int code, String message);

    void onAdClosed();

    void onRenderFail();

    void onRenderSuccess();
}
