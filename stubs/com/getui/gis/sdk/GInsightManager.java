// Stand-in for Getui's GInsight (user insight) SDK, which is not installed in this build.
package com.getui.gis.sdk;

public class GInsightManager {
    private static final GInsightManager INSTANCE = new GInsightManager();

    public static GInsightManager getInstance() {
        return INSTANCE;
    }

    /** Empty: no GInsight SDK version is present. */
    public String version() {
        return "";
    }
}
