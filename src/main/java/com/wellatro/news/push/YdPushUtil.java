package com.wellatro.news.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.wellatro.news.HipuService;
import com.wellatro.news.data.PushData;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

import unnamed.AbTestManager;
import unnamed.ActionReporter;
import unnamed.BackgroundExecutor;
import unnamed.ChannelNavigator;
import unnamed.JsonUtils;
import unnamed.NotificationChannelFactory;

/**
 * Pushes: the notification a push shows, the intent it opens (an article for "news", the news list
 * for "topic", the channel for "channel", a card action), and the checks around them (type,
 * template, push state).
 */
public class YdPushUtil {

    /** Told when a push's picture has loaded, with the notification that now shows it. */
    public interface ImageLoadListener {
        void onImageLoaded(int notifyId, Notification notification);
    }

    /** The ids of the notifications shown whose picture is still loading. */
    public static final Set<Integer> SHOWN_NOTIFY_IDS = Collections.synchronizedSet(new HashSet<Integer>());

    /** The notification channel of pushes, and the one of downloads. */
    private static final String PUSH_CHANNEL = "yddk_1";
    private static final String DOWNLOAD_CHANNEL = "yddk_2";

    /** The source types of pages opened from a push: an article, a top news, a topic, a channel. */
    private static final int SOURCE_PUSH_NEWS = 11;
    private static final int SOURCE_PUSH = 17;
    private static final int SOURCE_PUSH_TOPIC = 26;
    private static final int SOURCE_PUSH_CHANNEL = 35;

    /** The push templates that have their own place: top news, hot news, screen-on news. */
    private static final int TEMPLATE_TOP_NEWS = 3;
    private static final int TEMPLATE_HOT_NEWS = 4;
    private static final int TEMPLATE_SCREEN_ON = 5;

    private static ImageLoadListener imageListener;

    /** Creates the notification channels. */
    public static void init(Context context) {
        initNotificationChannels(context);
    }

