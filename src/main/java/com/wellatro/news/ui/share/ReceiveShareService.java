/*
 * Saves content shared into the app, working on one background HandlerThread that is created on
 * demand. Each start command wraps the share intent in a work message and counts it as pending.
 * The worker parses a URL and title, saves them, and on a save result of 0 refreshes the feed,
 * shows a toast and reports the action. It then queues a stop message, which decrements the count
 * on the main thread, and the thread and service stop only when no shares remain.
 */
package com.wellatro.news.ui.share;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.wellatro.news.R;

import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppContext;
import unnamed.LogWrapper;
import unnamed.RefreshFeedEvent;
import unnamed.ResourceUtils;
import unnamed.ShareSaver;
import unnamed.ToastUtil2;
import unnamed.BackgroundExecutor;
import unnamed.ActionReporter;

public class ReceiveShareService extends Service {
    final static String TAG = ReceiveShareService.class.getSimpleName();
    /**
     * The work thread and its handler are created together in startWorkThread and nulled together
     * in stopWorker.
     */
    private HandlerThread workThread;
    private WorkHandler workHandler;
    /**
     * Updated only on the main thread, by sendShareMessage and stopWorker, so it needs no locking.
     */
    private int pendingShares;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void launch(Context context, Intent intent) {
        // Share intents with no extras are dropped before the service starts.
        if (context == null || intent == null || intent.getExtras() == null) {
            return;
        }

        Intent serviceIntent = new Intent(context, ReceiveShareService.class);
        // The entire share intent is carried as a parcelable extra, and sendShareMessage unwraps
        // it.
        serviceIntent.putExtra("originIntent", intent);
        serviceIntent.setAction("com.wellatro.ACTION_RECEIVE_SHARE");
        context.startService(serviceIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Other actions and null intents start no work and leave the pending count unchanged.
        if (intent != null && TextUtils.equals(intent.getAction(), "com.wellatro.ACTION_RECEIVE_SHARE")) {
            startWorkThread();
            sendShareMessage(intent);
        }
        // The system will not restart the service with a null intent after killing it, so a share
        // in progress at that moment is not retried.
        return START_NOT_STICKY;
    }

    private void startWorkThread() {
        // Reuses the running thread, so consecutive shares queue up on one looper and are handled
        // in order.
        if (workThread == null) {
            workThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_BACKGROUND);
            workThread.start();
            workHandler = new WorkHandler(workThread.getLooper());
        }
    }

    void stopWorker() {
        // For example, with two shares queued, the first stop message takes the count from 2 to 1
        // and returns early; the second takes it to 0, which quits the thread and stops the
        // service.
        if (--pendingShares > 0) {
            return;
        }
        if (workThread != null) {
            workThread.quit();
            workThread = null;
            workHandler = null;
        }
        stopSelf();
    }

    private void sendShareMessage(Intent originIntent) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        // Copies the original share intent, not the service intent, into the message bundle.
        bundle.putParcelable("originIntent", originIntent.getParcelableExtra("originIntent"));
        message.setData(bundle);
        // Marks this message as share work for WorkHandler; the count goes up before sending, so a
        // later stop message cannot see zero too early.
        message.what = 0x4d2;
        pendingShares++;
        workHandler.sendMessage(message);
    }

    void handleShareMessage(Message message) {
        // A null result means no URL was found, and then nothing is saved.
        String[] shareContent = ShareIntentParser.extractFromMessage(message);
        if (shareContent != null) {
            ShareSaver shareSaver = new ShareSaver();
            shareSaver.save(shareContent[0], shareContent[1]);
            // Only a result of 0 triggers the feed refresh, the toast and the report.
            if(shareSaver.getResult() == 0) {
                refreshFeedCache();
                // The toast is posted to the main thread, because this method runs on the work
                // thread.
                BackgroundExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil2.show(AppContext.get(), R.string.share_saved);
                    }
                });
                ActionReporter.report(null, "receiveExternalShare");
            }
        }
        // A stop message is queued after every share, whether it was saved or not, so each
        // increment gets its matching decrement.
        workHandler.sendEmptyMessage(0x162E);
    }

    private static void refreshFeedCache() {
        // The refresh event goes out through the default EventBus.
        EventBus.getDefault().post(new RefreshFeedEvent(null, 1, new SparseBooleanArray()));
    }

    class WorkHandler extends Handler {
        WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the work thread; the first code handles a share, and the second hands off to
            // the main thread to stop.
            if (msg.what == 0x4d2) {
                LogWrapper.logDebug(TAG, "begin work");
                handleShareMessage(msg);
            } else if (msg.what == 0x162E) {
                LogWrapper.logDebug(TAG, "stop service");
                // stopWorker runs on the main thread, the same thread that increments the count.
                BackgroundExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        stopWorker();
                    }
                });
            }
        }
    }

    public static class ShareIntentParser {

        /**
         * An empty message bundle gives null; otherwise the stored intent goes through
         * extractShareContent.
         */
        static String[] extractFromMessage(Message message) {
            Bundle bundle = message.getData();
            if (bundle == null) {
                return null;
            }
            Intent originIntent = bundle.getParcelable("originIntent");
            return extractShareContent(originIntent);
        }

        /**
         * Returns a pair of URL and title, looking first at EXTRA_TEXT and falling back to
         * EXTRA_SUBJECT only when the text is empty or holds no URL.
         */
        public static  String [] extractShareContent (Intent originIntent) {
            String extraText = originIntent.getStringExtra(Intent.EXTRA_TEXT);
            if (!TextUtils.isEmpty(extraText)) {
                String url = findFirstUrl(extraText);
                if (url != null) {
                    return new String[]{url, extractTitle(extraText, url)};
                }
            }

            String extraSubject = originIntent.getStringExtra(Intent.EXTRA_SUBJECT);
            if (!TextUtils.isEmpty(extraSubject)) {
                String url = findFirstUrl(extraSubject);
                if (url != null) {
                    return new String[]{url, extractTitle(extraSubject, url)};
                }
            }
            return null;
        }

        private static String findFirstUrl(String text) {
            // Splits on whitespace and returns the first token that java.net.URL accepts; a bare
            // word such as "hello" has no protocol, so it throws and the next token is tried.
            for (String s : text.split("\\s+")) {
                try {
                    return new URL(s).toString();
                } catch (MalformedURLException ignore) {
                    /* ignore */
                }
            }
            return null;
        }

        // 取链接前后较长的一段文字作为标题
        private static String extractTitle(String text, String url) {
            int index = text.indexOf(url);
            String title = "";
            if (index > 0) {
                title = text.substring(0, index);
            }
            if (index + url.length() < text.length()) {
                String tail = text.substring(index + url.length());
                if(tail.length() > title.length()) {
                    title = tail;
                }
            }
            // When the URL is the whole text, both parts are empty and the default string resource
            // is used as the title.
            if (TextUtils.isEmpty(title)) {
                return ResourceUtils.getStringById(R.string.like_from_external_link);
            }
            return title;
        }
    }
}
