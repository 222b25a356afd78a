/*
 * Holds whether the "refresh_notification" experiment turns on refresh notifications, false by
 * default.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * 刷新通知实验
 */
public class RefreshNotificationExperiment implements Experiment {


    private boolean refreshNotification;

    @Override
    public String getKey() {
        return "refresh_notification";
    }

    @Override
    synchronized public void parseConfig(@NonNull JSONObject json) {
        // Only a "refresh" of exactly 1 enables it; a missing or non-numeric value reads as 0.
        refreshNotification = json.optInt("refresh") == 1;
    }

    @Override
    synchronized public void reset() {
        refreshNotification = false;
    }

    synchronized public boolean isRefreshNotification() {
        return refreshNotification;
    }
}
