package unnamed;

import com.qihoo360.replugin.RePlugin;

/**
 * Loads a plug-in that was just installed and asked to be reloaded.
 */
public final class PluginUpdateHandler {

    private PluginUpdateHandler() {
    }

    /**
     * A plug-in new on the device is loaded at once, so its first use does not wait; one that
     * replaced an installed version is already loaded in its old version and takes the new one
     * at the next start.
     */
    public static void onInstalled(String pluginName, boolean replaced) {
        if (replaced) {
            LogUtils.logDebug("PluginUpdateHandler", pluginName + " updated, loads at next start");
        } else {
            RePlugin.preload(pluginName);
        }
    }
}
