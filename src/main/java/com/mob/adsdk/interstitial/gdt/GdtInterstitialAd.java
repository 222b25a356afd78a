/*
 * Holds what a loaded ad exposes to the caller: the load listener and the eCPM captured when the
 * ad arrived, plus an interaction listener the caller may attach later, which
 * GdtInterstitialListener reads on each click.
 */
package com.mob.adsdk.interstitial.gdt;

import com.mob.adsdk.interstitial.InteractionListener;
import com.mob.adsdk.interstitial.InterstitialAd;
import com.mob.adsdk.interstitial.InterstitialAdListener;

public final class GdtInterstitialAd implements InterstitialAd {

    private InterstitialAdListener adListener;
    private InteractionListener interactionListener;
    /**
     * Fixed at construction; GdtInterstitialListener passes the value read from the delegate on
     * receipt, so later changes on the SDK side are not reflected here.
     */
    private int ecpm;

    public GdtInterstitialAd(InterstitialAdListener adListener, int ecpm) {
        this.adListener = adListener;
        this.ecpm = ecpm;
    }

    @Override
    public final void setInteractionListener(
            InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public final InteractionListener getInteractionListener() {
        return interactionListener;
    }

    @Override
    public final InterstitialAdListener getAdListener() {
        return adListener;
    }

    @Override
    public final int getECPM() {
        return ecpm;
    }
}
