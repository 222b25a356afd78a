package com.mob.adsdk.msad.reward;

/** The stages of a Mob reward video shown by MsadRewardVideo. */
public interface MobRewardVideoAdListener {
    void onAdLoad(MsadRewardVideo video);

    void onVideoCached();

    void onAdShow();

    void onAdExpose();

    void onReward();

    void onAdClick();

    void onVideoComplete();

    void onAdClosed();

    void onAdError(int code, String message);
}
