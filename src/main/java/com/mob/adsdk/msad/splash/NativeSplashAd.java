package com.mob.adsdk.msad.splash;

import com.mob.adsdk.msad.NativeAd;

/** A Mob splash ad on screen. */
public interface NativeSplashAd extends NativeAd {
    /** Told when the user taps the ad or skips it. */
    interface InteractionListener {
        void onAdClicked();

        void onSkip();
    }

    void setInteractionListener(InteractionListener listener);
}
