/*
 * Runs background jobs for the news app as a started service: each intent carries a "service_type"
 * integer, and most types are posted to a handler on the service's own background thread. Its main
 * job is showing push notifications from external push channels, from server pulls and from a
 * local queue of hot news. Repeats are kept out by the last pushed docid, a persisted map of
 * notify ids shown in the last seven days, and cached copies of the last pushes. The other request
 * types clear caches, create a guest account, refresh splash or hybrid content, install APKs,
 * report device signals and upload logs. Several jobs call stopSelf when they finish.
 */
package com.wellatro.news;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Pair;

import com.wellatro.news.data.PushData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.util.RefreshControlUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AccountChange;
import unnamed.ApkInstaller;
import unnamed.AppConfig;
import unnamed.AppContext2;
import unnamed.AppUpdateManager;
import unnamed.AbTestManager;
import unnamed.ActionLogger;
import unnamed.Analytics;
import unnamed.BackgroundExecutor;
import unnamed.CachePathUtil;
import unnamed.CardFetchTask;
import unnamed.TimeUtils;
import unnamed.CommonBusinessModule;
import unnamed.DebugConfig;
import unnamed.DeviceInfo;
import unnamed.EmulatorDetector;
import unnamed.GlobalDataCache;
import unnamed.GuestLoginPresenter;
import unnamed.HotNewsFetchTask;
import unnamed.HybridUpdateManager;
import unnamed.KeyValueStore;
import unnamed.LocalApkDownloader;
import unnamed.LogWrapper;
import unnamed.LoginCallback;
import unnamed.NetworkUtil;
import unnamed.NotificationRecordManager;
import unnamed.ObjectCacheStore;
import unnamed.PushFetchTask;
import unnamed.PushPingTask;
import unnamed.PushRecordManager;
import unnamed.StringHelper;
import unnamed.TaskCallback;
import unnamed.UserActionReporter;

/**
 * Works only as a started service: onBind returns null, so no client can bind to it.
 */
public class HipuService extends Service {

  /**
   * Action of the local broadcast sent after a guest login attempt; its boolean extra "success"
   * carries the result.
   */
  public static final String ACTION_CREATE_ACCOUNT = "com.wellatro.create_account";

  /**
   * Values of the "service_type" intent extra read in onStartCommand. Several share numbers with
   * MessageHandler's what codes, but those are separate constants inside the handler.
   */
  public static final int SERVICE_PUSH = 10;
  public static final int SERVICE_CLEAR = 20;
  public static final int UPDATE_SPLASH_SCREEN_IMAGE = 30;
  public static final int SERVICE_INIT_ACCOUNT = 40;
  public static final int SERVICE_INIT_PUSH = 50;
  public static final int SERVICE_SEND_LOG = 70;
  public static final int SERVICE_ALARM_INIT_PUSH = 80;
  public static final int SERVICE_ALARM_PUSH = 90;
  public static final int UPDATE_HYBRID_APP = 100;
  public static final int SERVICE_ANTI_SPAM = 110;
  public static final int SERVICE_GET_HOT_NEWS_LIST = 120;
  public static final int SERVICE_SCREEN_OFF_HOT_NEWS = 130;
  public static final int SERVICE_INSTALL_UPDATE = 140;
  public static final int SERVICE_INSTALL_FAILED = 150;
  public static final int SERVICE_INSTALL_APK = 160;
  public static final int SERVICE_INSTALL_APK_FAILED = 170;

  /**
   * Sent when a notification is swiped away or tapped. Both are handled in onStartCommand itself,
   * not on the handler thread.
   */
  public static final int SERVICE_REMOVE_DISMISSED_NOTIFICATION = 2000;
  public static final int SERVICE_CLICKED_NOTIFICATION = 2001;

  /**
   * Fixed ids for long-stay (platform 6) and screen-on (platform 7) pushes, so each new one
   * replaces the previous one in the tray instead of adding another.
   */
  public static final int TOP_NEWS_NOTIFICATION_ID = 8759;
  /**
   * 0.4 * 65536 is 26214.4, which the int cast truncates to 26214.
   */
  public static final int SCREEN_ON_NEWS_NOTIFICATION_ID = (int) (0.4 * 65536);

  public static final int XIAOMI_BADGER_NOTIFICATION_ID = 8760;

  /**
   * Removes the cached top-news push file if it exists.
   */
  public static void deleteLastTopNewsData(PushData pushData) {
    File file = new File(HipuService.getLastTopNewsCacheFilePath());
    if (file.exists()) {
      file.delete();
    }
  }

  /**
   * Returns null when ObjectCacheStore yields nothing or the stored object is not a PushData.
   */
  public static PushData readLastTopNewsData() {
    Object data = ObjectCacheStore.readObject(HipuService.getLastTopNewsCacheFilePath());
    return data == null ? null : data instanceof PushData ? (PushData) data : null;
  }

  /**
   * Deleting the file and setting last_push_time to 0 together mean a later readLastPushData also
   * treats the entry as expired.
   */
  public static void deleteLastPushData() {
    File file = new File(HipuService.getLastPushCacheFilePath());
    if (file.exists()) {
      file.delete();
    }
    KeyValueStore.putLong("last_push_time", 0L);
  }

