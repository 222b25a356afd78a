package com.mob.adsdk.reward;

import android.content.res.Configuration;

/** How a reward video shows: its orientation, and whether a long video may be skipped. */
public class RewardOption {
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    private boolean skipLongTime;

    public int getOrientation() {
        return orientation;
    }

    public boolean isSkipLongTime() {
        return skipLongTime;
    }
}
