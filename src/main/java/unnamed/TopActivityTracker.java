/*
 * Works only once it is registered as the Application's lifecycle callbacks; it has no other way
 * to learn of activities. Resumes set the top activity, starts and stops move a counter, and
 * start, resume and pause are passed on to the registered listeners.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the activities of the process: the last resumed one is the top activity, and the app is
 * in the background while no activity is started.
 */
public class TopActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static final TopActivityTracker instance = new TopActivityTracker();

    private WeakReference<Activity> topActivity;
    /**
     * Android starts the next activity before it stops the old one, so when A opens B the count
     * goes 1, 2, 1 and never reaches 0.
     */
    private int startedCount;
    /**
     * A copy-on-write list lets a listener register while the callbacks are looping over the list.
     */
    private final List<ActivityStateListener> stateListeners = new CopyOnWriteArrayList<>();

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

    /**
     * The listener is told of every activity start, resume and pause from now on.
     */
    public void register(ActivityStateListener listener) {
        // The contains check keeps a listener from being added twice and told of each event twice.
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        for (ActivityStateListener listener : stateListeners) {
            listener.onActivityStarted();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // A weak reference, so the tracker does not keep a finished activity from being garbage
        // collected.
        topActivity = new WeakReference<>(activity);
        for (ActivityStateListener listener : stateListeners) {
            listener.onActivityResumed();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ActivityStateListener listener : stateListeners) {
            listener.onActivityPaused();
        }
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
        // Compared by identity, so the slot is cleared only when the activity that is going away
        // is the one last resumed.
        if (getTopActivity() == activity) {
            topActivity = null;
        }
    }
}
