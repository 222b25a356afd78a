package com.mob.adsdk.splash;

import android.view.View;

/** A splash ad on screen. */
public interface SplashAd {
    View getAdView();

    void setInteractionListener(SplashInteractionListener listener);

    SplashInteractionListener getInteractionListener();
}
