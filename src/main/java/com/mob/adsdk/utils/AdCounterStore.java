/*
 * Persists ad counters and cached ad strings in the private preference store named "MobAd", with
 * one key per value. Every public method is static and synchronized on the class, and each first
 * calls ensureOpen so the shared helper is opened once, on first use, with the context from
 * MobSDK. The two counters advance by reading and then writing, which stays consistent only
 * because the class lock covers both steps; resetCounters puts them back to their starting pair.
 */
package com.mob.adsdk.utils;

import android.content.Context;

import com.mob.MobSDK;
import com.mob.tools.utils.SharePrefrenceHelper;

public final class AdCounterStore {
    private static SharePrefrenceHelper prefs;

    /**
     * Lazy open; it is only called from synchronized methods, so the null check and the assignment
     * run under the class lock.
     */
    private static void ensureOpen() {
        if (prefs == null) {
            prefs = new SharePrefrenceHelper(MobSDK.getContext());
            prefs.open("MobAd", Context.MODE_PRIVATE);
        }
    }

    public static synchronized void incrementInterval() {
        ensureOpen();
        // The read and the write happen under one lock, so two concurrent calls add 2 rather than
        // 1.
        int n = prefs.getInt("interval_count");
        prefs.putInt("interval_count", n + 1);
    }

    public static synchronized void incrementExposure() {
        ensureOpen();
        int n = prefs.getInt("exposure_count");
        prefs.putInt("exposure_count", n + 1);
    }

    public static synchronized int getExposureCount() {
        ensureOpen();
        return prefs.getInt("exposure_count");
    }

    public static synchronized int getIntervalCount() {
        ensureOpen();
        return prefs.getInt("interval_count");
    }

    public static synchronized void resetCounters() {
        ensureOpen();
        // The interval counter restarts at 1 while the exposure counter restarts at 0.
        prefs.putInt("interval_count", 1);
        prefs.putInt("exposure_count", 0);
    }

    // --- resp_count ---
    public static synchronized void setRespCount(int count) {
        ensureOpen();
        prefs.putInt("resp_count", count);
    }

    public static synchronized int getRespCount() {
        ensureOpen();
        return prefs.getInt("resp_count");
    }

    public static synchronized void setLastTime(String lastTime) {
        ensureOpen();
        prefs.putString("last_time", lastTime);
    }

    public static synchronized String getLastTime() {
        ensureOpen();
        return prefs.getString("last_time");
    }

    public static synchronized void setConfigData(String configData) {
        ensureOpen();
        prefs.putString("config_data", configData);
    }

    public static synchronized String getConfigData() {
        ensureOpen();
        return prefs.getString("config_data");
    }

    public static synchronized void setMoid(String moid) {
        ensureOpen();
        prefs.putString("moid", moid);
    }

    public static synchronized String getMoid() {
        ensureOpen();
        return prefs.getString("moid");
    }

}
