/*
 * Lazily created singleton that stores the app id and initialises KsAdSDK with it, the package
 * name as the app name, and MobAdLogger's debug flag.
 */
package com.mob.adsdk.config;

import android.content.Context;

import com.kwad.sdk.KsAdSDK;
import com.kwad.sdk.SdkConfig;
import com.mob.adsdk.utils.MobAdLogger;

public final class KuaishouAdConfig {
    private static KuaishouAdConfig instance;
    private String appId;

    private KuaishouAdConfig() {
    }

    public static KuaishouAdConfig getInstance() {
        if (instance == null) {
            instance = new KuaishouAdConfig();
        }
        return instance;
    }

    public final String getAppId() {
        return appId;
    }

    /**
     * Unlike ByteDanceAdConfig, every call overwrites appId and calls KsAdSDK.init again.
     */
    public final void init(Context context, String appId) {
        this.appId = appId;
        KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).appName(context.getPackageName()).debug(MobAdLogger.isDebugEnable()).build());
    }
}
