package com.wellatro.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the offline-log alarm that HipuApplication.scheduleSendOfflineLogAlarm sets, and has
 * HipuService send the log.
 */
public class HipuReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.hipu.wellatro.sendOfflineLog".equals(intent.getAction())) {
            Intent service = new Intent(context, HipuService.class);
            service.putExtra("service_type", HipuService.SERVICE_SEND_LOG);
            HipuService.launchService(context, service);
        }
    }
}
