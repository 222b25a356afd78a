package com.mob.adsdk.nativ.express;

/** A source of template ads. */
public interface NativeExpressAdDelegate {
    void loadAd();
}
