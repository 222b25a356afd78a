package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

/**
 * Builds the notifications of the notification services.
 */
public final class NotificationFactory {
    /** The push channel, created at start-up (see YdPushUtil). */
    private static final String DEFAULT_CHANNEL = "yddk_1";

    private NotificationFactory() {
    }

    /**
     * @param largeIcon    the picture beside the text, or null
     * @param priority     the notification's priority (NotificationCompat.PRIORITY_*)
     * @param title        the title
     * @param text         the text
     * @param channelId    the channel; empty for the push channel
     * @param ongoing      whether the user cannot swipe it away
     * @param contentIntent what a tap opens, or null
     * @param contentView  a custom layout, or null for the standard one
     */
    public static Notification create(Context context, Bitmap largeIcon, int priority, String title,
                                      String text, String channelId, boolean ongoing,
                                      PendingIntent contentIntent, RemoteViews contentView) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                TextUtils.isEmpty(channelId) ? DEFAULT_CHANNEL : channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(priority)
                .setOngoing(ongoing);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        if (contentView != null) {
            builder.setContent(contentView);
        }
        return builder.build();
    }
}
