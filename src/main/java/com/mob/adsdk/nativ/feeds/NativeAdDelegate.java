package com.mob.adsdk.nativ.feeds;

/** A source of native ads. */
public interface NativeAdDelegate {
    void loadAd();
}
