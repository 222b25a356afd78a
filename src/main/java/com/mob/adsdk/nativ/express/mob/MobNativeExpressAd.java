/*
 * Presents an SDK-served NativeExpress ad through the common NativeExpressAd interface, passing
 * view access, metadata, rendering and destruction straight through to it. Both listeners are
 * installed on the underlying ad as soon as they are set. The interaction listener is wrapped so
 * that clicks also feed view info and click handling.
 */
package com.mob.adsdk.nativ.express.mob;

import android.view.View;

import com.mob.adsdk.msad.nativ.NativeExpress;
import com.mob.adsdk.nativ.express.ExpressAdInteractionListener;
import com.mob.adsdk.nativ.express.ExpressAdMediaListener;
import com.mob.adsdk.nativ.express.NativeExpressAd;

public final class MobNativeExpressAd implements NativeExpressAd {
    private NativeExpress nativeExpress;
    private ExpressAdInteractionListener interactionListener;
    private ExpressAdMediaListener mediaListener;

    public MobNativeExpressAd(NativeExpress nativeExpress) {
        this.nativeExpress = nativeExpress;
    }

    @Override
    public View getExpressAdView() {
        return nativeExpress.getAdView();
    }

    @Override
    public int getAdPatternType() {
        return nativeExpress.getAdPatternType();
    }

    @Override
    public void destroy() {
        nativeExpress.destroy();
    }

    @Override
    public String getTitle() {
        return nativeExpress.getTitle();
    }

    @Override
    public String getDesc() {
        return nativeExpress.getDesc();
    }

    @Override
    public void setInteractionListener(ExpressAdInteractionListener expressAdInteractionListener) {
        this.interactionListener = expressAdInteractionListener;
        // Each call builds a fresh MobExpressInteractionListener around the given listener, even a
        // null one, so click view info is still recorded.
        nativeExpress.setInteractionListener(new MobExpressInteractionListener(nativeExpress, interactionListener));
    }

    @Override
    public ExpressAdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    @Override
    public void setExpressAdMediaListener(ExpressAdMediaListener expressAdMediaListener) {
        this.mediaListener = expressAdMediaListener;
        nativeExpress.setExpressAdMediaListener(mediaListener);
    }

    @Override
    public ExpressAdMediaListener getExpressAdMediaListener() {
        return mediaListener;
    }

    @Override
    public int getECPM() {
        // These ads carry no eCPM, so -1 is returned for every ad.
        return -1;
    }

    @Override
    public void render() {
        nativeExpress.render();
    }
}
