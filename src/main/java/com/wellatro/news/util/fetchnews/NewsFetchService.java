package com.wellatro.news.util.fetchnews;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.wellatro.news.HipuService;

import unnamed.Analytics;

/**
 * Started when a push or wake-up process brings the app up. It records where the wake came from
 * (for example "push" or "JPUSH_WAKE"), whether a user was signed in and when, has HipuService
 * fetch a push for a signed-in user or make the guest account otherwise, then stops.
 */
public class NewsFetchService extends Service {

    private static final String EXTRA_SOURCE = "source";
    private static final String EXTRA_LOGIN = "is_login";
    private static final String EXTRA_TIME = "wake_time";

    public static void startService(Context context, String source) {
        startService(context, source, false, System.currentTimeMillis());
    }

    public static void startService(Context context, String source, boolean isLogin, long wakeTime) {
        Intent intent = new Intent(context, NewsFetchService.class);
        intent.putExtra(EXTRA_SOURCE, source);
        intent.putExtra(EXTRA_LOGIN, isLogin);
        intent.putExtra(EXTRA_TIME, wakeTime);
        try {
            context.startService(intent);
        } catch (Exception e) {
            // Background starts are refused on newer Android versions.
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            boolean isLogin = intent.getBooleanExtra(EXTRA_LOGIN, false);
            Analytics.trackEvent(this, "newsFetchWake", intent.getStringExtra(EXTRA_SOURCE) + "_" + isLogin);
            Intent command = new Intent(this, HipuService.class);
            command.putExtra("service_type", isLogin ? HipuService.SERVICE_ALARM_INIT_PUSH : HipuService.SERVICE_INIT_ACCOUNT);
            HipuService.launchService(this, command);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
