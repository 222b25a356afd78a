package com.mob.adsdk.interstitial;

/** A loaded interstitial ad. */
public interface InterstitialAd {
    void setInteractionListener(InteractionListener listener);

    InteractionListener getInteractionListener();

    InterstitialAdListener getAdListener();

    /** The ad's price, or -1 when it is not known. */
    int getECPM();
}
