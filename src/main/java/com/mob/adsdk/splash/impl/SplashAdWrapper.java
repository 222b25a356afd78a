/*
 * Exposes a loaded native splash ad to the caller as a SplashAd: the view comes from the native
 * ad, and setting an interaction listener wraps it in a SplashInteractionHandler tied to the
 * loader before installing it on the native ad.
 */
package com.mob.adsdk.splash.impl;

import android.view.View;

import com.mob.adsdk.msad.splash.NativeSplashAd;
import com.mob.adsdk.splash.SplashAd;
import com.mob.adsdk.splash.SplashInteractionListener;

/**
 *    抽象SDK广告数据，向开发者提供一个SDK广告对象
 */
public final class SplashAdWrapper implements SplashAd {
    private NativeSplashAd ad;
    private SplashAdLoader loader;
    private SplashInteractionListener interactionListener;

    public SplashAdWrapper(SplashAdLoader loader, NativeSplashAd ad) {
        this.ad = ad;
        this.loader = loader;
    }

    @Override
    public final View getAdView() {
        return ad.getAdView();
    }

    @Override
    public final void setInteractionListener(SplashInteractionListener interactionListener) {
        // Kept so getInteractionListener returns the caller's own listener rather than the
        // wrapping handler.
        this.interactionListener = interactionListener;
        ad.setInteractionListener(new SplashInteractionHandler(loader, ad, interactionListener));
    }

    @Override
    public final SplashInteractionListener getInteractionListener() {
        return interactionListener;
    }
}
