package com.mob.adsdk.splash;

/** Told when the user taps a splash ad. */
public interface SplashInteractionListener {
    void onAdClicked();
}
