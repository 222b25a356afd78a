package com.mob.adsdk.msad;

/**
 * Where the Mob ad requests go. No ad server is configured in this build, so requests fail and
 * every Mob slot reports that it has no ad.
 */
public final class AdConfig {
    public static String adUrl = "";

    private AdConfig() {
    }
}
