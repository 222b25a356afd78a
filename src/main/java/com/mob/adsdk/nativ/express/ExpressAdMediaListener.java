package com.mob.adsdk.nativ.express;

/** The video stages of a video template ad. */
public interface ExpressAdMediaListener {
    void onVideoLoaded();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(int code, String message);
}
