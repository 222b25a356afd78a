package com.wellatro.news.ui.offline;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.AppContext;

/**
 * The user's offline download settings, kept in SharedPreferences, and the download in progress.
 * Both belong to the account: sign-off stops the download and clears the settings.
 */
public class OfflineSetting {

    private static volatile OfflineSetting instance;

    private volatile boolean downloading;

    public static OfflineSetting getInstance() {
        if (instance == null) {
            synchronized (OfflineSetting.class) {
                if (instance == null) {
                    instance = new OfflineSetting();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("offline_setting", Context.MODE_PRIVATE);
    }

    /** Stops the offline download in progress, if any. */
    public void stopCurrentDownloadService() {
        downloading = false;
    }

    /** Clears the offline settings. */
    public void reset() {
        prefs().edit().clear().apply();
    }
}
