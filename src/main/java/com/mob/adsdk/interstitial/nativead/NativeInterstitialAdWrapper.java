/*
 * Adapts a NativeInterstitialAd to the InterstitialAd interface handed to callers. Setting an
 * interaction listener both stores it and installs a NativeInteractionListener on the native ad,
 * so clicks are still recorded and handled when the caller passes null.
 */
package com.mob.adsdk.interstitial.nativead;

import com.mob.adsdk.interstitial.InteractionListener;
import com.mob.adsdk.interstitial.InterstitialAd;
import com.mob.adsdk.interstitial.InterstitialAdListener;
import com.mob.adsdk.msad.interstitial.NativeInterstitialAd;

public final class NativeInterstitialAdWrapper implements InterstitialAd {

    private InterstitialAdListener adListener;
    private InteractionListener interactionListener;
    private NativeInterstitialAd nativeAd;

    public NativeInterstitialAdWrapper(NativeInterstitialAd nativeAd,
            InterstitialAdListener adListener) {
        this.nativeAd = nativeAd;
        this.adListener = adListener;
    }

    @Override
    public final void setInteractionListener(InteractionListener listener) {
        this.interactionListener = listener;
        // A new NativeInteractionListener replaces any earlier one on each call.
        this.nativeAd.setInteractionListener(
                new NativeInteractionListener(nativeAd, listener));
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
        // Always -1 for this ad type.
        return -1;
    }
}
