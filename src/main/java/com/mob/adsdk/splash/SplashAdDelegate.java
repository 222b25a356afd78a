package com.mob.adsdk.splash;

/** A source of splash ads. */
public interface SplashAdDelegate {
    /** Requests an ad and shows it in the container. */
    void loadAd();

    /** Requests an ad only to cache its material for a later splash. */
    void preLoad();
}
