package unnamed;

import android.content.Context;

/**
 * Remembers the channel the home group was showing, so the next start can open on it.
 */
public final class LaunchConfigCache {
    private static final String PREFS = "launch_config";
    private static final String KEY_LAUNCH_CHANNEL = "launch_group_channel";

    private LaunchConfigCache() {
    }

    public static void saveLaunchGroup(Context context, String channelId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_LAUNCH_CHANNEL, channelId)
                .apply();
    }

    public static void clear(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .remove(KEY_LAUNCH_CHANNEL)
                .apply();
    }
}
