package com.mob.adsdk;

/** The Mob ad SDK's name in its logs. */
public final class MobAdSdk {
    public static final String SDK_TAG = "MOBADSDK";

    private MobAdSdk() {
    }
}
