package com.mob.adsdk.interstitial;

/** The stages of an interstitial ad request. */
public interface InterstitialAdListener {
    void onAdLoaded(InterstitialAd ad);

    void onAdExposure();

    void onAdClosed();

    void onAdError(int code, String message);
}