  /**
   * A cached push is served only within eight hours of saveLastPush storing it. If it was saved at
   * 10:00 and read at 18:01, the gap is over 8 * HOUR_IN_MILLIS, so the cache is deleted and null
   * is returned.
   */
  public static PushData readLastPushData() {
    long lastTime = KeyValueStore.getLong("last_push_time");
    PushData data;
    if ((System.currentTimeMillis() - lastTime) > ((long) 8 * DateUtils.HOUR_IN_MILLIS)) {
      deleteLastPushData();
      data = null;
    } else {
      Object object = ObjectCacheStore.readObject(getLastPushCacheFilePath());
      data = object == null ? null : object instanceof PushData ? (PushData) object : null;
    }
    return data;
  }

  /**
   * Paths of the three cache files this service reads and writes: the top-news push, the last
   * regular push and the notify-id history.
   */
  public static String getLastTopNewsCacheFilePath() {
    return CachePathUtil.getCacheDir() + "/top_news";
  }

  public static String getLastPushCacheFilePath() {
    return CachePathUtil.getCacheDir() + "/last_push";
  }

  public static String getPushHistoryFilePath() {
    return CachePathUtil.getCacheDir() + "/push_history";
  }

  /**
   * Does nothing for a null context. Any exception from startService is only printed, so callers
   * never see the failure.
   */
  public static void launchService(final Context context, Intent intent) {
    if (context != null) {
      try {
        context.startService(intent);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Created in onCreate and used by onStartCommand, onDestroy and helper methods; volatile makes
   * the assigned references visible to other threads.
   */
  private volatile MessageHandler handler;
  private volatile Looper looper;
  private NotificationManager notificationManager;
  /**
   * Hot-news pushes fetched but not yet shown. The HotNewsFetchTask callback fills this list, and
   * pushFromLocalOrFetch takes one item per request.
   */
  private List<PushData> localPushCache;
  /**
   * Set while a guest login is in progress, so a second INIT_ACCOUNT request does not start
   * another; onLoginComplete clears it.
   */
  private boolean accountCreating;

  /**
   * Notify ids of the latest screen-on and long-stay pushes. imageListener uses them to re-post a
   * late image under the fixed slot id rather than the computed id, then resets them to 0.
   */
  private int screenOnNotifyId;
  private int longStayNotifyId;

  /**
   * The handler is bound to a background-priority HandlerThread before onStartCommand can post to
   * it. The push history is loaded on a background runnable, off the main thread.
   */
  @Override
  public void onCreate() {
    LogWrapper.logDebug("HipuService", "//////////// wellatro service onActivityCreate called //////////// ");
    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    localPushCache = new ArrayList();

    HandlerThread thread = new HandlerThread("wellatro service",
        Process.THREAD_PRIORITY_BACKGROUND);
    thread.start();
    looper = thread.getLooper();
    handler = new MessageHandler(looper);

    BackgroundExecutor.runInBackground(new Runnable() {
      @Override
      public void run() {
        loadPushHistory();
      }
    });
  }

  /**
   * Reads the request type and, for most types, posts a matching message to the handler thread. If
   * the intent or extra cannot be read, the type stays 0, no branch matches and nothing happens.
   */
  @Override
  public int onStartCommand(Intent intent, int flags, final int startId) {
    int serviceType = 0;
    try {
      serviceType = intent.getIntExtra("service_type", 0);
    } catch (Exception e) {
    }

    LogWrapper.logInfo("Push", "Hipu Service :" + String.valueOf(serviceType));

    // A push is forwarded only if it has a title or a description. arg2 carries the platform code,
    // which later picks the notification id and the event source.
    if (serviceType == SERVICE_PUSH) {
      PushData pushData = (PushData) intent.getSerializableExtra("push_data");
      int platform = intent.getIntExtra("push_platform", 0);

      if (pushData != null && (pushData.desc != null || pushData.title != null)) {
        Message message = handler.obtainMessage(MessageHandler.PUSH_MESSAGE_ARRIVED, pushData);
        message.arg1 = startId;
        message.arg2 = platform;
        handler.sendMessage(message);
      }
    } else if (serviceType == SERVICE_CLEAR) {
      Message message = handler.obtainMessage(MessageHandler.CLEAR);
      handler.sendMessage(message);
    } else if (serviceType == UPDATE_SPLASH_SCREEN_IMAGE) {
      Message message = handler.obtainMessage(MessageHandler.UPDATE_SPLASH_SCREEN_IMAGE);
      handler.sendMessage(message);
    } else if (serviceType == SERVICE_INIT_ACCOUNT) {
      // Message has only int arguments, so create_now travels in arg1 as 1 or 0.
      boolean createNow = intent.getBooleanExtra("create_now", false);
      Message message = handler.obtainMessage(MessageHandler.INIT_ACCOUNT);
      message.arg1 = createNow ? 1 : 0;
      handler.sendMessage(message);
    } else if (serviceType == SERVICE_INIT_PUSH) {
      Message message = handler.obtainMessage(MessageHandler.INIT_PUSH);
      handler.sendMessage(message);
    } else if (serviceType == SERVICE_SEND_LOG) {
      Message message = handler.obtainMessage(MessageHandler.SEND_LOG);
      handler.sendMessage(message);
    } else if (serviceType == SERVICE_ALARM_INIT_PUSH) {
      LogWrapper.logDebug("****", "++++++++++ trigger fetch push");
      // Alarm-driven pull. It goes ahead only when the RECV_PUSH interval has passed and pulling
      // is enabled. With a verified account it fetches only from 9:00 to 20:59 (hour above 8 and
      // below 21); without one it asks for a guest account right away.
      if (RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.RECV_PUSH, true) && AppConfig.pullPushEnabled) {
        if (GlobalDataCache.getInstance().isAccountVerified()) {
          int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
          if (hour > 8 && hour < 21 && AbTestManager.getInstance().isPushEnabled()) {
            requestFetchPush();
          }
        } else {
          Message message = handler.obtainMessage(MessageHandler.INIT_ACCOUNT);
          message.arg1 = 1;
          handler.sendMessage(message);
        }
      }
    } else if (serviceType == SERVICE_REMOVE_DISMISSED_NOTIFICATION) {
      // Removes a dismissed notification from both registries, so imageListener will not re-post
      // it when its image finishes loading.
      int notifyId = intent.getIntExtra("delete_id", -1);
      if (notifyId != -1 && !YdPushUtil.SHOWN_NOTIFY_IDS.isEmpty()) {
        YdPushUtil.SHOWN_NOTIFY_IDS.remove(notifyId);
      }
      if (notifyId != -1 && NotificationRecordManager.getInstance().hasNotification(notifyId)) {
        NotificationRecordManager.getInstance().removeNotification(notifyId);
      }
    } else if (serviceType == SERVICE_CLICKED_NOTIFICATION) {
      // Tap handling runs on the main thread: the push is marked clicked first, and nothing is
      // launched when buildLaunchIntent returns null.
      PushData pushData = (PushData) intent.getSerializableExtra("push_data");
      PushRecordManager.getInstance().markClicked(pushData);
      Intent appIntent = YdPushUtil.buildLaunchIntent(getBaseContext(), pushData, 1);
      if (appIntent != null) {
        startActivity(appIntent);
      }
    } else if (serviceType == UPDATE_HYBRID_APP) {
      // The URL and MD5 travel in obj as a Pair and the version travels in the message's Bundle.
      // The update is posted five seconds later.
      String url = intent.getStringExtra("download_url");
      String md5 = intent.getStringExtra("md5");
      Pair<String, String> param = new Pair<String, String>(url, md5);
      LogWrapper.logError("HipuService", "Prepare to start hybrid update....");
      Message message = handler.obtainMessage(MessageHandler.UPDATE_HYBRID_APP, param);
      message.obj = param;
      message.getData().putString("version", intent.getStringExtra("version"));
      handler.sendMessageDelayed(message, 5000);
    } else if (serviceType == SERVICE_ANTI_SPAM) {
      Message message = handler.obtainMessage(MessageHandler.SERVICE_ANTI_SPAM);
      handler.sendMessage(message);
    } else if (serviceType == SERVICE_GET_HOT_NEWS_LIST) {
      Message message = handler.obtainMessage(MessageHandler.SERVICE_GET_HOT_NEWS_LIST);
      handler.sendMessage(message);
    } else if (serviceType == SERVICE_SCREEN_OFF_HOT_NEWS) {
      Message message = handler.obtainMessage(MessageHandler.SERVICE_SCREEN_OFF_HOT_NEWS);
      handler.sendMessage(message);
    } else if (serviceType == SERVICE_INSTALL_UPDATE) {
      Message message = handler.obtainMessage(MessageHandler.SERVICE_INSTALL_UPDATE);
      message.obj = intent.getStringExtra("file_path");
      handler.sendMessage(message);
    } else if (serviceType == SERVICE_INSTALL_FAILED) {
      Message message = handler.obtainMessage(MessageHandler.SERVICE_INSTALL_FAILED);
      handler.sendMessage(message);
    } else if (serviceType == SERVICE_INSTALL_APK) {
      Message message = handler.obtainMessage(MessageHandler.SERVICE_INSTALL_APK);
      message.obj = intent.getStringExtra("file_path");
      handler.sendMessage(message);
    } else if (serviceType == SERVICE_INSTALL_APK_FAILED) {
      Message message = handler.obtainMessage(MessageHandler.SERVICE_INSTALL_APK_FAILED);
      handler.sendMessage(message);
    }
    return START_NOT_STICKY; // don't redeliver the intent
  }

  @Override
  public void onDestroy() {
    // Quitting the looper drops any messages still queued. The history is then written again on a
    // background runnable.
    LogWrapper.logInfo("HipuService", "//////////// wellatro service stopped //////////// ");
    looper.quit();
    BackgroundExecutor.runInBackground(new Runnable() {
      @Override
      public void run() {
        savePushHistory();
      }
    });
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  /**
   * Called when a notification's image arrives after the notification was first shown. Only ids
   * still in SHOWN_NOTIFY_IDS are re-posted, so dismissed ones stay gone. Long-stay and screen-on
   * pushes map back to their fixed slot ids and others reuse notifyId. The id is then removed, so
   * this path updates each notification at most once.
   */
  private final YdPushUtil.ImageLoadListener imageListener = new YdPushUtil.ImageLoadListener() {
    @Override
    public void onImageLoaded(int notifyId, Notification notification) {
      LogWrapper.logInfo("Push", "Update image");
      if (YdPushUtil.SHOWN_NOTIFY_IDS.contains(notifyId)) {
        LogWrapper.logInfo("Push", "SHOWN_NOTIFY_IDS contains id");
        if (longStayNotifyId == notifyId) {
          longStayNotifyId = 0;
          notificationManager.notify(TOP_NEWS_NOTIFICATION_ID, notification);
        } else if (screenOnNotifyId == notifyId) {
          screenOnNotifyId = 0;
          notificationManager.notify(SCREEN_ON_NEWS_NOTIFICATION_ID, notification);
        } else {
          notificationManager.notify(notifyId, notification);
        }
        YdPushUtil.SHOWN_NOTIFY_IDS.remove(notifyId);
      }
    }
  };

  /**
   * Display path shared by every push source. It rejects null data, an empty title, a rid equal to
   * the last stored docid, and any notify id already in the seven-day history. It then builds and
   * posts the notification, records the id in the history and caches the push for later reads.
   */
  private void showPushNotification(PushData pushData, int platform) {
    if (pushData == null ||
        !(!TextUtils.isEmpty(pushData.title)) ||
        isSameAsLastPush(pushData)) {
      return;
    }

    int id = YdPushUtil.getNotifyId(pushData);
    // Hash of rid, or 0 when rid is empty; it is only passed on to addToPushHistory.
    int pushDataId = TextUtils.isEmpty(pushData.rid) ? 0 : pushData.rid.hashCode();
    LogWrapper.logError("HipuService", "showing notification notifyId = " + id + "  isInPushHistory = " + isInPushHistory(id));
    if (isInPushHistory(id)) { // already shown
      return;
    }

    YdPushUtil.setImageListener(imageListener);
    Notification notification = YdPushUtil.buildNotification(getBaseContext(), pushData, pushData.desc);
    // A null notification ends the call without recording anything in the history or caches.
    if (notification != null && !isInPushHistory(id)) {
      String pushSource = null;
      // Platform codes: 1, 2, 8 and 9 are external push channels, 3 is a client pull from
      // PushFetchTask, and 6 and 7 are the hot-news paths. Codes 6 and 7 also store the id for
      // imageListener. Any other code leaves pushSource null.
      if (platform == 1) {
        pushSource = "Umeng";
      } else if (platform == 2) {
        pushSource = "Xiaomi";
      } else if (platform == 3) {
        pushSource = "client-pull";
      } else if (platform == 6) {
        pushSource = "long-stay-notification";
        longStayNotifyId = id;
      } else if (platform == 7) {
        pushSource = "screen-on-notification";
        screenOnNotifyId = id;
      } else if (platform == 8) {
        pushSource = "Huawei";
      } else if (platform == 9) {
        pushSource = "GeTui";
      }
      // Event 3027 is reported only for external and client-pull pushes. Screen-on pushes log an
      // analytics event instead, and long-stay or unknown sources report nothing.
      if (pushSource != null && (
          !"long-stay-notification".equalsIgnoreCase(pushSource)) &&
          !"screen-on-notification".equalsIgnoreCase(pushSource)
          ) {
        ContentValues cv = new ContentValues();
        cv.put("source", pushSource);
        ActionLogger.reportEvent(3027, pushData.meta, TimeUtils.now(), cv);
      } else if ("screen-on-notification".equalsIgnoreCase(pushSource)) {
        Analytics.onEvent((Context) null, "Screen_On_Push_Show");
      }
      LogWrapper.logInfo("Push", "notify id when notify" + id);
      // Long-stay and screen-on pushes are posted under fixed ids, but the history still records
      // the computed id, so the same story is not shown twice.
      int showId = id;
      if (platform == 6) {
        showId = TOP_NEWS_NOTIFICATION_ID;
      } else if (platform == 7) {
        showId = SCREEN_ON_NEWS_NOTIFICATION_ID;
      }
      // A failure from NotificationManager is only printed. The push is still recorded in the
      // history below, so it counts as shown.
      try {
        notificationManager.notify(showId, notification);
      } catch (Exception e) {
        e.printStackTrace();
      }
      addToPushHistory(id, pushDataId);
      // PushRecordManager tracks only pushes posted under their own ids.
      if (showId != TOP_NEWS_NOTIFICATION_ID && showId != SCREEN_ON_NEWS_NOTIFICATION_ID) {
        PushRecordManager.getInstance().addShown(pushData);
      }
      // News pushes start a feed fetch, and its callback stops the service when it finishes.
      if ("news".equals(pushData.rtype)) {
        fetchTopNews();
      }

      // Top-news and hot-news templates go to the top_news cache. Other pushes go to last_push,
      // which keeps only news items.
      if (YdPushUtil.isTopNewsTemplate(pushData.template)
          || YdPushUtil.isHotNewsTemplate(pushData.template)) {
        saveLastTopNews(pushData);
      } else {
        saveLastPush(pushData);
      }
    }
  }

  /**
   * Compares rid with the docid stored by the pull and hot-news paths; TextUtils.equals treats two
   * nulls as equal.
   */
  private static boolean isSameAsLastPush(PushData data) {
    String lastDocid = KeyValueStore.getString("lastPushDocid");
    return TextUtils.equals(data.rid, lastDocid);
  }

  private void fetchTopNews() {
    new CardFetchTask(taskCallback).prepare().dispatch();
  }

  /**
   * One callback shared by the three task types this service dispatches; it branches on the task's
   * class.
   */
  private final TaskCallback taskCallback = new TaskCallback() {
    @Override
    public void onTaskFinished(BaseTask task) {
      // After a feed fetch, the first card's content is saved in the background if it is a News
      // whose display type is not 4 or 5. The service stops whether or not the fetch succeeded.
      if (task instanceof CardFetchTask) {
        CardFetchTask cardFetchTask = (CardFetchTask) task;
        if (cardFetchTask.getRequestResult().isSuccess() && cardFetchTask.getApiResult().isSuccess()) {
          List<Card> cards = cardFetchTask.getResultList();
          if (cards != null && !cards.isEmpty()) {
            final Card firstCard = cards.get(0);
            if (firstCard instanceof News) {
              final News news = (News) firstCard;
              if (news.displayType != 5 &&
                  news.displayType != 4) {
                BackgroundExecutor.runInBackground(new Runnable() {
                  @Override
                  public void run() {
                    HipuDBUtil.saveNewsContent(firstCard.id, news.content);
                  }
                });
              }
            }
          }
        }
        stopSelf();
      } else if (task instanceof PushFetchTask) {
        PushFetchTask pushTask = (PushFetchTask) task;
        if (pushTask.getRequestResult().isSuccess() && pushTask.getApiResult().isSuccess()) {
          List<Card> cards = pushTask.getResultList();
          String lastDocid = KeyValueStore.getString("lastPushDocid");
          // Shows at most one pulled card: the first that is non-null, differs from the last
          // pushed docid and is not already in the database. That card becomes a template-4 news
          // push on platform 3, and its id is stored as the new last docid.
          for (int i = 0; i < cards.size(); ++i) {
            Card card = cards.get(i);
            if (card != null && !TextUtils.equals(lastDocid, card.id)) {
              if (HipuDBUtil.containsDoc(card.id)) {
                continue;
              }
              PushData pushData = new PushData();
              pushData.meta = new PushMeta();
              pushData.rid = card.id;
              pushData.title = card.title;
              pushData.desc = card.title;
              pushData.fromId = card.groupFromId;
              pushData.template = 4;
              pushData.meta.rstype = "normal";
              pushData.rtype = "news";
              showPushNotification(pushData, 3);
              KeyValueStore.putString("lastPushDocid", card.id);
              break;
            }
          }
          // The pull interval restarts only on success, so after a failed fetch the next alarm
          // tries again.
          RefreshControlUtil.markRefreshed(RefreshControlUtil.OPERATION.RECV_PUSH);
        }
      } else if (task instanceof HotNewsFetchTask) {
        HotNewsFetchTask hotCardFetchTask = (HotNewsFetchTask) task;
        if (hotCardFetchTask.getRequestResult().isSuccess() && hotCardFetchTask.getApiResult().isSuccess()) {
          List<Card> cards = hotCardFetchTask.getResultList();
          String lastDocid = KeyValueStore.getString("lastPushDocid");
          // Unlike the pull path, every new card is queued, not just the first; cards whose notify
          // id is already in the history are skipped. Platform 7 gets template 6 and platform 6
          // gets template 5.
          for (int i = 0; i < cards.size(); ++i) {
            Card card = cards.get(i);
            if (card != null && !TextUtils.equals(lastDocid, card.id)) {
              if (HipuDBUtil.containsDoc(card.id)) {
                continue;
              }
              PushData pushData = new PushData();
              pushData.meta = new PushMeta();
              pushData.rid = card.id;
              pushData.title = card.title;
              pushData.desc = card.title;
              pushData.fromId = card.groupFromId;
              pushData.img_url = card.image;
              if (hotCardFetchTask.pushPlatform == 7) {
                pushData.template = 6;
              } else if (hotCardFetchTask.pushPlatform == 6) {
                pushData.template = 5;
              }
              pushData.meta.rstype = "normal";
              pushData.rtype = "news";
              int notifyId = YdPushUtil.getNotifyId(pushData);
              if (!isInPushHistory(notifyId)) {
                localPushCache.add(pushData);
              }
            }
          }
          // noMoreNews is true here, so an empty queue ends with a log line instead of another
          // fetch. This keeps the fetch and its callback from calling each other again.
          pushFromLocalOrFetch(true, hotCardFetchTask.pushPlatform);
          RefreshControlUtil.markRefreshed(RefreshControlUtil.OPERATION.RECV_PUSH);
        }
      }
    }

    @Override
    public void onCancel() {
    }
  };

  /**
   * Clears cache category 4 and marks the image-cache refresh. When the hybrid interval is due, it
   * also deletes hybrid request cache rows older than that operation's threshold. Then it stops
   * the service.
   */
  private void clearCachesAndStop() {
    CachePathUtil.clearCache(4);
    RefreshControlUtil.markRefreshed(RefreshControlUtil.OPERATION.CLEAR_IMAGE_CACHE);
    if (RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.CLEAR_HYBRID_REQUEST_CACHE, false)) {
      HipuDBUtil.clearHybridRequestCacheBefore(System.currentTimeMillis() - RefreshControlUtil.OPERATION.CLEAR_HYBRID_REQUEST_CACHE.threshold);
      RefreshControlUtil.markRefreshed(RefreshControlUtil.OPERATION.CLEAR_HYBRID_REQUEST_CACHE);
    }
    stopSelf();
  }

  /**
   * A verified account stops the service at once. Otherwise, unless createNow is set, the first
   * call stores the first-boot time and later calls return until the wait has passed. Then one
   * guest login starts if the network is up, and its result reaches listeners as a local
   * ACTION_CREATE_ACCOUNT broadcast.
   */
  private void createGuestAccountIfNeeded(boolean createNow) {
    if (GlobalDataCache.getInstance().isAccountVerified()) {
      stopSelf();
    } else {
      if (!createNow) {
        long appFirstBootTs = AppContext2.getSharedPreferences("hipu").getLong("app_first_boot", 0l);
        // A value below 1 means no first boot was recorded, so the current time is stored as the
        // first boot.
        if (appFirstBootTs < 1l) {
          SharedPreferences preferences = AppContext2.getSharedPreferences("hipu");
          SharedPreferences.Editor editor = preferences.edit();
          appFirstBootTs = System.currentTimeMillis();
          editor.putLong("app_first_boot", appFirstBootTs);
          editor.apply();
        }

        // wait three days after the first boot before creating a guest account
        long timeFromFirstBoot = System.currentTimeMillis() - appFirstBootTs;
        // 259200000 ms is 3 * 24 * 3600 * 1000.
        if (timeFromFirstBoot < 259200000L) {
          return;
        }
      }

      if (accountCreating) {
        return;
      }

      // Without a network nothing starts and accountCreating stays false, so a later request can
      // try again.
      if (NetworkUtil.isNetworkAvailable()) {
        accountCreating = true;
        GuestLoginPresenter guestLoginPresenter = new GuestLoginPresenter(null);
        guestLoginPresenter.setLoginListener(new LoginCallback() {
          @Override
          public void onLoginSuccess(AccountChange accountChange) {
            Intent intent = new Intent(ACTION_CREATE_ACCOUNT);
            intent.putExtra("success", true);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
          }

          @Override
          public void onLoginFail(int code, String msg) {
            Intent intent = new Intent(ACTION_CREATE_ACCOUNT);
            intent.putExtra("success", false);
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
          }

          @Override
          public void onLoginComplete() {
            accountCreating = false;
          }
        });
        guestLoginPresenter.startGuestLogin();
        LogWrapper.logDebug("HipuService", "going to create guest account");
      }
    }
  }

  private static void saveLastTopNews(PushData pushData) {
    if (pushData != null) {
      ObjectCacheStore.saveObject(pushData, getLastTopNewsCacheFilePath());
    }
  }

  /**
   * Only news pushes are cached. last_push_time is stamped so readLastPushData can expire the
   * entry after eight hours.
   */
  private static void saveLastPush(PushData pushData) {
    if (pushData != null && "news".equals(pushData.rtype)) {
      ObjectCacheStore.saveObject(pushData, getLastPushCacheFilePath());
      KeyValueStore.putLong("last_push_time", System.currentTimeMillis());
    }
  }

  /**
   * Maps notify ids, as decimal strings, to the time each was shown in milliseconds. It is read
   * and written both by notification code and by background runnables.
   */
  private final Map<String, Long> pushHistory = new ConcurrentHashMap<String, Long>();

  @SuppressWarnings("unchecked")
  private void loadPushHistory() {
    Object object = ObjectCacheStore.readObject(getPushHistoryFilePath());
    if (object instanceof ConcurrentHashMap) {
      Map<Object, Object> map = (Map<Object, Object>) object;
      Set<Map.Entry<Object, Object>> entrySet = map.entrySet();
      Iterator<Map.Entry<Object, Object>> iterator = entrySet.iterator();
      pushHistory.clear();
      while (iterator.hasNext()) {
        Map.Entry<Object, Object> entry = iterator.next();
        if (entry.getKey() instanceof String
            && entry.getValue() instanceof Long) {
          pushHistory.put((String) entry.getKey(), (Long) entry.getValue());
        }
      }
    }
  }

  // drops entries older than seven days and writes the history to disk
  private void savePushHistory() {
    long time = System.currentTimeMillis();
    // A ConcurrentModificationException ends the pass without writing the file.
    try {
      // The loop runs over a copy of the keys, so removals do not disturb it. A push shown on day
      // 2 and saved on day 10 is eight days old, over the 7 * DAY_IN_MILLIS limit, so it is
      // removed.
      Set<String> keySet = new HashSet<String>(pushHistory.keySet());
      Map<String, Long> tmpMap = new HashMap<String, Long>();
      for (String key : keySet) {
        long pushTime = pushHistory.get(key);
        if (time - pushTime < 7 * DateUtils.DAY_IN_MILLIS) {
          tmpMap.put(key, pushTime);
        } else {
          pushHistory.remove(key);
        }
      }
      pushHistory.putAll(tmpMap);
      ObjectCacheStore.saveObject(pushHistory, getPushHistoryFilePath());
    } catch (ConcurrentModificationException e) {
    }
  }

  /**
   * Keys are strings, so the id is converted first: -12345 is looked up as "-12345".
   */
  private boolean isInPushHistory(int pushId) {
    return pushHistory.containsKey(Integer.toString(pushId));
  }

  /**
   * The history is written to disk on every addition, not only in onDestroy.
   */
  private void addToPushHistory(int pushId, int pushDataId) {
    pushHistory.remove(pushDataId);
    pushHistory.put(Integer.toString(pushId), System.currentTimeMillis());
    ObjectCacheStore.saveObject(pushHistory, getPushHistoryFilePath());
  }

  /**
   * Posts the outer SERVICE_ALARM_PUSH value (90). MessageHandler defines no constant by that
   * name, so its switch case uses this same outer constant.
   */
  private void requestFetchPush() {
    Message message = handler.obtainMessage(SERVICE_ALARM_PUSH);
    handler.sendMessage(message);
  }

  private void fetchPushFromServer() {
    new PushFetchTask(taskCallback).dispatch();
    LogWrapper.logDebug("****", "++++++++++ fetch push api called");
  }

  /**
   * Asks for cards 0 to 10 with a fields value that chains several fields parameters. pushPlatform
   * travels on the task so the callback can pick the template and the display platform.
   */
  private void fetchHotNews(int type) {
    HotNewsFetchTask hotNewsTask = new HotNewsFetchTask(taskCallback);
    hotNewsTask.addParam("cstart", Integer.toString(0));
    hotNewsTask.addParam("cend", Integer.toString(10));
    hotNewsTask.addParam("fields", "docid&fields=date&fields=title&fields=url&fields=image&fields=source&fields=comment_count");
    hotNewsTask.pushPlatform = type;
    hotNewsTask.dispatch();
    LogWrapper.logError("HipuService", "handleGetHotNews");
  }

  /**
   * Works only when the A/B manager has pushes enabled. It shows the head of localPushCache if
   * there is one; otherwise it fetches hot news once, unless noMoreNews is set. Example: a
   * long-stay request on an empty queue calls fetchHotNews(6), and its callback fills the queue
   * and calls back with noMoreNews true, which shows the first queued card.
   */
  private void pushFromLocalOrFetch(boolean noMoreNews, int type) {
    if (AbTestManager.getInstance().isPushEnabled()) {
      if (!localPushCache.isEmpty()) {
        PushData pushData = localPushCache.remove(0);
        if (pushData != null) {
          // Screen-on pushes (platform 7) play no sound.
          if (type == 7) {
            pushData.hasSound = false;
          }
        }
        LogWrapper.logError("HipuService", "picked from local, cache items left:" + localPushCache.size());
        showPushNotification(pushData, type);
        // rid is stored after display, so isSameAsLastPush rejects the same story next time.
        KeyValueStore.putString("lastPushDocid", pushData.rid);
      } else if (!noMoreNews) {
        fetchHotNews(type);
        LogWrapper.logError("HipuService", "try to fetch from server");
      } else {
        LogWrapper.logError("HipuService", "no more top news");
      }
    }
  }

  /**
   * Runs queued requests one at a time, in the order they arrive, on the service's background
   * looper.
   */
  final class MessageHandler extends Handler {
    /**
     * Codes 1002 to 1006 are used only by the handler. The rest reuse the outer service-type
     * numbers, and every case value in the switch is still distinct.
     */
    private static final int PUSH_MESSAGE_ARRIVED = 1002;
    private static final int CLEAR = 1003;
    private static final int INIT_ACCOUNT = 1004;
    private static final int INIT_PUSH = 1005;
    private static final int SEND_LOG = 1006;
    private static final int SERVICE_ANTI_SPAM = 110;
    private static final int SERVICE_SCREEN_OFF_HOT_NEWS = 130;
    private static final int SERVICE_INSTALL_UPDATE = 140;
    private static final int SERVICE_INSTALL_FAILED = 150;
    private static final int UPDATE_SPLASH_SCREEN_IMAGE = 30;
    private static final int UPDATE_HYBRID_APP = 100;
    private static final int SERVICE_GET_HOT_NEWS_LIST = 120;
    private static final int SERVICE_INSTALL_APK = 160;
    private static final int SERVICE_INSTALL_APK_FAILED = 170;

    MessageHandler(Looper looper) {
      super(looper);
    }

    // should run in a separate thread
    @Override
    public void handleMessage(Message message) {
      switch (message.what) {
        // Sends action 1803 with device checks and identifiers collected at the moment the message
        // is handled.
        case SERVICE_ANTI_SPAM: {
          new UserActionReporter.ActionBuilder(1803)
              .setEmulator(EmulatorDetector.isEmulator(CommonBusinessModule.getInstance().getAppContext()))
              .setExistXposed(EmulatorDetector.isXposedPresent())
              .setRoot(EmulatorDetector.isRooted())
              .setCpuArchitecture(StringHelper.toSafeString(EmulatorDetector.getCpuInfo()))
              .setDeviceModel(StringHelper.toSafeString(DeviceInfo.getDeviceModel()))
              .setImei(StringHelper.toSafeString(DeviceInfo.getImei()))
              .setMacId(StringHelper.toSafeString(DeviceInfo.getMacAddress()))
              .setDid(CommonBusinessModule.getInstance().getChannelName())
              .send();
          break;
        }
        case PUSH_MESSAGE_ARRIVED:  // new push is arrived
        {
          // A push of a supported type is shown. A ping push with a rid also starts PushPingTask;
          // the two checks on rtype are independent.
          PushData pushData = (PushData) message.obj;
          int platform = message.arg2;
          LogWrapper.logDebug("HipuService", "** receive push message");
          LogWrapper.logDebug("HipuService", "push type:" + pushData.rtype);
          if (YdPushUtil.isSupportedType(pushData.rtype)) {
            showPushNotification(pushData, platform);
          }
          if ("ping".equals(pushData.rtype) && !TextUtils.isEmpty(pushData.rid)) {
            new PushPingTask(pushData.rid).dispatch();
          }
          break;
        }

        case CLEAR:
        {
          clearCachesAndStop();
          break;
        }

        case UPDATE_SPLASH_SCREEN_IMAGE:
          // do this at background
          LogWrapper.logDebug("AdvertisementLog", "Download image in background service.");
          DebugConfig.downloadSplashImages();
          break;

        case INIT_ACCOUNT: {
          int arg1 = message.arg1;
          // arg1 of 1 comes from create_now or from the alarm path without a verified account.
          boolean createNow = arg1 == 1;
          createGuestAccountIfNeeded(createNow);
          break;
        }

        case INIT_PUSH: {
          AbTestManager.getInstance().initPush();
          break;
        }

        case SEND_LOG:
          HipuApplication.getInstance().sendOffLineLogFileByAlarm();
          break;

        case SERVICE_ALARM_PUSH:
          fetchPushFromServer();
          break;

        case SERVICE_GET_HOT_NEWS_LIST: {
          // Both hot-news requests start with noMoreNews false, so an empty queue leads to exactly
          // one fetch. 6 marks the long-stay path and 7 the screen-on path.
          pushFromLocalOrFetch(false, 6);
          break;
        }

        case SERVICE_SCREEN_OFF_HOT_NEWS: {
          pushFromLocalOrFetch(false, 7);
          break;
        }

        case SERVICE_INSTALL_UPDATE: {
          String apkPath = (String) message.obj;
          // Installs only for a non-empty path to an existing file; otherwise the message is
          // dropped.
          if (!TextUtils.isEmpty(apkPath)) {
            File file = new File(apkPath);
            if (file.exists()) {
              ApkInstaller.install(apkPath, HipuService.this.getApplicationContext(), true);
            }
          }
          break;
        }

        case SERVICE_INSTALL_FAILED: {
          // After a failed install, a new update check runs through a fresh AppUpdateManager.
          AppUpdateManager updateManager = new AppUpdateManager(AppContext2.getContext(), null, false, false);
          updateManager.checkForUpdate(true);
          break;
        }

        case SERVICE_INSTALL_APK: {
          String apkPath = (String) message.obj;
          if (!TextUtils.isEmpty(apkPath)) {
            File file = new File(apkPath);
            if (file.exists()) {
              ApkInstaller.install(apkPath, HipuService.this.getApplicationContext(), true);
            }
          }
          break;
        }

        case SERVICE_INSTALL_APK_FAILED: {
          // Retries the download held by LocalApkDownloader.
          LocalApkDownloader.getInstance().retry();
          break;
        }

        case UPDATE_HYBRID_APP:
          // obj is the (url, MD5) Pair and the version comes from the Bundle filled in
          // onStartCommand.
          Pair<String, String> param = (Pair<String, String>) message.obj;
          HybridUpdateManager.getInstance().startUpdate(param.first, param.second, message.getData().getString("version"));
          break;

        default:
          break;
      }
    }
  }

}
