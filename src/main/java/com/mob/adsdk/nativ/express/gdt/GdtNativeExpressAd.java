/*
 * Wraps one GDT NativeExpressADView behind the SDK's NativeExpressAd interface, and the view
 * itself is what the caller adds to a layout. Title, description, pattern type and eCPM are read
 * from the view's bound ad data on each call rather than cached. The interaction listener is only
 * stored here. The media listener is also bridged into the view when the ad is a video.
 */
package com.mob.adsdk.nativ.express.gdt;

import android.view.View;

import com.mob.adsdk.nativ.express.ExpressAdInteractionListener;
import com.mob.adsdk.nativ.express.ExpressAdMediaListener;
import com.mob.adsdk.nativ.express.NativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;

public final class GdtNativeExpressAd implements NativeExpressAd {
    private NativeExpressADView adView;
    private ExpressAdInteractionListener interactionListener;
    private ExpressAdMediaListener mediaListener;

    public GdtNativeExpressAd(NativeExpressADView adView) {
        this.adView = adView;
    }

    @Override
    public View getExpressAdView() {
        return adView;
    }

    @Override
    public int getAdPatternType() {
        return adView.getBoundData().getAdPatternType();
    }

    @Override
    public void destroy() {
        adView.destroy();
    }

    @Override
    public String getTitle() {
        return adView.getBoundData().getTitle();
    }

    @Override
    public String getDesc() {
        return adView.getBoundData().getDesc();
    }

    @Override
    public void setInteractionListener(ExpressAdInteractionListener expressAdInteractionListener) {
        // Only held here; GdtNativeExpressAdListener.onADClicked reads it back through the getter
        // to notify the caller of clicks.
        this.interactionListener = expressAdInteractionListener;
    }

    @Override
    public ExpressAdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    @Override
    public void setExpressAdMediaListener(ExpressAdMediaListener expressAdMediaListener) {
        // Stored even for non-video ads, so the getter returns it although the view was never
        // given a bridge to call it.
        this.mediaListener = expressAdMediaListener;
        // Media callbacks only apply to video ads
        if (adView.getBoundData().getAdPatternType() == 2) {
            adView.setMediaListener(new GdtExpressMediaListener(mediaListener));
        }
    }

    @Override
    public ExpressAdMediaListener getExpressAdMediaListener() {
        return mediaListener;
    }

    @Override
    public int getECPM() {
        return adView.getBoundData().getECPM();
    }

    @Override
    public void render() {
        adView.render();
    }
}
