/*
 * Shows download progress, failure and completion in one status-bar notification and hands a
 * finished file to HipuService for installation. A lazily created singleton sets up the static
 * NotificationManager and NotificationCompat.Builder once, so every method edits the same builder
 * and posts under the same id 26760, and each post replaces the last. getInstance must run before
 * any instance method, because it also fills appContext and builds the builder. Progress posts are
 * throttled through lastPercent, which startInstall, showFailed and showFinished reset to 0 for
 * the next download.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.wellatro.news.HipuService;
import com.wellatro.news.R;
import com.wellatro.news.push.YdPushUtil;

/**
 * 下载通知
 */
public class DownloadNotifier2 {
    private static NotificationManager notificationManager;
    /**
     * Shared by every notification, so settings such as the content intent or auto-cancel from one
     * call stay on the builder until a later call overwrites them.
     */
    private static NotificationCompat.Builder builder;
    private static Context appContext;
    /**
     * Last reported progress percent
     */
    private int lastPercent;
    private static volatile DownloadNotifier2 instance;

    /**
     * Runs once, from getInstance under the class lock; the builder is bound to channel id
     * "yddk_2" and gets the title, timestamp and small icon that later updates reuse.
     */
    private static void initNotification() {
        notificationManager = (NotificationManager) AppContext2.getContext().getSystemService(
                Context.NOTIFICATION_SERVICE);
        YdPushUtil.initNotificationChannels(AppContext2.getContext());
        builder = new NotificationCompat.Builder(AppContext2.getContext(), "yddk_2");
        builder.setContentTitle(AppContext2.getContext().getString(R.string.notification_download_title)).setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.status_icon);
    }


    public static DownloadNotifier2 getInstance() {
        // Double-checked locking on the volatile instance: the unlocked check skips the lock once
        // created, and the locked check stops two racing threads from both running
        // initNotification.
        if (instance == null) {
            synchronized (DownloadNotifier2.class) {
                if (instance == null) {
                    appContext = AppContext2.getContext();
                    initNotification();
                    instance = new DownloadNotifier2();
                }
            }
        }
        return instance;

    }

    public void updateProgress(int progress) {
        // progress is divided by 100 into a whole percent, so full progress is 10000, and a post
        // happens only when the percent has risen by at least 2. Example: lastPercent 0 and
        // progress 150 give cur 1, which is skipped; progress 250 gives cur 2, which posts 2% and
        // stores 2.
        int cur = progress / 100;
        if (cur - lastPercent > 1) {
            lastPercent = cur;
            builder.setProgress(100, cur, false);
            builder.setOngoing(true);
            builder.setContentTitle(AppContext2.getContext().getString(R.string.notification_download_title));
            builder.setContentText(AppContext2.getContext().getString(R.string.notification_download_progress, cur, "%"));
            notificationManager.notify(26760, builder.build());
        }
    }

    public void startInstall(String filePath) {
        if (appContext != null) {
            Intent intent = new Intent(appContext, HipuService.class);
            intent.putExtra("file_path", filePath);
            intent.putExtra("service_type", 140);
            // Removes the progress notification before the service is launched with service_type
            // 140 and the file path; nothing happens when appContext is null.
            notificationManager.cancel(26760);
            HipuService.launchService(appContext, intent);
            lastPercent = 0;
        }
    }

    public void showFailed() {
        Intent intent = new Intent(appContext, HipuService.class);
        intent.putExtra("service_type", 150);
        builder.setContentTitle(AppContext2.getContext().getString(R.string.notification_download_title));
        builder.setContentText(AppContext2.getContext().getString(R.string.notification_download_failed));
        builder.setOngoing(false);
        builder.setProgress(0, 0, false);
        // Tapping the failure notification starts HipuService once with service_type 150;
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent with
        // these.
        builder.setContentIntent(PendingIntent.getService(appContext, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setAutoCancel(true);
        Notification n = builder.build();
        notificationManager.notify(26760, n);
        lastPercent = 0;
    }

    private static Notification finishedNotification;

    public void showFinished(String filePath) {
        // If previous finished notification is not cancelled or docked
        // in notification bar, let's cancel it.
        cancelFinished();

        if (appContext != null) {
            Intent intent = new Intent(appContext, HipuService.class);
            intent.putExtra("file_path", filePath);
            intent.putExtra("service_type", 140);
            // Show notification.
            builder.setContentTitle(appContext.getResources().getString(R.string.download_finished_ask_install))
                    .setSmallIcon(R.drawable.status_icon)
                    .setContentText(appContext.getResources().getString(R.string.notification_downlaod_success))
                    .setContentIntent(PendingIntent.getService(appContext,
                            0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT))
                    .setOngoing(true).setAutoCancel(true);
            // Below API 16 the builder's older getNotification is used instead of build().
            if (Build.VERSION.SDK_INT < 16)
                finishedNotification = builder.getNotification();
            else
                finishedNotification = builder.build();
            notificationManager.notify(26760, finishedNotification);
            lastPercent = 0;
        }
    }

    /**
     * Cancels only while showFinished's notification is still tracked; since the id is shared,
     * this also removes any progress or failure notification posted after it.
     */
    public void cancelFinished() {
        if (finishedNotification != null) {
            notificationManager.cancel(26760);
            finishedNotification = null;
        }
    }
}
