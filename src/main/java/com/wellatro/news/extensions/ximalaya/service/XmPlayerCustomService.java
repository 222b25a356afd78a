package com.wellatro.news.extensions.ximalaya.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service behind the audio player's notification. Its one action,
 * "wellatro.ximalaya.ACTION_CLOSE_NOTIFY", closes the notification and ends the service.
 */
public class XmPlayerCustomService extends Service {

    public static final String ACTION_CLOSE_NOTIFY = "wellatro.ximalaya.ACTION_CLOSE_NOTIFY";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_CLOSE_NOTIFY.equals(intent.getAction())) {
            stopForeground(true);
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
