package com.torbedor.iReader.app;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;

import com.torbedor.iReader.tools.LOG;

/**
 * Sends the reader's verification text messages (login, phone binding, registration). One send
 * at a time: its callback gets 1 once the message is sent and 0 when it cannot be, with the tag
 * of the send. cancel() drops the pending result.
 */
public class SmsSender {

    private static final String ACTION_SENT = "com.torbedor.iReader.SMS_SENT";

    /** Told the result of a send: 1 sent, 0 not sent, with the send's tag. */
    public interface SmsSenderCallback {
        void onResult(int result, Object obj);
    }

    private static BroadcastReceiver sReceiver;
    private static Runnable sOnCancel;

    /**
     * Sends content to number. The callback gets the result with tag; onCancel runs if the send
     * is cancelled before its result.
     */
    public static void send(String number, String content, SmsSenderCallback callback, Object tag,
            Runnable onCancel) {
        start(number, content, callback, null, tag, onCancel);
    }

    /**
     * Sends content to number. Both listeners get the result with url as the tag: url is where
     * the server's answer to the message is checked.
     */
    public static void sendSms(String number, String content, SmsSenderCallback callback,
            String url, SmsSenderCallback resultListener) {
        start(number, content, callback, resultListener, url, null);
    }

    /** Drops the pending send's result and runs its cancel task, if any. */
    public static synchronized void cancel() {
        Runnable onCancel = sOnCancel;
        finish();
        if (onCancel != null) {
            onCancel.run();
        }
    }

    private static synchronized void start(String number, String content,
            final SmsSenderCallback callback, final SmsSenderCallback resultListener,
            final Object tag, Runnable onCancel) {
        finish();
        final Context context = APP.getAppContext();
        sOnCancel = onCancel;
        sReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                synchronized (SmsSender.class) {
                    if (sReceiver != this) {
                        return;
                    }
                    finish();
                }
                deliver(getResultCode() == Activity.RESULT_OK ? 1 : 0);
            }

            private void deliver(int result) {
                if (callback != null) {
                    callback.onResult(result, tag);
                }
                if (resultListener != null) {
                    resultListener.onResult(result, tag);
                }
            }
        };
        try {
            context.registerReceiver(sReceiver, new IntentFilter(ACTION_SENT));
            PendingIntent sent = PendingIntent.getBroadcast(context, 0,
                    new Intent(ACTION_SENT).setPackage(context.getPackageName()),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            SmsManager.getDefault().sendTextMessage(number, null, content, sent, null);
        } catch (Exception e) {
            LOG.e(e);
            finish();
            if (callback != null) {
                callback.onResult(0, tag);
            }
            if (resultListener != null) {
                resultListener.onResult(0, tag);
            }
        }
    }

    private static synchronized void finish() {
        if (sReceiver != null) {
            try {
                APP.getAppContext().unregisterReceiver(sReceiver);
            } catch (Exception ignored) {
            }
            sReceiver = null;
        }
        sOnCancel = null;
    }
}
