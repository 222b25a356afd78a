package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.qihoo360.replugin.RePlugin;

/**
 * Host side of the plug-in framework (RePlugin): hands it the application when its base context
 * is attached and when it is created, and each configuration change.
 */
public final class PluginInstaller {

    private PluginInstaller() {
    }

    public static void install(Context base, Application application, boolean debug) {
        RePlugin.App.attachBaseContext(application);
    }

    public static void install(Application application) {
        RePlugin.App.onCreate();
    }

    public static void onConfigurationChanged(Configuration configuration) {
        RePlugin.App.onConfigurationChanged(configuration);
    }
}
