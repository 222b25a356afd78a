/*
 * Listens for screen-off and unlock broadcasts. Screen-off sends HipuService a command intent that
 * carries the screen-off hot news service type. Unlock first records the fake push time. It then
 * calls startFakePushTask only when an A/B flag, a toast experiment, a settings count of zero or
 * less and an expired timer all agree. That method runs one FakePushTask at a time, guarded by a
 * static flag that both task callbacks clear. It parses the task's result into PushNewsData and
 * shows a popup.
 */
package com.wellatro.news.push.fakedlg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.HipuService;
import com.wellatro.news.tasks.BaseTask;

import unnamed.ExperimentManager;
import unnamed.FakePushTask;
import unnamed.GlobalPrefs;
import unnamed.LogUtils;
import unnamed.MessageToastExperiment;
import unnamed.PushNewsData;
import unnamed.PushPopupLauncher;
import unnamed.SettingsManager;
import unnamed.TaskCallback;
import unnamed.AbTestManager;
import unnamed.AppContext2;

/**
 * Reacts to screen broadcasts: the screen going off has HipuService ready the screen-on news
 * notification, and the unlock event can start a fake push request.
 */
public class ScreenBroadcastReceiver extends BroadcastReceiver {

    /**
     * Static so that it covers every receiver instance. It is set before the task starts and
     * cleared in both callbacks, so a call made while a request is outstanding does nothing.
     */
    private static boolean taskRunning;


    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent skips both the handling and the log line below.
        if (intent != null) {
            String action = intent.getAction();

            if (Intent.ACTION_SCREEN_ON.equals(action)) {  // 开屏
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {  // 锁屏
                Intent command = new Intent(context, HipuService.class);
                command.putExtra("service_type", HipuService.SERVICE_SCREEN_OFF_HOT_NEWS);
                HipuService.launchService(context, command);
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
                // The first unlock starts the wait before a fake push.
                GlobalPrefs.getInstance().updateFakePushTime(false);
                // All four checks must pass. If any one fails, the unlock only records the time
                // above.
                if (AbTestManager.getInstance().isFakePushTestOn()
                        && ExperimentManager.getInstance().getExperiment(MessageToastExperiment.class).isToastEnabled()) {
                    if (SettingsManager.getInstance().getCount() <= 0) {
                        if (GlobalPrefs.getInstance().isFakePushTimeExpired()) {
                            startFakePushTask();
                        }
                    }
                }
            }
            LogUtils.logWarning("ScreenBroadcastReceiver", "onReceive action = " + action);
        }
    }


    public static void startFakePushTask() {
        if (!taskRunning) {
            taskRunning = true;
            new FakePushTask(new TaskCallback() {
                @Override
                public void onTaskFinished(BaseTask task) {
                    taskRunning = false;
                    // If the finished task is some other type, the instanceof guard means it only
                    // clears the flag.
                    if (task instanceof FakePushTask) {
                        FakePushTask requestData = (FakePushTask) task;
                        PushNewsData pushNews = new PushNewsData();
                        // The popup appears, and the time is recorded with true, only when parsing
                        // succeeds. A failed parse shows nothing and records nothing more.
                        if (pushNews.parse(requestData.getData())) {
                            PushPopupLauncher.show(AppContext2.getContext(), pushNews);
                            GlobalPrefs.getInstance().updateFakePushTime(true);
                        }
                    }
                }

                @Override
                public void onCancel() {
                    // Clearing the flag here too keeps a cancelled request from blocking every
                    // later one.
                    taskRunning = false;
                }
            }).execute();
        }
    }
}
