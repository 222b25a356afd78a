package com.mob.adsdk.config;

import android.content.Context;

import com.mob.MobSDK;

/**
 * The application context and the Mob app id the ad requests are made for. The context is the one
 * MobSDK was initialised with.
 */
public final class AppContextHolder {
    private static AppContextHolder instance;
    private String appId;

    private AppContextHolder() {
    }

    public static synchronized AppContextHolder getInstance() {
        if (instance == null) {
            instance = new AppContextHolder();
        }
        return instance;
    }

    public Context getContext() {
        return MobSDK.getContext();
    }

    /** The Mob app id; null until an app id is given to the SDK. */
    public String getAppId() {
        return appId;
    }
}
