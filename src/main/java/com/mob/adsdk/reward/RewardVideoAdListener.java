package com.mob.adsdk.reward;

/** The stages of a reward video ad. */
public interface RewardVideoAdListener {
    void onAdLoad(MobRewardVideo ad);

    void onVideoCached();

    void onAdShow();

    void onAdExpose();

    /** The user earned the reward (valid), of the amount and name given. */
    void onReward(boolean valid, int amount, String name);

    void onAdClick();

    void onVideoComplete();

    void onAdClosed();

    void onAdError(int code, String message);
}
