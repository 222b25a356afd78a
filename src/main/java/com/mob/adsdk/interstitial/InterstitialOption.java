/*
 * Read-only play options for a video interstitial: autoplay starts muted by default, and the
 * autoplay policy and maximum video duration default to zero.
 */
package com.mob.adsdk.interstitial;

/** How a video interstitial plays. */
public class InterstitialOption {
    private boolean autoPlayMuted = true;
    private int autoPlayPolicy;
    private int maxVideoDuration;

    public boolean isAutoPlayMuted() {
        return autoPlayMuted;
    }

    public int getAutoPlayPolicy() {
        return autoPlayPolicy;
    }

    public int getMaxVideoDuration() {
        return maxVideoDuration;
    }
}
