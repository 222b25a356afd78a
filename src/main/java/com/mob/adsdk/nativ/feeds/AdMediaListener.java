package com.mob.adsdk.nativ.feeds;

/** The video stages of a native video ad. */
public interface AdMediaListener {
    void onVideoLoaded();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError();
}
