package com.mob.adsdk.msad.nativ;

/** The stages of a MediaViewAD itself (rather than of its video). */
public interface MediaViewListener {
    void onMediaViewPrepared();

    /** The view is on screen and ready for the ad's video. */
    void onMediaViewADLoad(MediaViewAD mediaViewAD);

    void onMediaViewWaiting();

    void volumeChange();
}
