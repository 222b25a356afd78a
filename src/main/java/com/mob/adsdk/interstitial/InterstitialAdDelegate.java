package com.mob.adsdk.interstitial;

/** A source of interstitial ads. */
public interface InterstitialAdDelegate {
    void loadAd();

    void destroy();
}
