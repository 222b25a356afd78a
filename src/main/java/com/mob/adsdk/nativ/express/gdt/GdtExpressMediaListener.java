/*
 * Adapts the video callbacks of a GDT native express view to the SDK's own ExpressAdMediaListener,
 * so callers get one media interface whichever network served the ad. Init, cached and video-page
 * open/close events are dropped. The other events are forwarded one-to-one, and the error object
 * is split into its code and message.
 */
package com.mob.adsdk.nativ.express.gdt;

import com.mob.adsdk.nativ.express.ExpressAdMediaListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

public final class GdtExpressMediaListener implements NativeExpressMediaListener {
    /**
     * Must be non-null, because each forwarding method calls it without a check.
     */
    private ExpressAdMediaListener listener;

    public GdtExpressMediaListener(ExpressAdMediaListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoInit(NativeExpressADView adView) {

    }

    @Override
    public void onVideoLoading(NativeExpressADView adView) {
        listener.onVideoLoaded();
    }

    @Override
    public void onVideoCached(NativeExpressADView adView) {

    }

    @Override
    public void onVideoReady(NativeExpressADView adView, long duration) {
        // The duration from the ready callback is not passed on; readiness reaches the caller as
        // onVideoResume.
        listener.onVideoResume();
    }

    @Override
    public void onVideoStart(NativeExpressADView adView) {
        listener.onVideoStart();
    }

    @Override
    public void onVideoPause(NativeExpressADView adView) {
        listener.onVideoPause();
    }

    @Override
    public void onVideoComplete(NativeExpressADView adView) {
        listener.onVideoCompleted();
    }

    @Override
    public void onVideoError(NativeExpressADView adView, AdError adError) {
        listener.onVideoError(adError.getErrorCode(), adError.getErrorMsg());
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView adView) {

    }

    @Override
    public void onVideoPageClose(NativeExpressADView adView) {

    }
}
