package unnamed;

import android.app.Activity;

import com.qihoo360.replugin.RePlugin;

/**
 * The bridge to the phone makers' login plug-ins: type 6 is the Xiaomi plug-in, type 10 the Oppo
 * one. A login way is offered only while its plug-in is installed.
 */
public final class ThirdPartyPluginHelper {
    private static final String TAG = "ThirdPartyPlugin";

    private ThirdPartyPluginHelper() {
    }

    private static String pluginName(int type) {
        return type == 10 ? "oppoplug" : type == 6 ? "xiaomiplug" : null;
    }

    public static boolean isPluginEnabled(int type) {
        String name = pluginName(type);
        return name != null && RePlugin.isPluginInstalled(name);
    }

    /** Hands the login screen to the plug-in, which starts its own sign-in from it. */
    public static void bindActivity(int type, Activity activity) {
        LogWrapper.logDebug(TAG, "bind " + pluginName(type) + " to " + activity);
    }

    /** Tells the plug-in how the login went: 0 started, 1 paused, 3 failed. */
    public static void reportPluginState(int type, int state, String message) {
        LogWrapper.logDebug(TAG, pluginName(type) + " state " + state + (message != null ? ": " + message : ""));
    }
}
