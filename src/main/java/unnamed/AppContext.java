package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.tinker.entry.DefaultApplicationLike;

/**
 * App-wide access to the Application that the Tinker entry hands to HipuApplication, and to the
 * app's private SharedPreferences files.
 */
public class AppContext {

    private static Application application;

    /**
     * The Application of HipuApplication.getInstance(). HipuApplication is looked up by name, so
     * this class builds before HipuApplication does.
     */
    public static Application getInstance() {
        if (application == null) {
            try {
                Object like = Class.forName("com.wellatro.news.HipuApplication")
                        .getMethod("getInstance").invoke(null);
                application = ((DefaultApplicationLike) like).getApplication();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("HipuApplication is not available", e);
            }
        }
        return application;
    }

    public static Application get() {
        return getInstance();
    }

    public static Application getContext() {
        return getInstance();
    }

    public static Application getAppContext() {
        return getInstance();
    }

    public static Application getApplication() {
        return getInstance();
    }

    public static Context getApplicationContext() {
        return getInstance();
    }

    /** The private preferences file of that name. */
    public static SharedPreferences getPreferences(String name) {
        return getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPreferences(String name) {
        return getPreferences(name);
    }

    public static SharedPreferences getSharedPrefs(String name) {
        return getPreferences(name);
    }

    /**
     * True when the context is an Activity that is finishing or already destroyed, so nothing
     * should be shown on it any more.
     */
    public static boolean isActivityValid(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return activity.isFinishing() || activity.isDestroyed();
    }

    /** True when the guide cannot be shown on this context (see isActivityValid). */
    public static boolean shouldSkipGuide(Context context) {
        return isActivityValid(context);
    }
}
