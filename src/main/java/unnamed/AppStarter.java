package unnamed;

import com.wellatro.news.HipuApplication;

/**
 * Hooks the application's activity callbacks up to TopActivityTracker, which then knows the top
 * activity and whether the app is in the background.
 */
public final class AppStarter {

    private AppStarter() {
    }

    public static void start(HipuApplication application) {
        application.getApplication().registerActivityLifecycleCallbacks(TopActivityTracker.getInstance());
    }
}
