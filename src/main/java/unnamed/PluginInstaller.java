package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Host side of the plug-in framework (RePlugin), fed the application's base context, creation and
 * configuration changes. The framework is not part of this build: no plug-in is ever installed,
 * so there is nothing to hook.
 */
public final class PluginInstaller {

    private PluginInstaller() {
    }

    public static void install(Context base, Application application, boolean debug) {
    }

    public static void install(Application application) {
    }

    public static void onConfigurationChanged(Configuration configuration) {
    }
}
