/*
 * Forwards the SDK's interstitial media events to the caller's InterstitialAdMediaListener;
 * GdtInterstitialDelegate.show attaches it only for ads of pattern type 2. Each forwarded event is
 * dropped when no media listener was given, and init, video-page open and video-page close have no
 * counterpart and are ignored.
 */
package com.mob.adsdk.interstitial.gdt;

import com.mob.adsdk.interstitial.InterstitialAdMediaListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

public final class GdtMediaListener
        implements UnifiedInterstitialMediaListener {

    private InterstitialAdMediaListener mediaListener;

    public GdtMediaListener(InterstitialAdMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    public final void onVideoInit() {
    }

    @Override
    public final void onVideoLoading() {
        if (mediaListener != null) {
            mediaListener.onVideoLoading();
        }
    }

    @Override
    public final void onVideoReady(long videoDuration) {
        if (mediaListener != null) {
            // The duration passes through unchanged, in whatever unit the SDK reports it.
            mediaListener.onVideoReady(videoDuration);
        }
    }

    @Override
    public final void onVideoStart() {
        if (mediaListener != null) {
            mediaListener.onVideoStart();
        }
    }

    @Override
    public final void onVideoPause() {
        if (mediaListener != null) {
            mediaListener.onVideoPause();
        }
    }

    @Override
    public final void onVideoComplete() {
        if (mediaListener != null) {
            mediaListener.onVideoComplete();
        }
    }

    @Override
    public final void onVideoError(AdError error) {
        // The SDK's AdError is split into code and message to match the caller's interface.
        if (mediaListener != null) {
            mediaListener
                    .onVideoError(error.getErrorCode(), error.getErrorMsg());
        }
    }

    @Override
    public final void onVideoPageOpen() {
    }

    @Override
    public final void onVideoPageClose() {
    }
}
