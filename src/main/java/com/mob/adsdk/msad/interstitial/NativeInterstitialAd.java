package com.mob.adsdk.msad.interstitial;

import com.mob.adsdk.msad.NativeAd;

/** A Mob interstitial ad on screen. */
public interface NativeInterstitialAd extends NativeAd {
    /** Told when the user taps the ad. */
    interface InteractionListener {
        void onAdClicked();
    }

    void setInteractionListener(InteractionListener listener);
}
