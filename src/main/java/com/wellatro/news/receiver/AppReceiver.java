package com.wellatro.news.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears of apps being installed, replaced or removed while the home screen is up. Nothing in this
 * build reacts to those changes, so the broadcasts are only received.
 */
public class AppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
