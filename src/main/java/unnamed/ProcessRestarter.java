package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Restarts the app from its launcher screen: the task is cleared and the launch activity opened
 * again, so every screen is rebuilt with the current settings.
 */
public final class ProcessRestarter {

    private ProcessRestarter() {
    }

    public static void restart(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
