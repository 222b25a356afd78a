package com.wellatro.news.util;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import unnamed.SignOffHandler;

/**
 * Sends the list of installed apps to the server, off the main thread; the home screen starts it
 * at most once per refresh interval.
 */
public class AppCheckService extends IntentService {

    public AppCheckService() {
        super("AppCheckService");
    }

    public static void launchService(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (Exception e) {
            // A service cannot be started from the background on newer Android versions.
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        new SignOffHandler().setEnabled(false);
    }
}
