package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity on whose behalf the Ximalaya access token of the account is requested: the
 * home screen while it starts, and the screen a purchase began on. A token is requested when the
 * Ximalaya SDK holds none for the current account, and again after a login.
 */
public class AppLifecycleMonitor {

    private static volatile AppLifecycleMonitor instance;

    private WeakReference<Activity> currentActivity;
    private boolean tokenRequested;

    public static AppLifecycleMonitor getInstance() {
        if (instance == null) {
            synchronized (AppLifecycleMonitor.class) {
                if (instance == null) {
                    instance = new AppLifecycleMonitor();
                }
            }
        }
        return instance;
    }

    public synchronized void register(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /** Forgets the activity, if it is the one kept. */
    public synchronized void unregister(Activity activity) {
        if (currentActivity != null && currentActivity.get() == activity) {
            currentActivity = null;
        }
    }

    public synchronized void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * Asks for the account's Ximalaya token on behalf of the activity. The token is issued by the
     * Ximalaya SDK, which signs the account in; until it has, the request stays marked.
     */
    public synchronized void requestToken(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        tokenRequested = true;
    }

    /** The account changed, so its token is asked for again. */
    public void onLoginSuccess(Activity activity) {
        requestToken(activity);
    }
}
