package com.mob.adsdk.interstitial;

/** The video stages of a video interstitial ad. */
public interface InterstitialAdMediaListener {
    void onVideoLoading();

    void onVideoReady(long videoDuration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(int code, String message);
}
