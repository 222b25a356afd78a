package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The unread badge on the app's launcher icon, set through the badge broadcast that launchers
 * listen to. The home screen clears it when it opens and when the app exits.
 */
public class ActivityCloseHelper {

    /**
     * Shows count on the launcher icon when show is true; otherwise clears the badge.
     */
    public static void close(Context context, int count, boolean show) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        if (launcher == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", show ? count : 0);
        intent.putExtra("badge_count_package_name", launcher.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getClassName());
        context.sendBroadcast(intent);
    }

    /** Clears the badge. */
    public static void closeActivities(Context context) {
        close(context, 0, false);
    }
}
