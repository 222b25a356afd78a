/*
 * Shows one notification slot for the local-app download. A lazily created singleton holds a
 * static NotificationManager and a single builder that every state reuses, so progress, completion
 * and failure overwrite the same notification ID. getInstance must run before any instance method,
 * because it fills the manager, builder and context those methods read. updateProgress posts an
 * ongoing progress bar. showComplete and showFailed turn the entry into a tappable,
 * auto-cancelling one that starts HipuService, and reset the stored progress to zero.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.wellatro.news.HipuService;
import com.wellatro.news.R;
import com.wellatro.news.push.YdPushUtil;

public class DownloadNotifier {
    /**
     * Every notify and cancel call uses this ID, so each new state replaces the previous one
     * instead of stacking.
     */
    private final static int NOTIFICATION_ID = 26761;
    private static NotificationManager notificationManager;
    /**
     * Set only when updateProgress posts; cancel treats a non-null value as the sign that
     * something was posted.
     */
    private static Notification ongoingNotification;
    /**
     * One builder is shared by all states, so settings from an earlier state stay on it until
     * overwritten: ongoing, content intent and auto-cancel.
     */
    private static NotificationCompat.Builder builder;
    private static volatile DownloadNotifier instance;
    private static Context appContext;
    /**
     * Last value shown in the progress bar, kept to throttle reposts.
     */
    private int progress;

    /**
     * Called once, under the lock in getInstance; the notification channel is created before the
     * builder that targets it.
     */
    private static void initNotification() {
        notificationManager = (NotificationManager) AppContext2.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        YdPushUtil.createNotificationChannel(AppContext2.getApplication());

        builder = new NotificationCompat.Builder(AppContext2.getApplication(), "yddk_2");
        builder.setContentTitle(AppContext2.getApplication().getString(R.string.notification_download_title))
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.status_icon);
    }

    public static DownloadNotifier getInstance() {
        // Double-checked locking: the volatile instance lets later callers skip the lock, and the
        // inner check stops two threads that both saw null from initialising twice.
        if (instance == null) {
            synchronized (DownloadNotifier.class) {
                if (instance == null) {
                    appContext = AppContext2.getApplication();
                    initNotification();
                    instance = new DownloadNotifier();
                }
            }
        }
        return instance;
    }

    public void updateProgress(int percent) {
        // The argument is integer-divided by 100, and the notification is reposted only when the
        // result exceeds the last shown value by at least 2. For example, last 10 and an argument
        // of 1250 gives 12, and 12 - 10 = 2, so the bar moves to 12; smaller steps are dropped.
        percent = percent / 100;
        if (percent - progress > 1) {
            progress = percent;
            builder.setProgress(100, percent, false);
            builder.setOngoing(true);
            builder.setContentTitle(AppContext2.getApplication().getString(R.string.notification_download_title));
            builder.setContentText(AppContext2.getApplication().getString(R.string.notification_download_progress, percent, "%"));
            ongoingNotification = builder.build();
            notificationManager.notify(NOTIFICATION_ID, ongoingNotification);
        }
    }

    public void showComplete(String filePath) {
        // appContext is set only by getInstance, so without it there is no context for the intent
        // and nothing is shown or reset.
        if (appContext == null) {
            return;
        }

        // The intent carries the downloaded file path and a service type code for HipuService.
        Intent intent = new Intent(appContext, HipuService.class);
        intent.putExtra("file_path", filePath);
        intent.putExtra("service_type", 160);

        // In the background the user gets a tappable notification whose one-shot PendingIntent
        // starts the service. In the foreground the notification is removed and the service is
        // launched at once.
        if (TopActivityTracker.getInstance().isInBackground()) {
            builder.setContentTitle("下载完成，点击安装");
            builder.setOngoing(false);
            builder.setContentText("");
            // Progress (0, 0) removes the bar left by updateProgress.
            builder.setProgress(0, 0, false);
            builder.setContentIntent(PendingIntent.getService(appContext, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));
            builder.setAutoCancel(true);
            Notification notification = builder.build();
            notificationManager.notify(NOTIFICATION_ID, notification);
        } else {
            notificationManager.cancel(NOTIFICATION_ID);
            HipuService.launchService(appContext, intent);
        }
        // Reset so that the first progress step of the next download is measured from zero.
        progress = 0;
    }

    public void showFailed() {
        Intent intent = new Intent(appContext, HipuService.class);
        intent.putExtra("service_type", 170);

        builder.setContentTitle(AppContext2.getApplication().getString(R.string.notification_download_title));
        builder.setContentText(AppContext2.getApplication().getString(R.string.notification_download_failed));
        builder.setOngoing(false);
        builder.setProgress(0, 0, false);
        builder.setContentIntent(PendingIntent.getService(appContext, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setAutoCancel(true);
        Notification notification = builder.build();
        notificationManager.notify(NOTIFICATION_ID, notification);

        progress = 0;
    }

    /**
     * Acts only if updateProgress has posted since the last cancel, and then clears whatever state
     * is currently shown under the shared ID.
     */
    public void cancel() {
        if (ongoingNotification != null) {
            notificationManager.cancel(NOTIFICATION_ID);
            ongoingNotification = null;
        }
    }
}