    public static void initNotificationChannels(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(NotificationChannelFactory.createChannel(PUSH_CHANNEL));
                manager.createNotificationChannel(NotificationChannelFactory.createChannel(DOWNLOAD_CHANNEL));
            }
        }
    }

    public static void createNotificationChannel(Context context) {
        initNotificationChannels(context);
    }

    public static void setImageListener(ImageLoadListener listener) {
        imageListener = listener;
    }

    // ---- checks

    /** The push types the app can open: an article, a topic or channel, or a list of news. */
    public static boolean isSupportedType(String rtype) {
        return "news".equals(rtype) || "topic".equals(rtype) || "channel".equals(rtype) || "news_list".equals(rtype);
    }

    public static boolean isTopNewsTemplate(int template) {
        return template == TEMPLATE_TOP_NEWS;
    }

    public static boolean isHotNewsTemplate(int template) {
        return template == TEMPLATE_HOT_NEWS;
    }

    public static boolean isScreenOnTemplate(int template) {
        return template == TEMPLATE_SCREEN_ON;
    }

    public static boolean isPushSourceType(int sourceType) {
        return sourceType == SOURCE_PUSH_NEWS || sourceType == SOURCE_PUSH || sourceType == SOURCE_PUSH_TOPIC || sourceType == SOURCE_PUSH_CHANNEL;
    }

    public static boolean isPushSource(int sourceType) {
        return isPushSourceType(sourceType);
    }

    /** True when the push meta names a push (it has a push id). */
    public static boolean isValid(PushMeta meta) {
        return meta != null && !TextUtils.isEmpty(meta.pid);
    }

    /** True when the system lets the app show notifications. */
    public static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(unnamed.AppContext.get()).areNotificationsEnabled();
    }

    /** True when the user takes pushes; the content type does not change it. */
    public static boolean isPushEnabled(int contentType) {
        return AbTestManager.getInstance().isPushEnabled();
    }

    /** True when the push tip experiment is on. */
    public static boolean isPushTipEnabled() {
        return AbTestManager.getInstance().isEnabled("push_tip");
    }

    /** The look of the push tip: 1 when the system blocks notifications, else 0. */
    public static int getTipShowType() {
        return isNotificationEnabled() ? 0 : 1;
    }

    /** 0 no pushes, 1 silent pushes, 2 pushes with sound. */
    public static int getPushLevel() {
        if (!isNotificationEnabled() || !AbTestManager.getInstance().isPushEnabled()) {
            return 0;
        }
        return AbTestManager.getInstance().isSilent() ? 1 : 2;
    }

    // ---- intents and notifications

    /** The id of the push's notification: the same push always gets the same id. */
    public static int getNotifyId(PushData pushData) {
        return TextUtils.isEmpty(pushData.rid) ? 0 : pushData.rid.hashCode();
    }

    /**
     * The intent that opens what the push points to: the home screen running the card action of a
     * push whose extra names one, else by type; null for a type the app cannot open.
     */
    public static Intent buildPushIntent(Context context, PushData pushData, int from) {
        if (pushData == null) {
            return null;
        }
        Intent intent;
        JSONObject extra = JsonUtils.parse(pushData.extra);
        if (extra != null && extra.has("action")) {
            intent = new Intent(context, NavibarHomeActivity.class).setAction("push_common_card_action_key");
            intent.putExtra("push_data_key", pushData);
        } else if ("news".equals(pushData.rtype)) {
            intent = new Intent(context, NewsActivity.class);
            intent.putExtra("docid", pushData.rid);
            intent.putExtra("source_type", SOURCE_PUSH_NEWS);
            intent.putExtra("push_meta", pushData.meta);
        } else if ("topic".equals(pushData.rtype) || "channel".equals(pushData.rtype)) {
            intent = ChannelNavigator.newPushChannelIntent(context, pushData.rid, pushData.title, pushData.meta);
        } else if ("news_list".equals(pushData.rtype)) {
            intent = ChannelNavigator.newPushNewsListIntent(context, pushData.rid, pushData.title, pushData.meta);
        } else {
            return null;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /** The same as buildPushIntent, for starting from outside an activity. */
    public static Intent buildLaunchIntent(Context context, PushData pushData, int from) {
        Intent intent = buildPushIntent(context, pushData, from);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * The notification of a push: its title and text, a tap goes to HipuService, which opens the
     * push, and so does a dismissal, which HipuService forgets. A push with a picture is shown first without it; once the picture has loaded, the
     * image listener gets the notification with the picture.
     */
    public static Notification buildNotification(Context context, PushData pushData, String text) {
        final int notifyId = getNotifyId(pushData);
        Intent click = new Intent(context, HipuService.class);
        click.putExtra("service_type", HipuService.SERVICE_CLICKED_NOTIFICATION);
        click.putExtra("push_data", pushData);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent contentIntent = PendingIntent.getService(context, notifyId, click, flags);
        Intent dismiss = new Intent(context, HipuService.class).setAction("dismiss");
        dismiss.putExtra("service_type", HipuService.SERVICE_REMOVE_DISMISSED_NOTIFICATION);
        dismiss.putExtra("delete_id", notifyId);

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, PUSH_CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(pushData.title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setDeleteIntent(PendingIntent.getService(context, notifyId, dismiss, flags))
                .setAutoCancel(true);
        if (pushData.hasSound && !AbTestManager.getInstance().isSilent()) {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        final Context appContext = context.getApplicationContext();
        final String imageUrl = pushData.img_url;
        if (!TextUtils.isEmpty(imageUrl)) {
            SHOWN_NOTIFY_IDS.add(notifyId);
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap = Glide.with(appContext).asBitmap().load(imageUrl).submit().get();
                        builder.setLargeIcon(bitmap)
                                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
                        final Notification withPicture = builder.build();
                        final ImageLoadListener listener = imageListener;
                        if (listener != null) {
                            BackgroundExecutor.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onImageLoaded(notifyId, withPicture);
                                }
                            });
                        }
                    } catch (Exception e) {
                        SHOWN_NOTIFY_IDS.remove(notifyId);
                    }
                }
            });
        }
        return builder.build();
    }

    // ---- binding reports

    public static void reportBindStart(String pushChannel) {
        ActionReporter.report("pushBindStart", pushChannel);
    }

    public static void reportBindResult(String pushChannel, int errorCode, int httpCode) {
        ActionReporter.report("pushBindResult", pushChannel, errorCode, httpCode);
    }
}
