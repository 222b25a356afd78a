package com.mob.adsdk.interstitial;

/** Told when the user taps a shown interstitial ad. */
public interface InteractionListener {
    void onAdClicked();
}
