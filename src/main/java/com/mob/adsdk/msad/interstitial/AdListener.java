package com.mob.adsdk.msad.interstitial;

/** The stages of a Mob interstitial ad shown by InterstitialAdLoader. */
public interface AdListener {
    void onLoaded(NativeInterstitialAd ad);

    void onADExposure();

    void onADClosed();

    void onAdError(int code, String message);
}
