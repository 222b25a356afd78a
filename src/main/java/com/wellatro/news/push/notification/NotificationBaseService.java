/*
 * Base class for notification services that are started rather than bound. onStartCommand reads
 * the foreground flag from the extras bundle. It then dispatches the notification_action string to
 * open, close, click or update. Polling is opt-in: a subclass whose openPoll returns true gets a
 * PollHandler in onCreate, an immediate poll after each open, and delayed polls through
 * pollMessage(false). onDestroy removes any pending poll. A failed request stops the service
 * through noDataNeedStopSelf.
 */
package com.wellatro.news.push.notification;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import unnamed.LogUtils;
import unnamed.NotificationActionHandler;
import unnamed.NotificationPoller;
import unnamed.NotificationFactory;
import unnamed.NotificationRequestCallback;
import unnamed.PollHandler;

public abstract class NotificationBaseService extends Service implements NotificationActionHandler, NotificationPoller, NotificationRequestCallback {
    public static final String EXTRA_DATA_KEY = "extra_data_key";
    public static final String IS_FOREGROUND_SERVICE = "is_foreground_service";
    /**
     * Stays true unless a start intent's extras bundle says otherwise. The value from the most
     * recent start wins.
     */
    private boolean foregroundService = true; // default true
    protected PollHandler pollHandler;

    protected boolean getForegroundService() {
        return foregroundService;
    }

    protected Bundle getExtraData(Intent intent) {
        return intent.getBundleExtra(EXTRA_DATA_KEY);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (openPoll()) {
            // openPoll is called from onCreate, so a subclass override must not depend on state
            // set later.
            pollHandler = new PollHandler(this,this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle bundle = getExtraData(intent);
            // A missing bundle keeps the previous value. A bundle without the key resets the flag
            // to true.
            if(bundle != null){
                foregroundService = bundle.getBoolean(IS_FOREGROUND_SERVICE,true);
            }
            String action = intent.getStringExtra("notification_action");
            log("action:" + action + "_notificationType: Don't need");
            onAction(action,intent);
        }
        // START_STICKY lets the system restart the service with a null intent, which the null
        // check above absorbs.
        return START_STICKY;
    }

    public void onAction(String action,Intent intent) {
        // A null action maps to the empty string so the switch cannot throw. Unknown actions fall
        // through to default and do nothing.
        switch (action == null ? "" : action) {
            case "notification_open":
                log("open");
                open(intent);
                if(openPoll()){
                    pollMessage(true);
                }
                break;
            case "notification_close":
                log("close");
                close(intent);
                break;
            // Click is matched on a fully qualified intent-action string, unlike the three short
            // keys.
            case "wellatro.intent.action.ACTION_NOTIFICATION_CLICKED":
                log("click");
                click(intent);
                break;
            case "notification_update":
                log("update");
                update(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String str) {

    }

    @Override
    public void onFailure() {
        // A failed request ends the service rather than retrying.
        noDataNeedStopSelf();
    }

    public void log(String log) {
        LogUtils.logWarning(getTag(), TextUtils.isEmpty(log) ? "null" : log);
    }

    public String getTag() {
        return "notification_log";
    }

    /**
     * 如果是前台Service，需要先startForeground后stopForeground。
     * <p>
     * 如果是后台Service,直接调用stopSelf()
     */
    public void noDataNeedStopSelf() {
        LogUtils.logDebug(getTag(),"noDataNeedStopSelf");
        if (getForegroundService()) {
            startForeground(-999999, NotificationFactory.create(this, null, 0, "", "", "", false, null, null));
            // Passing true also removes the placeholder notification, so it never stays on screen.
            stopForeground(true);
        }
        stopSelf();
    }

    /**
     * true  poll immediately
     * false poll at nextTime()
     */
    @Override
    public void pollMessage(boolean success) {
        if(pollHandler != null){
            // Only one poll message is queued at a time. A call made while one is pending is
            // ignored, even when success is true.
            if(!pollHandler.hasMessages(pollHandler.WHAT)){
                log("poll:pollMessage:"+success);
                if(success){
                    pollHandler.sendEmptyMessage(pollHandler.WHAT);
                }else{
                    log("poll:pollMessageAtTime:"+nextTime());
                    // nextTime uses the uptime clock, which is the time base
                    // sendEmptyMessageAtTime expects.
                    pollHandler.sendEmptyMessageAtTime(pollHandler.WHAT,nextTime());
                }
            }
        }
    }

    /*
    * Don't change status,just log.
    * */
    @Override
    public void updateData(){
        log("poll:updateData");
    }

    // 8 hours from now
    public long nextTime(){
        // Uptime does not advance during deep sleep, so the real wait can exceed eight hours of
        // wall-clock time.
        return SystemClock.uptimeMillis() + 28800000L;
    }

    public boolean openPoll(){
        // Returning false by default means the base class never creates a handler or polls.
        return false;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        log("onDestroy");
        if(pollHandler != null){
            pollHandler.removeMessages(pollHandler.WHAT);
            // Nulling the handler turns any later pollMessage call into a no-op.
            pollHandler = null;
        }
    }

    /*
    * Reset waiting time
    * */
    public void resetPollMessage(){
        // Removing the pending poll first lets pollMessage(false) schedule a fresh delayed one.
        // Otherwise its pending check would skip scheduling.
        if(pollHandler.hasMessages(pollHandler.WHAT)){
            pollHandler.removeMessages(pollHandler.WHAT);
        }
        pollMessage(false);
    }

}
