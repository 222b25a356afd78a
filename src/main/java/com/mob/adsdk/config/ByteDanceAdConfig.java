/*
 * Process-wide holder that initialises TTAdSdk once, with a config built from the app id, the app
 * name and a texture-view flag.
 */
package com.mob.adsdk.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.mob.adsdk.service.DeviceInfoBuilder;
import com.mob.adsdk.utils.MobAdLogger;

public final class ByteDanceAdConfig {
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final ByteDanceAdConfig instance = new ByteDanceAdConfig();
    private String appId;
    private String appName = "";
    private TTAdConfig config;
    private boolean useTextureView = true;

    private ByteDanceAdConfig() {
    }

    /**
     * Only the first call, while config is still null, builds the config and calls TTAdSdk.init.
     * Later calls refresh appName alone and keep the first appId, so setUseTextureView has an
     * effect only before the first init.
     */
    public final void init(Context context, final String appId) {
        appName = DeviceInfoBuilder.getAppName(context);
        if (config == null) {
            this.appId = appId;
            final TTAdConfig.Builder builder = new TTAdConfig.Builder();
            builder.appId(appId).useTextureView(useTextureView).appName(appName).titleBarTheme(1).allowShowNotify(true)
                    .allowShowPageWhenScreenLock(true).directDownloadNetworkType(4, 3).supportMultiProcess(false);
            builder.debug(MobAdLogger.isDebugEnable());
            config = builder.build();
            TTAdSdk.init(context, config);
        }
    }

    public static ByteDanceAdConfig getInstance() {
        return instance;
    }

    public final String getAppId() {
        return appId;
    }

    public final void setUseTextureView(boolean useTextureView) {
        this.useTextureView = useTextureView;
    }
}
