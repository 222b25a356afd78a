package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Checks on the activity behind a context.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Called when the image loader starts. There is nothing to prepare: isDestroyed asks the
     * activity itself.
     */
    public static void init(Context context) {
    }

    /**
     * True when the context belongs to an activity that is finishing or destroyed; a context with
     * no activity behind it (the application) never is.
     */
    public static boolean isDestroyed(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }
}
