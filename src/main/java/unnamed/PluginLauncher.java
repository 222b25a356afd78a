package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;

/**
 * Opens the TV plug-in ("com.wellatro.ggtv") with the params a web page gave: at the named entry
 * activity, or at the plug-in's main screen. Nothing opens while the plug-in is not installed.
 */
public final class PluginLauncher {
    private static final String PLUGIN_NAME = "com.wellatro.ggtv";
    private static final String MAIN_ACTIVITY = "com.wellatro.ggtv.MainActivity";

    private PluginLauncher() {
    }

    public static void launch(Activity activity, PluginLaunchParams params) {
        launch(activity, params, MAIN_ACTIVITY);
    }

    public static void launch(Activity activity, PluginLaunchParams params, String entry) {
        if (!RePlugin.isPluginInstalled(PLUGIN_NAME)) {
            return;
        }
        String target = TextUtils.isEmpty(entry) ? MAIN_ACTIVITY : entry;
        Intent intent = RePlugin.createIntent(PLUGIN_NAME, target);
        intent.putExtra("launch_mode", params.launchMode);
        intent.putExtra("source", params.source);
        intent.putExtra("channel_id", params.channelId);
        intent.putExtra("from_id", params.fromId);
        intent.putExtra("scenario", params.scenario);
        RePlugin.startActivity(activity, intent, PLUGIN_NAME, target);
    }
}
