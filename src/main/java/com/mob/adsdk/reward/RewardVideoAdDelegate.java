package com.mob.adsdk.reward;

/** A source of reward video ads. */
public interface RewardVideoAdDelegate {
    void loadAd();
}
