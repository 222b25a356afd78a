package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Follows the activities of the process: the last resumed one is the top activity, and the app is
 * in the background while no activity is started.
 */
public class TopActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static final TopActivityTracker instance = new TopActivityTracker();

    private WeakReference<Activity> topActivity;
    private int startedCount;

    private TopActivityTracker() {
    }

    public static TopActivityTracker getInstance() {
        return instance;
    }

    public Activity getTopActivity() {
        return topActivity == null ? null : topActivity.get();
    }

    public boolean isInBackground() {
        return startedCount <= 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = new WeakReference<>(activity);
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
        if (getTopActivity() == activity) {
            topActivity = null;
        }
    }
}
