/*
 * Stores one cached splash ad per version slot in the private preference store named "Splash".
 * Version 2 uses keys ending in "_v", and any other version uses the plain keys. saveSplash writes
 * the data, the local file path, an unexposed flag and an absolute expiry time together; the
 * getters and markExposed read or update that same slot. All methods are static and synchronized,
 * and ensureOpen opens the shared helper on first use with the MobSDK context.
 */
package com.mob.adsdk.utils;

import android.content.Context;

import com.mob.MobSDK;
import com.mob.tools.utils.SharePrefrenceHelper;

public final class SplashCache {
    private static SharePrefrenceHelper prefs;

    private static void ensureOpen() {
        if (prefs == null) {
            prefs = new SharePrefrenceHelper(MobSDK.getContext());
            prefs.open("Splash", Context.MODE_PRIVATE);
        }
    }

    /**
     * Saving overwrites the slot and resets its exposure flag to false. The expiry is stored as an
     * absolute time: saving at 1,000,000 ms with a 60,000 ms TTL stores 1,060,000.
     */
    public static synchronized void saveSplash(String splashData, String localPath, long ttlMillis, int verion) {
        ensureOpen();
        String finalSplashData = "splash_data";
        String finalLocalPath = "local_path";
        String finalExposureFlag = "exposure";
        String finalExpirationTime = "expiration_time";
        if (verion == 2)
        {
            finalSplashData = "splash_data_v";
            finalLocalPath = "local_path_v";
            finalExposureFlag = "exposure_v";
            finalExpirationTime = "expiration_time_v";
            prefs.putString(finalSplashData, splashData);
            prefs.putString(finalLocalPath, localPath);
            prefs.putBoolean(finalExposureFlag, false); // 第一次缓存设为未曝光
            prefs.putLong(finalExpirationTime, System.currentTimeMillis() + ttlMillis);
        }
        else
        {
            prefs.putString(finalSplashData, splashData);
            prefs.putString(finalLocalPath, localPath);
            prefs.putBoolean(finalExposureFlag, false); // 第一次缓存设为未曝光
            prefs.putLong(finalExpirationTime, System.currentTimeMillis() + ttlMillis);
        }

    }
    public static synchronized String getSplashData(int version) {
        ensureOpen();
        String finalSplashData = "splash_data";
        if (version == 2)
        {
            finalSplashData = "splash_data_v";
            return prefs.getString(finalSplashData);
        }
        return prefs.getString(finalSplashData);
    }

    public static synchronized String getLocalPath(int version) {
        ensureOpen();
        String finalLocalPath = "local_path";
        if (version == 2)
        {
            finalLocalPath = "local_path_v";
            return prefs.getString(finalLocalPath);
        }
        return prefs.getString(finalLocalPath);
    }

    /**
     * Returns the absolute expiry in milliseconds since the epoch, as written by saveSplash for
     * the same version.
     */
    public static synchronized Long getExpirationTime(int version) {
        ensureOpen();
        String finalExpirationTime = "expiration_time";
        if (version == 2)
        {
            finalExpirationTime = "expiration_time_v";
            return prefs.getLong(finalExpirationTime);
        }
        return prefs.getLong(finalExpirationTime);
    }

    public static synchronized void markExposed(int version) {
        ensureOpen();
        String finalExposureFlag = "exposure";
        if (version == 2)
        {
            finalExposureFlag = "exposure_v";
            prefs.putBoolean(finalExposureFlag, true);
        }
        prefs.putBoolean("exposure", true);

    }

    /**
     * Reads the flag that saveSplash clears and markExposed sets for the same slot.
     */
    public static synchronized boolean isExposed(int version) {
        ensureOpen();
        String finalExposureFlag = "exposure";
        if (version == 2)
        {
            finalExposureFlag = "exposure_v";
            return prefs.getBoolean(finalExposureFlag);
        }
        return prefs.getBoolean(finalExposureFlag);
    }

}
