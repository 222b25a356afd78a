package com.mob.adsdk.msad.splash;

/** The stages of a Mob splash ad shown by SplashLayout. */
public interface AdListener {
    void onLoaded(NativeSplashAd ad);

    void onADExposure();

    void onADClosed();

    void onVideoStart(NativeSplashAd ad);

    void onVideoComplete(NativeSplashAd ad);

    void onAdTick(long millisUntilFinished);

    void onAdError(int code, String message);
}
