/*
 * Reacts to system broadcasts. A package added or removed starts a WakeTask on a new thread when
 * WakeUtil.isWakeEnabled() holds. A change to a connected network, or the user unlocking the
 * device, runs a WakeTrigger with the application context. Other actions are ignored, and any
 * throwable, including one from a null action, is swallowed.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.jiguang.wakesdk.task.runner.WakeTask;
import cn.jiguang.wakesdk.trigger.WakeTrigger;
import cn.jiguang.wakesdk.util.WakeUtil;

public class WakeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            // Package added and removed go to the else branch; every other action is handled
            // inside this block.
            if (!action.equals(Intent.ACTION_PACKAGE_ADDED) && !action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                if (action.equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    // only react to a connected network other than the MMS and SUPL mobile types
                    if (networkInfo != null && ConnectivityManager.TYPE_MOBILE_MMS != networkInfo.getType() && ConnectivityManager.TYPE_MOBILE_SUPL != networkInfo.getType()) {
                        // The network counts as up only if the no-connectivity extra is absent or
                        // false and the state is CONNECTED.
                        if (!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false) && NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                            new WakeTrigger().trigger(context.getApplicationContext());
                        }
                    }
                } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
                    new WakeTrigger().trigger(context.getApplicationContext());
                }
            } else if (WakeUtil.isWakeEnabled())
                new Thread(new WakeTask(context)).start();

        } catch (Throwable th) {
        }
    }
}
