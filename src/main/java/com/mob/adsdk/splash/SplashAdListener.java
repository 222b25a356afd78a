package com.mob.adsdk.splash;

import com.mob.adsdk.utils.AdListenerHelp;

/** The stages of a splash ad request; onError comes when no source has an ad. */
public interface SplashAdListener extends AdListenerHelp.CommonListener {
    void onLoaded(SplashAd ad);

    void onAdExposure();

    void onAdClosed();

    /** Milliseconds left before the splash closes by itself. */
    void onAdTick(long millisUntilFinished);
}
