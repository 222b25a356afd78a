package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the app's activities: how many exist and how many are started. It registers itself
 * with the application the first time it is asked for.
 */
public class SettingsManager implements Application.ActivityLifecycleCallbacks {

    private static volatile SettingsManager instance;

    private int activityCount;
    private int startedCount;

    public static SettingsManager getInstance() {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                    AppContext.getContext().registerActivityLifecycleCallbacks(instance);
                }
            }
        }
        return instance;
    }

    /** Activities created and not yet destroyed. */
    public int getActivityCount() {
        return activityCount;
    }

    /** Activities started and not yet stopped, i.e. on screen. */
    public int getCount() {
        return startedCount;
    }

    /** 1 when another activity of the app was already there, else 2 (a fresh start). */
    public int getMode() {
        return activityCount > 1 ? 1 : 2;
    }

    /** The distribution channel of the app. */
    public String getChannelKey() {
        return CommonBusinessModule.getInstance().getChannelName();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityCount++;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activityCount--;
    }
}
