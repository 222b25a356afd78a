/*
 * Handles taps on a rendered splash ad: a click first records view info from the loader's
 * container into the ad slot's upload log map, then notifies the caller's listener if one is set,
 * and finally passes the ad to AdClickHandler to open it.
 */
package com.mob.adsdk.splash.impl;

import com.mob.adsdk.msad.splash.NativeSplashAd;
import com.mob.adsdk.service.AdClickHandler;
import com.mob.adsdk.splash.SplashInteractionListener;
import com.mob.adsdk.utils.ViewUtils;

/**
 *    开屏广告数据交互，向开发者提供交互事件
 */
public final class SplashInteractionHandler implements NativeSplashAd.InteractionListener {
    private SplashInteractionListener listener;
    private NativeSplashAd ad;
    private SplashAdLoader loader;

    public SplashInteractionHandler(SplashAdLoader loader, NativeSplashAd ad, SplashInteractionListener listener) {
        this.loader = loader;
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        if (loader != null) {
            ViewUtils.collectViewInfo(loader.getContainer(), ad.getAdSlot().getUp_log_map());
        }
        if (listener != null) {
            listener.onAdClicked();
        }
        // 广告打开
        AdClickHandler.handleClick(ad);
    }

    @Override
    public void onSkip() {

    }
}
