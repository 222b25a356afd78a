package com.mob.adsdk.reward;

import android.app.Activity;

/** A loaded reward video ad. */
public interface MobRewardVideo {
    void showAd();

    /** The ad's price, or -1 when it is not known. */
    int getECPM();

    boolean hasShown();

    /** When the loaded ad stops being valid, in ms since the epoch. */
    long getExpireTimestamp();

    void showRewardVideoAd(Activity activity, MobRitScenes rewardScene, String tag);
}
